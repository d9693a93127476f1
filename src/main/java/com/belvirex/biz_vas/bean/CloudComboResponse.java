package com.belvirex.biz_vas.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * The user's devices a package can be bound to, one page (CloudApiV5.queryPkgBindDeviceList).
 */
public class CloudComboResponse extends NewBaseHeader {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** Key of the next page; null on the last page. */
        private String nextStartRowKey;
        private List<RowsBean> rows;

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String deviceId;
            private String deviceAliasName;
            private String deviceModel;
            private String deviceImgUrl;
            private boolean isDevAliPlatform;
            /** Ticked in the list (local only). */
            private boolean check;

            public String getDeviceId() {
                return deviceId;
            }

            /** Same id, under the name the older screens read. */
            public String getDevice_id() {
                return deviceId;
            }

            public String getDeviceAliasName() {
                return deviceAliasName;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceImgUrl() {
                return deviceImgUrl;
            }

            public boolean isIsDevAliPlatform() {
                return isDevAliPlatform;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
