package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/** New place of a group in the user's group order (sent by updateGroupingSort). */
public class GroupingSortInfo implements Serializable {

    private final int sort;
    private final int groupingId;

    public GroupingSortInfo(int sort, int groupingId) {
        this.sort = sort;
        this.groupingId = groupingId;
    }

    public int getSort() {
        return sort;
    }

    public int getGroupingId() {
        return groupingId;
    }
}
