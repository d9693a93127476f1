/*
 * Adapts IOTC camera callbacks for the rest of the SDK. Most overrides put a status code or IO
 * control type into a Message's what field, attach a Bundle with the device UID, AV channel,
 * origin tag or payload, and post it to the P2pHandler given to the constructor, so the work runs
 * on that handler's thread. When the handler is null, forwarding stops and only logging remains.
 * debugChannelInfo updates the MYCamera registry directly, and retStartEqualizer tunes the audio
 * equalizer in place.
 */
package com.belvirex.androidmysdk.live.listener;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.Message;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.TUTKConstant;
import com.belvirex.androidmysdk.live.help.P2pCameraManager;
import com.belvirex.androidmysdk.live.help.handler.P2pHandler;
import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

// 继承SimpleIRegisterIOTCListener，转发回调到P2pHandler
public class SimpleIRegisterIOTCListener extends InterfaceCtrl.SimpleIRegisterIOTCListener{

    /**
     * Tag for most log lines here; retStartEqualizer logs under its own tag instead.
     */
    private final String TAG = "MYSDK-SimpleIRegisterIOTCListener";

    /**
     * The constructor accepts null here, and every forwarding path checks it before use.
     */
    private final P2pHandler mP2PHandler;

    public SimpleIRegisterIOTCListener(P2pHandler p2PHandler) {
        this.mP2PHandler = p2PHandler;
    }

    /**
     * Forwards only two kinds of result. -90 is posted with what unchanged, while -22 and -23 are
     * both rewritten to what = -10001, so the handler sees one code for either. Every other code
     * is only logged. The UID is put in the Bundle only when camera is non-null.
     */
    @Override
    public void debugSessionInfo(Camera camera, int resultCode) {
        if (camera != null) {
            LogUtils.i(TAG, "kw, ==== debugSessionInfo：IOTC连接信息回调 ==== ，resultCode = " + resultCode
                    + " ,uid = " + camera.getDevUID());
        }
        if (mP2PHandler != null) {
            if (resultCode == -90) {
                Message message = mP2PHandler.obtainMessage();
                message.what = resultCode;
                Bundle bundle = new Bundle();
                if (camera != null) {
                    bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
                }
                message.setData(bundle);
                mP2PHandler.sendMessage(message);
            }else if (resultCode == -23 || resultCode == -22 ){
                // 远端断开连接
                if (camera!=null){
                    LogUtils.i(TAG,"远端关闭连接， resultCode = " + resultCode
                            + " ,uid = " + camera.getDevUID());
                }
                Message newMessage = mP2PHandler.obtainMessage();
                newMessage.what = -10001;
                Bundle bundle1 = new Bundle();
                if (camera!=null){
                    bundle1.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
                }
                newMessage.setData(bundle1);
                mP2PHandler.sendMessage(newMessage);
            }
        }
    }

    /**
     * Logs the result and, when it is non-negative, stores it as the AV send index on the MYCamera
     * registered under the same UID. For example, resultCode 2 leads to setAvSendAvIndex(2).
     * Negative results and unknown UIDs change nothing, and nothing is posted.
     */
    @Override
    public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {
        LogUtils.i(TAG, "kw, ==== debugChannelInfo：AV连接信息回调 ==== ，resultCode =" + resultCode
                + " ,uid = " + camera.getDevUID());
        if (resultCode >= 0) {
            MYCamera mycamera = P2pCameraManager.INSTANCE.getCameraById(camera.getDevUID());
            if (mycamera != null) {
                mycamera.setAvSendAvIndex(resultCode);
            }
        }
    }

