package com.tutk.util;

/**
 * Empty marker class.
 */
public final class EmptyMarker {

}
