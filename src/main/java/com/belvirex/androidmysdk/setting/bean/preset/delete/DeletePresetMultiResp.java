/*
 * Gathers the per-lens delete results, on top of the common answer fields: each
 * DeleteCoordinateMultiResp in ptz_coordinate carries its mot_index and the presets it lists.
 */
package com.belvirex.androidmysdk.setting.bean.preset.delete;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;
import java.util.List;

/**
 * Presets deleted, per lens.
 */
public class DeletePresetMultiResp extends PublicMqttRespBean {
    private List<DeleteCoordinateMultiResp> ptz_coordinate;

    public List<DeleteCoordinateMultiResp> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public void setPtz_coordinate(List<DeleteCoordinateMultiResp> ptz_coordinate) {
        this.ptz_coordinate = ptz_coordinate;
    }
}
