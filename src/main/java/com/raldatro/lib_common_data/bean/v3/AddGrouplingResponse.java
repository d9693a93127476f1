/*
 * Response to creating a grouping, holding the new grouping's numeric id and its name alongside
 * the NewBaseHeader fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class AddGrouplingResponse extends NewBaseHeader {
    /**
     * An unset id reads as 0.
     */
    private int groupingId;
    private String groupingName;

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

}
