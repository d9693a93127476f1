/*
 * Returns device search results as a DataBean with a list of RowsBean rows, a nextStartRowKey
 * string and a count. Each row carries an id, a name, an online value, a power flag, a solution
 * string and two int types. Each row also has two booleans, check and fourSelect, whose setters
 * let code change them after the row is filled.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;
import java.util.List;

public class SearchDeviceResponse extends NewBaseHeader {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<RowsBean> rows;
        private String nextStartRowKey;
        /**
         * An int kept apart from rows, so it need not equal rows.size(); use the list length for
         * what this response actually holds.
         */
        private int count;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public void setNextStartRowKey(String nextStartRowKey) {
            this.nextStartRowKey = nextStartRowKey;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public static class RowsBean implements Serializable {
            private String deviceId;
            private String deviceName;
            /**
             * A String, not a boolean, so checks compare text, and its getter is getIsOnline
             * rather than isOnline.
             */
            private String isOnline;
            /**
             * A boxed Boolean, so it can be null when absent, and unboxing it straight into a
             * boolean would throw NullPointerException.
             */
            private Boolean lowPowerConsumption;
            private String solution;
            /**
             * Plain booleans that default to false when not filled, until setCheck or
             * setFourSelect changes them.
             */
            private boolean check;
            private boolean fourSelect;
            /**
             * Primitive ints with getters but no setters, so they read 0 when absent and code
             * outside the class cannot set them.
             */
            private int deviceType;
            private int p2pType;

            public int getDeviceType() {
                return deviceType;
            }

            public int getP2pType() {
                return p2pType;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(String isOnline) {
                this.isOnline = isOnline;
            }

            public Boolean getLowPowerConsumption() {
                return lowPowerConsumption;
            }

            public void setLowPowerConsumption(Boolean lowPowerConsumption) {
                this.lowPowerConsumption = lowPowerConsumption;
            }

            public String getSolution() {
                return solution;
            }

            public void setSolution(String solution) {
                this.solution = solution;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isFourSelect() {
                return fourSelect;
            }

            public void setFourSelect(boolean fourSelect) {
                this.fourSelect = fourSelect;
            }

        }

    }

}
