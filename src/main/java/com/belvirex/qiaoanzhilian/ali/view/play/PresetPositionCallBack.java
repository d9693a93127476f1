/*
 * Receiving side of the player's preset-position requests: adding, deleting and modifying each
 * report success or failure, while fetching reports only success, with the list of presets; add
 * and modify successes echo the coordinate id and name.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.util.List;

/** Answers of an Ali device to the preset-position (PTZ coordinate) requests of the player. */
public interface PresetPositionCallBack {
    void addPresetSuccess(int coordinateId, String name);

    void addPresetFail(int status);

    void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> coordinateIds);

    void deletePresetFail();

    void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> presets);

    void modifyPresetSuccess(int coordinateId, String name);

    void modifyPresetFail();
}
