// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): a request with its body, as sent.
package com.aliyun.iot.aep.sdk.apiclient.request;

public class IoTRequestWrapper {
    public final IoTRequest request;
    public final IoTRequestPayload payload;

    public IoTRequestWrapper(IoTRequest request, IoTRequestPayload payload) {
        this.request = request;
        this.payload = payload;
    }
}
