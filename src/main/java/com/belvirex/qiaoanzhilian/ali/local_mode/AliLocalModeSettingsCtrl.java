/*
 * Sends local-network commands to a camera over its HTTP CGI interface through
 * LiveServiceFactory's CGI setting service, and routes each asynchronous reply to a callback
 * supplied by the caller. Most requests are a parameter map whose "singleCMD" entry names the
 * command, and addParams adds a user id and an MD5 userkey taken from the password stored in
 * shared preferences under the saved local device id. Live and playback requests return an RTSP
 * URL, which setReplace may rewrite so that it carries credentials. Preset, image, detection, time
 * and SD-card operations build an MQTT command string with CommandFactory and tunnel it through
 * sendDeviceSetCmd. Their replies are dispatched and posted on EventBus rather than handed back to
 * the caller. One instance, created when the holder class is first used, is shared through
 * getInstance.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.cgi.bean.SetRtspKeyResult;
import com.belvirex.androidmysdk.cgi.listener.CallCgiResultListener;
import com.belvirex.androidmysdk.cgi.listener.SetRtspKeyListener;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.mqttlibrary.MqttCommand;
import com.belvirex.qiaoanzhilian.ali.local_mode.data.AlarmTimeListData;
import com.belvirex.qiaoanzhilian.ali.local_mode.data.CheckPwdResult;
import com.belvirex.qiaoanzhilian.ali.local_mode.data.RecordListData;
import com.belvirex.qiaoanzhilian.ali.local_mode.belvirex.Result;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.response.ResponseDispatcher;
import com.raldatro.lib_mqtt.event.ResponseEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 局域网模式设置控制类
 */
public class AliLocalModeSettingsCtrl {

    public static String TAG = "AliLocalModeSettingsCtrl";

    /**
     * Direction and stop strings; ptzControl puts whatever string it receives into singleCMD
     * unchanged.
     */
    public static String PTZ_UP = "up";

    public static String PTZ_DOWN = "down";

    public static String PTZ_LEFT = "left";

    public static String PTZ_RIGHT = "right";

    public static String STOP = "stop";


    /**
     * Holder idiom: the JVM initializes this class once, so INSTANCE is built a single time even
     * if the first getInstance calls happen at the same moment on several threads.
     */
    public static class SettingsCtrlHolder {
        public static final AliLocalModeSettingsCtrl INSTANCE = new AliLocalModeSettingsCtrl();

        private SettingsCtrlHolder() {
        }
    }

    /**
     * Private so that only the holder can construct the shared instance.
     */
    private AliLocalModeSettingsCtrl() {
    }

    public static AliLocalModeSettingsCtrl getInstance() {
        return SettingsCtrlHolder.INSTANCE;
    }


