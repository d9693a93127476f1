// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): hands out the API client.
package com.aliyun.iot.aep.sdk.apiclient;

public class IoTAPIClientFactory {
    public IoTAPIClient getClient() {
        return IoTAPIClientImpl.getInstance();
    }
}
