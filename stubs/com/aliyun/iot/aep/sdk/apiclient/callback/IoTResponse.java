// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): a cloud answer (code 200 = success;
// data is an org.json JSONObject/JSONArray or a plain value).
package com.aliyun.iot.aep.sdk.apiclient.callback;

public interface IoTResponse {
    String getId();

    int getCode();

    String getMessage();

    String getLocalizedMsg();

    Object getData();
}
