package com.tutk.util;

/**
 * Empty placeholder class.
 */
public final class PlaceholderMarker {
}
