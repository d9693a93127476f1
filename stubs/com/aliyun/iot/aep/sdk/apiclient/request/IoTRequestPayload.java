// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): the body a request is sent with.
package com.aliyun.iot.aep.sdk.apiclient.request;

import java.util.Map;

public class IoTRequestPayload {
    private final String id;
    private final String version = "1.0";
    private final String apiVer;
    private final Map<String, Object> params;

    public IoTRequestPayload(String id, String apiVer, Map<String, Object> params) {
        this.id = id;
        this.apiVer = apiVer;
        this.params = params;
    }

    public String getId() { return id; }
    public String getVersion() { return version; }
    public String getApiVer() { return apiVer; }
    public Map<String, Object> getParams() { return params; }
}
