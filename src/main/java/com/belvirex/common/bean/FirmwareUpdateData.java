/*
 * Holds one firmware update result for display: whether an update exists, the current and new
 * versions, the package URL and its MD5, a prealloc value and a subversion, plus the lines of the
 * change log. It only stores values; nothing here fills, compares or checks them.
 */
package com.belvirex.common.bean;

import com.belvirex.androidmysdk.setting.bean.updateFirmware.SubVersion;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateData {
    /**
     * 是否存在更新包
     */
    private boolean hasNew;
    /**
     * 当前版本
     */
    private String currentVersion;
    /**
     * 新版本
     */
    private String newVersion;
    /**
     * 升级包地址
     */
    private String updateUrl;
    /**
     * 切换到sdcard预分配
     */
    private String switchto_sdcard_prealloc;
    /**
     * 固件内地md5值
     */
    private String md5;
    /**
     * 副版本号
     */
    private SubVersion subversion;
    /**
     * 升级信息列表(显示用)
     */
    private List<String> updateLogList = new ArrayList<>();

    public FirmwareUpdateData(){

    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * Kept as a String, unlike the boolean isSupportSdcardPrealloc on
     * FirmwareUpdateResponse.MainUpgrade, so copying between the two needs a conversion.
     */
    public String getSwitchto_sdcard_prealloc() {
        return switchto_sdcard_prealloc;
    }

    public void setSwitchto_sdcard_prealloc(String switchto_sdcard_prealloc) {
        this.switchto_sdcard_prealloc = switchto_sdcard_prealloc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * SubVersion here is the type imported from the settings bean package, not
     * FirmwareUpdateResponse.SubVersion.
     */
    public SubVersion getSubversion() {
        return subversion;
    }

    public void setSubversion(SubVersion subversion) {
        this.subversion = subversion;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object. It starts empty and
     * becomes null only after setUpdateLogList(null).
     */
    public List<String> getUpdateLogList() {
        return updateLogList;
    }

    public void setUpdateLogList(List<String> updateLogList) {
        this.updateLogList = updateLogList;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
