/*
 * Lists the presets to delete as PtzCoordinateBean entries under ptz_coordinate, on top of
 * PublicMqttBean; the setter keeps the caller's list itself, so later changes to that list show in
 * the request.
 */
package com.belvirex.androidmysdk.setting.bean.preset.delete;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import com.belvirex.androidmysdk.setting.bean.preset.PtzCoordinateBean;
import java.util.List;

/**
 * Deletes presets.
 */
public class DeletePresetReq extends PublicMqttBean {
    private List<PtzCoordinateBean> ptz_coordinate;

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<PtzCoordinateBean> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }
}
