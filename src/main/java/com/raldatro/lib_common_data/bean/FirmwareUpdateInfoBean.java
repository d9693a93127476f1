/*
 * Plain holder of an update check result. isHasNew is the flag to read first, version and
 * versionNew are kept as separate strings with no comparison here, and news holds the release
 * notes as list elements.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

/** Firmware update offer for a device: the new version's number and release notes. */
public class FirmwareUpdateInfoBean implements Serializable {
    /**
     * JavaBeans introspection reads the accessors isHasNew and setHasNew as a property named
     * hasNew, while the field itself is named isHasNew.
     */
    private boolean isHasNew;
    private String version;
    private String versionNew;
    private List<String> news;

    public boolean isHasNew() {
        return isHasNew;
    }

    public void setHasNew(boolean isHasNew) {
        this.isHasNew = isHasNew;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionNew() {
        return versionNew;
    }

    public void setVersionNew(String versionNew) {
        this.versionNew = versionNew;
    }

    public List<String> getNews() {
        return news;
    }

    public void setNews(List<String> news) {
        this.news = news;
    }

}
