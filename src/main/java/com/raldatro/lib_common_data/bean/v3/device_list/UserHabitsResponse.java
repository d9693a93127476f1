/*
 * Wraps a list of UserHabitInfoBean items on top of the NewBaseHeader fields; getData returns null
 * when the list was never set.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.List;

public class UserHabitsResponse extends NewBaseHeader {


    private List<UserHabitInfoBean> data;

    public List<UserHabitInfoBean> getData() {
        return data;
    }

    public void setData(List<UserHabitInfoBean> data) {
        this.data = data;
    }
}
