/*
 * Each call hands over one UserHabitInfoBean to upload and returns nothing.
 */
package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

/**
 * 用户使用习惯上报
 */
public interface UserHabitsPresenter {
    void uploadUserHabits(UserHabitInfoBean habitInfoBean);
}
