package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ali.original.utils.GlideImageLoader;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;

/**
 * Lazily created single holder of the customer service chat helper and the account used with it.
 */
public class KfUtil {

    private static KfUtil kfUtil;
    private KfStartHelper helper;
    //企业信息
    private final String accessId = "YOUR_ACCESS_ID";
    //用户信息
    private final String userName = AccountManager.getPhone();
    private final String userId = AccountManager.getUserId();

    private KfUtil() {
    }

    public static KfUtil getInstance() {
        if (kfUtil == null) {
            synchronized (KfUtil.class) {
                if (kfUtil == null) {
                    kfUtil = new KfUtil();
                }
            }
        }
        return kfUtil;
    }


    public void getUnReadNum(TextView tv) {
        boolean isKfInit = SharedPrefsManager.getBoolean("isKfInit", false);
        // The unread count is queried only after initChart has run once, which sets the persisted
        // "isKfInit" flag.
        if (!isKfInit) {
            return;
        }
        IMChatManager.getInstance().getMsgUnReadCountFromService(accessId, userName, userId, new IMChatManager.HttpUnReadListen() {
            @Override
            public void getUnRead(int counts) {
                // A count of zero hides the badge.
                tv.setVisibility(counts == 0 ? View.GONE : View.VISIBLE);
                tv.setText(counts + "");
            }
        });
    }

    public void initChart() {
        initChart("");
    }

    public void initKfHelper() {
        helper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(1);
        helper.setImageLoader(new GlideImageLoader());
        helper.setChatActivityLeftText(" ");
    }

    public void initChart(String firstText) {
        // The helper is set up on first use. initChart() passes an empty first text.
        if (helper == null) {
            initKfHelper();
        }
        helper.setFirstSendText(firstText);
        helper.initSdkChat(accessId, userName, userId);
        if (!SharedPrefsManager.getBoolean("isKfInit", false)) {
            SharedPrefsManager.putBoolean("isKfInit", true);
        }
    }
}
