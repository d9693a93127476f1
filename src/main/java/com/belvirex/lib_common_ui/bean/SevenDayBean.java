/*
 * Mutable weekday choice whose clone gives a separate object, so toggling select on a copy leaves
 * the source untouched.
 */
package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;

/**
 * 一周中的一天（门锁重复周期选择）：显示名、取值、是否选中。clone 得到独立副本，弹窗里改选中不影响原列表。
 */
public class SevenDayBean implements Serializable, Cloneable {
    private String name;
    private int value;
    private boolean select;

    public SevenDayBean() {
    }

    public SevenDayBean(String name, int value, boolean select) {
        this.name = name;
        this.value = value;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public SevenDayBean clone() {
        try {
            return (SevenDayBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable, so the checked exception becomes
            // an error.
            throw new AssertionError(e);
        }
    }
}
