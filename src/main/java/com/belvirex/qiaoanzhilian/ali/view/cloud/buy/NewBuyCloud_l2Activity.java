package com.belvirex.qiaoanzhilian.ali.view.cloud.buy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import java.io.Serializable;

/**
 * The L2 cloud-storage purchase entry: asks the server for the device's value-added (H5) store page
 * and hands over to it, carrying whether a red packet (claimable package) is offered. The page and
 * any payment happen in the H5 store; this screen closes once the request is on its way.
 */
public class NewBuyCloud_l2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("DEVICE_INFO");
        if (!(extra instanceof NewDeviceInfo)) {
            finish();
            return;
        }
        NewDeviceInfo deviceInfo = (NewDeviceInfo) extra;
        boolean redPkg = getIntent().getBooleanExtra("red_pkg", false);
        // A red packet means the package is first opened (claimed); otherwise it is renewed.
        String buy = getString(redPkg ? R.string.cloud_to_opened : R.string.cloud_storage_set_renew);
        String pageType = redPkg ? "0" : "1";
        Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, buy, pageType, LocalUIConstant.HOME_NAME, deviceInfo.getVasType());
        bundle.putBoolean("red_pkg", redPkg);
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getApplicationContext(), null);
        finish();
    }
}
