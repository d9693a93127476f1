/*
 * Shows the privacy policy screen. onCreate binds the title and back button from the layout that
 * getLayoutId returns, sets the title text and finishes the activity when back is pressed. Nothing
 * else is loaded here.
 */
package com.belvirex.biz.about_us;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.R;

public class PrivacyPolicyActivity extends BaseActivity {

    public TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy_belvirex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleTv = findViewById(R.id.title_tv);

        findViewById(R.id.return_back).setOnClickListener(view -> finish());

        titleTv.setText(this.getString(R.string.privacy_policy));
    }
}
