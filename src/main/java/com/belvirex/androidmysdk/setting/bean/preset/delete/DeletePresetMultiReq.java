/*
 * Names one lens by mot_index and lists the presets to delete on it, on top of PublicMqttBean.
 */
package com.belvirex.androidmysdk.setting.bean.preset.delete;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import java.util.List;

/**
 * Deletes presets of one lens (mot index) of a multi-lens device.
 */
public class DeletePresetMultiReq extends PublicMqttBean {
    private int mot_index;
    private List<PtzCoordinateBean> ptz_coordinate;

    /**
     * The accessors are named getMotIndex and setMotIndex, unlike the field and the get/set names
     * in the answer classes. The setter stores the caller's list itself.
     */
    public int getMotIndex() {
        return mot_index;
    }

    public void setMotIndex(int motIndex) {
        this.mot_index = motIndex;
    }

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }
}
