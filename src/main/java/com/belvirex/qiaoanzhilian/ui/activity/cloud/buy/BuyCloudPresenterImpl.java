/*
 * Connects an IBuyCloudView to shared model singletons for checking value-added service pages.
 * checkVasPage shows progress and asks the vas-open model to act, passing this presenter as the
 * listener. The model reports back through the listener methods, and of these only the
 * check-failure, success and vas-type-error callbacks reach the view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.buy;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_vas.callback.IBuyCloudModel;
import com.belvirex.biz_vas.callback.IBuyCloudPresenter;
import com.belvirex.biz_vas.callback.IBuyCloudView;
import com.belvirex.biz_vas.card_ticket_exchange.ICardTicketExchangeModel;
import com.belvirex.biz_vas.vas_list.IVasListModel;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange.CardTicketExchangeModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.IVasOpenModel;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.VasOpenModelImpl;

public class BuyCloudPresenterImpl extends BasePresenter<IBuyCloudView>
        implements IBuyCloudPresenter, IBuyCloudModel.OnCheckVasPageListener, IVasProvisionModel.OnVasProvisionListener,
        ICardTicketExchangeModel.OnExchangeListener, IVasListModel.OnVasListListener, IVasOpenModel.OnVasOpenListener {

    private IVasOpenModel vasOpenModel;

    private IBuyCloudView buyCloudView;
    private ICardTicketExchangeModel cardTicketExchangeModel;
    private IVasProvisionModel vasProvisionModel;
    private IBuyCloudModel buyCloudModel;

    /**
     * The view may be null, so every callback that uses it checks for null first. All four models
     * are process-wide singletons shared with other callers.
     */
    public BuyCloudPresenterImpl(IBuyCloudView buyCloudView) {
        this.buyCloudView = buyCloudView;
        buyCloudModel = BuyCloudModelImpl.getInstance();
        vasProvisionModel = VasProvisionModelImpl.getInstance();
        cardTicketExchangeModel = CardTicketExchangeModelImpl.getInstance();
        vasOpenModel = VasOpenModelImpl.getInstance();
    }

    /**
     * Progress is shown before the request, so the success and vas-type-error callbacks below can
     * hide it.
     */
    @Override
    public void checkVasPage(String vasType, String uid) {
        if (buyCloudView != null) {
            buyCloudView.showProgress();
        }
        if (vasOpenModel != null) {
            // The presenter passes itself as the listener, so the open result arrives at onSuccess
            // or onVasTypeError.
            vasOpenModel.vasOpen(vasType, "005ae505f8b032cf8405942f701ab1fa", this);
        }
    }

    @Override
    public void onSubscribeIdError() {

    }

    @Override
    public void getVasListFailure() {

    }

    @Override
    public void getVasListFailureResult(String message) {

    }

    @Override
    public void onExchangeFailure() {

    }

    @Override
    public void onExchangeFailureResult(String message) {

    }

    @Override
    public void onOpenFailure() {

    }

    @Override
    public void onOpenFailureResult(String message) {

    }

    @Override
    public void onProvisionFailure() {

    }

    @Override
    public void onProvisionFailureResult(String message) {

    }

    @Override
    public void onTicketError() {

    }

    /**
     * Forwards the failure to the view without hiding progress here.
     */
    @Override
    public void onCheckFailure() {
        if (buyCloudView != null) {
            buyCloudView.onCheckVasPageFailure();
        }
    }

    @Override
    public void onCheckFailureResult(String message) {
        if (buyCloudView != null) {
            buyCloudView.onCheckVasPageFailureResult(message);

        }
    }

    /**
     * Hides progress before telling the view, so the view's success handler runs with the spinner
     * already gone.
     */
    @Override
    public void onSuccess() {
        if (buyCloudView != null) {
            buyCloudView.hideProgress();
            buyCloudView.onCheckVasPageSuccess();
        }
    }

    /**
     * Tells the view about the invalid type first and hides progress afterwards.
     */
    @Override
    public void onVasTypeError() {
        if (buyCloudView != null) {
            buyCloudView.onVasTypeError();
            buyCloudView.hideProgress();
        }
    }
}
