package com.belvirex.biz.main_page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.belvirex.biz.R;
import com.belvirex.common.AccountManager;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AiAssistantConfigResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The device list of the main page, kept for the whole process: every screen reads and updates
 * the devices here by id (the "uid"), and the helpers that turn server beans into the device's own
 * beans. Also the battery icons and the notification-permission check the device screens share.
 */
public class MainPageHelper {
    private static final String TAG = MainPageHelper.class.getSimpleName();

    /** The devices of the signed-in account, in the order the home page shows them. */
    private static final List<NewDeviceInfo> deviceListData = new ArrayList<>();

    private static AiAssistantConfigResponse.Data aiConfig;

    /** The doorbell-call push the home page opened the call screen for: its message id and key. */
    public static String message_id = "";
    public static int key_no = -1;

    /** Told whether the app may show notifications. */
    public interface OnNotificationListener {
        void onResult(boolean isEnabled);
    }

    /** Told the online state of a low-power device: 1 online, 0 offline. */
    public interface OnDeviceOnlineListener {
        void onResult(int online);
    }

    private MainPageHelper() {
    }

    public static List<NewDeviceInfo> getDeviceListData() {
        return deviceListData;
    }

    /** The device whose uid is given, or null. */
    public static NewDeviceInfo getDeviceInfoById(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (NewDeviceInfo info : deviceListData) {
            if (uid.equals(info.getUId())) {
                return info;
            }
        }
        return null;
    }

    /** The device whose uid -- or, failing that, device id -- is given, or null. */
    public static NewDeviceInfo getNewDeviceBeanById(String id) {
        NewDeviceInfo info = getDeviceInfoById(id);
        if (info != null || TextUtils.isEmpty(id)) {
            return info;
        }
        for (NewDeviceInfo device : deviceListData) {
            if (id.equals(device.getDeviceid())) {
                return device;
            }
        }
        return null;
    }

    public static NewDeviceInfo getDeviceBeanByPosition(int position) {
        if (position < 0 || position >= deviceListData.size()) {
            return null;
        }
        return deviceListData.get(position);
    }

