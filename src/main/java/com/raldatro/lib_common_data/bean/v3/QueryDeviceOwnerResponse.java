/*
 * Returns device ownership data in two separate lists. owner_info holds DeviceOwnerInfo entries,
 * each carrying a device_id. alilv_owner_info holds AliLVDeviceOwnerInfo entries, which carry
 * product_key and device_name but no device_id. Both nested types are inner classes, so instances
 * are created through an enclosing response, and their accessors only read or write the public
 * fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class QueryDeviceOwnerResponse extends NewBaseHeader {
  public List<DeviceOwnerInfo> owner_info;
  /**
   * Independent of owner_info: either list may be null or empty while the other holds entries, and
   * nothing here merges them.
   */
  public List<AliLVDeviceOwnerInfo> alilv_owner_info;

  public List<AliLVDeviceOwnerInfo> getAlilv_owner_info() {
    return alilv_owner_info;
  }

  public List<DeviceOwnerInfo> getOwner_info() {
    return owner_info;
  }

  public void setAlilv_owner_info(List<AliLVDeviceOwnerInfo> alilv_owner_info) {
    this.alilv_owner_info = alilv_owner_info;
  }

  public void setOwner_info(List<DeviceOwnerInfo> owner_info) {
    this.owner_info = owner_info;
  }

  public class AliLVDeviceOwnerInfo{
    /**
     * Text, like its counterpart in DeviceOwnerInfo; no conversion to boolean happens in this
     * class.
     */
    public String device_bound;
    public String device_name;
    public String owner_phone;
    public String product_key;

    public String getDevice_bound() {
      return device_bound;
    }

    public String getDevice_name() {
      return device_name;
    }

    public String getOwner_phone() {
      return owner_phone;
    }

    public String getProduct_key() {
      return product_key;
    }

    public void setDevice_bound(String device_bound) {
      this.device_bound = device_bound;
    }

    public void setDevice_name(String device_name) {
      this.device_name = device_name;
    }

    public void setOwner_phone(String owner_phone) {
      this.owner_phone = owner_phone;
    }

    public void setProduct_key(String product_key) {
      this.product_key = product_key;
    }
  }

  /**
   * Mixes naming styles: bindByCurUser is a camelCase String, while sharedself is a primitive
   * boolean read through isSharedself.
   */
  public class DeviceOwnerInfo{
    /**
     * A string, not a boolean, so callers compare its text rather than testing it directly.
     */
    public String bindByCurUser;
    public String device_bound;
    public String device_id;
    public String msg_id;
    public String owner_account;
    public String owner_phone;
    public String owner_user_id;
    /**
     * Primitive, so it reads false when never set and cannot be null.
     */
    public boolean sharedself;

    public String getBindByCurUser() {
      return bindByCurUser;
    }

    public String getDevice_bound() {
      return device_bound;
    }

    public String getDevice_id() {
      return device_id;
    }

    public String getMsg_id() {
      return msg_id;
    }

    public String getOwner_account() {
      return owner_account;
    }

    public String getOwner_phone() {
      return owner_phone;
    }

    public String getOwner_user_id() {
      return owner_user_id;
    }

    public boolean isSharedself() {
      return sharedself;
    }

    public void setBindByCurUser(String bindByCurUser) {
      this.bindByCurUser = bindByCurUser;
    }

    public void setDevice_bound(String device_bound) {
      this.device_bound = device_bound;
    }

    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }

    public void setMsg_id(String msg_id) {
      this.msg_id = msg_id;
    }

    public void setOwner_account(String owner_account) {
      this.owner_account = owner_account;
    }

    public void setOwner_phone(String owner_phone) {
      this.owner_phone = owner_phone;
    }

    public void setOwner_user_id(String owner_user_id) {
      this.owner_user_id = owner_user_id;
    }

    public void setSharedself(boolean sharedself) {
      this.sharedself = sharedself;
    }
  }
}
