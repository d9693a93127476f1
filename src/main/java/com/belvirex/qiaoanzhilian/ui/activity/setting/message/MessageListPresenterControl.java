package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.belvirex.biz_dm.view.LoadDataView;

import java.util.List;

/** The message screens (device messages, system messages) and the presenter that pages them. */
public class MessageListPresenterControl {

    /** judgeToken comes through LoadDataView. */
    public interface MessageListView extends LoadDataView {
        void getMessageListSuccess(MessageListResponse.DataBean data);

        void getMessageListSuccess(SystemMessageListResponse.DataBean data);

        void getMessageListFail();

        void getSystemMessageTypeListSuccess(List<SystemTypeBean> list);
    }

    public interface MessageListPresenter {
        void getSystemMessageTypeList();

        void requestMessageList(String nextStartRowKey);

        void requestSystemMessageList(String nextStartRowKey, List<Integer> supTypeList);
    }
}
