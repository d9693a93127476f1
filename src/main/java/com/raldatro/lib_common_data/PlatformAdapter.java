package com.raldatro.lib_common_data;

/** Package names of the partner builds that get their own behaviour in places. */
public class PlatformAdapter {
    public static final String PKG_NAME_ESCAN = "com.belvirex.escan";
    public static final String PKG_NAME_TCL = "com.belvirex.partner.tv";
}
