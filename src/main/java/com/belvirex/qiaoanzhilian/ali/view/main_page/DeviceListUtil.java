/*
 * Singleton set of helpers for the device list screens. It clears notifications, stores firmware
 * parameters in a device's feature map, builds a user id and token parameter map, and parses
 * numeric switch strings. It also maps integer switch states onto checkbox backgrounds,
 * SwitchItemView states and numeric codes. The value -1 runs through all of them as the result of
 * unparseable input: parseToInteger returns it, and each setter or switchValues variant treats it
 * either as off or as leave-unchanged. No helper reads or writes shared state, so call order does
 * not matter.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.common.AccountManager;
import com.belvirex.common.util.StringUtil;
import com.belvirex.lib_common_ui.view.SwitchItemView;
import com.belvirex.qiaoanzhilian.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceListUtil {
    private final String TAG = "DeviceListUtil";
    private static DeviceListUtil deviceListUtil;
    private static Object obj = new Object();

    private DeviceListUtil() {
    }

    /**
     * Double-checked locking on obj: the lock is taken only while no instance exists, and the
     * second check stops two threads from both constructing one.
     */
    public static DeviceListUtil getInstance() {
        if (deviceListUtil == null) {
            synchronized (obj) {
                if (deviceListUtil == null) {
                    deviceListUtil = new DeviceListUtil();
                }
            }
        }
        return deviceListUtil;
    }

    /**
     * Cancels all notifications this app has shown. Any exception, including one caused by a null
     * context, is printed and swallowed.
     */
    public void closeAllNotification(Context context){
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the firmware parameters the device reported in its feature map: each plain value under
     * its own key (as text), nested values as their JSON.
     */
    public void updateFirmwarePara(NewDeviceInfo device, JsonObject firmwarePara) {
        if (device == null || firmwarePara == null) return;
        // Entries are written straight into the map returned by getDeviceFeature, so that map must
        // be non-null and mutable. Existing keys are overwritten and JSON nulls are skipped.
        // Example: {"fw":"1.2","cfg":{"a":1}} stores fw as 1.2 and cfg as {"a":1}.
        Map<String, String> features = device.getDeviceFeature();
        for (Map.Entry<String, JsonElement> entry : firmwarePara.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) continue;
            features.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    /**
     * Builds a new map on every call from the current user's id and token, so callers can add keys
     * without affecting other requests.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AccountManager.getUserId());
        map.put("token", AccountManager.getToken());
        return map;
    }

    /**
     * Returns -1 for null, empty or non-numeric text; otherwise it returns the parsed number.
     * Example: "2" gives 2, while "on" gives -1.
     */
    public  int parseToInteger(String switchStatus) {
        if (TextUtils.isEmpty(switchStatus) || !StringUtil.isNumeric(switchStatus)) {
            return -1;
        }

        return Integer.parseInt(switchStatus);
    }


    //设置checkBox背景
    public void setCheckBoxBg(View viewById, boolean status) {
        if (status) {
            viewById.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            viewById.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    //设置checkBox背景
    public void setCheckBoxBg(int status, View viewById) {
        // Only 2 shows the on background. -1 leaves the background unchanged, and any other value,
        // including 0 and 1, shows off.
        if (status != -1) {
            if (status == 2) {
                viewById.setBackgroundResource(R.drawable.icon_turn_on_blue);
            } else {
                viewById.setBackgroundResource(R.drawable.icon_turn_off_blue);
            }

        }

    }

    //设置checkBox背景
    public void setCheckBoxBg2(int status, View viewById) {
        // Only 1 shows on. -1 leaves the background unchanged, and every other value shows off.
        if (status != -1) {
            if (status == 1) {
                viewById.setBackgroundResource(R.drawable.icon_turn_on_blue);
            } else {
                viewById.setBackgroundResource(R.drawable.icon_turn_off_blue);
            }
        }

    }

    //设置checkBox背景
    public void  setCheckBoxBg3(int status, View viewById) {
        // 0 and -1 show off; every other value, for example 1 or 2, shows on.
        if (status == 0 || status == -1) {
            viewById.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            viewById.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }

    }

    //设置checkBox背景
    public void setCheckBoxBg4(int status, View viewById) {

        // Inverted mapping: 1 and -1 show off, and every other value, for example 0 or 2, shows
        // on.
        if (status == 1 || status == -1) {
            viewById.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            viewById.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }
    }

    /**
     * Only 1 opens the switch; 0, -1 and any other value close it.
     */
    public void setSwitchItemViewState(int status, SwitchItemView switchItemView) {
        if (status == 1) {
            switchItemView.open();
        } else {
            switchItemView.close();
        }
    }

    public void setSwitchItemViewState(boolean status, SwitchItemView switchItemView) {
        if (status) {
            switchItemView.open();
        } else {
            switchItemView.close();
        }
    }

    //设置开关状态
    public void setSwitchStatusBg4(int status, SwitchItemView switchItemView) {

        // Same inverted rule as setCheckBoxBg4: 1 and -1 close the switch, and every other value
        // opens it.
        if (status == 1 || status == -1) {
            switchItemView.close();
        } else {
            switchItemView.open();
        }
    }


    /**
     * Returns 1 when the value is 0 or -1, otherwise 0. Example: 0 gives 1, 2 gives 0.
     */
    public int switchValues(int values) {
        int zeroFlag = 0, minusOneFlag = 0;
        zeroFlag = values == 0 ? 1 : 0;
        minusOneFlag = values == -1 ? 1 : 0;
        return zeroFlag | minusOneFlag;
    }

    /**
     * Parses first, so empty or non-numeric text becomes -1 and yields 1. Example: "0" gives 1,
     * "abc" gives 1, "5" gives 0.
     */
    public int switchValues(String switchStatus) {
        int values = parseToInteger(switchStatus);
        int zeroFlag = 0, minusOneFlag = 0;
        zeroFlag = values == 0 ? 1 : 0;
        minusOneFlag = values == -1 ? 1 : 0;
        return zeroFlag | minusOneFlag;
    }

    /**
     * Maps 1 and -1 to 3, and every other value to 1. Example: 0 gives 1, 2 gives 1.
     */
    public int switchValues2(int values) {
        int oneFlag = 0, minusOneFlag = 0;
        oneFlag = values == 1 ? 1 : 0;
        minusOneFlag = values == -1 ? 1 : 0;
        return (oneFlag | minusOneFlag) != 0 ? 3 : 1;
    }

    /**
     * Maps 0 and -1 to 0, and every other value to 3. Example: 1 gives 3, -1 gives 0.
     */
    public int switchValues3(int values) {
        int zeroFlag = 0, minusOneFlag = 0;
        zeroFlag = values == 0 ? 1 : 0;
        minusOneFlag = values == -1 ? 1 : 0;
        return (zeroFlag | minusOneFlag) == 0 ? 3 : 0;
    }

}
