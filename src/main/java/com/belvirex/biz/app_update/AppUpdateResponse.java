package com.belvirex.biz.app_update;

import java.io.Serializable;

/**
 * The newest app version the server offers (body_info of query_app_upgrade_task). It travels to
 * ApkDownloadService inside an intent.
 */
public class AppUpdateResponse implements Serializable {
    /** Version name offered; not newer than the running one when there is no update. */
    private String version_upgrade_to;
    /** 1 remind, 2 strong reminder (cancel tells the home page), 3 forced (no cancel). */
    private int upgrade_remind_strength;
    /** How often a normal reminder may show again. */
    private int normal_upgrade_remind_interval_type;
    private String release_notes;
    private String url;
    private String md5;
    /** Not sent by the server: the status type of the check that answered, set by AppUpdateModelImpl. */
    private String status_type;

    public String getVersion_upgrade_to() {
        return version_upgrade_to;
    }

    public int getUpgrade_remind_strength() {
        return upgrade_remind_strength;
    }

    public int getNormal_upgrade_remind_interval_type() {
        return normal_upgrade_remind_interval_type;
    }

    public String getRelease_notes() {
        return release_notes;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getStatus_type() {
        return status_type;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }
}
