// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): watches each API request.
package com.aliyun.iot.aep.sdk.framework.log;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;

public interface APITracker {
    void onSend(IoTRequest request);

    void onRealSend(IoTRequestWrapper wrapper);

    void onRawFailure(IoTRequestWrapper wrapper, Exception exception);

    void onFailure(IoTRequest request, Exception exception);

    void onRawResponse(IoTRequestWrapper wrapper, IoTResponse response);

    void onResponse(IoTRequest request, IoTResponse response);
}
