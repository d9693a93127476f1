/*
 * Sends one v3 request that claims the free data package of a device's card, keyed by the device's
 * uid and ICCID, and passes the outcome to the view given at construction. On success the same
 * device object goes back to the view. On error the code is sorted into three cases, so the view
 * can tell no answer, a token that is no longer valid and a server message apart. When the view is
 * also a LifecycleOwner it is passed along with the request.
 */
package com.belvirex.biz_vas.flow_card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** Claims a device's free data package through /v3/fc/claim_flow_pkg. */
public class ClaimFlowPkgPresenterImpl implements ClaimFlowPkgPresenter {
    private static final String TAG = "ClaimFlowPkgPresenterImpl";
    /**
     * The code for a token that is no longer valid: the view gets it as it is, not as display
     * text, so it can react to it.
     */
    private static final String TOKEN_ERROR = "E_000_003";
    private final ClaimFlowPkgView claimFlowPkgView;

    public ClaimFlowPkgPresenterImpl(ClaimFlowPkgView claimFlowPkgView) {
        this.claimFlowPkgView = claimFlowPkgView;
    }

    private LifecycleOwner getOwner() {
        // null when the view is not a LifecycleOwner; the request is then made with no owner.
        return claimFlowPkgView instanceof LifecycleOwner ? (LifecycleOwner) claimFlowPkgView : null;
    }

    @Override
    public void claimFlowPkg(NewDeviceInfo device) {
        Map<String, Object> params = new HashMap<>();
        // The header is built from the device's uid, so the claim is made for that device, while
        // the ICCID names its card.
        params.put("header", HeaderHelper.getV3Header3(device.getUId()));
        params.put("iccid", device.getICCID());
        VASApiV3 vasApi = RequestUtils.createMainApi(VASApiV3.class);
        RequestBody body = RequestUtils.createRequestBody(params);
        RxRequestUtils.request(getOwner(), vasApi.claimFlowPkg(body), new DefaultRequestListener<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSuccess(BaseResponseV3<BaseResponese> response) {
                // The constructor takes any view, null included, so each callback checks it before
                // use.
                if (claimFlowPkgView != null) {
                    claimFlowPkgView.claimSuccess(device);
                }
            }

            @Override
            public void onError(@NonNull String code, @Nullable String errorMessage) {
                super.onError(code, errorMessage);
                LogUtils.i(TAG, "claimFlowPkg onError error_code=" + code);
                if (claimFlowPkgView == null) {
                    return;
                }
                // The order of the checks matters: "network_..." codes give "", E_000_003 is
                // passed as it is, and any other code becomes text to show. Example: "E_000_003"
                // gives claimFail("E_000_003").
                if (code.startsWith("network_")) {
                    claimFlowPkgView.claimFail("");
                } else if (TOKEN_ERROR.equals(code)) {
                    claimFlowPkgView.claimFail(code);
                } else {
                    // A null message becomes "" before HttpResultUtilV3.requestSuccessShow turns
                    // the code and message into the text shown.
                    claimFlowPkgView.claimFail(HttpResultUtilV3.requestSuccessShow(code, errorMessage == null ? "" : errorMessage));
                }
            }
        });
    }
}
