/*
 * Holds one device's list entry: model, online text, nickname, peer-to-peer region and type,
 * nested BelvirexDeviceProperties, relation type and share permission ids. getDevice_model and
 * getProperties replace a null with a default and store it, so the first call changes the object.
 * Other accessors only store and return values. Several fields are public, so reading them
 * directly skips those defaults.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;

import java.io.Serializable;
import java.util.List;

public class BelvirexDeviceInfo implements Serializable {

    /**
     * device_model : 3
     * is_online : true
     * nick_name : nickName
     */

    public String device_model;
    /**
     * Kept as a String with no boolean accessor, so callers compare its text.
     */
    public String is_online;
    public String nick_name;
    public String p2pRegion;
    /**
     * Private, unlike its neighbours, so it is reached only through getP2pType and setP2pType; it
     * reads 0 when never set.
     */
    private int p2pType;

    /**
     * "device_model":"15",
     * "device_name":"camera1",
     * "is_online":true,
     * "properties":{
     * "device_id":"FOCS03SZS99",
     * "device_name":"camera1",
     * "company_code":199,
     * "agent_code":"",
     * "software_version":"2.5.3",
     * "hardware_version":"HD",
     * "major_version":2,
     * "minor_version":5,
     * "revise_version":3,
     * "device_group_code":"0000000000"
     * },
     * "relation_type":3
     */
    public BelvirexDeviceProperties properties;
    private String xqVersion; //Xiaoqi hardware version

    public int relation_type;

    public List<Integer> share_permissions;

    /**
     * Writes an empty string into device_model on the first call when it is null, so later direct
     * reads of the public field also see it instead of null.
     */
    public String getDevice_model() {
        if (device_model == null) {
            device_model = "";
        }
        return device_model;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getP2pRegion() {
        return p2pRegion;
    }

    public int getP2pType() {
        return p2pType;
    }

    /**
     * Creates and stores an empty BelvirexDeviceProperties when none is set, so repeated calls
     * return the same instance and changes made to it stay on this object.
     */
    public BelvirexDeviceProperties getProperties() {
        if (properties == null) {
            properties = new BelvirexDeviceProperties();
        }
        return properties;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public List<Integer> getShare_permissions() {
        return share_permissions;
    }

    public String getXqVersion() {
        return xqVersion;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * There is no device_name field; the value lands in nick_name, so whichever of this and
     * setNick_name runs last decides the name.
     */
    public void setDevice_name(String device_name) {
        this.nick_name = device_name;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setP2pRegion(String p2pRegion) {
        this.p2pRegion = p2pRegion;
    }

    public void setP2pType(int p2pType) {
        this.p2pType = p2pType;
    }

    public void setProperties(BelvirexDeviceProperties properties) {
        this.properties = properties;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void setShare_permissions(List<Integer> share_permissions) {
        this.share_permissions = share_permissions;
    }

    public void setXqVersion(String xqVersion) {
        this.xqVersion = xqVersion;
    }
}
