/*
 * Lists presets lens by lens: each GetCoordinateMultiResp entry carries its mot_index and that
 * lens's presets. GetPresetResp holds a single flat list instead.
 */
package com.belvirex.androidmysdk.setting.bean.preset.get;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;
import java.util.List;

/**
 * The presets, per lens of a multi-lens device.
 */
public class GetPresetMultiResp extends PublicMqttRespBean {
    private List<GetCoordinateMultiResp> ptz_coordinate;

    public List<GetCoordinateMultiResp> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<GetCoordinateMultiResp> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }
}
