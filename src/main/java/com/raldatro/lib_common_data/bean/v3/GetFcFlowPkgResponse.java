/*
 * Holds a list of package records under pkg_info, on top of what NewBaseHeader carries. No method
 * computes anything: each getter returns its field and each setter stores its argument. Records
 * are instances of the static nested FcUserPkgInfo. All of its values are strings except the
 * boolean first, so any numeric or date meaning has to be parsed by the caller.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetFcFlowPkgResponse extends NewBaseHeader {
  /**
   * May be null or empty. The getter returns this same list reference and the setter stores the
   * caller's list, so later changes to that list show through here.
   */
  public List<FcUserPkgInfo> pkg_info;

  public List<FcUserPkgInfo> getPkg_info() {
    return pkg_info;
  }

  public void setPkg_info(List<FcUserPkgInfo> pkg_info) {
    this.pkg_info = pkg_info;
  }

  /**
   * Static nested and Serializable, so it can be built without an outer response. A same-named
   * nested class in GetOneUnusedPkgResponse types several of these fields as Integer; the two are
   * separate types and are not interchangeable.
   */
  public static class FcUserPkgInfo implements Serializable {
    public String device_id;
    public String expire_time;


    public String is_mifi_pkg;
    public String order_no;


    public String pkg_id;
    /**
     * Kept as text, like pkg_left_size, pkg_size and pkg_validity, so a caller comparing them
     * numerically has to parse them and handle null or non-numeric values.
     */
    public String pkg_left_day;
    public String pkg_left_size;
    public String pkg_size;
    public String pkg_validity;
    public String pkg_type;
  /**
   * Primitive, so it reads false until set, and unlike the other fields it can never be null.
   */
  public boolean first;

    public String product_id;
    public String product_name;
    public String source;

    public String status;
    public String unlimited;
    public String user_id;


    public String getDevice_id() {
      return device_id;
    }

    public String getExpire_time() {
      return expire_time;
    }

    public String getIs_mifi_pkg() {
      return is_mifi_pkg;
    }

    public String getOrder_no() {
      return order_no;
    }

    public String getPkg_id() {
      return pkg_id;
    }

    public String getPkg_left_day() {
      return pkg_left_day;
    }

    public String getPkg_left_size() {
      return pkg_left_size;
    }

    public String getPkg_size() {
      return pkg_size;
    }

    public String getPkg_type() {
      return pkg_type;
    }

    public String getPkg_validity() {
      return pkg_validity;
    }

    public String getProduct_id() {
      return product_id;
    }

    public String getProduct_name() {
      return product_name;
    }

    public String getSource() {
      return source;
    }

    public String getStatus() {
      return status;
    }

    public String getUnlimited() {
      return unlimited;
    }

    public String getUser_id() {
      return user_id;
    }

    public boolean isFirst() {
      return first;
    }



    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }

    public void setExpire_time(String expire_time) {
      this.expire_time = expire_time;
    }

    public void setFirst(boolean first) {
      this.first = first;
    }

    public void setIs_mifi_pkg(String is_mifi_pkg) {
      this.is_mifi_pkg = is_mifi_pkg;
    }

    public void setOrder_no(String order_no) {
      this.order_no = order_no;
    }

    public void setPkg_id(String pkg_id) {
      this.pkg_id = pkg_id;
    }

    public void setPkg_left_day(String pkg_left_day) {
      this.pkg_left_day = pkg_left_day;
    }

    public void setPkg_left_size(String pkg_left_size) {
      this.pkg_left_size = pkg_left_size;
    }

    public void setPkg_size(String pkg_size) {
      this.pkg_size = pkg_size;
    }

    public void setPkg_type(String pkg_type) {
      this.pkg_type = pkg_type;
    }

    public void setPkg_validity(String pkg_validity) {
      this.pkg_validity = pkg_validity;
    }

    public void setProduct_id(String product_id) {
      this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
      this.product_name = product_name;
    }

    public void setSource(String source) {
      this.source = source;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setUnlimited(String unlimited) {
      this.unlimited = unlimited;
    }

    public void setUser_id(String user_id) {
      this.user_id = user_id;
    }


  }



}
