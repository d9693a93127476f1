/*
 * Describes one device entry: identity strings, product data, status text, share permissions, a
 * list of AliIpcBean records, a nested AliProperties and AliSonDeviceList, and a free-form
 * properties map. All fields are public and are also wrapped by getters and setters that pass
 * values through untouched. The class declares Serializable, so Java serialization of an instance
 * also needs every referenced object, including the map's values, to be serializable.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.AliIpcBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.AliSonDeviceList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AliLVDeviceInfo implements Serializable {

    /**
     * A typed properties object; the untyped properties map below is a separate field, and nothing
     * here keeps the two in step.
     */
    public AliProperties aliProperties;
    public AliSonDeviceList aliSonDeviceList;
    public String categoryImage;//分类图片url
    public String deviceName;//设备标识
    public String device_type;
    public List<AliIpcBean> ipc;
    public String netType;
    public String nickName;//设备昵称
    /**
     * owned and version are ints, so an unset value reads as 0; the other scalar fields are
     * strings and read as null.
     */
    public int owned;
    public String productKey;
    public String productModel;
    public String productName;//类型名称
    /**
     * Holds integer codes; nothing in this class checks their range or meaning.
     */
    public List<Integer> share_permissions;//权限
    public String status;//在线状态
    public String thingType;//设备类型
    /**
     * Values are typed Object, so callers must cast each entry. Because the field is declared as
     * HashMap rather than Map, setProperties accepts no other Map type at compile time. For
     * example, reading (Integer) properties.get(key) throws ClassCastException if that entry holds
     * a String.
     */
    public HashMap<String,Object> properties;
    public int version;

    public AliProperties getAliProperties() {
        return aliProperties;
    }

    public AliSonDeviceList getAliSonDeviceList() {
        return aliSonDeviceList;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevice_type() {
        return device_type;
    }

    public List<AliIpcBean> getIpc() {
        return ipc;
    }

    public String getNetType() {
        return netType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOwned() {
        return owned;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the stored map itself, so puts made through it change this object.
     */
    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public List<Integer> getShare_permissions() {
        return share_permissions;
    }

    public String getStatus() {
        return status;
    }

    public String getThingType() {
        return thingType;
    }

    public int getVersion() {
        return version;
    }

    public void setAliProperties(AliProperties aliProperties) {
        this.aliProperties = aliProperties;
    }

    public void setAliSonDeviceList(AliSonDeviceList aliSonDeviceList) {
        this.aliSonDeviceList = aliSonDeviceList;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setIpc(List<AliIpcBean> ipc) {
        this.ipc = ipc;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProperties(HashMap<String, Object> properties) {
        this.properties = properties;
    }

    public void setShare_permissions(List<Integer> share_permissions) {
        this.share_permissions = share_permissions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThingType(String thingType) {
        this.thingType = thingType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
