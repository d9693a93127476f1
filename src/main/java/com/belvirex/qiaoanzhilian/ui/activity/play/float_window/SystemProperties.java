/*
 * Reads Android system properties by reflection on the android.os.SystemProperties class. The
 * static method handle is resolved once at class load, via getClass and then getMethod. Both
 * public get overloads invoke that handle and fall back when it is missing or the call throws. The
 * one-argument form returns a trimmed value or an empty string. The two-argument form treats a
 * blank or whitespace-only value as absent and returns the caller's default.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.float_window;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties
{

    /**
     * Looked up once when the class loads, by reflection. If the class or its get(String)
     * method cannot be found, this stays null and both get methods return their fallback.
     */
    private static final Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    public static String get(String propName) {
        if(SystemProperties.getStringProperty != null)
        {
            try
            {
                // The first argument is null because get is called as a static method.
                Object propertyValue = SystemProperties.getStringProperty.invoke(null,  new Object[] { propName });
                if(propertyValue == null)
                    return "";
                else
                    return trimToEmpty(propertyValue.toString());
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
        }
        return "";
    }

   /**
    * Tries Class.forName first and then the system class loader, returning null if both fail;
    * getMethod then also returns null.
    */
   private static Class<?> getClass(String name) {
        Class<?> res = null;
        try {
            res = Class.forName(name);
        } catch (ClassNotFoundException e) {
            try {
                res = ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException e1) {
                 e1.printStackTrace();
            }
        }
        return res;
    }

   private static Method getMethod(Class<?> clazz) {
        if (clazz == null)
            return null;
        try {
            return clazz.getMethod("get", String.class);
        } catch (Exception e) {
             e.printStackTrace();
        }
        return null;
    }



    private static String trim(String value) {
        return value == null ? null : value.trim();
    }

    private static String trimToEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Turns null, empty or whitespace-only text into null: for example, "  " trims to "" and
     * becomes null.
     */
    private static String trimToNull(String value) {
        String trimmed = trim(value);
        return TextUtils.isEmpty(trimmed) ? null : trimmed;
    }

    public static String get(String key, String def)
    {
        if(SystemProperties.getStringProperty != null)
            try
            {
                // A blank property such as " " becomes null in trimToNull, so def is returned
                // instead of an empty string.
                return defaultString(trimToNull((String)SystemProperties.getStringProperty.invoke(null, key)), def);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        return def;
    }

    private static String defaultString(String value, String defaultStr) {
        return value == null ? defaultStr : value;
    }

}
