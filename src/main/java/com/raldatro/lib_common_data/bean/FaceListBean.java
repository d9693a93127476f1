package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class FaceListBean implements Serializable {
    private List<FaceFeatureInfo> faceFeatureInfoDTOList;
    private String groupId;

    public List<FaceFeatureInfo> getFaceFeatureInfoDTOList() {
        return faceFeatureInfoDTOList;
    }

    public void setFaceFeatureInfoDTOList(List<FaceFeatureInfo> faceFeatureInfoDTOList) {
        this.faceFeatureInfoDTOList = faceFeatureInfoDTOList;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
