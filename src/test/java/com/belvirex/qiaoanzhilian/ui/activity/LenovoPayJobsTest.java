/*
 * Checks that LenovoH5PayActivity builds the JSON it hands its web page from two sources: the
 * account saved in shared preferences and the CloudStorageBuyData passed in the intent. The user
 * id and token land in a nested header object, with the device id under device_list, while model,
 * package id and package type sit at the top level.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Lenovo store page hands the page the signed-in user and the buy data BuyCloudModelImpl passed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvirex.biz_dm.BizTestApplication.class)
public class LenovoPayJobsTest {

    @Test
    public void productParamsCarryTheSessionAndTheBuyData() throws Exception {
        // The preferences must be initialised before AccountManager saves into them, and before
        // the activity reads the session back.
        SharedPrefsManager.init(RuntimeEnvironment.getApplication());
        AccountManager.saveUserIdAndToken("CN", "10001", "tok-1", "13800138000");
        // Only the device id, model, package id and the last argument, the package type, are
        // asserted below; the other fields simply fill the constructor.
        CloudStorageBuyData data = new CloudStorageBuyData("dev-1", "C10", "Door", "pkg-7", "Cloud 30 days", "30", "1", "cloud");
        // The page URL uses the reserved .invalid domain, so no real host is ever named.
        data.setPage_url("https://pay.invalid/store.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LenovoH5PayActivity.class)
                .putExtra("CloudStorageBuyData", data);
        // setup() takes the activity through create, start and resume, so the params are read
        // after the activity has loaded its intent and the account.
        LenovoH5PayActivity page = Robolectric.buildActivity(LenovoH5PayActivity.class, intent).setup().get();

        JSONObject params = new JSONObject(page.getProductParams());
        JSONObject header = params.getJSONObject("header");
        assertEquals("10001", header.getString("user_id"));
        assertEquals("tok-1", header.getString("token"));
        assertEquals("dev-1", header.getString("device_list"));
        assertEquals("C10", params.getString("device_model"));
        assertEquals("pkg-7", params.getString("vas_pkg_id"));
        assertEquals("cloud", params.getString("vas_type"));
    }
}
