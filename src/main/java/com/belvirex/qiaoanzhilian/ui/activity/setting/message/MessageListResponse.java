package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/** One page of the devices that have alarm messages: data {nextStartRowKey, rows}. */
public class MessageListResponse extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** Key of the next page; null when this is the last page. */
        private String nextStartRowKey;
        private List<RowsBean> rows;

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            public String deviceId;
            public String deviceAliasName;
            /** 0 unread, 1 read. */
            public int status;
            public String binocularLensType;

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBinocularLensType() {
                return binocularLensType;
            }
        }
    }
}
