/*
 * handleMessage reads the origin, channel and data extras of each message and takes one of three
 * paths. Session messages become session states on channel 0. Channel start messages fill
 * mConnectDetailMap and report live play. Every other message is matched by its what code to the
 * listener field that waits for that answer. dealConnectState is the only method here that writes
 * the shared MyConnectState fields before calling the connect listeners, so each report overwrites
 * the one before it. firstConnectChannel flips to false at the first live channel of an attempt.
 */
package com.belvirex.androidmysdk.live.help.handler;

import android.os.Bundle;
import android.os.Message;

import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.androidmysdk.live.bean.MYConnectEnum;
import com.belvirex.androidmysdk.live.bean.MYConnectErrorEnum;
import com.belvirex.androidmysdk.live.bean.MYVideoDefinitionEnum;
import com.belvirex.androidmysdk.live.bean.MyConnectState;
import com.belvirex.androidmysdk.live.bean.PtzPosition;
import com.belvirex.androidmysdk.live.bean.TUTKConstant;
import com.belvirex.androidmysdk.live.help.PlayBackHelp;
import com.belvirex.androidmysdk.live.listener.P2PHandlerEventListener;
import com.belvirex.androidmysdk.setting.bean.sdCardFormat.SdCardFormatListener;
import com.belvirex.androidmysdk.util.PlayerUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;

import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import zs.WeakListenerManager;

/**
 * The TUTK session's messages on the main thread: connection states of the session and its channels
 * become MyConnectState reports, and the device's IO-control answers go to the listener that waits
 * for them (the listeners the live option helper stored on this handler).
 */
public class P2pHandler extends P2pBaseHandler {

    private static final String TAG = "MYSDK-P2pHandler";
    /** The IO-control key the SD-card format listeners are registered under. */
    public static final int KEY_SD_FORMAT = 66354;

    /** What happened on each channel in this attempt ("已连接", "已出图", a failure code). */
    public final Map<Integer, String> mConnectDetailMap = new ConcurrentHashMap<>();
    /** True until the first channel of an attempt comes up: that one is reported as the first start. */
    public boolean firstConnectChannel = true;

    /**
     * Used only to read the device id for PTZ answers and the low-power flag for detect events;
     * both reads fall back (empty id, not low power) when it is null.
     */
    private final MYCamera mCamera;
    private final P2PHandlerEventListener mEventListener;

    public P2pHandler(MYCamera camera, P2PHandlerEventListener eventListener) {
        super();
        mCamera = camera;
        mEventListener = eventListener;
    }

    /**
     * Reports a state (with the error cleared) or an error (state FAILED) for channel to both
     * connect listeners.
     */
    public void dealConnectState(MYConnectEnum state, MYConnectErrorEnum error, int channel) {
        // A state report resets the error to the default, so after a recovery a listener reading
        // errorConnectEnum does not still see the last failure.
        if (state != null) {
            MyConnectState.connectEnum = state;
            MyConnectState.errorConnectEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT;
            // Only the live state consumes the flag: the first channel to go live is marked as the
            // first start, and later channels get false until the public field is set back to
            // true.
            if (state == MYConnectEnum.CONNECT_STATE_LIVEDING) {
                MyConnectState.firstStartConnected = firstConnectChannel;
                firstConnectChannel = false;
            }
        } else if (error != null) {
            MyConnectState.connectEnum = MYConnectEnum.CONNECT_STATE_FAILED;
            MyConnectState.errorConnectEnum = error;
        } else {
            return;
        }
        // Both listeners get the same shared MyConnectState.INSTANCE; only the self listener also
        // learns the channel.
        if (mConnectListenerSelf != null) mConnectListenerSelf.connectState(MyConnectState.INSTANCE, channel);
        if (mConnectListener != null) mConnectListener.connectState(MyConnectState.INSTANCE);
    }

    /**
     * PTZ position answer: x, y, x max, y max and direction as little-endian ints; with flip the x
     * position counts from the other end. Null when the answer is shorter than 20 bytes.
     */
    public static PtzPosition prasePtzPosition(boolean flip, byte[] data) {
        // Five 4-byte ints need 20 bytes; anything shorter yields null rather than a partial
        // position.
        if (data == null || data.length < 20) return null;
        int x = Packet.byteArrayToInt_Little(data, 0);
        int y = Packet.byteArrayToInt_Little(data, 4);
        int xMax = Packet.byteArrayToInt_Little(data, 8);
        int yMax = Packet.byteArrayToInt_Little(data, 12);
        int direct = Packet.byteArrayToInt_Little(data, 16);
        // Mirrors x within its range, e.g. xMax 3600 and x 1000 give x 2600; y is never mirrored.
        if (flip) x = xMax - x;
        return new PtzPosition(x, y, xMax, yMax, direct);
    }

