/*
 * Holds share records as DeviceShareInfo entries in share_info, on top of NewBaseHeader. Each
 * record is a static Serializable nested class built through its four-argument constructor and
 * adjusted afterwards through setters.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class QueryDeviceShareUsersResponse extends NewBaseHeader {
  /**
   * Null until set; the getter and setter pass the list reference through without copying.
   */
  public List<DeviceShareInfo> share_info;

  public List<DeviceShareInfo> getShare_info() {
    return share_info;
  }

  public void setShare_info(List<DeviceShareInfo> share_info) {
    this.share_info = share_info;
  }

  public static class DeviceShareInfo implements Serializable {

    public String device_id;
    public String operation;
    public String share_user_id;
    public String share_user_phone;
    /**
     * Kept as a single string; this class does not parse or check it.
     */
    public String share_permissions;
    public String identity_id;


    /**
     * The only constructor, so Java supplies no no-argument one and new DeviceShareInfo() does not
     * compile. operation and identity_id are not parameters and stay null until their setters run.
     */
    public DeviceShareInfo(String device_id, String share_user_id, String share_user_phone, String share_permissions) {
      this.device_id = device_id;
      this.share_user_id = share_user_id;
      this.share_user_phone = share_user_phone;
      this.share_permissions = share_permissions;
    }

    public String getDevice_id() {
      return device_id;
    }

    public String getIdentity_id() {
      return identity_id;
    }

    public String getOperation() {
      return operation;
    }

    public String getShare_permissions() {
      return share_permissions;
    }

    public String getShare_user_id() {
      return share_user_id;
    }

    public String getShare_user_phone() {
      return share_user_phone;
    }

    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }

    public void setIdentity_id(String identity_id) {
      this.identity_id = identity_id;
    }

    public void setOperation(String operation) {
      this.operation = operation;
    }

    public void setShare_permissions(String share_permissions) {
      this.share_permissions = share_permissions;
    }

    public void setShare_user_id(String share_user_id) {
      this.share_user_id = share_user_id;
    }

    public void setShare_user_phone(String share_user_phone) {
      this.share_user_phone = share_user_phone;
    }
  }
}
