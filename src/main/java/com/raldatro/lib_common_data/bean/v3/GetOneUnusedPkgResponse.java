/*
 * Carries one package record of a caller-chosen type T in pkg_info, with detail and pkg_type
 * strings, on top of NewBaseHeader. T is unbounded, so the nested FcUserPkgInfo, VasPkgInfo or any
 * other type fits, and nothing in the class links pkg_type to the type actually held.
 * FcUserPkgInfo mixes Integer, String and Date fields and renders them through toString.
 * VasPkgInfo keeps its values private behind accessors and adds one derived check, isCanTransfer,
 * which turns the can_transfer flag text into a boolean.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.Date;

public class GetOneUnusedPkgResponse<T>  extends NewBaseHeader {
  private T pkg_info;
  private String detail;
  /**
   * A separate string from the Integer pkg_type inside FcUserPkgInfo; this class never compares or
   * syncs the two.
   */
  private String pkg_type;

  public String getDetail() {
    return detail;
  }

  public T getPkg_info() {
    return pkg_info;
  }

  public String getPkg_type() {
    return pkg_type;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setPkg_info(T pkg_info) {
    this.pkg_info = pkg_info;
  }

  public void setPkg_type(String pkg_type) {
    this.pkg_type = pkg_type;
  }

  /**
   * Static nested, so it can be created without an outer response. Number-holding fields such as
   * pkg_id, status and pkg_left_day are boxed Integers and may be null, so unboxing them into int
   * throws NullPointerException when they are absent; pkg_size and pkg_left_size stay strings.
   */
  public static class FcUserPkgInfo implements Serializable {
    public Integer pkg_id;
    public String user_id;
    public Integer product_id;
    public String product_name;
    public String pkg_size;
    public Integer pkg_validity;
    public Integer pkg_type;
    public Integer status;
    public Integer pkg_left_day;
    public String pkg_left_size;
    public Integer source;
    public String expire_time;
    public String order_no;
    public String unlimited;
    public String device_id;
    /**
     * Held as a java.util.Date, unlike expire_time, which stays a string. Date is mutable and the
     * getter returns the stored instance itself.
     */
    public Date create_time;

    public Date getCreate_time() {
      return create_time;
    }

    public String getDevice_id() {
      return device_id;
    }

    public String getExpire_time() {
      return expire_time;
    }

    public String getOrder_no() {
      return order_no;
    }

    public Integer getPkg_id() {
      return pkg_id;
    }

    public Integer getPkg_left_day() {
      return pkg_left_day;
    }

    public String getPkg_left_size() {
      return pkg_left_size;
    }

    public String getPkg_size() {
      return pkg_size;
    }

    public Integer getPkg_type() {
      return pkg_type;
    }

    public Integer getPkg_validity() {
      return pkg_validity;
    }

    public Integer getProduct_id() {
      return product_id;
    }

    public String getProduct_name() {
      return product_name;
    }

    public Integer getSource() {
      return source;
    }

    public Integer getStatus() {
      return status;
    }

    public String getUnlimited() {
      return unlimited;
    }

    public String getUser_id() {
      return user_id;
    }

    public void setCreate_time(Date create_time) {
      this.create_time = create_time;
    }

    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }

    public void setExpire_time(String expire_time) {
      this.expire_time = expire_time;
    }

    public void setOrder_no(String order_no) {
      this.order_no = order_no;
    }

    public void setPkg_id(Integer pkg_id) {
      this.pkg_id = pkg_id;
    }

    public void setPkg_left_day(Integer pkg_left_day) {
      this.pkg_left_day = pkg_left_day;
    }

    public void setPkg_left_size(String pkg_left_size) {
      this.pkg_left_size = pkg_left_size;
    }

    public void setPkg_size(String pkg_size) {
      this.pkg_size = pkg_size;
    }

    public void setPkg_type(Integer pkg_type) {
      this.pkg_type = pkg_type;
    }

    public void setPkg_validity(Integer pkg_validity) {
      this.pkg_validity = pkg_validity;
    }

    public void setProduct_id(Integer product_id) {
      this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
      this.product_name = product_name;
    }

    public void setSource(Integer source) {
      this.source = source;
    }

    public void setStatus(Integer status) {
      this.status = status;
    }

    public void setUnlimited(String unlimited) {
      this.unlimited = unlimited;
    }

    public void setUser_id(String user_id) {
      this.user_id = user_id;
    }

    /**
     * Builds a one-line dump by string concatenation, so nulls print as the word null. For
     * example, pkg_id=5 with user_id unset starts as FcUserPkgInfo{pkg_id=5, user_id='null', ...
     * String fields such as user_id and order_no are wrapped in single quotes, while the Integer
     * fields, pkg_size, pkg_left_size and create_time are not; create_time prints through
     * Date.toString.
     */
    @Override
    public String toString() {
      return "FcUserPkgInfo{" +
          "pkg_id=" + pkg_id +
          ", user_id='" + user_id + '\'' +
          ", product_id=" + product_id +
          ", product_name='" + product_name + '\'' +
          ", pkg_size=" + pkg_size +
          ", pkg_validity=" + pkg_validity +
          ", pkg_type=" + pkg_type +
          ", status=" + status +
          ", pkg_left_day=" + pkg_left_day +
          ", pkg_left_size=" + pkg_left_size +
          ", source=" + source +
          ", expire_time='" + expire_time + '\'' +
          ", order_no='" + order_no + '\'' +
          ", unlimited='" + unlimited + '\'' +
          ", device_id='" + device_id + '\'' +
          ", create_time=" + create_time +
          '}';
    }
  }

  /**
   * Static nested and Serializable, with every field private and reached only through its
   * accessors. All values are strings except the int is_free and the long left_ms, which read 0
   * rather than null when never set.
   */
  public static class VasPkgInfo implements Serializable {

    /**
     * 可否转赠
     */
    private String can_transfer;
    /**
     * 公用设备使用
     */
    private String common_use;
    /**
     * 设备ID
     */
    private String device_id;
    /**
     * 有效期时长
     */
    private String duration;
    /**
     * 有效期时长单位
     */
    private String duration_unit;
    /**
     * 到期时间
     */
    private String expire_time;
    /**
     * 是否免费
     */
    private int is_free;
    /**
     * 剩余天数
     */
    private String left_days;
    /**
     * 购买时间
     */
    private String purchase_time;
    /**
     * Passed through unchanged by getStatus and setStatus; nothing here checks its value.
     */
    private String status;
    /**
     * 服务ID
     */
    private String subscribe_id;
    /**
     * 流量包描述
     */
    private String vas_pkg_desc;
    /**
     * 流量包ID
     */
    private String vas_pkg_id;
    /**
     * 流量包名称
     */
    private String vas_pkg_name;
    /**
     * 服务包类型
     */
    private String vas_type;

    /**
     * Returns the raw flag text, while isCanTransfer gives the boolean reading of the same field.
     */
    public String getCan_transfer() {
      return can_transfer;
    }

    public String getCommon_use() {
      return common_use;
    }

    public String getDevice_id() {
      return device_id;
    }

    public String getDuration() {
      return duration;
    }

    public String getDuration_unit() {
      return duration_unit;
    }

    public String getExpire_time() {
      return expire_time;
    }

    /**
     * Primitive int, so an absent value reads 0; this class gives no meaning to particular
     * numbers, so callers decide how to read it.
     */
    public int getIs_free() {
      return is_free;
    }

    /** Time left of a time-counted package (audio transcription), in milliseconds. */
    private long left_ms;

    /**
     * Only a getter is declared for left_ms, so with no setter here it reads 0 unless it is
     * assigned by other means.
     */
    public long getLeft_ms() {
      return left_ms;
    }

    public String getLeft_days() {
      return left_days;
    }

    public String getPurchase_time() {
      return purchase_time;
    }

    public String getStatus() {
      return status;
    }

    public String getSubscribe_id() {
      return subscribe_id;
    }

    public String getVas_pkg_desc() {
      return vas_pkg_desc;
    }

    public String getVas_pkg_id() {
      return vas_pkg_id;
    }

    public String getVas_pkg_name() {
      return vas_pkg_name;
    }

    public String getVas_type() {
      return vas_type;
    }

    /**
     * Returns true only when can_transfer is exactly "Y". Calling equals on the literal means a
     * null field gives false instead of throwing. Matching is case-sensitive, so "Y" gives true
     * while "y", "N" or null all give false.
     */
    public boolean isCanTransfer() {
      boolean result = false;
      if ("Y".equals(this.can_transfer)) {
        result = true;
      }
      return result;
    }

    public void setCan_transfer(String can_transfer) {
      this.can_transfer = can_transfer;
    }

    public void setCommon_use(String common_use) {
      this.common_use = common_use;
    }

    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }

    public void setDuration(String duration) {
      this.duration = duration;
    }

    public void setDuration_unit(String duration_unit) {
      this.duration_unit = duration_unit;
    }

    public void setExpire_time(String expire_time) {
      this.expire_time = expire_time;
    }

    public void setIs_free(int is_free) {
      this.is_free = is_free;
    }

    public void setLeft_days(String left_days) {
      this.left_days = left_days;
    }

    public void setPurchase_time(String purchase_time) {
      this.purchase_time = purchase_time;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setSubscribe_id(String subscribe_id) {
      this.subscribe_id = subscribe_id;
    }

    public void setVas_pkg_desc(String vas_pkg_desc) {
      this.vas_pkg_desc = vas_pkg_desc;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
      this.vas_pkg_id = vas_pkg_id;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
      this.vas_pkg_name = vas_pkg_name;
    }

    public void setVas_type(String vas_type) {
      this.vas_type = vas_type;
    }
  }

}
