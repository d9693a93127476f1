package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

public class SaveFaceData implements Serializable {
    private NewBaseHeader header;

    public NewBaseHeader getHeader() {
        return header;
    }

    public void setHeader(NewBaseHeader header) {
        this.header = header;
    }

}
