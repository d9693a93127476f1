package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.biz_vas.bean.CloudComboResponse;

import java.util.List;

/**
 * The devices a package can be assigned to: the presenter that pages them in and the screen that lists them.
 */
public interface CloudDevicePresenterControl {

    interface CloudDeviceView extends LoadDataView {
        void getBindDeviceListSuccess(CloudComboResponse.DataBean dataBean);

        void getAiAudioTranscriptionBindDeviceListSuccess(List<AiAudioTranscriptionFindDeviceResponse.RowsBean> list);
    }

    interface CloudDevicePresenter {
        void queryPkgBindDeviceList(String vasType, boolean isFree, boolean isMifi, String productId, String next_start_row_key, String subscribeId);

        void queryAiAudioTranscriptionPkgBindDeviceList(boolean isRefresh, String vasType, String productId);
    }
}
