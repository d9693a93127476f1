/*
 * Callback that hands a view the phone's MQTT parameter response.
 */
package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.UserMqttInfoResponse;

public interface IGetPhoneMqttParamsView {
    void getPhoneMqttParamsSuccess(UserMqttInfoResponse userMqttInfoResponse);
}
