/*
 * Keeps the logged-in account's session and many app-wide flags as static methods over
 * SharedPrefsManager, each value under a fixed string key. Phone and password go through the
 * encrypted put/get calls, while token and user id are held in static fields, written to plain
 * prefs and pushed to HttpUtils so its requests carry them. When the new encrypted key for phone
 * or password is empty, the getters fall back to an old-format key read through a separate decrypt
 * call, and switchOldPwd2New moves plain-text legacy entries into the encrypted keys. Per-device
 * values use keys built as the device id followed by a fixed suffix.
 */
package com.belvirex.common;

import android.text.TextUtils;

import com.belvirex.androidmysdk.cls.ClsEventLogManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.sdk.logger.LogUtils;
import com.belvirex.service.utils.HttpUtils;
import com.tutk.IOTC.TUTKRegion;

import java.util.Map;

public class AccountManager {


    /**
     * In-memory copies of the session, starting as empty strings. getToken and getUserId read them
     * only as the default for when the prefs key was never written.
     */
    private static String sToken = "";
    private static String sUserId = "";

    /**
     * The _OLD keys are read only through getDecryptStringOld. The new keys are written with
     * putStringEncrypt and read with getDecryptString, so each value sits under one of two
     * distinct key names depending on its format.
     */
    public static final String LOGIN_USERNAME_OLD = "u_name";
    private static final String LOGIN_USERNAME = "u_name_new";
    public static final String PASSWORD_OLD = "pwd";
    private static final String PASSWORD = "pwd_new";

    private static Map<String, String> gray_policys;


    /**
     * Overwrites rather than removes. Token, user id, region and login success code are stored as
     * "", HttpUtils receives empty values, and ClsEventLogManager is updated with an empty user
     * id. The old-format keys are untouched, so getPhone and getPassword still return any value
     * left under LOGIN_USERNAME_OLD or PASSWORD_OLD, because the new keys now hold "".
     */
    public static void clearAccount() {
        saveAccountInfo("", "", "", "", false, "", "");
    }

    /**
     * Removes only the new key, so getPassword then falls back to whatever PASSWORD_OLD holds.
     */
    public static void clearPwd() {
        SharedPrefsManager.remove(PASSWORD);
    }

