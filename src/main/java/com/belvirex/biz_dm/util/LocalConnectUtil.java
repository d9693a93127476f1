/*
 * Converts between stored or received local-connection data and the NewDeviceInfo model used for
 * devices reached in local mode. Per-SSID credentials are saved in shared preferences as one
 * pipe-separated string and parsed back into LocalConnectData. The conversion methods build a
 * fresh NewDeviceInfo from that data, the local AP result and the local features result, whichever
 * are available. A features result whose solution is ALI maps to the ALILV solution, and any other
 * value maps to the default solution string.
 */
package com.belvirex.biz_dm.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

public class LocalConnectUtil {

    /**
     * Default password that isInitialPwd compares against.
     */
    public static final String INITIAL_PWD = "belvirex123";
    /**
     * Nickname given to local devices by the converters that do not build one from the ID.
     */
    public static final String localCameraNickName = "单机模式";

    /**
     * Null or empty input gives false before any comparison.
     */
    public static boolean isInitialPwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && INITIAL_PWD.equals(pwd);
    }

    public static LocalConnectData getLocalConnectBySsid(Context context, String ssid) {
        // The key is the fixed prefix plus the SSID, matching saveLocalConnectData; a missing
        // entry reads as empty and returns null.
        String info = SharedPrefsManager.getString("ap_connect_wifi_deviceid_pwd" + ssid, "");
        if (!TextUtils.isEmpty(info)) {
            try {
                // split takes a regex, so the pipe is escaped. Trailing empty fields are dropped,
                // so a value such as id|pwd| yields two parts; result[2] then throws, and the
                // catch returns null. Parts beyond the third are ignored, so no field may contain
                // a pipe.
                String[] result = info.split("\\|");
                return new LocalConnectData(ssid, result[0], result[1], result[2]);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }
        return null;
    }

    public static void saveLocalConnectData(Context context, LocalConnectData localConnectData) {

        // Writes the device ID, password and rtc flag joined by pipes under the SSID key, which is
        // the format getLocalConnectBySsid parses.
        SharedPrefsManager.putString("ap_connect_wifi_deviceid_pwd" + localConnectData.getSsid(), localConnectData.getDeviceId() + "|" + localConnectData.getPassword() + "|" + localConnectData.getRtcDevice());
    }


    /**
     * getProperties() must be non-null, since its solution is read without a check. The nickname
     * comes from the class constant through the qualified name, because the parameter of the same
     * name would shadow the unqualified field.
     */
    public static NewDeviceInfo localConectAliToDeviceBean(LocalModeFeaturesResult localModeFeaturesResult, String localCameraNickName) {
        NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
        newDeviceInfo.setUId(localModeFeaturesResult.getDevice_id());
        /* 本地功能特性和属性 */
        newDeviceInfo.getDeviceInfo().setDeviceFeatures(localModeFeaturesResult.getDeviceFeatures());
        newDeviceInfo.getDeviceInfo().setLocalProperties(localModeFeaturesResult.getProperties());
        newDeviceInfo.setLocalMode(true);
        /* ALI方案的设备对应ALILV */
        if ("ALI".equals(localModeFeaturesResult.getProperties().getSolution())) {
            newDeviceInfo.getDeviceInfo().setSolution("ALILV");
        } else {
            newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
        }
        // The attached AliLV info marks the device as owned, with status 1.
        AliLVDeviceInfo aliLVDeviceInfo = new AliLVDeviceInfo();
        aliLVDeviceInfo.setOwned(1);
        aliLVDeviceInfo.setStatus("1");
        newDeviceInfo.getDeviceInfo().setAlilv_info(aliLVDeviceInfo);
        newDeviceInfo.setNickName(LocalConnectUtil.localCameraNickName);
        return newDeviceInfo;
    }

    /**
     * Returns null for null data. Otherwise it copies the ID and password, sets the default
     * solution and sets rtcType to 1 or 0 from the stored flag. Resolution and model are filled
     * only when localApResult is present.
     */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData localConnectData, LocalApResult localApResult, String localCameraNickName) {
        if (localConnectData == null) {
            return null;
        } else {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
            newDeviceInfo.setUId(localConnectData.getDeviceId());
            newDeviceInfo.setDevicePasswd(localConnectData.getPassword());
            String tmpNickName;
            if (localConnectData.getDeviceId().length() >= 4) {
                tmpNickName = localConnectData.getDeviceId().substring(localConnectData.getDeviceId().length() - 4, localConnectData.getDeviceId().length());
            } else {
                tmpNickName = localConnectData.getDeviceId();
            }
            // As in localConectAliToDeviceBean, the qualified name selects the class constant
            // rather than the parameter.
            newDeviceInfo.setNickName(LocalConnectUtil.localCameraNickName);
            newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
            if (localApResult != null) {
                newDeviceInfo.setResolution(localApResult.getResolution());
                newDeviceInfo.setDeviceModel(localApResult.getModel());
            }
            newDeviceInfo.setRtcType(localConnectData.isRtcDevice() ? 1 : 0);
            return newDeviceInfo;
        }
    }

    /**
     * Picks one of three cases: stored data first, else the features result alone, else null when
     * both are missing. With stored data, features (if present) set the features, properties and
     * solution; rtcType is set only when features are absent.
     */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData localConnectData, LocalApResult localApResult, LocalModeFeaturesResult localModeFeaturesResult, String localCameraNickName) {
        if (localConnectData != null) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
            newDeviceInfo.setUId(localConnectData.getDeviceId());
            newDeviceInfo.setDevicePasswd(localConnectData.getPassword());
            newDeviceInfo.setLocalMode(true);
            String tmpNickName;
            if (localConnectData.getDeviceId().length() >= 4) {
                tmpNickName = localConnectData.getDeviceId().substring(localConnectData.getDeviceId().length() - 4, localConnectData.getDeviceId().length());
            } else {
                tmpNickName = localConnectData.getDeviceId();
            }
            // A fixed literal nickname here, with the same text as the class constant.
            newDeviceInfo.setNickName("单机模式");
            if (localApResult != null) {
                newDeviceInfo.setResolution(localApResult.getResolution());
                newDeviceInfo.setDeviceModel(localApResult.getModel());
            }
            // Features are optional in this branch; without them the solution falls back to the
            // default, and the stored rtc flag decides rtcType.
            if (localModeFeaturesResult != null) {
                /* 本地功能特性和属性 */
                newDeviceInfo.getDeviceInfo().setDeviceFeatures(localModeFeaturesResult.getDeviceFeatures());
                newDeviceInfo.getDeviceInfo().setLocalProperties(localModeFeaturesResult.getProperties());
                /* ALI方案的设备对应ALILV */
                if ("ALI".equals(localModeFeaturesResult.getProperties().getSolution())) {
                    newDeviceInfo.getDeviceInfo().setSolution("ALILV");
                } else {
                    newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
                }
            } else {
                newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
                newDeviceInfo.setRtcType(localConnectData.isRtcDevice() ? 1 : 0);
            }
            return newDeviceInfo;
        } else if (localModeFeaturesResult != null) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
            newDeviceInfo.setUId(localModeFeaturesResult.getDevice_id());
            newDeviceInfo.setDevicePasswd("");
            String tmpNickName;
            newDeviceInfo.setLocalMode(true);
            // The nickname is the parameter plus the ID's last four characters. For example,
            // prefix Cam with ID AB12345678 gives Cam5678, and an ID shorter than four characters
            // is appended whole.
            if (localModeFeaturesResult.getDevice_id().length() >= 4) {
                tmpNickName = localModeFeaturesResult.getDevice_id().substring(localModeFeaturesResult.getDevice_id().length() - 4, localModeFeaturesResult.getDevice_id().length());
            } else {
                tmpNickName = localModeFeaturesResult.getDevice_id();
            }
            newDeviceInfo.setNickName(localCameraNickName + tmpNickName);
            if (localApResult != null) {
                newDeviceInfo.setResolution(localApResult.getResolution());
                newDeviceInfo.setDeviceModel(localApResult.getModel());
            }
            /* 本地功能特性和属性 */
            newDeviceInfo.getDeviceInfo().setDeviceFeatures(localModeFeaturesResult.getDeviceFeatures());
            newDeviceInfo.getDeviceInfo().setLocalProperties(localModeFeaturesResult.getProperties());
            /* ALI方案的设备对应ALILV */
            if ("ALI".equals(localModeFeaturesResult.getProperties().getSolution())) {
                newDeviceInfo.getDeviceInfo().setSolution("ALILV");
            } else {
                newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
            }
            return newDeviceInfo;
        }
        return null;
    }

}
