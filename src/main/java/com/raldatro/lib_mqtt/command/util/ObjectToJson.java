package com.raldatro.lib_mqtt.command.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Serialises a command's payload bean to the JSON text the device reads (no HTML escaping, nulls left out). */
public class ObjectToJson {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String javabeanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
