package com.raldatro.lib_common_data.constant;

/** Names of native pages handed to web and value-added-service pages as the page to return to. */
public class LocalUIConstant {
    public static final String HOME_NAME = "home";
}
