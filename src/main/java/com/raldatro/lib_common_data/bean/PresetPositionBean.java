/*
 * PTZ preset bean whose equality and hashing use only coordinateID. Because of that, name,
 * imgPath, focalPoint and select may change while the bean sits in a HashSet or serves as a
 * HashMap key.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.Objects;

/** A PTZ preset position: the device's coordinate id, its name and the snapshot kept for it. Two beans are the same preset when their coordinate ids match. */
public class PresetPositionBean implements Serializable {

    private int coordinateID;
    private String name;
    private String imgPath;
    private String focalPoint;
    private boolean select;

    /**
     * coordinateID has no setter, so the identity fixed here holds for the bean's lifetime.
     * focalPoint starts null and select false.
     */
    public PresetPositionBean(int coordinateID, String name, String imgPath) {
        this.coordinateID = coordinateID;
        this.name = name;
        this.imgPath = imgPath;
    }

    public int getCoordinateID() {
        return coordinateID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFocalPoint() {
        return focalPoint;
    }

    public void setFocalPoint(String focalPoint) {
        this.focalPoint = focalPoint;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        // Renaming a preset or changing its snapshot keeps it equal: two beans with coordinateID 3
        // are equal even when their names differ. Subclasses also pass the instanceof test.
        return o instanceof PresetPositionBean && ((PresetPositionBean) o).coordinateID == coordinateID;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal beans always share a hash.
        return Objects.hash(coordinateID);
    }
}
