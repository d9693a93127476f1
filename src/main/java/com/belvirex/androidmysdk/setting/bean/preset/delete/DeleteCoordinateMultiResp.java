/*
 * Holds one lens's part of a multi-lens delete answer, keyed by mot_index. It does not extend
 * PublicMqttRespBean and appears as an element of DeletePresetMultiResp's list.
 */
package com.belvirex.androidmysdk.setting.bean.preset.delete;

import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import java.util.List;

/**
 * Presets deleted on one lens.
 */
public class DeleteCoordinateMultiResp {
    private int mot_index;
    /**
     * ptz_coordinate has a getter and a setter, while coordinate_info has only a getter; either
     * list is null until filled.
     */
    private List<PtzCoordinateBean> ptz_coordinate;
    /** The presets deleted on this lens. */
    private List<PtzCoordinateBean> coordinate_info;

    public List<PtzCoordinateBean> getCoordinate_info() {
        return coordinate_info;
    }

    public int getMot_index() {
        return mot_index;
    }

    public void setMot_index(int mot_index) {
        this.mot_index = mot_index;
    }

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }
}
