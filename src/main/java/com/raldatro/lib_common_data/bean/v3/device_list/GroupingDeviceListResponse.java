/*
 * Models a paged response that pairs devices with groups: the NewBaseHeader fields plus a DataBean
 * carrying the rows and the key where the next page starts. Each row pairs one device with one
 * group, so in the sample the same device id appears once for each group it belongs to.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.ArrayList;
import java.util.List;

public class GroupingDeviceListResponse extends NewBaseHeader {

    /**
     * data : {"nextStartRowKey":"device1,0","rows":[{"deviceId":"FU0D01","deviceName":"camera1","groupId":"2282A45454554A59B34CB8FBF5956C82","groupName":"workshop"},{"deviceId":"FU0D02","deviceName":"camera2","groupId":"2282A45454554A59B34CB8FBF5956C82","groupName":"workshop"},{"deviceId":"FU0D01","deviceName":"camera1","groupId":"023A5F687334580FAC35CD7C488A8902","groupName":"depot"},{"deviceId":"FU0D02","deviceName":"camera2","groupId":"023A5F687334580FAC35CD7C488A8902","groupName":"depot"},{"deviceId":"FU0D03","deviceName":"camera3","groupId":"023A5F687334580FAC35CD7C488A8902","groupName":"depot"}]}
     */

    private DataBean data;

    /**
     * Returns null when the response has no data object; only DataBean.getRows supplies a default,
     * so a chained getData().getRows() needs a null check on data first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * nextStartRowKey : device1,0
         * rows : [{"deviceId":"FU0D01","deviceName":"camera1","groupId":"2282A45454554A59B34CB8FBF5956C82","groupName":"workshop"},{"deviceId":"FU0D02","deviceName":"camera2","groupId":"2282A45454554A59B34CB8FBF5956C82","groupName":"workshop"},{"deviceId":"FU0D01","deviceName":"camera1","groupId":"023A5F687334580FAC35CD7C488A8902","groupName":"depot"},{"deviceId":"FU0D02","deviceName":"camera2","groupId":"023A5F687334580FAC35CD7C488A8902","groupName":"depot"},{"deviceId":"FU0D03","deviceName":"camera3","groupId":"023A5F687334580FAC35CD7C488A8902","groupName":"depot"}]
         */

        private String nextStartRowKey;
        private List<GroupingBean> rows;

        public String getNextStartRowKey() {
            return nextStartRowKey;
        }

        public void setNextStartRowKey(String nextStartRowKey) {
            this.nextStartRowKey = nextStartRowKey;
        }

        /**
         * Creates and stores an empty ArrayList when rows is null, so callers can iterate without
         * a check, and items they add stay on this DataBean.
         */
        public List<GroupingBean> getRows() {
            if (rows == null) {
                rows = new ArrayList<>();
            }
            return rows;
        }

        public void setRows(List<GroupingBean> rows) {
            this.rows = rows;
        }
    }
}
