// Stand-in for the GDT / YouLiangHui ad SDK (com.qq.e, not served): the network is not rebuilt; init succeeds, every load answers "no fill" on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.List;

/** A template native placement; every load answers onNoAD (no fill). */
public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError adError);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count, LoadAdParams params) {
        StandIn.post(() -> {
            if (listener != null) listener.onNoAD(StandIn.noFill(posId));
        });
    }

    public void loadAD(int count) {
        loadAD(count, null);
    }
}
