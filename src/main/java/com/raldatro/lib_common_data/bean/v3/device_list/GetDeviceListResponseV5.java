/*
 * Wraps a device list reply whose payload sits one level down in a DataBean holding count,
 * nextStartRowKey, showAlgo and a list of RowsBean, unlike GetDeviceListResponse, which keeps such
 * fields at the top. Getters return fields as stored, so data and rows may be null and callers
 * must check both before reading rows.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class GetDeviceListResponseV5 extends NewBaseHeader {


    /**
     * data : {"count":1,"nextStartRowKey":"","rows":[...],"showAlgo":"0"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count : 1
         * nextStartRowKey :
         * rows : [...]
         * showAlgo : 0
         */

        private int count;
        private String nextStartRowKey;
        /**
         * A string, shown as "0" in the sample above, not a boolean.
         */
        private String showAlgo;
        /**
         * Same RowsBean type that DeviceDetailResponse.DataBean holds as deviceListInfo.
         */
        private List<RowsBean> rows;

        public int getCount() {
            return count;
        }

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public String getShowAlgo() {
            return showAlgo;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setNextStartRowKey(String nextStartRowKey) {
            this.nextStartRowKey = nextStartRowKey;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public void setShowAlgo(String showAlgo) {
            this.showAlgo = showAlgo;
        }
    }

}
