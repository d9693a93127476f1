package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

/**
 * Result of a user-habit upload (UserHabitsPresenterImpl).
 */
public interface UploadUserHabitsView {
    void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean);

    void uploadUserHabitsFail();
}
