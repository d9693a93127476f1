package com.belvirex.androidmysdk.setting.bean.preset;

/**
 * A preset position of the PTZ: its id and name.
 */
public class PtzCoordinateBean {
    private int coordinateID;
    private String name;

    public int getCoordinateID() {
        return coordinateID;
    }

    public void setCoordinateID(int coordinateID) {
        this.coordinateID = coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
