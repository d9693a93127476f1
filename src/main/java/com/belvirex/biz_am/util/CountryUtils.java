package com.belvirex.biz_am.util;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;

import java.util.Locale;

/**
 * The IoT cloud's country for a two-letter country code as the login answer gives it ("CN", "US" ...).
 */
public class CountryUtils {

    private CountryUtils() {
    }

    public static IoTSmart.Country getCountry(String domainAbbreviation) {
        String cc = TextUtils.isEmpty(domainAbbreviation) ? "CN" : domainAbbreviation.trim().toUpperCase(Locale.ROOT);
        Locale locale = new Locale("", cc);
        IoTSmart.Country country = new IoTSmart.Country();
        country.domainAbbreviation = cc;
        country.areaName = locale.getDisplayCountry(Locale.ENGLISH);
        country.isoCode = locale.getISO3Country();
        return country;
    }
}
