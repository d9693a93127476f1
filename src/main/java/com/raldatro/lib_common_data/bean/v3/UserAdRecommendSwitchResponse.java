/*
 * Returns a single int switch value in data; it defaults to 0, and no constants here describe its
 * values.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import java.io.Serializable;

public class UserAdRecommendSwitchResponse extends NewBaseHeader {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

}