    /**
     * Token and user id are set first, so HttpUtils carries the new session before anything else
     * is stored. The event log is updated last with the user id and the oaid from AppUtil, which
     * is not the value that getOaId reads from prefs.
     */
    public static final void saveAccountInfo(String phone, String password, String token, String userId, boolean isWechatBind, String region, String loginSuccesCode) {
        setToken(token);
        setUserId(userId);
        SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME, phone);
        SharedPrefsManager.putStringEncrypt(PASSWORD, password);
        SharedPrefsManager.putString("login_userid", userId);
        SharedPrefsManager.putString("login_token", token);
        SharedPrefsManager.putBoolean("login_is_bind_wechat", isWechatBind);
        setRegion(region);
        setLoginSuccesCode(loginSuccesCode);
        ClsEventLogManager.updateData(userId, AppUtil.getOaid());
    }

    /**
     * 记住的首次使用app的设备id
     */
    public static void saveFirstDeviceId(String deviceId) {
        SharedPrefsManager.putString("first_device_id", deviceId);
    }

    /**
     * 获取记住的首次使用app的设备id
     */
    public static String getFirstDeviceID(){
        return SharedPrefsManager.getString("first_device_id","");
    }
    /**
     * 记住的首次使用app的设备的agentCode的id
     */
    public static void saveFirstDeviceAgentCode(String agentCode) {
        SharedPrefsManager.putString("first_device_agent_code", agentCode);
    }

    /**
     * 获取记住的首次使用app的设备的agentCode的id
     */
    public static String getFirstDeviceAgentCode(){
        return SharedPrefsManager.getString("first_device_agent_code","");
    }

    /**
     * 不做任何处理
     */
    public static void saveDeviceListAccountStatus(boolean hasDevice) {
    }

    /**
     * Unlike saveAccountInfo, leaves the password, the wechat flag and the event log untouched,
     * and stores the phone as the login success code.
     */
    public static void saveUserIdAndToken(String region, String loginUserId, String loginToken, String phone) {
        setToken(loginToken);
        setUserId(loginUserId);
        SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME, phone);
        setRegion(region);
        SharedPrefsManager.putString("login_userid", loginUserId);
        SharedPrefsManager.putString("login_token", loginToken);
        setLoginSuccesCode(phone);
    }

    /**
     * APP后台的时间
     */
    public static Long getBackgroundTime() {
        // 0L when the app has never recorded a background time.
        return SharedPrefsManager.getLong("backgroundTime", 0L);
    }

    public static void setBackgroundTime(Long time) {
        SharedPrefsManager.putLong("backgroundTime", time);
    }

    /**
     * APPID2
     */
    public static String getDeviceId2() {
        return SharedPrefsManager.getString("id2", "");
    }

    /**
     * OA ID
     */
    public static String getOaId() {
        return SharedPrefsManager.getString("un_self_oaid", "");
    }

    public static void setOaId(String oaId) {
        SharedPrefsManager.putString("un_self_oaid", oaId);
    }

    /**
     * 是否获取oaID为空
     */
    public static boolean getUnOaIdIsNull() {
        // Defaults to true, so an install that never wrote this flag is treated as having a null
        // oaid. setUmOaidIsNull writes the same key.
        return SharedPrefsManager.getBoolean("un_oaid_isnull", true);
    }

    public static void setUmOaidIsNull(boolean isNull) {
        SharedPrefsManager.putBoolean("un_oaid_isnull", isNull);
    }

    /**
     * 手机的唯一标识ID2
     */
    public static String getPhoneIdentifier2() {
        return SharedPrefsManager.getString("phone_identifier_2", "");
    }

    public static void setPhoneIdentifier2(String id2) {
        SharedPrefsManager.putString("phone_identifier_2", id2);
    }

    /**
     * 是否摇一摇过用户
     */
    public static boolean getShakeUser() {
        return SharedPrefsManager.getBoolean("ShakeUser", false);
    }

    public static void setShakeUser(boolean shakeUser) {
        SharedPrefsManager.putBoolean("ShakeUser", shakeUser);
    }

    /**
     * 用户登录电话号码
     */
    public static String getPhone() {
        // An empty or missing decrypted value falls through to the old key. For example, if the
        // new key holds "" and the old key holds a number, the old number is returned.
        String phone = SharedPrefsManager.getDecryptString(LOGIN_USERNAME, "");
        if (TextUtils.isEmpty(phone))
            return getPhoneOld();
        return phone;
    }

    public static String getPhoneOld() {
        return SharedPrefsManager.getDecryptStringOld(LOGIN_USERNAME_OLD, "");
    }

    public static void setPhone(String phone) {
        SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME, phone);
    }

    /**
     * 用户登录密码
     */
    public static String getPassword() {
        // Same fallback as getPhone: an empty decrypted value under PASSWORD makes this return the
        // PASSWORD_OLD value, which is "" if that is also unset.
        String pwd = SharedPrefsManager.getDecryptString(PASSWORD, "");
        if (TextUtils.isEmpty(pwd)) {
            return getPasswordOld();
        }
        return pwd;
    }

    public static String getPasswordOld() {
        return SharedPrefsManager.getDecryptStringOld(PASSWORD_OLD, "");
    }

    public static void setPassword(String pwd) {
        SharedPrefsManager.putStringEncrypt(PASSWORD, pwd);
    }

    /**
     * Updates only memory and HttpUtils. Callers that want the token persisted write "login_token"
     * themselves, as saveAccountInfo and saveUserIdAndToken do.
     */
    private static void setToken(String token) {
        sToken = token;
        HttpUtils.INSTANCE.setUserToken(token); // the service facade's requests carry the same session
    }

    private static void setUserId(String userId) {
        sUserId = userId;
        HttpUtils.INSTANCE.setUserId(userId);
    }


    /**
     * 是否已显示人脸提示
     */
    public static boolean hadShowFaceTips() {
        return SharedPrefsManager.getBoolean("face_tips", false);
    }

    /**
     * One-way flag: no method here sets it back to false.
     */
    public static void setShowFaceTips() {
        SharedPrefsManager.putBoolean("face_tips", true);
    }

    /**
     * 登录成功码
     */
    public static String getLoginSuccesCode() {
        return SharedPrefsManager.getString("loginSuccesCode", "");
    }

    public static void setLoginSuccesCode(String code) {
        SharedPrefsManager.putString("loginSuccesCode", code);
    }


    /**
     * 判断是否显示后台识别配置引导
     */
    public static boolean isAlgorithmShowInstalledGuide() {
        return SharedPrefsManager.getBoolean("AlgorithmShowInstalledGuide", false);
    }

    /**
     * 判断是否显示后台识别卸载引导
     */
    public static boolean isAlgorithmShowUninstallGuide() {
        return SharedPrefsManager.getBoolean("AlgorithmShowUninstallGuide", false);
    }


    /**
     * Both guide flags are one-way, set to true and never reset by this class.
     */
    public static void saveAlgorithmShowInstalledGuide() {
        SharedPrefsManager.putBoolean("AlgorithmShowInstalledGuide", true);
    }

    public static void saveAlgorithmShowUninstallGuide() {
        SharedPrefsManager.putBoolean("AlgorithmShowUninstallGuide", true);
    }

    /**
     * 是否阅读AI识别方案
     */
    public static void setHadReadAlgorithmPlan() {
        SharedPrefsManager.putBoolean("read_algorithm_plan", true);
    }

    public static boolean hadReadAlgorithmPlan() {
        return SharedPrefsManager.getBoolean("read_algorithm_plan", false);
    }



    /**
     * The stored prefs value wins over the static field whenever the key exists, even when it
     * holds "". After clearAccount, for example, this returns "" from prefs. sToken is used only
     * if "login_token" was never written.
     */
    public static String getToken() {
        return SharedPrefsManager.getString("login_token", token());
    }

    /**
     * Same rule as getToken: "login_userid" from prefs, with sUserId used only when that key is
     * absent.
     */
    public static String getUserId() {
        return SharedPrefsManager.getString("login_userid", userId());
    }


    private static String token() {
        return sToken;

    }

    private static String userId() {
        return sUserId;
    }

    public static void setDeviceList(boolean noDevice) {
        SharedPrefsManager.putBoolean("no_device", noDevice);
    }

    public static boolean getDeviceList() {
        // Returns the "no_device" flag, so true means the account has no device. It defaults to
        // false.
        return SharedPrefsManager.getBoolean("no_device", false);
    }


    public static boolean getAdDisplay() {
        return SharedPrefsManager.getBoolean("adDisplay", false);
    }

    public static void setAdDisplay(boolean display) {
        SharedPrefsManager.putBoolean("adDisplay", display);
    }


    public static String getRegion() {
        return SharedPrefsManager.getString("region", "");
    }

    public static void setRegion(String region) {
        SharedPrefsManager.putString("region", region);
    }

    /**
     * Matching is exact and case-sensitive against four codes. Anything else, such as "cn", "JP",
     * "" or null, falls through to REGION_CN, and the stored region is logged on every call.
     */
    public static TUTKRegion getTutkRegion() {
        String tutkRegion = getRegion();
        LogUtils.i("TAG","getRegion:"+tutkRegion);
        if (!TextUtils.isEmpty(tutkRegion)) {
            if (tutkRegion.equals("CN")) {
                return TUTKRegion.REGION_CN;
            } else if (tutkRegion.equals("EU")) {
                return TUTKRegion.REGION_EU;
            } else if (tutkRegion.equals("US")) {
                return TUTKRegion.REGION_US;
            } else if (tutkRegion.equals("ASIA")) {
                return TUTKRegion.REGION_ASIA;
            }
        }
        return TUTKRegion.REGION_CN;
    }

    /**
     * 广告开屏、热启时长
     */
    public static Long getHotShowTime() {
        return SharedPrefsManager.getLong("hot_ads_show_time", 0L);
    }

    public static void setHotShowTime(Long time) {
        SharedPrefsManager.putLong("hot_ads_show_time", time);
    }

