package com.belvirex.biz_vas.vas_list;

/** Outcome of reading the user's value-added-service packages when it fails. */
public interface IVasListModel {
    interface OnVasListListener {
        void getVasListFailure();

        void getVasListFailureResult(String message);
    }
}
