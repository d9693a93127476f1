// Stand-in for the Aliyun IoT Living SDK (com.aliyun.iot.aep, not served): a cloud answer as received.
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponseImpl implements IoTResponse {
    private final String id;
    private final int code;
    private final String message;
    private final String localizedMsg;
    private final Object data;
    private final Object extraResponseData;

    public IoTResponseImpl(String id, int code, String message, String localizedMsg, Object data, Object extraResponseData) {
        this.id = id;
        this.code = code;
        this.message = message;
        this.localizedMsg = localizedMsg;
        this.data = data;
        this.extraResponseData = extraResponseData;
    }

    @Override public String getId() { return id; }
    @Override public int getCode() { return code; }
    @Override public String getMessage() { return message; }
    @Override public String getLocalizedMsg() { return localizedMsg; }
    @Override public Object getData() { return data; }

    /** The raw transport answer (here the HTTP body text). */
    public Object getExtraResponseData() { return extraResponseData; }
}