    /** The session state codes of TUTK mapped to the error the live helper reacts to. */
    private static MYConnectErrorEnum sessionError(int code) {
        // Codes not listed, including unknown ones, all report the device as offline.
        switch (code) {
            case 5: return MYConnectErrorEnum.CONNECT_ERROR_STATE_ERROR_PASSWORD;
            case 6: return MYConnectErrorEnum.CONNECT_ERROR_STATE_TIMEOUT;
            case 11: return MYConnectErrorEnum.CONNECT_ERROR_STATE_MAX_SESSIONS;
            case 12: return MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_NETWORK_SIGNAL;
            case 13: return MYConnectErrorEnum.CONNECT_ERROR_STATE_POOR_ERROR_AUTHKEY;
            default: return MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Missing extras read as a null origin, channel 0 and null data; the cases below test data
        // before indexing it, except where it is handed on whole.
        Bundle bundle = msg.getData();
        String origin = bundle.getString(TUTKConstant.ORIGIN);
        int channel = bundle.getInt(TUTKConstant.AV_CHANNEL, 0);
        byte[] data = bundle.getByteArray(TUTKConstant.DATA);
        // The constant is the receiver, so a null origin just fails the test and falls through to
        // the what switch.
        if (TUTKConstant.ORIGIN_CONNECT.equals(origin)) {
            // Session-level messages are always reported on channel 0, whatever channel extra they
            // carry.
            if (msg.what == Camera.CONNECTION_STATE_CONNECTING) {
                dealConnectState(MYConnectEnum.CONNECT_STATE_CONNECTING, null, 0);
            } else if (msg.what == Camera.CONNECTION_STATE_CONNECTED) {
                dealConnectState(MYConnectEnum.CONNECT_STATE_SESSIONED, null, 0);
            } else {
                // Every what other than connecting or connected counts as a session failure and is
                // mapped through sessionError.
                dealConnectState(null, sessionError(msg.what), 0);
            }
            // Returning here keeps session codes from also matching a case in the switch below.
            return;
        }
        if (TUTKConstant.ORIGIN_START.equals(origin)) {
            if (msg.what == Camera.CONNECTION_STATE_CONNECTED) {
                // The detail entry for a channel is overwritten on each start, so it holds only
                // the latest outcome.
                mConnectDetailMap.put(channel, "已连接");
                dealConnectState(MYConnectEnum.CONNECT_STATE_LIVEDING, null, channel);
            } else {
                // A failed channel start is recorded and logged only; no FAILED state reaches the
                // connect listeners from here.
                mConnectDetailMap.put(channel, "连接失败:" + msg.what);
                LogUtils.e(TAG, "channel " + channel + " failed, code = " + msg.what);
            }
            return;
        }
        // Each case below calls its listener only when that field is set; an answer with no
        // listener waiting is dropped.
        switch (msg.what) {
            // Both codes are reported as the device being offline on the message's channel.
            case -90:
            case -10001:
                dealConnectState(null, MYConnectErrorEnum.CONNECT_ERROR_STATE_OFFLINE, channel);
                break;
            case -92:
                LogUtils.e(TAG, "IO control timed out");
                break;
            case 96:
                if (mMYVoiceMonitorListener != null) mMYVoiceMonitorListener.onSuccess();
                break;
            case 97:
                // The pending audio start timeout is cancelled first so it cannot fire after the
                // result. A missing ret reads as -1 and reports failure.
                if (mAudioStartOvertime != null) removeCallbacks(mAudioStartOvertime);
                if (mMYIntercomListener != null) mMYIntercomListener.onResult(bundle.getInt("ret", -1) >= 0);
                break;
            case 5024:
            case 5025:
            case 5043:
                if (mMYGetTimeZoneListener != null) {
                    // Code 5043 uses the newer timezone parser and the other two the older one. A
                    // null map from either means no callback.
                    Map<String, Object> zone = msg.what == 5043 ? PlayerUtil.handleNewDeviceTimezone(data) : PlayerUtil.handleDeviceTimezone(data);
                    if (zone != null) mMYGetTimeZoneListener.onGetTimeZone(TimeZone.getTimeZone((String) zone.get("gmtTimeZone")));
                }
                break;
            case 66339:
                // The quality byte sits at index 4, so at least 5 bytes are needed; a byte with no
                // matching quality gives no callback.
                if (data != null && data.length > 4 && mMYGetVideoDefinitionListener != null) {
                    MYVideoDefinitionEnum quality = PlayerUtil.qualityNum2Enum(data[4]);
                    if (quality != null) mMYGetVideoDefinitionListener.getVideoDefinition(quality);
                }
                break;
            case 66337:
                if (mMYSetVideoDefinitionListener != null) {
                    // Success needs at least 4 bytes whose little-endian int is 0; null or short
                    // data reports failure.
                    mMYSetVideoDefinitionListener.onResult(data != null && data.length >= 4 && Packet.byteArrayToInt_Little(data, 0) == 0);
                }
                break;
            case 327697:
                // The search's zero time is passed along with the raw answer for PlayBackHelp to
                // turn into alarm records.
                if (mMYGetMoveDetectListListener != null) PlayBackHelp.INSTANCE.handleAlarmRecord(data, mSearchDataZeroTime, mMYGetMoveDetectListListener);
                break;
            case 66329:
                if (mMYGetRecordFilesListListener != null) PlayBackHelp.INSTANCE.searchPlayBackVideo(data, mSearchDataZeroTime, mMYGetRecordFilesListListener);
                break;
            case 66331:
            case 66333:
                // Unlike the other cases, this is called even when mMYPlaybackListener is null.
                PlayBackHelp.INSTANCE.handlePlaybackCallback(data, mMYPlaybackListener, null);
                break;
            case 805306374:
                if (mMYGetDetectEventVideoListener != null) {
                    // False is passed as the low-power flag when there is no camera.
                    PlayBackHelp.INSTANCE.handleDetectEvents(data, mSearchDataZeroTime, false,
                            mCamera != null && mCamera.getLowPowerDevice(), mMYGetDetectEventVideoListener);
                }
                break;
            case 66353:
                if (mSDStateListener != null) mSDStateListener.getState(PlayerUtil.handleSDCardStatue(data));
                break;
            case 66433:
                // Every SD-format listener registered under KEY_SD_FORMAT gets the same result:
                // the first little-endian int, or -1 when fewer than 4 bytes arrived.
                for (SdCardFormatListener l : WeakListenerManager.<SdCardFormatListener>get(KEY_SD_FORMAT)) {
                    l.getResultData(data != null && data.length >= 4 ? Packet.byteArrayToInt_Little(data, 0) : -1);
                }
                break;
            case 805306380:
                if (mGetVolumeListener != null) {
                    if (data != null && data.length >= 8) {
                        // Bytes 4 to 7 are passed as the first value and bytes 0 to 3 as the
                        // second; fewer than 8 bytes reports a failure instead.
                        mGetVolumeListener.onGetVolumeSuccess(Packet.byteArrayToInt_Little(data, 4), Packet.byteArrayToInt_Little(data, 0));
                    } else {
                        mGetVolumeListener.onGetVolumeFailure("result data error");
                    }
                }
                break;
            case 805306378:
                if (mSetVolumeListener != null) {
                    // Only a null answer counts as failure; the content of the answer is not
                    // checked.
                    if (data == null) mSetVolumeListener.onSetVolumeFailure("result data error");
                    else mSetVolumeListener.onSetVolumeSuccess();
                }
                break;
            case 69636:
            // Both codes deliver the first byte of the answer as the zoom value.
            case 805306382:
                if (mGetOpticalZoomListener != null && data != null && data.length > 0) mGetOpticalZoomListener.onSuccess(data[0]);
                break;
            case 805306384:
                if (mSetOpticalZoomListener != null && data != null && data.length > 0) mSetOpticalZoomListener.onSuccess(data[0]);
                break;
            case 262291:
                if (mMYOverexposureListener != null && data != null && data.length > 0) mMYOverexposureListener.onSuccess(data[0]);
                break;
            case 69634:
                if (mMYPtzPositionListener != null) {
                    // The position is null when the answer is shorter than 20 bytes, and isPTzFlip
                    // decides whether x is mirrored.
                    mMYPtzPositionListener.onResult(mCamera == null ? "" : mCamera.getDeviceId(), channel, prasePtzPosition(isPTzFlip, data));
                }
                break;
            case 805306425:
                if (mGetOperatorsAndSignalsListener != null && data != null && data.length >= 2) {
                    // Byte 0 is turned into the operator and byte 1 is passed as the signal value.
                    mGetOperatorsAndSignalsListener.onResult(PlayerUtil.getOperators(data[0]), data[1]);
                }
                break;
            case 805306422:
                // Success is reported as true without reading the answer.
                if (mOpenWipersListener != null) mOpenWipersListener.onSuccess(true);
                break;
            // Codes with no case are ignored.
            default:
                break;
        }
    }
}
