/*
 * Record of one habit. Name, value and level are fixed at construction because there are no
 * setters. device_id ties the habit to a device, or stays null for a per-user habit.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/** A user habit kept on the server (e.g. device_list_sort, video_mark_red), per user or per device. */
public class UserHabitInfoBean implements Serializable {

    /**
     * Because no setters exist, changing a habit means building a new bean.
     */
    private String habit_name;
    private String habit_value;
    private String habit_level;
    private String device_id;

    /**
     * Delegates with device_id null, so every value passes through the four-argument constructor.
     */
    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level) {
        this(habit_name, habit_value, habit_level, null);
    }

    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level, String device_id) {
        this.habit_name = habit_name;
        this.habit_value = habit_value;
        this.habit_level = habit_level;
        this.device_id = device_id;
    }

    public String getHabit_name() {
        return habit_name;
    }

    public String getHabit_value() {
        return habit_value;
    }

    public String getHabit_level() {
        return habit_level;
    }

    public String getDevice_id() {
        return device_id;
    }
}