    /**
     * 检查密码是否正确
     *
     * @param password        输入密码
     * @param checkPwdCallBack 回调结果
     */
    public void checkPassword(String password, OnCheckPwdCallBack checkPwdCallBack) {
        // The entered password travels in plain form as ipcpassword1, while userkey still comes
        // from the stored password via addParams.
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", "checkApModelPassword");
        params.put("ipcpassword1", password);
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getOtherSetttings";
        addParams(params);
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {
                // A transport failure and an empty body both report chekPasswordFail. A body whose
                // result is not "success" reports chekPasswordError, so callers can tell "device
                // unreachable" from "wrong password".
                checkPwdCallBack.chekPasswordFail();
            }

            @Override
            public void onSuccess(@Nullable String result) {
                if (TextUtils.isEmpty(result))
                    checkPwdCallBack.chekPasswordFail();
                else {
                    CheckPwdResult pwdResult = new Gson().fromJson(result, CheckPwdResult.class);
                    // This check ignores case, so "SUCCESS" counts here, while the live, playback
                    // and list requests below compare with exact case.
                    if ("success".equalsIgnoreCase(pwdResult.getResult()))
                        checkPwdCallBack.chekPasswordCorrect();
                    else
                        checkPwdCallBack.chekPasswordError();
                }
            }
        });

    }

    /**
     * 开启播放
     */
    public void requestLivePlay(OnStartLiveCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", "rtspPlay");
        addParams(params);
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setOtherSetttings";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {
                callBack.startLiveFail();
            }

            @Override
            public void onSuccess(@Nullable String result) {
                // A null or empty body is treated the same as a transport failure.
                if (!TextUtils.isEmpty(result)) {
                    Result playResult = new Gson().fromJson(result, Result.class);
                    // On success the returned URL is passed through setReplace before the caller
                    // sees it, so credentials may already be embedded in it.
                    if ("success".equals(playResult.getResult()))
                        callBack.startLiveSuccess(setReplace(playResult.getUrl()));
                    else
                        callBack.startLiveFail();
                } else
                    callBack.startLiveFail();
            }
        });
    }

    /**
     * 请求播放某个时间点视频
     */
    public void requestPlayback(long timeStamp, OnPlaybackCallBack callBack) {
        LogUtils.d("requestPlayback timeStamp= " + timeStamp);
        // The command and its argument share one singleCMD value separated by "|". For example,
        // timeStamp 12345 gives "rtsp_playback|TimeStamp=12345".
        HashMap params = new HashMap();
        params.put("singleCMD", "rtsp_playback|TimeStamp=" + timeStamp);
        addParams(params);
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/setOtherSetttings";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {
                callBack.playBackFail();
            }

            @Override
            public void onSuccess(@Nullable String result) {
                if (TextUtils.isEmpty(result))
                    callBack.playBackFail();
                else {
                    Result playResult = new Gson().fromJson(result, Result.class);
                    if ("success".equals(playResult.getResult())) {
                        callBack.playBackSuccess(setReplace(playResult.getUrl()));
                    } else
                        callBack.playBackFail();
                }
            }
        });
    }

    /**
     * Resolves the password in two steps: "local_deviceID" gives a device id, and that id is
     * itself the preference key for the password. For example, id "ABC" storing "pw1" gives
     * userkey md5("pw1"). An empty id or an empty password falls back to the MD5 of a fixed
     * default key.
     */
    private static void addParams(Map<String, String> params) {
        params.put("userid", "admin");
        String localDeviceID = SharedPrefsManager.getString("local_deviceID", "");
        String password = SharedPrefsManager.getString(localDeviceID, "");
        // The null checks also cover getString returning null despite the "" default.
        if(localDeviceID == null || localDeviceID.equals("")){
            params.put("userkey", CommonUtil.md5("admin123"));
        }else if(password == null || password.equals("")){
            params.put("userkey", CommonUtil.md5("admin123"));
        }else{
            params.put("userkey", CommonUtil.md5(password));
            LogUtils.e("TAG","md5加密--userkey");
        }
    }

    /**
     * Rewrites the URL only when DeviceConstant.getRtspAuth() returns exactly "Y" and video is
     * non-null; otherwise the input is returned unchanged. It picks the password the same way
     * addParams does and inserts "admin:<password>@" after the scheme.
     */
    public static String setReplace(String video) {
        Log.e(TAG,"DeviceConstant.getRtspAuth():"+DeviceConstant.getRtspAuth());
        if ("Y".equals(DeviceConstant.getRtspAuth()) && video != null) {
            String localDeviceID = SharedPrefsManager.getString("local_deviceID", "");
            String password = SharedPrefsManager.getString(localDeviceID, "");
            if(localDeviceID == null || localDeviceID.equals("")){
                return video.replace("rtsp://", "rtsp://admin:admin123" + "@");
            }else if(password == null || password.equals("")){
                return video.replace("rtsp://", "rtsp://admin:admin123" + "@");
            }else{
                return video.replace("rtsp://", "rtsp://admin:" + Uri.encode(password) + "@");
            }

        }
        return video;
    }

    /**
     * 修改本地访问密码
     */
    public void setChangePassword(String oldPwd, String newPwd, OnChangePasswordCallBack callBack) {
        // The currently stored device password is passed along with the old and new ones. This
        // method does not write newPwd into preferences, so addParams and setReplace keep using
        // the stored value until something else updates it.
        String deviceid = SharedPrefsManager.getString("local_deviceID", "");
        String devicePassword = SharedPrefsManager.getString(deviceid, "");
        LiveServiceFactory.getCgiSettingService().setLocalRtspAuthKey(oldPwd, devicePassword, newPwd, new SetRtspKeyListener() {
            @Override
            public void onFailure() {
                callBack.getChangePasswordFail();
            }

            @Override
            public void onSuccess(@NonNull SetRtspKeyResult setRtspKeyResult) {
                // The SDK result is forwarded as-is; deciding whether the change took effect is
                // left to the callback.
                callBack.getChangePasswordSuccess(setRtspKeyResult);
            }
        }, null);

    }

    /**
     * 获取报警时间列表
     */
    public void getAlarmTimeList(long startTime, long endTime, OnGetAlarmTimeListCallBack callBack) {
        // Uses a different host and path (DEVICE_SERVER_DOMAIN_9898 + "/get") and skips addParams,
        // so no userid or userkey is sent. Start and end times go out as their decimal string
        // forms.
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", "get_video_standard_red");
        params.put("recordStartTime", String.valueOf(startTime));
        params.put("recordEndTime", String.valueOf(endTime));
        String url = BasicConstants.DEVICE_SERVER_DOMAIN_9898 + "/get";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {
                // A null callback is allowed here and in getRecordList; the request still runs,
                // and every outcome is then dropped.
                if (callBack != null)
                    callBack.getAlarmTimeListFail();
            }

            @Override
            public void onSuccess(@Nullable String result) {
                if (callBack != null) {
                    if (TextUtils.isEmpty(result))
                        callBack.getAlarmTimeListFail();
                    else {
                        AlarmTimeListData recordData = new Gson().fromJson(result, AlarmTimeListData.class);
                        if ("success".equals(recordData.getResult()))
                            callBack.getAlarmTimeListSuccess(recordData);
                        else
                            callBack.getAlarmTimeListFail();
                    }
                }
            }
        });
    }

    /**
     * 获取录像列表
     */
    public void getRecordList(long startTime, long endTime, OnGetRecordListCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", "get_recordlist");
        params.put("recordStartTime", String.valueOf(startTime));
        params.put("recordEndTime", String.valueOf(endTime));
        String url = BasicConstants.DEVICE_SERVER_DOMAIN_9898 + "/get";

        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {
                if (callBack != null)
                    callBack.getRecordListFail();
            }

            @Override
            public void onSuccess(@Nullable String result) {
                // The checks are nested in a different order from getAlarmTimeList, but the
                // outcomes are the same: empty body or non-"success" result means fail, and a null
                // callback means nothing is reported.
                if (!TextUtils.isEmpty(result)) {
                    if (callBack != null) {
                        RecordListData recordData = new Gson().fromJson(result, RecordListData.class);
                        if ("success".equals(recordData.getResult()))
                            callBack.getRecordListSuccess(recordData);
                        else
                            callBack.getRecordListFail();
                    }
                } else if (callBack != null)
                    callBack.getRecordListFail();
            }
        });
    }

    /**
     * 镜头方向调整
     */
    public void ptzControl(String ptz) {
        // Fire-and-forget: the request goes to the SingleHandlebyCommand endpoint, and both
        // success and failure are only logged, so the caller learns nothing about the result.
        LogUtils.e(TAG, "ptzControl ptz=" + ptz);
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", ptz);
        addParams(params);
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/SingleHandlebyCommand";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {
                LogUtils.e(TAG, "ptzControl onFailure");

            }

            @Override
            public void onSuccess(@Nullable String result) {
                LogUtils.e(TAG, "ptzControl=" + result);
            }
        });
    }

    /**
     * 添加预置点
     */
    public void addPresetPosition(String name) {
        // This method and the other CommandFactory-based setters below send without a callback.
        // Any reply, such as a preset list, reaches subscribers only as a ResponseEvent posted by
        // sendDeviceSetCmd.
        String cmd = CommandFactory.addPresetPosition(name).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 获取所有预置点
     */
    public void getPresetPosition() {
        String cmd = CommandFactory.getPresetPosition().getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 查看预置点
     */
    public void seePresetPosition(int index) {
        String cmd = CommandFactory.seePresetPosition(index).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 修改预置点
     */
    public void modifyPresetPositon(int index, String name) {
        String cmd = CommandFactory.modifyPresetPositon(index, name).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }


    /**
     * 删除预置点
     */
    public void deletePresetPosition(List<PtzCoordinateBean> list) {
        String cmd = CommandFactory.deletePresetPosition(list).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }


    /**
     * 云台镜向
     */
    public void setImageFlip(int ptzFlip) {
        // The mirror, indicator and auto-track setters share getFlipMirroCommand and differ only
        // in the MqttCommand type they pass. The int argument is the value sent for that type.
        String cmd = CommandFactory.getFlipMirroCommand(ptzFlip, MqttCommand.FLIP_MIRROR).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 指示灯开关
     */
    public void setIndicatorSwitch(int ptzFlip) {
        // Reuses the flip/mirror command builder with the LED-status request type; the parameter
        // name ptzFlip is carried over from setImageFlip.
        String cmd = CommandFactory.getFlipMirroCommand(ptzFlip, MqttCommand.MQTTYPE_USER_IPCAM_SET_LED_STATUS_REQ).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 自动跟踪设置
     */
    public void setAutomaticTrack(int ptzFlip) {
        String cmd = CommandFactory.getFlipMirroCommand(ptzFlip, MqttCommand.MQTTYPE_USER_IPCAM_SET_AUTOTRACK_REQ).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置回放快进倍数
     */
    public void setPlaybackFastMultiple(int fastMultiple) {
        String cmd = CommandFactory.setPlaybackFastMultiple(fastMultiple).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置分辨率
     */
    public void setClarity(int clarity) {
        String cmd = CommandFactory.setClarity(clarity).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置移动侦测
     */
    public void setMoveDetectionSwitch(int detectionSwitch) {
        String cmd = CommandFactory.setMotionDetectionCommand(detectionSwitch).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置声音侦测
     */
    public void setSoundDetectionSwitch(int detectionSwitch) {
        String cmd = CommandFactory.setSoundDetection(detectionSwitch).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置人型侦测
     */
    public void setHumanDetectionSwitch(int detectionSwitch) {
        String cmd = CommandFactory.setHumanDetectionCommand(detectionSwitch).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置车辆侦测
     */
    public void setCarDetectionSwitch(int detectionSwitch) {
        String cmd = CommandFactory.setCarDetectionCommand(detectionSwitch).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 人型追踪设置
     */
    public void setPersonTrack(int trackSwitch) {
        String cmd = CommandFactory.setPersonTrack(trackSwitch).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 设置时间
     */
    public void setDeviceTime(int timeSet) {
        String cmd = CommandFactory.setDeviceTime(timeSet).getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 获取sd卡容量
     */
    public void getSdCapacity() {
        String cmd = CommandFactory.getSdCapacity().getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 格式化sd卡
     */
    public void formatSdCard(){
        // Formatting and its progress query are separate commands; each reply arrives as its own
        // event, so progress has to be requested again to be observed again.
        String cmd = CommandFactory.getSDCardFormat().getSendCmdData();
        sendDeviceSetCmd(cmd);
    }

    /**
     * 格式化sd卡进度
     */
    public void getFormatSdProgress(){
        String cmd = CommandFactory.getSdCardFormatProgress().getSendCmdData();
        sendDeviceSetCmd(cmd);
    }



    /**
     * 通过局域网接口发送MQTT协议指令，响应分发后经EventBus发出
     */
    public void sendDeviceSetCmd(String cmd) {
        // Wraps the MQTT payload in the CGI command string. For example, cmd "X" becomes singleCMD
        // "APModelByMqttProtocol|mqttData=X", sent with the usual userid/userkey to
        // getOtherSetttings.
        LogUtils.e(TAG, "sendDeviceSetCmd cmd=" + cmd);
        HashMap<String, String> params = new HashMap<>();
        params.put("singleCMD", "APModelByMqttProtocol|mqttData=" + cmd);
        addParams(params);
        String url = DeviceConstant.DEVICE_SERVER_DOMAIN + "/goform/getOtherSetttings";
        LiveServiceFactory.getCgiSettingService().callCig(null, url, params, new CallCgiResultListener() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(@Nullable String result) {
                if (!TextUtils.isEmpty(result)) {
                    // ResponseDispatcher turns the raw reply into a ResponseEvent, and posting it
                    // on the default EventBus delivers it to every registered subscriber rather
                    // than to the method's caller. An empty body posts nothing.
                    ResponseEvent responseEvent = ResponseDispatcher.getInstance().dispatch(result);
                    EventBus.getDefault().post(responseEvent);
                }
            }
        });
    }

    /**
     * Error means the device answered with a result other than "success"; Fail means the request
     * failed or the body was empty.
     */
    public interface OnCheckPwdCallBack {
        void chekPasswordError();

        void chekPasswordCorrect();

        void chekPasswordFail();
    }

    /**
     * startLiveSuccess receives the RTSP URL after setReplace; every other outcome goes to
     * startLiveFail.
     */
    public interface OnStartLiveCallBack {
        void startLiveFail();

        void startLiveSuccess(String result);
    }

    /**
     * playBackSuccess receives the playback URL after setReplace has been applied.
     */
    public interface OnPlaybackCallBack {
        void playBackFail();

        void playBackSuccess(String result);
    }

    /**
     * Success carries the SDK's SetRtspKeyResult unchanged.
     */
    public interface OnChangePasswordCallBack {
        void getChangePasswordFail();

        void getChangePasswordSuccess(SetRtspKeyResult result);
    }

    /**
     * Success is reported only when the parsed result equals "success" exactly.
     */
    public interface OnGetAlarmTimeListCallBack {
        void getAlarmTimeListFail();

        void getAlarmTimeListSuccess(AlarmTimeListData result);
    }


    /**
     * Success carries the parsed record list; an empty body or a non-"success" result reports
     * getRecordListFail.
     */
    public interface OnGetRecordListCallBack {
        void getRecordListFail();

        void getRecordListSuccess(RecordListData result);
    }
}