    /** Puts the given device in place of the listed one with the same uid; a device not listed is left out. */
    public static void updateNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) {
            return;
        }
        int position = getDevicePosition(newDeviceInfo.getUId());
        if (position >= 0) {
            deviceListData.set(position, newDeviceInfo);
        }
    }

    /** Position of the device in the list, -1 when it is not listed. */
    public static int getDevicePosition(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        for (int i = 0; i < deviceListData.size(); i++) {
            if (uid.equals(deviceListData.get(i).getUId())) {
                return i;
            }
        }
        return -1;
    }

    public static int getPositionByUid(String uid) {
        return getDevicePosition(uid);
    }

    public static boolean isContainsUid(String uid) {
        return getDevicePosition(uid) >= 0;
    }

    public static boolean isExistDevice(String deviceId) {
        return getNewDeviceBeanById(deviceId) != null;
    }

    /** The devices of a group; group 0 holds every device, grouped ones too (those its own list brought). */
    public static List<NewDeviceInfo> getDeviceListByGroupId(int groupId) {
        List<NewDeviceInfo> list = new ArrayList<>();
        for (NewDeviceInfo info : deviceListData) {
            DeviceInfo deviceInfo = info.getDeviceInfo();
            int id = deviceInfo == null ? 0 : deviceInfo.getGroupingId();
            if (id == groupId || groupId == 0 && deviceInfo.isAllGroupingId()) {
                list.add(info);
            }
        }
        return list;
    }

    public static void SetGroupingIdAndrName(String uid, int groupingId, String groupingName) {
        NewDeviceInfo info = getDeviceInfoById(uid);
        if (info != null && info.getDeviceInfo() != null) {
            info.getDeviceInfo().setGroupingId(groupingId);
            info.getDeviceInfo().setGroupingName(groupingName);
        }
    }

    public static void setDeviceNameById(String uid, String nickName) {
        NewDeviceInfo info = getDeviceInfoById(uid);
        if (info != null) {
            info.setNickName(nickName);
        }
    }

    public static void setAntiPrySwitchById(String uid, int antiPrySwitch) {
        NewDeviceInfo info = getDeviceInfoById(uid);
        if (info != null) {
            info.getBelvirexDeviceBean().setAntiPrySwitch(antiPrySwitch);
        }
    }

    public static void setVolumeById(String uid, int volume) {
        NewDeviceInfo info = getDeviceInfoById(uid);
        if (info != null) {
            info.getBelvirexDeviceBean().setVolume(volume);
        }
    }

    public static void setCapacityById(String uid, int capacity) {
        NewDeviceInfo info = getDeviceInfoById(uid);
        if (info != null) {
            info.getBelvirexDeviceBean().setCapacity(String.valueOf(capacity));
        }
    }

    /** The online state of a low-power device as the device list last heard it, read as the players read it: 0 online, 2 offline (1, asleep, comes only from MQTT). */
    public static void getL2DeviceOnLine(NewDeviceInfo deviceInfo, OnDeviceOnlineListener listener) {
        NewDeviceInfo listed = deviceInfo == null ? null : getDeviceInfoById(deviceInfo.getUId());
        NewDeviceInfo info = listed != null ? listed : deviceInfo;
        if (listener != null) {
            listener.onResult(info != null && info.isDeviceOnline() ? 0 : 2);
        }
    }

    public static AiAssistantConfigResponse.Data getAiConfig() {
        return aiConfig != null ? aiConfig : new AiAssistantConfigResponse.Data();
    }

    public static void setAiConfig(AiAssistantConfigResponse.Data config) {
        aiConfig = config;
    }

    /** Points the P2P SDK at the account's region (saved at login). */
    public static void setRegion() {
        LogUtils.i(TAG, "region " + AccountManager.getRegion());
        com.tutk.IOTC.TUTKGlobalAPIs.TUTK_SDK_Set_Region(AccountManager.getTutkRegion());
    }

    /**
     * Whether the app's notifications are on. With checkAlways false the answer only matters for a
     * device list in which some device pushes messages: with none, it is reported as enabled.
     */
    public static void getNotification(Context context, List<NewDeviceInfo> deviceList, boolean checkAlways, OnNotificationListener listener) {
        if (context == null || listener == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!enabled && !checkAlways) {
            boolean anyPush = false;
            if (deviceList != null) {
                for (NewDeviceInfo info : deviceList) {
                    if (info.getDeviceInfo() != null && info.getDeviceInfo().getMsgpushEnable()) {
                        anyPush = true;
                        break;
                    }
                }
            }
            enabled = !anyPush;
        }
        listener.onResult(enabled);
    }

    /** Opens the system page of this app's notification settings. */
    public static void startNotificationSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Battery icon for a level 0-100, in steps of ten (e.g. 45 shows the 50 icon). */
    public static int getPowerTopIcon(int power) {
        if (power >= 0 && power < 90) {
            return POWER_TOP_ICONS[power / 10];
        }
        return R.drawable.ic_power_top_100;
    }

    /** Battery icon of the player pages. */
    public static int getPowerPlayIcon(int capacity) {
        return getPowerTopIcon(capacity);
    }

    /** Battery icon of A7B-battery devices, whose level is reported above 100 while charging full. */
    public static int getA7BPowerTopIcon(int batteryLevel) {
        return getPowerTopIcon(Math.max(0, Math.min(100, batteryLevel)));
    }

    /** Battery icon of a door lock; a lock reports -1 or less when it has no reading. */
    public static int getLockPowerPlayIcon(int electric, String equipmentType) {
        LogUtils.d(TAG, "lock " + equipmentType + " electric " + electric);
        return getPowerTopIcon(Math.max(0, electric));
    }

    private static final int[] POWER_TOP_ICONS = {
            R.drawable.ic_power_top_10, R.drawable.ic_power_top_20, R.drawable.ic_power_top_30,
            R.drawable.ic_power_top_40, R.drawable.ic_power_top_50, R.drawable.ic_power_top_60,
            R.drawable.ic_power_top_70, R.drawable.ic_power_top_80, R.drawable.ic_power_top_90,
    };

    /** Fills a list entry from a row of the device-list answer. */
    public static DeviceInfo setDeviceInfoData(DeviceInfo deviceInfo, RowsBean bean) {
        if (deviceInfo == null || bean == null) {
            return deviceInfo;
        }
        copySameFields(bean, deviceInfo);
        // the fields the two beans name differently
        deviceInfo.setMqtt_offline_time(bean.getMqttOfflineTime());
        deviceInfo.setMqtt_url(bean.getClusterUrl());
        deviceInfo.setFcPakcageStatus(bean.getFcPackageStatus());
        deviceInfo.setIsFlow(bean.isIsFlow());
        deviceInfo.setIs4GDevice("1".equals(bean.getWhether4GDevice()));   // 1 a 4G device, 2 a Wi-Fi one
        deviceInfo.setSupportPreConnect(bean.isPreConnect());
        deviceInfo.setShowTelephoneCall(bean.isIsSupportPhoneReminder());   // as DeviceInfoPresenterImpl reads the row
        deviceInfo.setTpc_info(bean.getTpc_info());
        if (bean.getBelvirexDeviceInfo() != null) {
            deviceInfo.setBelvirex_info(convert(bean.getBelvirexDeviceInfo(),
                    com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo.class));
            deviceInfo.getBelvirex_info().setShare_permissions(bean.getPermissionId());   // the row's permissions: what the owner gave this user
        }
        if (bean.getAliLVDeviceInfo() != null) {
            deviceInfo.setAlilv_info(convert(bean.getAliLVDeviceInfo(),
                    com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo.class));
        }
        return deviceInfo;
    }

    /** Copies the device settings answer into the device's properties. */
    public static BelvirexDeviceProperties tranBelvirexDeviceProperties(BelvirexDeviceProperties properties, Object propertiesBean) {
        if (properties == null) {
            properties = new BelvirexDeviceProperties();
        }
        if (propertiesBean != null) {
            copySameFields(propertiesBean, properties);
        }
        return properties;
    }

    public static MiFiInfo tranMiFiInfo(Object mifiInfoBean) {
        return mifiInfoBean == null ? null : convert(mifiInfoBean, MiFiInfo.class);
    }

    public static CSProvisionInfo tranCSProvisionInfo(Object csPkgInfo) {
        return csPkgInfo == null ? null : convert(csPkgInfo, CSProvisionInfo.class);
    }

    public static TelephoneCallInfo tranTelephoneCallInfo(Object callInfo) {
        return callInfo == null ? null : convert(callInfo, TelephoneCallInfo.class);
    }

    private static <T> T convert(Object src, Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            T dst = c.newInstance();
            copySameFields(src, dst);
            return dst;
        } catch (ReflectiveOperationException e) {
            LogUtils.e(TAG, "convert " + src.getClass().getSimpleName() + " -> " + type.getSimpleName() + ": " + e);
            return null;
        }
    }

    /**
     * Copies every field of src into the field of dst with the same name (the server's camelCase and
     * the app's snake_case beans name them either way): as it is when the types fit, converted field
     * by field when both are beans of different classes.
     */
    private static void copySameFields(Object src, Object dst) {
        for (Class<?> c = src.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field from : c.getDeclaredFields()) {
                if (Modifier.isStatic(from.getModifiers()) || from.isSynthetic()) {
                    continue;
                }
                Field to = findField(dst.getClass(), from.getName());
                if (to == null || Modifier.isStatic(to.getModifiers()) || Modifier.isFinal(to.getModifiers())) {
                    continue;
                }
                try {
                    from.setAccessible(true);
                    to.setAccessible(true);
                    Object value = from.get(src);
                    if (value == null) {
                        if (!to.getType().isPrimitive()) {
                            to.set(dst, null);
                        }
                    } else if (wrap(to.getType()).isInstance(value)) {
                        to.set(dst, value);
                    } else if (isBean(value.getClass()) && isBean(to.getType())) {
                        to.set(dst, convert(value, to.getType()));
                    } else if (to.getType() == String.class) {
                        to.set(dst, String.valueOf(value));
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    LogUtils.e(TAG, "copy " + from.getName() + ": " + e);
                }
            }
        }
    }

    /** The field of the same name, written either way (nickName / nick_name): case and underscores aside. */
    private static Field findField(Class<?> type, String name) {
        String key = name.replace("_", "").toLowerCase(java.util.Locale.ROOT);
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().replace("_", "").toLowerCase(java.util.Locale.ROOT).equals(key)) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean isBean(Class<?> type) {
        return !type.isPrimitive() && !type.isArray() && !type.isEnum() && type.getName().startsWith("com.");
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
