// Stand-in for the TUTK IOTC/Kalay P2P SDK (vendor AAR, not served): SDK log levels.
package com.tutk.IOTC;

public enum LogLevel {
    LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_SILENT
}
