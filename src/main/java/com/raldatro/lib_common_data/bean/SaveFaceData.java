package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class SaveFaceData implements Serializable {
    private Object header;
    private String faceName;
    private String objectKey;
    private String imgUrl;
    private String pos;
    private String faceEigenvalue;

    public SaveFaceData() {
    }

    /**
     * A face the device has checked: its name, where its picture is kept, and the position and
     * feature value the device reported for it.
     */
    public SaveFaceData(String faceName, String objectKey, String imgUrl, String pos, String faceEigenvalue) {
        this.faceName = faceName;
        this.objectKey = objectKey;
        this.imgUrl = imgUrl;
        this.pos = pos;
        this.faceEigenvalue = faceEigenvalue;
    }

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

}
