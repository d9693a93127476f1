/*
 * Carries the list of face numbers the device reports deleted, on top of the common answer fields;
 * the getter returns the stored list itself, null until set.
 */
package com.belvirex.androidmysdk.setting.bean.face;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttRespBean;
import java.util.List;

/**
 * The face ids deleted.
 */
public class DeleteFaceIdsResp extends PublicMqttRespBean {
    public List<Integer> face_id;

    public List<Integer> getFace_id() {
        return face_id;
    }

    public void setFace_id(List<Integer> face_id) {
        this.face_id = face_id;
    }
}
