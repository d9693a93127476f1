package com.belvirex.androidmysdk.setting.bean.face;

import com.belvirex.androidmysdk.live.bean.mqtt.PublicMqttBean;
import java.util.List;

/** Deletes faces on the device by number; the device answers with the numbers it deleted. */
public class DeleteFaceIdsReq extends PublicMqttBean {
    public List<Integer> face_id;

    public DeleteFaceIdsReq(List<Integer> faceIds) {
        this.face_id = faceIds;
    }
}