    /**
     * Posts every session result, whatever its value, as what = resultCode with the UID if known
     * and an ORIGIN_CONNECT origin tag; receiveChannelInfo tags its results ORIGIN_START instead.
     */
    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        if (camera != null) {
            LogUtils.i(TAG, "kw, ==== receiveSessionInfo：IOTC连接信息回调 ==== " +
                    "resultCode = " + resultCode + " message = " + getMessage(resultCode) + ", uid = " + camera.getDevUID());
        }
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            if (camera != null) {
                bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
            }
            bundle.putString("origin", TUTKConstant.ORIGIN_CONNECT);
            Message message = mP2PHandler.obtainMessage();
            message.what = resultCode;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }


    /**
     * Posts every channel result the same way and also adds the AV channel number.
     */
    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        if (camera != null) {
            LogUtils.i(TAG, "kw, ==== receiveChannelInfo：AV连接信息回调 ==== " +
                    " resultCode = " + resultCode + " message = " + getMessage(resultCode) + " ,avChannel = "
                    + avChannel + ",uid = " + camera.getDevUID());
        }
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(TUTKConstant.AV_CHANNEL, avChannel);
            if (camera != null) {
                bundle.putString(TUTKConstant.DEVICE_ID, camera.getDevUID());
            }
            bundle.putString(TUTKConstant.ORIGIN, TUTKConstant.ORIGIN_START);
            Message message = mP2PHandler.obtainMessage();
            message.what = resultCode;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }

    }

    /**
     * Runs the base handling first, then posts a Message with what = -92 and no Bundle, so nothing
     * in it identifies the camera or the command.
     */
    @Override
    public void receiveIOCtrlTimeout(Camera camera, int i, int i1, byte[] bytes) {
        super.receiveIOCtrlTimeout(camera, i, i1, bytes);

        if (mP2PHandler != null) {
            Message message = mP2PHandler.obtainMessage();
            message.what = -92;
            mP2PHandler.sendMessage(message);
        }

    }

    /**
     * Uses the IO control message type itself as what, so the handler dispatches on the type. The
     * Bundle holds the channel and the raw payload, but not the camera UID.
     */
    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        if (mP2PHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(TUTKConstant.AV_CHANNEL, avChannel);
            bundle.putByteArray(TUTKConstant.DATA, data);
            Message message = mP2PHandler.obtainMessage();
            message.what = avIOCtrlMsgType;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    /**
     * Only logs and defers to the base class; this data is not posted to the handler.
     */
    @Override
    public void receiveJsonIOCtrlData(Camera camera, int i, String s, String[] strings, int i1, int i2) {
        LogUtils.i(TAG, "kw, ==== receiveJsonIOCtrlData");
        super.receiveJsonIOCtrlData(camera, i, s, strings, i1, i2);
    }

    /**
     * getCenterFreq returns milliHertz, so dividing by 1000 gives Hz. Bands centred below 2000 Hz
     * are raised to the upper range limit, capped at 600 millibels. Bands from 3000 to 6000 Hz are
     * lowered to -300 millibels, or to the lower limit if that is higher. Bands in between are
     * left alone. With a range of -1500..1500, low bands get 600 and mid bands -300; with
     * -200..200 they get 200 and -200. Any exception is printed and swallowed.
     */
    @Override
    public void retStartEqualizer(Camera camera, int i, Equalizer equalizer) {
        try {
            if (equalizer == null) {
                LogUtils.i("AudioEqualizer", "no support");
                return;
            }
            equalizer.setEnabled(true);
            short numberOfBands = equalizer.getNumberOfBands();
            for (short band = 0; band < numberOfBands; band = (short) (band + 1)) {
                int centerFreq = equalizer.getCenterFreq(band) / 1000;
                if (centerFreq < 2000) {
                    short[] bandLevelRange = equalizer.getBandLevelRange();
                    // The last element of getBandLevelRange is the highest allowed level.
                    equalizer.setBandLevel(band, (short) Math.min((int) bandLevelRange[bandLevelRange.length - 1], 600));
                }
                if (centerFreq >= 3000 && centerFreq <= 6000) {
                    equalizer.setBandLevel(band, (short) Math.max((int) equalizer.getBandLevelRange()[0], -300));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts what = 96 only for a true result, so listenRet is always true when sent; a false
     * result sends nothing.
     */
    @Override
    public void retStartListen(Camera camera, int i, Boolean listenResult) {
        if (mP2PHandler != null && listenResult) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("listenRet", listenResult);
            Message message = mP2PHandler.obtainMessage();
            message.what = 96;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    /**
     * Posts what = 97 for any p2pCode, success or failure, and leaves the interpretation to the
     * handler.
     */
    @Override
    public void retStartChannel(Camera camera, int avChannel, int p2pCode) {
        LogUtils.i(TAG, "kw, ==== retStartChannel：音频通道建立回调方法 ==== p2pCode = " + p2pCode + " avChannel = " + avChannel);
        if (mP2PHandler != null) {
            // Only p2pCode is forwarded, under "ret". avChannel is logged but not sent.
            Bundle bundle = new Bundle();
            bundle.putInt("ret", p2pCode);
            Message message = mP2PHandler.obtainMessage();
            message.what = 97;
            message.setData(bundle);
            mP2PHandler.sendMessage(message);
        }
    }

    /**
     * 获取相应提示对象
     * @param code 连线状态码
     * @return  中文提示语
     */
    private String getMessage(int code) {
        String msg;
        switch(code) {
            case Camera.CONNECTION_STATE_CONNECTING:
                msg = "连线中";
                break;
            case Camera.CONNECTION_STATE_CONNECTED:
                msg = "连线成功";
                break;
            case Camera.CONNECTION_STATE_DISCONNECTED:
                msg = "断线";
                break;
            case 4:
                msg = "未知设备";
                break;
            case 5:
                msg = "密码错误";
                break;
            case 6:
                msg = "连线超时";
                break;
            case 7:
                msg = "设备不支持连线";
                break;
            case Camera.CONNECTION_STATE_CONNECT_FAILED:
                msg = "连线失败";
                break;
            case 9:
                msg = "设备uid未在license中";
                break;
            case 10:
                msg = "设备睡眠状态";
                break;
            case 11:
                msg = "超过设备最大连线数";
                break;
            case 12:
                msg = "网络信号差";
                break;
            case 13:
                msg = "AuthKey错误";
                break;
            // Codes outside the listed cases give an empty string, so the log line shows nothing
            // after "message =".
            default:
                msg = "";
        }

        return msg;
    }

}
