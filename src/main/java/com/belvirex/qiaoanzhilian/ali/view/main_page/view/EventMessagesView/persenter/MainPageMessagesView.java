package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView.persenter;

import com.belvirex.qiaoanzhilian.ali.data.bean.DateEventTag;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;

import java.util.List;

/**
 * The answers of EventMessagesPresenterImpl: a device's event messages of a day, their deletion,
 * the days that have messages (calendar) and the event tags of a date range.
 */
public interface MainPageMessagesView {
    void getMessagesSuccess(MsgResponseData data, boolean isMoreData);

    void getMessagesFail(String message);

    void deleteMessageSuccess(List<MessageData> selectMsgList);

    void deleteMessageFail(String message);

    void getWarnCalendarExistenceSuccess(CalendarListResponse tags);

    void getWarnCalendarExistenceFail(String errCode, String errMsg);

    void getEventTagSuccess(DateEventTag dateEventTag);

    void getEventTagFail(String code, String msg);
}
