package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** One cloud (VMS) package of the user that can be bound to a device. */
public class VmsPkgInfo implements Serializable {
    private String id;
    private String vasName;
    private String pkgLeftDay;
    /** Chosen on the package-picking screen; local state, not sent by the server. */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVasName() {
        return vasName;
    }

    public void setVasName(String vasName) {
        this.vasName = vasName;
    }

    public String getPkgLeftDay() {
        return pkgLeftDay;
    }

    public void setPkgLeftDay(String pkgLeftDay) {
        this.pkgLeftDay = pkgLeftDay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
