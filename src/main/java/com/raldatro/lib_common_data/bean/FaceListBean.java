/*
 * Answer listing faces. The inherited head gives the status, faceFeatureInfoDTOList holds the
 * faces and groupId the group they belong to.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class FaceListBean extends NewBaseHeader implements Serializable {
    private List<FaceItem> faceFeatureInfoDTOList;
    /**
     * Boxed Integer, so a missing group id stays null rather than 0; unboxing it into an int
     * throws.
     */
    private Integer groupId;

    public List<FaceItem> getFaceFeatureInfoDTOList() {
        return faceFeatureInfoDTOList;
    }

    public void setFaceFeatureInfoDTOList(List<FaceItem> faceFeatureInfoDTOList) {
        this.faceFeatureInfoDTOList = faceFeatureInfoDTOList;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

}
