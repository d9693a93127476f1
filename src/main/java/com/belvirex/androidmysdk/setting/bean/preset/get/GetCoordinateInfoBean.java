/*
 * Holds an ID and a name for one coordinate entry plus a selection flag; ID and name are set by
 * the constructor and can be replaced later through the setters.
 */
package com.belvirex.androidmysdk.setting.bean.preset.get;

public class GetCoordinateInfoBean {
    private int coordinateID;
    private String name;
    /**
     * Starts false; it is public, so code can change it directly as well as through setSelect.
     */
    public boolean isSelect; // 是否被选中

    public GetCoordinateInfoBean(int coordinateID, String name) {
        this.coordinateID = coordinateID;
        this.name = name;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
