/*
 * Singleton helper with two jobs. It derives an upper-case token from a Wi-Fi entry's MAC and
 * password plus a value from SHA256.getFixLengthString(3). It also sends IoT API requests after
 * posting an AliInitEvent.
 */
package com.belvirex.biz_dm.add_device;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.belvirex.basic.event.AliInitEvent;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.sdk.logger.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AliHelper {
    /**
     * The single instance lives in the nested Holder class, so it is created on first access.
     */
    public static AliHelper getInstance() {
        return Holder.aliHelper;
    }

    private AliHelper() {

    }

    public String getToken(WifiBean wifiBean) {
        String mMacId = wifiBean.getMac();
        String mPseudoRandomNumber = SHA256.getFixLengthString(3);
        String mPassword = wifiBean.getPwd();

        String[] array = new String[3];
        array[0] = SHA256.byte2Hex(mMacId.getBytes());
        array[1] = SHA256.byte2Hex(mPseudoRandomNumber.getBytes());
        array[2] = SHA256.byte2Hex(mPassword.getBytes());

        // Each part is hex-encoded separately and joined in MAC, random value, password order
        // before hashing. Changing that order changes every token.
        String sb = array[0] + array[1] + array[2];
        String token = SHA256.getSHA256(sb);
        // A digest longer than 32 characters is cut to its first 32.
        if (token != null && token.length() > 32) {
            token = token.substring(0, 32);
        }
        token = token.toUpperCase();
        return token;
    }

    public static class Holder {
        private final static AliHelper aliHelper = new AliHelper();
    }

    public static void sendIoTRequest(IoTRequest request, IoTCallback ioTCallback) {
        try {
            EventBus.getDefault().post(new AliInitEvent());
            new IoTAPIClientFactory().getClient().send(request, ioTCallback);
        } catch (Exception e) {
            LogUtils.e("AliHelper", "解析异常");
        }
    }

}
