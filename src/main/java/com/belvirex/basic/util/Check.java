/*
 * Null and emptiness tests for any object. isEmpty checks text, collections, maps and arrays in
 * turn by length or size; the other methods are negations or plain null tests.
 */
package com.belvirex.basic.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Check {

    /** Null, an empty text, collection, map or array. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Array.getLength also covers arrays of primitives; for example, an int[0] is empty.
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        // Any other object, such as 0 or false, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }
}
