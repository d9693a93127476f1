/*
 * Keeps a per-account list of device uids for the split-screen view in shared preferences as a
 * JSON string array, and answers slot questions for that view. The key is the account phone plus a
 * fixed suffix, so each account has its own list. saveFourCameraList puts the current slots ahead
 * of the stored uids, deleteFourCameraList filters one uid out, and getFourCameraList reads the
 * list back. The slot checks work on the caller's slot list, where a null entry is a free slot.
 * isShowPtz decides from capability plus ownership or share permission whether pan-tilt controls
 * are shown.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.util.ArrayList;
import java.util.List;

public class FourPictureHelper {

    private static String TAG = "FourPictureHelper";



    public static void capture(){

    }

    /**
     * Built like getFourSpKey but with a different suffix, so the two lists are stored under
     * separate keys.
     */
    public static String getRtcFourSpKey() {
        return AccountManager.getPhone() + "rtc_4_list";
    }

    /**
     * 如果本地有分屏数据，先获取然后去掉这个uid
     */
    public static void deleteFourCameraList(String uid) {
        LogUtils.i(TAG,"删除四画面的 uid = " + uid);
        // An empty string means nothing is stored, so nothing is removed and nothing is written.
        String fourLocalListStr = SharedPrefsManager.getString(getFourSpKey(),"");
        if (!TextUtils.isEmpty(fourLocalListStr)){
            List<String> fourLocalList = new Gson().fromJson(fourLocalListStr,new TypeToken<List<String>>(){}.getType());
            List<String> needSaveList = new ArrayList<>();
            // Every occurrence of uid is dropped, not just the first: [a, b, a] with uid a saves
            // [b].
            for (String item : fourLocalList) {
                if (!item.equals(uid)){
                    needSaveList.add(item);
                }
            }
            LogUtils.i(TAG,"删除四画面后要保存的 list = " + needSaveList );
            SharedPrefsManager.putString(getFourSpKey(),new Gson().toJson(needSaveList));
        }
    }

    /**
     * 设备是否已经加载过
     */
    public static boolean isLoadCamera(String deviceId , List<FourCameraBean> bottomBeans ){
        boolean isCanAdd = false;
        // Null slots are skipped; the loop stops at the first occupied slot whose camera device id
        // matches.
        for (FourCameraBean bottomBean : bottomBeans) {
            if (bottomBean != null && bottomBean.p2PCamera.getDeviceId().equals(deviceId)){
                isCanAdd = true;
                LogUtils.i(TAG,"该设备已经加载过，不重新加载");
                break;
            }
        }
        return isCanAdd;
    }

    /**
     * 是否能添加设备 ,如果设备没有占用
     */
    public static boolean getCameraListCanAdd(int deviceType , List<FourCameraBean> bottomBeans ){
        boolean isCanAdd = false;
        int noAddNum = 0;
        // Each null entry is a free slot.
        for (FourCameraBean bottomBean : bottomBeans) {
            if (bottomBean == null){
                noAddNum += 1;
            }
        }
        LogUtils.i(TAG,"deviceType = " + tranDeviceType(deviceType) + " ,num = " + noAddNum);
        // Type 4 needs 3 slots, so with 2 free slots the toast is shown and false is returned.
        if (tranDeviceType(deviceType)  <= noAddNum){
            isCanAdd = true;
        }else {
            ToastUtil.showToast("超过显示数量，请删除其他设备后添加");
        }
        return isCanAdd;
    }

    /**
     * 该设备类型需要的空闲画面数量
     */
    private static int tranDeviceType(int deviceType){
        int tran = 0;
        // Types 2, 3 and 5, and 4 need 1, 2 and 3 slots. Any other type maps to 0, which passes
        // the free-slot check even with no free slot.
        switch (deviceType) {
            case 2:
                tran = 1;
                break;
            case 3:
            case 5:
                tran = 2;
                break;
            case 4:
                tran = 3;
                break;
        }
        return tran;
    }

    /**
     * 保存分屏用户的列表
     */
    public static void saveFourCameraList(List<FourCameraBean> fourCameraBeans) {
        List<String> six = new ArrayList<>();
        // Collects the uids of occupied slots in slot order. Duplicates among the slots are kept.
        for (FourCameraBean bean : fourCameraBeans) {
            if (bean != null){
                six.add(bean.newDeviceInfo.getUId());
            }
        }
        LogUtils.i(TAG,"要保存的四画面list = " + six);
        String fourLocalListStr = SharedPrefsManager.getString(getFourSpKey(),"");
        List<String> fourLocalList = new ArrayList<>();
        if (!TextUtils.isEmpty(fourLocalListStr)){
            fourLocalList = new Gson().fromJson(fourLocalListStr,new TypeToken<List<String>>(){}.getType());
        }
        LogUtils.i(TAG,"已保存的四画面 list = " + fourLocalList);

        // Stored uids not already present go after the current ones: slots [c, a] over stored [a,
        // b] save [c, a, b].
        for (String item : fourLocalList) {
            if (!six.contains(item)){
                six.add(item);
            }
        }

        LogUtils.i(TAG,"最终要保存的四画面 list = " + six);

        SharedPrefsManager.putString(getFourSpKey(),new Gson().toJson(six));
    }

    /**
     * 获取四画面的 uid list
     */
    public static List<String> getFourCameraList() {
        String fourLocalListStr = SharedPrefsManager.getString(getFourSpKey(),"");
        List<String> fourLocalList = new ArrayList<>();
        // When nothing is stored, the caller gets a new empty list.
        if (!TextUtils.isEmpty(fourLocalListStr)){
            fourLocalList = new Gson().fromJson(fourLocalListStr,new TypeToken<List<String>>(){}.getType());
        }
        LogUtils.i(TAG,"获取四画面 uidList : " + fourLocalList);

        return fourLocalList;
    }

    public static String getFourSpKey() {
        return AccountManager.getPhone() + "four_camera_list1";
    }

    /**
     * Counts the matches: ([a, b, a], a) gives 2. A uid can repeat because saveFourCameraList does
     * not collapse duplicates among the current slots.
     */
    public static int getSameUidNum(List<String> fourUidLocalList, String uid) {
        int num = 0;
        for (String localUid : fourUidLocalList) {
            if (localUid.equals(uid)){
                num ++;
            }
        }
        return num;
    }

    public static MYCamera getP2pCamera(String uid) {
        return P2PManager.getInstance().getCameraByUid(uid);
    }

    /**
     * A null device shows the controls. Otherwise the device must support wheel PTZ control and be
     * either the user's own or shared with the cloud-control permission.
     */
    public static Boolean isShowPtz(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return true;
        }
        if (DeviceConfig.supportWheelControlPtz(deviceInfo)) {
            if (deviceInfo.selfDevice()) {
                return true;
            } else {

                    // A null permission set counts as having no permission.
                    if (deviceInfo.getSharePermission() != null && deviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                        return true;
                    }

            }
        }
        return false;
    }
}
