// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): request scheme.
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP("http"), HTTPS("https");

    private final String value;

    Scheme(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
