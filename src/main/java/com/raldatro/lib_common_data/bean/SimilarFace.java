package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class SimilarFace implements Serializable {
    private List<FaceFeatureInfo> similarFaceFeatureList;

    public List<FaceFeatureInfo> getSimilarFaceFeatureList() {
        return similarFaceFeatureList;
    }

    public void setSimilarFaceFeatureList(List<FaceFeatureInfo> similarFaceFeatureList) {
        this.similarFaceFeatureList = similarFaceFeatureList;
    }

}
