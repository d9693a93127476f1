/*
 * Holds a list of Dict label/value pairs next to the NewBaseHeader fields, and each Dict has only
 * getters and setters. The list is null until it is set, and nothing here orders or deduplicates
 * the entries.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class FeedBackResponse extends NewBaseHeader {
    private List<Dict> data;

    public List<Dict> getData() {
        return data;
    }

    public void setData(List<Dict> data) {
        this.data = data;
    }

    /**
     * No constructor is declared, so a new entry starts with both strings null.
     */
    public static class Dict implements Serializable {
        private String dictLabel;
        private String dictValue;

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

    }

}
