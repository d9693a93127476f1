/*
 * Describes flow cards as a tree: flow_card_info lists FlowCardInfo records, each holding one
 * FlowInfo and a list of FlowCardPackageInfo records. All leaf values are strings and the
 * accessors only read or write fields, so units and date formats are left to the caller. The three
 * nested types are inner rather than static classes, so each instance is tied to an enclosing
 * QueryAliCardInfoResponse.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class QueryAliCardInfoResponse extends NewBaseHeader {
  /**
   * Null until set; the getter returns the stored list itself, not a copy.
   */
  public List<FlowCardInfo> flow_card_info;

  public List<FlowCardInfo> getFlow_card_info() {
    return flow_card_info;
  }

  public void setFlow_card_info(List<FlowCardInfo> flow_card_info) {
    this.flow_card_info = flow_card_info;
  }

  /**
   * Non-static inner class, so outside this class a new instance needs an existing response, as in
   * response.new FlowCardPackageInfo(), and it keeps a hidden reference to that response.
   */
  public class FlowCardPackageInfo{
    public String effective_time;
    public String expire_time;
    public String offer_id;
    public String offer_name;
    public String order_time;
    /**
     * Stored as given; nothing here checks or maps the status text.
     */
    public String status;
    public String vas_pkg_id;
    public String vas_pkg_name;

    public String getEffective_time() {
      return effective_time;
    }

    public String getExpire_time() {
      return expire_time;
    }

    public String getOffer_id() {
      return offer_id;
    }

    public String getOffer_name() {
      return offer_name;
    }

    public String getOrder_time() {
      return order_time;
    }

    public String getStatus() {
      return status;
    }

    public String getVas_pkg_id() {
      return vas_pkg_id;
    }

    public String getVas_pkg_name() {
      return vas_pkg_name;
    }

    public void setEffective_time(String effective_time) {
      this.effective_time = effective_time;
    }

    public void setExpire_time(String expire_time) {
      this.expire_time = expire_time;
    }

    public void setOffer_id(String offer_id) {
      this.offer_id = offer_id;
    }

    public void setOffer_name(String offer_name) {
      this.offer_name = offer_name;
    }

    public void setOrder_time(String order_time) {
      this.order_time = order_time;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setVas_pkg_id(String vas_pkg_id) {
      this.vas_pkg_id = vas_pkg_id;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
      this.vas_pkg_name = vas_pkg_name;
    }
  }

  /**
   * One card entry, built through a response instance like the other inner classes. Its package
   * list may be null or empty, so code iterating flow_pkg_info needs a null check first.
   */
  public class FlowCardInfo{
    public String card_status;
    public String carrier;
    public String channel;
    public String device_id;
    /**
     * A single FlowInfo object, not a list like flow_pkg_info; it is null when not set.
     */
    public FlowInfo flow_info;
    public List<FlowCardPackageInfo> flow_pkg_info;
    public String iccid;

    public String getCard_status() {
      return card_status;
    }

    public String getCarrier() {
      return carrier;
    }

    public String getChannel() {
      return channel;
    }

    public String getDevice_id() {
      return device_id;
    }

    public FlowInfo getFlow_info() {
      return flow_info;
    }

    public List<FlowCardPackageInfo> getFlow_pkg_info() {
      return flow_pkg_info;
    }

    public String getIccid() {
      return iccid;
    }

    public void setCard_status(String card_status) {
      this.card_status = card_status;
    }

    public void setCarrier(String carrier) {
      this.carrier = carrier;
    }

    public void setChannel(String channel) {
      this.channel = channel;
    }

    public void setDevice_id(String device_id) {
      this.device_id = device_id;
    }

    public void setFlow_info(FlowInfo flow_info) {
      this.flow_info = flow_info;
    }

    public void setFlow_pkg_info(List<FlowCardPackageInfo> flow_pkg_info) {
      this.flow_pkg_info = flow_pkg_info;
    }

    public void setIccid(String iccid) {
      this.iccid = iccid;
    }
  }

  /**
   * All four values are text, so any arithmetic between flow_resource, flow_used and rest_of_flow
   * requires parsing first, and nothing here keeps them consistent with each other.
   */
  public class FlowInfo{

    public String flow_resource;
    public String flow_used;
    public String res_name;
    public String rest_of_flow;

    public String getFlow_resource() {
      return flow_resource;
    }

    public String getFlow_used() {
      return flow_used;
    }

    public String getRes_name() {
      return res_name;
    }

    public String getRest_of_flow() {
      return rest_of_flow;
    }

    public void setFlow_resource(String flow_resource) {
      this.flow_resource = flow_resource;
    }

    public void setFlow_used(String flow_used) {
      this.flow_used = flow_used;
    }

    public void setRes_name(String res_name) {
      this.res_name = res_name;
    }

    public void setRest_of_flow(String rest_of_flow) {
      this.rest_of_flow = rest_of_flow;
    }
  }
}
