/*
 * Snapshot of one upgrade progress report. Every field is final and set once by the constructor,
 * so a newer report needs a new object.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/** Progress of an Aliyun device's firmware upgrade as the upgrade service reports it. */
public class AliFirmwareInfo implements Serializable {

    private final String iotId;
    /**
     * upgradeStep and upgradeStatus are separate ints; this class neither relates them nor checks
     * their ranges.
     */
    private final int upgradeStep;
    private final String desc;
    private final boolean success;
    /**
     * success and needConfirm are independent flags taken as given, and any combination of the two
     * can be stored.
     */
    private final boolean needConfirm;
    private final int upgradeStatus;

    public AliFirmwareInfo(String iotId, int upgradeStep, String desc, boolean success, boolean needConfirm, int upgradeStatus) {
        this.iotId = iotId;
        this.upgradeStep = upgradeStep;
        this.desc = desc;
        this.success = success;
        this.needConfirm = needConfirm;
        this.upgradeStatus = upgradeStatus;
    }

    public String getIotId() {
        return iotId;
    }

    public int getUpgradeStep() {
        return upgradeStep;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }
}
