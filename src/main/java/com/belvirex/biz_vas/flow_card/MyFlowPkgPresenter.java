package com.belvirex.biz_vas.flow_card;

/** The user's own flow packages: list them, and put one on a device's card. */
public interface MyFlowPkgPresenter {
    void getFcFlowPkg(MyFlowPkgPresenterImpl.GetFlowPkgCallBack callBack);

    void useFlowPkg(String uid, String pkg_id, MyFlowPkgPresenterImpl.UseFlowPkgCallBack callBack);
}
