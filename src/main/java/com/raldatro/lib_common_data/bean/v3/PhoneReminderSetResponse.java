/*
 * Carries four strings on top of NewBaseHeader: begin_time_str, end_time_str, call_phone_switch
 * and phone_list_str. No parsing happens here, so the times and the phone list stay as single raw
 * strings and any splitting or time conversion is left to callers; each getter and setter only
 * reads or writes its public field.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class PhoneReminderSetResponse extends NewBaseHeader {
  public String begin_time_str;
  public String call_phone_switch;
  public String end_time_str;
  public String phone_list_str;

  public String getBegin_time_str() {
    return begin_time_str;
  }

  public String getCall_phone_switch() {
    return call_phone_switch;
  }

  public String getEnd_time_str() {
    return end_time_str;
  }

  public String getPhone_list_str() {
    return phone_list_str;
  }

  public void setBegin_time_str(String begin_time_str) {
    this.begin_time_str = begin_time_str;
  }

  public void setCall_phone_switch(String call_phone_switch) {
    this.call_phone_switch = call_phone_switch;
  }

  public void setEnd_time_str(String end_time_str) {
    this.end_time_str = end_time_str;
  }

  public void setPhone_list_str(String phone_list_str) {
    this.phone_list_str = phone_list_str;
  }
}
