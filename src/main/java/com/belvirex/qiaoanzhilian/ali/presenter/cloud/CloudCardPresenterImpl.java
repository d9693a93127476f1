/*
 * Checks a card password entered by the user and reports the outcome to a CloudCardView, choosing
 * between two verification paths by a flow tag. Requests tagged OLD_CS go through a CloudCardModel
 * whose callbacks are forwarded one to one to the view; all others are handed to the shared
 * CardTicketExchangeModelImpl instance, which receives the view itself and calls it directly.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.biz_vas.callback.CloudCardView;
import com.belvirex.biz_vas.cloud_storage.CloudCardModel;
import com.belvirex.biz_vas.cloud_storage.CloudCardPresenter;
import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudCardModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange.CardTicketExchangeModelImpl;

public class CloudCardPresenterImpl implements CloudCardPresenter {

    private CloudCardView mCardView;

    private CloudCardModel mCloudCardModel;

    public CloudCardPresenterImpl(CloudCardView cardView) {
        mCardView = cardView;
        mCloudCardModel = new CloudCardModelImpl();
    }

    @Override
    public void onCheckCardPassword(Context context,String
            lte_flow_tag, String input, Bundle bundle) {
        // The tag match ignores case, so "old_cs" also takes the first path, while a null or empty
        // tag falls to the else branch; the bundle is passed on only in that branch.
        if (!TextUtils.isEmpty(lte_flow_tag)&&"OLD_CS".equalsIgnoreCase(lte_flow_tag)){
            mCloudCardModel.onVerificationCard(context,input, new CloudCardModel.OnVerificationCallback() {
                @Override
                public void onTokenError() {
                    mCardView.onTokenError();
                }

                @Override
                public void onFailed() {
                    mCardView.onCardFailed();
                }

                @Override
                public void onSuccess(CloudCardData mCardData) {
                    mCardView.onCardSuccess(mCardData);
                }

                @Override
                public void onResultString(String msg) {
                    mCardView.onResultString(msg);
                }

            });
        }else {
            CardTicketExchangeModelImpl.getInstance().checkCardPassword(context,mCardView,input,bundle,0);
        }
    }
}
