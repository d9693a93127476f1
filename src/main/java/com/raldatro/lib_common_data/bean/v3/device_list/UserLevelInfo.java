/*
 * Carries a user's level data: ad supplier and switch, an enabled count, registration time, a
 * binding flag and a list of UserHabitInfoBean habits. Fields are public, with getters and setters
 * that supply no defaults.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.List;

/**
 * 获取用户能力等级信息
 */
public class UserLevelInfo {
    /**
     * enable_num : 6
     * habits : []
     * ad_supplier : YLH
     * ad_switch : 0
     * register_time : string
     * wx_bind : false
     */

    public String ad_supplier;
    /**
     * Text, not a number or boolean, so compare it as a string.
     */
    public String ad_switch;
    /**
     * An int, so an absent value reads 0; wx_bind likewise reads false.
     */
    public int enable_num;
    public String register_time;
    public boolean wx_bind;
    /**
     * Same element type as UserHabitsResponse.data; null when absent, not an empty list.
     */
    public List<UserHabitInfoBean> habits;

    public String getAd_supplier() {
        return ad_supplier;
    }

    public String getAd_switch() {
        return ad_switch;
    }

    public int getEnable_num() {
        return enable_num;
    }

    public List<UserHabitInfoBean> getHabits() {
        return habits;
    }

    public String getRegister_time() {
        return register_time;
    }

    public boolean isWx_bind() {
        return wx_bind;
    }

    public void setAd_supplier(String ad_supplier) {
        this.ad_supplier = ad_supplier;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    public void setEnable_num(int enable_num) {
        this.enable_num = enable_num;
    }

    public void setHabits(List<UserHabitInfoBean> habits) {
        this.habits = habits;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setWx_bind(boolean wx_bind) {
        this.wx_bind = wx_bind;
    }
}
