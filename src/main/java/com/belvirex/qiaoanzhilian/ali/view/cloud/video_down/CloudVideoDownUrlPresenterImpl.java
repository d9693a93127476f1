/*
 * Asks the cloud service, over an authenticated HTTPS IoT request, for the download URL of one
 * recorded file and turns the reply into one of four callback outcomes. A 200 reply with data
 * carries a status: 0 yields the URL, 1 means the file is still being transcoded, and -1 means
 * transcoding failed. Transport failures are kept apart from server-side errors, so the caller can
 * tell a network problem from a bad file. Each call works only with the callback passed to it.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.sdk.logger.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudVideoDownUrlPresenterImpl implements CloudVideoDownUrlPresenter{
    private static final String TAG = "CloudVideoDownUrlPresenterImpl";
    /**
     * These are the values compared against the reply's status field. Any other value matches none
     * of the branches.
     */
    public static final int TRANSCODE_SUCCESS = 0;  //转码成功
    public static final int TRANSCODING = 1;  //转码中
    public static final int TRANSCODE_EROOR = -1;  //转码失败

    private GetCloudVideoDownUrlCallBack callBack;

    /**
     * status：
     * 0  转码成功
     * 1 转码中
     * -1 转码失败
     * @param iotId
     * @param fileName
     */
    @Override
    public void getCloudVideoDownUrl(final String iotId, final String fileName, final GetCloudVideoDownUrlCallBack callBack) {
        // The device id and the file name are the only parameters sent.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("fileName", fileName);

        // The path, HTTPS scheme, API version and iotAuth auth type are fixed.
        // AliHelper.sendIoTRequest delivers the outcome to the IoTCallback below.
        AliHelper.sendIoTRequest(new IoTRequestBuilder().setPath("/vision/customer/vod/cloudfile/get").setScheme(Scheme.HTTPS).setApiVersion("2.1.0")
                        .setAuthType("iotAuth").setParams(map).build(),
                new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        LogUtils.e(TAG, "getCloudVideoDownUrl onFailure");
                        e.printStackTrace();
                        // A transport exception is reported as a network error, separate from
                        // getCloudVideoDownUrlError.
                        callBack.getCloudVideoDownNetworkError();
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {

                        int code = response.getCode();
                        Object object = response.getData();
                        // Any other code or null data is reported through getCloudVideoDownUrlError.
                        // Another status value or a JSON error ends
                        // with no callback at all.
                        if (code == 200) {
                            if (object != null) {
                                try {
                                    JSONObject jsonObject = (JSONObject) object;
                                    int status = jsonObject.getInt("status");
                                    // The progress field must be present and numeric, because
                                    // getInt throws JSONException otherwise. A reply without it
                                    // takes the catch path even when status is 0.
                                    jsonObject.getInt("progress");

                                    LogUtils.e(TAG, "getCloudVideoDownUrl status=" + status);
                                    if (status == TRANSCODE_SUCCESS) {
                                        // Only the success status reads a url field. For example,
                                        // status 0 with a url reports that string, while status 1
                                        // never touches url.
                                        String url = jsonObject.getString("url");
                                        LogUtils.e("getCloudVideoDownUrl", "url=" + url);
                                        callBack.getCloudVideoDownUrlSuccess(url);
                                    } else if (status == TRANSCODING) {
                                        // Transcoding is not treated as an error; the caller
                                        // decides whether to ask again.
                                        callBack.getCloudVideoDownUrlTranscoding();
                                    } else if (status == TRANSCODE_EROOR) {
                                        callBack.getCloudVideoDownUrlError();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                callBack.getCloudVideoDownUrlError();
                            }
                        } else {
                            callBack.getCloudVideoDownUrlError();
                        }
                    }
                });
    }

    /**
     * Network failure and server-side errors are separate methods, so callers can report them
     * differently.
     */
    public interface GetCloudVideoDownUrlCallBack {
        void getCloudVideoDownUrlSuccess(String url);
        void getCloudVideoDownUrlTranscoding();
        void getCloudVideoDownUrlError();
        void getCloudVideoDownNetworkError();
    }
}
