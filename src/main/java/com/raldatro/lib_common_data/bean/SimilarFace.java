/*
 * Answer holding similar faces: the inherited head gives the status, and similarFaceFeatureList
 * holds FaceItem2 entries or stays null.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

public class SimilarFace extends NewBaseHeader implements Serializable {
    private List<FaceItem2> similarFaceFeatureList;

    public List<FaceItem2> getSimilarFaceFeatureList() {
        return similarFaceFeatureList;
    }

    public void setSimilarFaceFeatureList(List<FaceItem2> similarFaceFeatureList) {
        this.similarFaceFeatureList = similarFaceFeatureList;
    }

}
