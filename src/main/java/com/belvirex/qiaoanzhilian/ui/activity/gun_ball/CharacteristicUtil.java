package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Reads device characteristics: detection switch values and the algorithm bit masks the device
 * reports (bit n set = algorithm / event type n supported).
 */
public class CharacteristicUtil {

    private static volatile CharacteristicUtil instance;

    private CharacteristicUtil() {
    }

    public static CharacteristicUtil getInstance() {
        if (instance == null) {
            synchronized (CharacteristicUtil.class) {
                if (instance == null) {
                    instance = new CharacteristicUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A detection switch (or sensitivity) value counts as on when it is above 0; 0 is off and a
     * negative value means the device does not report it.
     */
    public boolean switchIsOpen(int value) {
        return value > 0;
    }

    /**
     * Whether the device's detection algorithm mask has the bit of this event type.
     */
    public boolean getRecordAlgorithmListStatus(NewDeviceInfo deviceInfo, int type) {
        return deviceInfo != null && hasBit(DeviceConfig.SupportAlgorithm(deviceInfo), type);
    }

    /**
     * Whether smart recording supports this event type; -1 (no smart-record feature) supports none.
     */
    public boolean getSmartRecordAlgorithmListStatus(NewDeviceInfo deviceInfo, int type) {
        return deviceInfo != null && hasBit(DeviceConfig.getSmartRecordSupportAlgorithm(deviceInfo), type);
    }

    /**
     * Binary digits of the value, most significant first (5 gives "101").
     */
    public static String decimalToBinary(int value) {
        return Integer.toBinaryString(value);
    }

    private static boolean hasBit(int mask, int bit) {
        return mask > 0 && bit >= 0 && bit < 32 && ((mask >> bit) & 1) == 1;
    }
}
