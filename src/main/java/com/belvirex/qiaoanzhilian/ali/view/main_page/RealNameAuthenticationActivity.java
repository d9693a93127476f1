/*
 * Screen that, on a tap of the copy view, queries the real-name status of the first card passed in
 * and then opens the H5 screen with an auth URL and carrier. The card list and device ids come
 * from the launching intent, and the first card's ICCID, URL and carrier serve as fallback values.
 * A 20-character ICCID is queried first without its last character, and an E_016_028 reply
 * triggers one retry with the whole ICCID, tracked by fullIccidQueried. Outcomes are a login
 * redirect, a toast that leaves the screen open, or the H5 screen with this one finished.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameAuthenticationBinding;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.List;

/**
 * 实名认证页面
 */
public class RealNameAuthenticationActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter {

    private String TAG = RealNameAuthenticationActivity.class.getSimpleName();

    private ActivityRealNameAuthenticationBinding binding;
    private List<String> stringList;
    private List<CardInfoListResponse.CardInfoList> cardInfoLists;
    public RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;
    /**
     * Stays empty when the intent has no cards, and the query is then sent with the empty string.
     */
    private String mIccid = "";
    private String realNameAuthUrl;
    private String carrier;
    /**
     * True once the query has been sent with the whole mIccid.
     */
    private boolean fullIccidQueried;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_real_name_authentication);
        // Must exist before initData wires the click handler that calls it.
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);
        // Runs before initEvent because initEvent shows mIccid in tvIccid.
        parseIntent();
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新数据
     */
    private void initData() {

        binding.tvCopy.setOnClickListener(view -> {
            Log.e(TAG, "stringList:" + stringList);
            // Shown before branching; every callback except realNameAuthStatusFailed hides it
            // again, and that one leaves the screen anyway.
            binding.goLoadingLayout.setVisibility(View.VISIBLE);
            if(stringList != null){
                // 20位ICCID去掉最后一位校验位再查询
                if(!TextUtils.isEmpty(mIccid) && mIccid.length()==20){
                    // false means one retry with the whole ICCID is still allowed.
                    fullIccidQueried = false;
                    realNameAuthStatusPresenter.realNameAuthStatus(stringList,mIccid.substring(0,mIccid.length()-1));
                }else {
                    fullIccidQueried = true;
                    realNameAuthStatusPresenter.realNameAuthStatus(stringList,mIccid);
                }
            }else{
                // Without device ids no query is sent, so the H5 screen opens directly with the
                // URL and carrier from the intent.
                binding.goLoadingLayout.setVisibility(View.GONE);
                startIntent();
            }
        });
    }


    /**
     * 狗子和一些监听
     */
    private void initEvent() {
        //返回按钮
        binding.titleLayout.returnBack.setOnClickListener(view -> finish());
        binding.tvIccid.setText("ICCID:"+mIccid);
    }

    /*
     *初始化view
     */
    private void initView() {
        binding.titleLayout.titleTv.setText(R.string.real_name_authentication);

        Glide.with(this)
                .asGif()
                .load(R.mipmap.go_loading_iv)
                .into(binding.goLoadingIv);
    }



    /*
     *解析上个界面携带过来的信息和本地成员变量初始化
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if(intent!=null){
            cardInfoLists = (List<CardInfoListResponse.CardInfoList>) intent.getSerializableExtra("cardInfoList");
            stringList = intent.getStringArrayListExtra("deviceIdList");
            if(cardInfoLists != null && cardInfoLists.size()>0){
                // Only the first card is used; later entries are ignored.
                mIccid =  cardInfoLists.get(0).getIccid();
                realNameAuthUrl =  cardInfoLists.get(0).getRealNameAuthUrl();
                carrier = cardInfoLists.get(0).getCarrier();
            }
        }
    }

    /**
     * Uses the URL and carrier read from the intent, which stay null when the intent held no
     * cards.
     */
    private void startIntent() {
        Intent intent = new Intent(RealNameAuthenticationActivity.this,RealNameH5Activity.class);
        intent.putExtra("realNameAuthUrl",realNameAuthUrl);
        intent.putExtra("carrier",carrier);
        startActivity(intent);
        finish();
    }


    @Override
    public void realNameAuthStatusError(String content) {
        binding.goLoadingLayout.setVisibility(View.GONE);
        // E_000_003 goes to the inherited tokenErrorToLogin, and no H5 screen is opened.
        if("E_000_003".equals(content)){
            tokenErrorToLogin();
        }else if("E_016_028".equals(content) && !fullIccidQueried){
            fullIccidQueried = true;
            realNameAuthStatusPresenter.realNameAuthStatus(stringList,mIccid);
        }else if("E_016_030".equals(content)){
            // Nothing navigates here, so the screen stays open and the user can tap again.
            ToastUtil.showToast(getString(R.string.cannot_use_real_name));
        }else{
            // Any other code still opens the H5 screen with the intent's card values.
            startIntent();
        }
    }

    @Override
    public void realNameAuthStatusFailed() {
        // A transport failure does not block: after the toast the user still reaches the H5 page
        // with the intent's values.
        ToastUtil.showToast(getString(R.string.operation_failed_please_try_again));
        startIntent();
    }

    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse response) {
        binding.goLoadingLayout.setVisibility(View.GONE);
        // A null response or an empty or missing card list falls back to the intent's values.
        if(response==null || response.getCardInfoList()==null || response.getCardInfoList().size()<=0){
            startIntent();
        }else{
            Intent intent = new Intent(RealNameAuthenticationActivity.this,RealNameH5Activity.class);
            // The server's first card supplies the URL and carrier, replacing those from the
            // intent.
            intent.putExtra("realNameAuthUrl",response.getCardInfoList().get(0).getRealNameAuthUrl());
            intent.putExtra("carrier",response.getCardInfoList().get(0).getCarrier());
            startActivity(intent);
            finish();
        }
    }
}
