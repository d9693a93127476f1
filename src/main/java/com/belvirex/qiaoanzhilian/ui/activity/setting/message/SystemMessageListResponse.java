package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/** One page of system messages (share invitations, marketing, firmware, feedback ...). */
public class SystemMessageListResponse extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String nextStartRowKey;
        private boolean hasNext;
        private boolean hasUnread;
        private List<RowsBean> data;

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public boolean isHasUnread() {
            return hasUnread;
        }

        public List<RowsBean> getData() {
            return data;
        }

        public static class RowsBean implements Serializable {
            public String id;
            /** "1"-"3" share messages, "7" notices, "10" online feedback ... */
            public String type;
            public String title;
            /** yyyyMMdd */
            public String create_date;
            public String create_time;
            /** "0" unread, "1" read. */
            public String read_flag;
            /** Share messages: "0" pending, "1" accepted, "2" refused. */
            public String status;
            public String device_name;
            public String extra_field;
            public String share_title;
            public List<SystemMessageButton> systemMessageButtonList;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getRead_flag() {
                return read_flag;
            }

            public String getStatus() {
                return status;
            }

            public String getShare_title() {
                return share_title;
            }
        }

        public static class SystemMessageButton implements Serializable {
            public String btnName;
            public String jumpLink;
        }
    }
}
