/*
 * Pairs each file name with the address to upload it to, as DataBean entries in one list. A caller
 * can match entries by fileName instead of relying on their position. The list is null until set.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of getUploadUrl: one upload address per file asked for, in the order asked.
 */
public class UploadUrlResponse extends NewBaseHeader {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String fileName;
        /**
         * Returned as a plain string; nothing here checks its form.
         */
        private String uploadUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }
    }
}
