/*
 * Combines ten view interfaces the main page needs, from base and loading to device list, binding,
 * sharing, unbinding, status, properties and MQTT parameters, and adds one method for a notice
 * result.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.basic.arch.mvp.IBaseLoadingView;
import com.belvirex.basic.arch.mvp.IBaseView;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.view.IAliGetDevicePropertiesView;
import com.belvirex.biz_dm.view.IAliGetDeviceStatusView;
import com.belvirex.biz_dm.view.IAliGetDeviceUpStatusView;
import com.belvirex.biz_dm.view.IAliUnbindDeviceView;
import com.belvirex.biz_dm.view.IBindDevice;
import com.belvirex.biz_dm.view.IGetPhoneMqttParamsView;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;

/**
 * Implementers must provide every method of all ten extended interfaces as well as
 * queryNoticeSuccess.
 */
public interface IMainPageViewV3 extends IBaseView, IBaseLoadingView, IDeviceListV3, IBindDevice, IShareView, IAliUnbindDeviceView, IAliGetDeviceStatusView, IAliGetDevicePropertiesView, IAliGetDeviceUpStatusView, IGetPhoneMqttParamsView {

    /**
     * 公告
     */
    void queryNoticeSuccess(Notice notice);
}
