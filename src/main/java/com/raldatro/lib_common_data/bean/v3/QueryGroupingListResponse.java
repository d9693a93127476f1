/*
 * Holds a list of grouping records, each a GroupingList with ids, a name, counts, timestamps and a
 * selection flag. The outer class and each record declare Serializable; all fields are private and
 * reached through getters and setters that store values exactly as given.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryGroupingListResponse extends NewBaseHeader implements Serializable {


    /**
     * Null until setGroupingList is called; the getter hands back the stored list itself.
     */
    private List<GroupingList> groupingList;

    public List<GroupingList> getGroupingList() {
        return groupingList;
    }

    public void setGroupingList(List<GroupingList> groupingList) {
        this.groupingList = groupingList;
    }

    public static class GroupingList implements Serializable {

        private String createTime;
        private int deviceCount;
        private int groupingId;
        private String groupingName;
        private String lastModifyTime;
        private int offlineGroupFlag;
        private int sort;
        private String userId;
        /**
         * Not set by the constructor, so it starts false; setSelect and isSelect are its
         * accessors, and it is the only boolean in the record.
         */
        private boolean isSelect;

        /**
         * The only constructor, so every record must be built with these four values; createTime,
         * lastModifyTime and userId start null and sort starts 0 until their setters run. For
         * example, new GroupingList(3, "Home", 2, 0) gives groupingId 3, deviceCount 2 and
         * offlineGroupFlag 0.
         */
        public GroupingList(int groupingId, String groupingName, int deviceCount, int offlineGroupFlag) {
            this.groupingId = groupingId;
            this.groupingName = groupingName;
            this.deviceCount = deviceCount;
            this.offlineGroupFlag = offlineGroupFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public int getGroupingId() {
            return groupingId;
        }

        public String getGroupingName() {
            return groupingName;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public int getOfflineGroupFlag() {
            return offlineGroupFlag;
        }

        public int getSort() {
            return sort;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public void setGroupingId(int groupingId) {
            this.groupingId = groupingId;
        }

        public void setGroupingName(String groupingName) {
            this.groupingName = groupingName;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setOfflineGroupFlag(int offlineGroupFlag) {
            this.offlineGroupFlag = offlineGroupFlag;
        }

        /**
         * Writes the isSelect field; because the parameter is named select, no this. prefix is
         * needed.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


}
