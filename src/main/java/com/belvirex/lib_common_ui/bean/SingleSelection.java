/*
 * Plain name-and-value pair for one single-choice row; with no equals or hashCode, two items
 * compare by identity.
 */
package com.belvirex.lib_common_ui.bean;

/**
 * 单选列表的一项：显示名和对应的取值。
 */
public class SingleSelection {
    private String itemName;
    private int itemValue;

    /**
     * Leaves itemName null and itemValue 0 until the setters run.
     */
    public SingleSelection() {
    }

    public SingleSelection(String itemName, int itemValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemValue() {
        return itemValue;
    }

    public void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }
}
