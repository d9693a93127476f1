package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class SaveFaceData implements Serializable {
    private Object header;

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

}
