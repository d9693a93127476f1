/*
 * Forwards callbacks from the IOTC camera SDK to a Handler, packing each event's values into a
 * Bundle attached to a Message. Session, channel and IO-control callbacks reuse the SDK result
 * code or message id as Message.what. Frame info, channel debug, audio-channel and listen results
 * use the fixed codes 99, 95, 97 and 96 instead. The receiving Handler must therefore keep these
 * code spaces apart and read the Bundle keys avChannel, uid, data, ret, resultCode and listenRet.
 * Several callbacks also log, and getMessage supplies a readable label for connection result
 * codes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

public class SimpleIRegisterIOTCListener extends InterfaceCtrl.SimpleIRegisterIOTCListener {

    private String TAG = SimpleIRegisterIOTCListener.class.getSimpleName();

    /**
     * Receives every forwarded Message; it is supplied through the constructor.
     */
    private Handler mP2PHandler;
    private Activity mActivity;

    private Boolean inLoad = true;

    public SimpleIRegisterIOTCListener(Handler mP2PHandler, Activity activity) {
        super();
        this.mP2PHandler = mP2PHandler;
        this.mActivity = activity;
    }

    /**
     * Posts what=99 carrying only the channel and bit rate; the frame rate and frame counts are
     * not forwarded.
     */
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        bundle.putLong("bitRate", bitRate);

        Message message = mP2PHandler.obtainMessage();
        message.what = 99;
        message.setData(bundle);
        mP2PHandler.sendMessage(message);


    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        LogUtils.i(TAG, "ll, ==== receiveSessionInfo：IOTC连接信息回调 ==== " + "resultCode = " + resultCode + " message = " + getMessage(resultCode) + ""+" ,uid = "+camera.getDevUID());


        Bundle bundle = new Bundle();
        bundle.putString("uid",camera.getDevUID());
        Message message = mP2PHandler.obtainMessage();
        // what is the raw session result code, so the handler sees connection states and error
        // codes such as 12, 13 or -90 directly; only the device uid travels in the bundle.
        message.what = resultCode;
        message.setData(bundle);
        mP2PHandler.sendMessage(message);

    }

     /**
      * Maps a connection result code to a short description used only in log lines, and returns an
      * empty string for any code without a case. Because switch labels must be distinct constants,
      * the Camera connection-state constants cannot equal any of the literal codes listed here.
      */
     private String getMessage(int resultCode) {
        String description="";
        switch (resultCode) {
            case 12:
                description = "网络信号差";
                break;
            case 13:
                description = "AuthKey错误";
                break;
            case -90:
                description = "设备离线";
                break;
            case Camera.CONNECTION_STATE_CONNECTING:
                description = "连线中";
                break;
            case Camera.CONNECTION_STATE_CONNECTED:
                description = "连线成功";
                break;
            case Camera.CONNECTION_STATE_DISCONNECTED:
                description = "断线";
                break;
            case 4:
                description = "未知设备";
                break;
            case 5:
                description = "密码错误";
                break;
            case 6:
                description = "连线超时";
                break;
            case 7:
                description = "设备不支持连线";
                break;
            case Camera.CONNECTION_STATE_CONNECT_FAILED:
                description = "连线失败";
                break;
            case 9:
                description = "设备uid未在license中";
                break;
            case 10:
                description = "设备睡眠状态";
                break;
            case 11:
                description = "超过设备最大连线数";
                break;
        }
        return description;
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        LogUtils.i(TAG, "ll, ==== receiveChannelInfo：AV连接信息回调 ==== "
                + " ,uid = " + camera.getDevUID()
                + " resultCode = " + resultCode
                + " message = " + getMessage(resultCode)
                + " ,avChannel = " + avChannel);
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putString("uid", camera.getDevUID());
            // The isTKStart flag is set to true on every channel-info message.
            bundle.putBoolean("isTKStart", true);
            Message message = mP2PHandler.obtainMessage();
            message.what = resultCode;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    @Override
    public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {
        LogUtils.i(TAG, "ll, ==== debugChannelInfo：AV连接信息回调 ==== ，resultCode =" + resultCode + " ,uid = " + camera.getDevUID());

        // Only non-negative results reach the handler, as what=95 with the code stored under
        // resultCode; negative codes are only logged, and -20002 gets an error entry.
        if (resultCode >= 0) { //Channel 建立成功
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", resultCode);
            Message message = mP2PHandler.obtainMessage();
            message.what = 95;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        } else {
            if (resultCode == -20002) {
                LogUtils.e(TAG, "AV 通道已用完，需要断开所有已有连接");
            }
        }
    }

    @Override
    public void debugSessionInfo(Camera camera, int resultCode) {
        LogUtils.i(TAG, "ll, ==== debugSessionInfo：IOTC连接信息回调 ==== ，resultCode = " + resultCode + " ,uid = " + camera.getDevUID());
    }

    @Override
    public void debugIOCtrlData(Camera camera, int avChannel, int type, int size, byte[] data) {
    }

    /**
     * Passes the raw IO-control payload under data with what set to the SDK message id, so these
     * ids share the what space with the result codes and fixed codes used elsewhere.
     */
    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int messageId, byte[] content) {
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putByteArray("data", content);
            Message message = mP2PHandler.obtainMessage();
            message.what = messageId;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    @Override
    public void receiveJsonIOCtrlData(Camera camera, int avChannel, String messageId, String[] params, int seq, int repeat) {
        LogUtils.i(TAG, "ll, ==== receiveJsonIOCtrlData");
        // Only logs and then defers to the base class; nothing is posted to the handler.
        super.receiveJsonIOCtrlData(camera, avChannel, messageId, params, seq, repeat);
    }

    @Override
    public void receiveIOCtrlTimeout(Camera camera, int avChannel, int messageId, byte[] bytes) {
        super.receiveIOCtrlTimeout(camera, avChannel, messageId, bytes);
    }

    /**
     * p2p通知音频通道建立结果回调
     */
    @Override
    public void retStartChannel(Camera camera, int avIndex, int ret) {
        LogUtils.i(TAG, "ll, ==== retStartChannel：音频通道建立回调方法 ==== "
                + "p2pCode = " + ret + " avChannel = " + avIndex + " ,uid = " + camera.getDevUID());
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ret", ret);
            Message message = mP2PHandler.obtainMessage();
            // The audio-channel result is sent under ret with the fixed code 97, whatever its
            // value.
            message.what = 97;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    @Override
    public void retStartListen(Camera camera, int avChannel, Boolean success) {
        // Only a successful listen start is posted, as what=96; a failure sends no message at all.
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("listenRet", success);
            Message message = mP2PHandler.obtainMessage();
            message.what = 96;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }
}
