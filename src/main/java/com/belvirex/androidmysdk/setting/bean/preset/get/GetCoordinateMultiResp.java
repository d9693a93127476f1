/*
 * Pairs a lens index with that lens's presets as GetCoordinateInfoBean entries. It does not extend
 * PublicMqttRespBean and appears as an element of GetPresetMultiResp's list; both fields stay at 0
 * or null until set.
 */
package com.belvirex.androidmysdk.setting.bean.preset.get;

import java.util.List;

/**
 * The presets of one lens (mot index).
 */
public class GetCoordinateMultiResp {
    private int mot_index;
    private List<GetCoordinateInfoBean> ptz_coordinate;

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public List<GetCoordinateInfoBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<GetCoordinateInfoBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }
}
