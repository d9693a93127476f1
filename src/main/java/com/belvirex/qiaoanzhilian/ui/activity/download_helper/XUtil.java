/*
 * Downloads an encrypted cloud video over HTTP, saves it to a "cloud" folder under the app's
 * external files directory, decrypts the file in place and reports the path or a failure on the UI
 * thread. The decryption key and the file name both use a time string cut from the download URL by
 * getTimeString. Other methods query a device's properties and status through Aliyun IoT API
 * requests. toLiveAct ties these together: it looks up a device by id, checks for a recent reboot
 * or a data-card switch, then opens the player for its platform, fetching status and properties
 * first when an Ali device has none.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.encrypt.help.DecryptHelp;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelp;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.P2pDataHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtil_Ali;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class XUtil {

    public static final String TAG = "XUtil";

    /**
     * Results of downloadEncryptVideo; both methods are invoked through
     * UiThreadUtil.runOnUiThread, so implementations can touch views.
     */
    public interface CloudVideoDownCallBack {
        void downCloudVieoSuccess(String filePath);

        void downCloudVideoFail();
    }

    /**
     * Returns at once, because the request is enqueued; the file is written and decrypted on
     * OkHttp's callback thread, and a null callback only suppresses the report.
     */
    public static void downloadEncryptVideo(final String file_url, final String device_uid, final String device_password, final CloudVideoDownCallBack downCloudVideoFileCallBack) {

        Request request = new Request.Builder().url(file_url).build();
        // A new OkHttpClient is built on each call, so no connection pool is shared between
        // downloads.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                UiThreadUtil.runOnUiThread(() -> {
                    if (downCloudVideoFileCallBack != null) {
                        downCloudVideoFileCallBack.downCloudVideoFail();
                    }
                });
            }

            public void onResponse(Call call, Response result) throws IOException {
                // Only HTTP 200 with a body is saved; any other code, such as 404, takes the else
                // branch, which closes the body and reports failure.
                if (null != result.body() && result.code() == 200) {
                    InputStream is = null;
                    // The stream is copied in chunks of at most 2048 bytes; len holds how many
                    // bytes each read filled.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    String mp4Name = File.separator;
                    // Resulting path is the external files directory followed by "/cloud/", using
                    // the platform separator on both sides.
                    String folderName = String.valueOf(BasicApplication.getAppContext().getExternalFilesDir(null)) + mp4Name + "cloud" + mp4Name;
                    //获取时间
                    String fileTime = getTimeString(file_url);
                    // The file name joins uid, "Belvirex" and the time taken from the URL.
                    // The same fileTime is used for the decryption key below, so both must come
                    // from this one URL.
                    String fileName = device_uid + "&Belvirex" + "&" + fileTime;

                    try {
                        is = result.body().byteStream();
                        File file = new File(folderName);
                        // mkdirs creates any missing parent folders; its boolean result is not
                        // checked, and a failure shows up later when the file is created.
                        file.mkdirs();
                        file = new File(folderName + fileName + ".mp4");
                        // A previous download of the same uid and time is removed, so the new one
                        // replaces it under the same name.
                        if (file.exists())
                            file.delete();

                        file.createNewFile();

                        // Write-through of the whole body must finish before decryption, which
                        // works on the saved path rather than on the stream.
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();

                        // Key comes from uid, password and the same fileTime used in the file
                        // name.
                        String key = DecryptHelp.getDecryptedKey(device_uid, device_password, fileTime);
                        //解密
                        DecryptHelp.decryptTsFile(file.getAbsolutePath(), key);
                        // file is reassigned above and so cannot be captured by the lambda; this
                        // final copy can.
                        final File downloadedFile = file;
                        UiThreadUtil.runOnUiThread(() -> {
                            if (downCloudVideoFileCallBack != null) {
                                downCloudVideoFileCallBack.downCloudVieoSuccess(downloadedFile.getAbsolutePath());
                            }
                        });
                    } catch (Exception e) {
                        UiThreadUtil.runOnUiThread(() -> {
                            if (downCloudVideoFileCallBack != null) {
                                downCloudVideoFileCallBack.downCloudVideoFail();
                            }
                        });
                    } finally {
                        // Streams are closed whether the copy succeeded or not; errors from close
                        // are ignored so they cannot replace the result already reported.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (result.body() != null) {
                        // Closing the unread body releases the connection back to OkHttp.
                        result.body().close();
                    }
                    UiThreadUtil.runOnUiThread(() -> {
                        if (downCloudVideoFileCallBack != null) {
                            downCloudVideoFileCallBack.downCloudVideoFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts /thing/properties/get for the device's iotId; on code 200 the JSON data is parsed with
     * Gson into AliProperties, stored on the device's Ali info and the Ali camera player is
     * opened. A 401 shows a toast only when mIsJump is true; other codes and transport failures
     * are only logged.
     */
    public static void getAliDevicePropertiesOk(Context context, NewDeviceInfo deviceInfo, boolean mIsJump) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params).build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d(TAG, "getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d(TAG, "getAliDeviceProperties, onResponse, code = " + response.getCode());

                // The code is turned into text before comparing, so the check works whatever
                // numeric type getCode returns.
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        // A data object that is not a JSONObject throws ClassCastException here,
                        // which the catch below logs.
                        JSONObject data = (JSONObject) response.getData();
                        LogUtils.d(TAG, "getAliDeviceProperties, onResponse, Properties = " + data.toString());
                        AliProperties aliProperties = new Gson().fromJson(data.toString(), AliProperties.class);
                        // Without Ali info the parsed properties are dropped and no player is
                        // opened.
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            SearchDeviceActivity.toAliCameraPlayerActivity(context, deviceInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if("401".equals("" + response.getCode())) {
                    if (mIsJump) {
                        ToastUtil.showToast(HttpResultUtil_Ali.requestSuccessShow("" + response.getCode(), ""));
                    }
                }
            }
        });
    }

    /**
     * Posts /thing/info/get and copies the "status" field onto the device's Ali info when it
     * differs; nothing is notified, so callers see the change only by reading the device object
     * later.
     */
    public static void getAliDeviceStatusOk(NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/info/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params).build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtils.d("aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.d("aliDeviceGetStatus, onResponse, code = " + response.getCode());
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        LogUtils.d("aliDeviceGetStatus, onResponse, data = " + response.getData());
                        JSONObject dataJson = (JSONObject) response.getData();
                        // getString throws JSONException when "status" is absent; the catch below
                        // logs it and leaves the status unchanged.
                        String status = dataJson.getString("status");
                        LogUtils.d("aliDeviceGetStatus, onResponse, status" + status);
                        if (deviceInfo.getAliInfo() != null && !status.equals(deviceInfo.getAliInfo().getStatus())) {
                            deviceInfo.getAliInfo().setStatus(status);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Strips any query string, then returns the 10 characters after the last '-'. For
     * "x/cam-0123456789.ts?a=1" the path becomes "x/cam-0123456789.ts" and the result is
     * "0123456789". With no '-' the index is -1, so the first 10 characters are returned; fewer
     * than 10 characters after the cut throw StringIndexOutOfBoundsException. Null or empty input
     * returns "".
     */
    public static String getTimeString(String videoURL) {
        String time = "";
        if (!TextUtils.isEmpty(videoURL)) {
            if (videoURL.contains("?")) {
                videoURL = videoURL.substring(0, videoURL.indexOf("?"));
            }

            // the 10 characters after the last '-'
            int connectIndex = videoURL.lastIndexOf('-');
            time = videoURL.substring(connectIndex + 1, connectIndex + 11);
        }
        return time;
    }

    /**
     * Errors reported through onGetDeviceDetailError are ignored, and the surrounding catch only
     * covers exceptions thrown while queryDeviceDetail is called.
     */
    public static void toLiveAct(Context context, final String deviceId) {
        try {
            BelvirexGoToNativeTools.queryDeviceDetail(deviceId, new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(final NewDeviceInfo deviceInfo) {
                    int position = MainPageHelper.getPositionByUid(deviceId);
                    // Milliseconds since the last recorded reboot; a reboot 30 s ago gives 30000,
                    // below the 60000 limit, so a "rebooting" toast is shown and nothing opens.
                    long isReleased = System.currentTimeMillis() - AccountManager.getDeviceRebootTime(deviceId);
                    if (isReleased < 1 * 60 * 1000) {
                        ToastUtil.showToast(context.getResources().getString(R.string.device_rebooting_wait));
                        return;
                    }
                    String cardSlot = AccountManager.getDoubleFlowCardSoftSwitch(deviceId);
                    // The stored value is the id of the device whose data card is being switched;
                    // a match with this device blocks opening the player.
                    if (!TextUtils.isEmpty(cardSlot) && deviceId.equals(cardSlot)) {
                        ToastUtil.showToast(context.getResources().getString(R.string.switching_between_data_cards));
                        return;
                    }

                    // -1 means the device is not in the main page list; it is added there and to
                    // the MQTT cluster so later lookups by uid find it.
                    if (position == -1) {
                        MainPageHelper.getDeviceListData().add(deviceInfo);
                        MqttHelp.INSTANCE.addSingleCluster(deviceInfo);
                    }
                    if (deviceInfo.isPlatformBelvirex()) {
                        // The P2P camera is created before the player is opened for Belvirex devices.
                        P2PManager.getInstance().createCamera(P2pDataHelp.INSTANCE.deviceInfoTranMYDeviceInfo(deviceInfo));
                    }
                    if (deviceInfo.isPlatformBelvirex()) {
                        Router.toPlayerActivity(context, deviceInfo);
                    } else if (deviceInfo.isPlatformAli()) {
                        // Both requests are sent without waiting on each other; only the
                        // properties response opens the player, and only when it returns code 200.
                        if (deviceInfo.getAliProperties() == null) {
                            XUtil.getAliDeviceStatusOk(deviceInfo);
                            XUtil.getAliDevicePropertiesOk(context, deviceInfo, true);
                        } else {
                            SearchDeviceActivity.toAliCameraPlayerActivity(context, deviceInfo);
                        }
                    }
                }

                @Override
                public void onGetDeviceDetailError(String error) {

                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }
}