/**
 * 广告开屏数据缓存
 */

    public static void setAdsConfigInfo(String info) {
        SharedPrefsManager.putString("ads_config_info", info);
    }

    public static String getAdsConfigInfo() {
        return SharedPrefsManager.getString("ads_config_info", "");
    }

    public static void setAdSupplier(String supplier) {
        SharedPrefsManager.putString("ad_supplier", supplier);
    }

    public static String getAdSupplier() {
        // "TOPON" is returned when no supplier has been saved.
        return SharedPrefsManager.getString("ad_supplier", "TOPON");
    }

    /**
     * 上次升级弹框的时间和版本号
     */
    public static Long getLastUpWindowTime() {
        return SharedPrefsManager.getLong("LastUpWindowTime", 0L);
    }

    public static void saveLastUpWindowTime(long time) {
        SharedPrefsManager.putLong("LastUpWindowTime", time);
    }

    public static String getLastUpWindowVersion() {
        return SharedPrefsManager.getString("LastUpWindowVersion", "");
    }

    public static void saveLastUpWindowVersion(String version) {
        SharedPrefsManager.putString("LastUpWindowVersion", version);
    }

    public static void saveFavorite(String deviceMasterId) {
        // The key is "Favorite" concatenated with the id, so a null id produces the key
        // "Favoritenull". Only true is ever written, and nothing here removes it.
        SharedPrefsManager.putBoolean("Favorite" + deviceMasterId, true);
    }

    public static boolean getFavorite(String deviceMasterId) {
        return SharedPrefsManager.getBoolean("Favorite" + deviceMasterId, false);
    }

    public static String getUserSolution(){
        return SharedPrefsManager.getString("user_solution", "");
    }

    public static void setUserSolution(String solution){
        SharedPrefsManager.putString("user_solution", solution);
    }

    /**
     * 双流卡软开关，上次软开关的时间
     */
    public static void saveDoubleFlowCardSoftSwitchTime(String deviceId, long doubleFlowCardSoftSwitchTime){
        // Each per-device key is the device id followed by a fixed suffix. The suffixes differ
        // from one another, so the Time, flag, ICCID, ICCIDNew, reboot and playback entries of one
        // device never collide.
        SharedPrefsManager.putLong(deviceId + "DoubleFlowCardSoftSwitchTime", doubleFlowCardSoftSwitchTime);
    }

    /**
     * Returns 0L when no switch time was saved or after removeDoubleFlowCardSoftSwitchTime.
     */
    public static long getDeviceDoubleFlowCardSoftSwitchTime(String deviceId){
        return SharedPrefsManager.getLong(deviceId + "DoubleFlowCardSoftSwitchTime", 0L);
    }

    public static void removeDoubleFlowCardSoftSwitchTime(String deviceId){
        SharedPrefsManager.remove(deviceId + "DoubleFlowCardSoftSwitchTime");
    }

    /**
     * 双流卡软开关标记，以设备id作为值保存
     */
    public static void saveDoubleFlowCardSoftSwitch(String deviceId){
        // Stores the device id itself as the value, so getDoubleFlowCardSoftSwitch returns that id
        // when the flag is set and "" when it is not. Callers can test for emptiness.
        SharedPrefsManager.putString(deviceId + "DoubleFlowCardSoftSwitch",
                deviceId);
    }

    public static String getDoubleFlowCardSoftSwitch(String deviceId){
        return SharedPrefsManager.getString(deviceId + "DoubleFlowCardSoftSwitch",
                "");
    }

    public static void removeDoubleFlowCardSoftSwitch(String deviceId){
        SharedPrefsManager.remove(deviceId + "DoubleFlowCardSoftSwitch");
    }

    /**
     * The ICCID and ICCIDNew entries are separate keys, and saving one leaves the other as it was.
     */
    public static void saveDoubleFlowCardSoftSwitchICCID(String deviceId, String doubleFlowCardSoftSwitchICCID){
        SharedPrefsManager.putString(deviceId + "DoubleFlowCardSoftSwitchICCID",
                doubleFlowCardSoftSwitchICCID);
    }

    public static String getDoubleFlowCardSoftSwitchICCID(String deviceId){
        return SharedPrefsManager.getString(deviceId + "DoubleFlowCardSoftSwitchICCID",
                "");
    }

    public static void removeDoubleFlowCardSoftSwitchICCID(String deviceId){
        SharedPrefsManager.remove(deviceId + "DoubleFlowCardSoftSwitchICCID");
    }

    public static void saveDoubleFlowCardSoftSwitchICCIDNew(String deviceId, String doubleFlowCardSoftSwitchICCIDNew){
        SharedPrefsManager.putString(deviceId + "DoubleFlowCardSoftSwitchICCIDNew",
                doubleFlowCardSoftSwitchICCIDNew);
    }

    public static String getDoubleFlowCardSoftSwitchICCIDNew(String deviceId){
        return SharedPrefsManager.getString(deviceId + "DoubleFlowCardSoftSwitchICCIDNew",
                "");
    }

    public static void removeDoubleFlowCardSoftSwitchICCIDNew(String deviceId){
        SharedPrefsManager.remove(deviceId + "DoubleFlowCardSoftSwitchICCIDNew");
    }

    public static void saveDeviceRebootTime(String deviceId, long deviceRebootTime){
        SharedPrefsManager.putLong(deviceId + "DeviceRebootTime",
                deviceRebootTime);
    }

    /**
     * Returns 0L for a device with no recorded reboot time.
     */
    public static long getDeviceRebootTime(String deviceId){
        return SharedPrefsManager.getLong(deviceId + "DeviceRebootTime", 0L);
    }

    public static void removeDeviceRebootTime(String deviceId){
        SharedPrefsManager.remove(deviceId + "DeviceRebootTime");
    }

    public static void setVideoTypePlayback(String deviceId, int videoType_playback){
        SharedPrefsManager.putInt(deviceId + "VideoType_Playback",
                videoType_playback);
    }
    public static void removeVideoTypePlayback(String deviceId){
        SharedPrefsManager.remove(deviceId + "VideoType_Playback");
    }

    public static int getVideoTypePlayback(String deviceId){
        // Returns 0 when no playback video type was saved for the device.
        return SharedPrefsManager.getInt(deviceId + "VideoType_Playback", 0);
    }

    /**
     * Reads the legacy plain-text keys "password" and "login_username", which differ from
     * PASSWORD_OLD and LOGIN_USERNAME_OLD. It re-stores them encrypted under the new keys and then
     * removes them, so a second call finds nothing and does nothing.
     */
    public static void switchOldPwd2New() {
        String pwd = SharedPrefsManager.getString("password", "");
        // An empty legacy value is skipped, so an existing encrypted password is kept. A non-empty
        // one overwrites whatever the new key held.
        if (!TextUtils.isEmpty(pwd)) {
            SharedPrefsManager.putStringEncrypt(PASSWORD, pwd);
            SharedPrefsManager.remove("password");
        }

        String name = SharedPrefsManager.getString("login_username", "");
        // Same rule for the user name: only a non-empty legacy value replaces LOGIN_USERNAME, and
        // its plain entry is removed afterwards.
        if (!TextUtils.isEmpty(name)) {
            SharedPrefsManager.putStringEncrypt(LOGIN_USERNAME, name);
            SharedPrefsManager.remove("login_username");
        }
    }
}
