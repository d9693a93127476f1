/*
 * Keeps one static list of enabled share permissions and converts it to and from a bracketed,
 * comma-separated string. initPermission rebuilds the list from a stored string, setPermission
 * switches one permission and returns the new string, and getPermission only reads. Every caller
 * shares the same list, so initPermission should run first for each device.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import com.raldatro.lib_common_data.constant.SharePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置分享权限类
 */
public class SharePermissionUtil {

    /**
     * Holds the permissions in initPermission's fixed check order, followed by any switched on
     * later; setPermission never adds a value that is already present.
     */
    public static List<Integer> mPermissionList = new ArrayList<>();

    public static final int CLOSE = 1;
    public static final int OPEN = 2;

    /**
     * 获取大字符串[1,2,3]
     */
    public static String getPermission() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (Integer permission : mPermissionList) {
            stringBuilder.append(permission + ",");
        }
        // Drops the trailing comma only when at least one item was appended, so an empty list
        // gives "[]" and a list holding 5 and 7 gives "[5,7]".
        if (stringBuilder.toString().endsWith(",")) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * 初始化
     * 从权限字符串获取集合 如：[1,2]，字符串==namePermission
     *
     * @param namePermission String
     */
    public static void initPermission(String namePermission) {
        // Clearing first means the list reflects only the given string, and a null string leaves
        // it empty. Each permission is found by a substring search for its decimal value, not by
        // parsing the list, and is added in the order of these checks.
        mPermissionList.clear();
        if (namePermission != null) {
            if (namePermission.contains(String.valueOf(SharePermission.PERMISSION_201_PLAYBACK_VIDEO))) {
                mPermissionList.add(SharePermission.PERMISSION_201_PLAYBACK_VIDEO);
            }
            if (namePermission.contains(String.valueOf(SharePermission.PERMISSION_202_VOICE_INTERCOM))) {
                mPermissionList.add(SharePermission.PERMISSION_202_VOICE_INTERCOM);
            }
            if (namePermission.contains(String.valueOf(SharePermission.PERMISSION_203_CLOUD_CONTROL))) {
                mPermissionList.add(SharePermission.PERMISSION_203_CLOUD_CONTROL);
            }
            if (namePermission.contains(String.valueOf(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE))) {
                mPermissionList.add(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE);
            }
            if (namePermission.contains(String.valueOf(SharePermission.PERMISSION_205_ALARM_MSG))) {
                mPermissionList.add(SharePermission.PERMISSION_205_ALARM_MSG);
            }
        }

    }

    /**
     * 设置功能权限
     * 根据传进来的值，来更改集合permission,返回一个小字符串
     */
    public static String setPermission(Integer permissin, int closeOrOpen) {
        if (mPermissionList != null) {
            // The argument is an Integer, so remove resolves to List.remove(Object) and deletes
            // that value, not an index. OPEN on a present value, CLOSE on an absent one, or any
            // other closeOrOpen leaves the list unchanged.
            if (mPermissionList.contains(permissin)) {
                if (closeOrOpen == CLOSE) {
                    mPermissionList.remove(permissin);
                }
            } else {
                if (closeOrOpen == OPEN) {
                    mPermissionList.add(permissin);
                }
            }
        }
        // Builds the same bracketed string as getPermission, from the updated list.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (Integer permission : mPermissionList) {
            stringBuilder.append(permission + ",");
        }
        if (stringBuilder.toString().endsWith(",")) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
