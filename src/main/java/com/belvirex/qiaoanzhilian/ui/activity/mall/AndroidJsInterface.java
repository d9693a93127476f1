/*
 * Bridges JavaScript in an Android WebView to native app features. Methods marked
 * @JavascriptInterface are called by page script and hand work to three listeners, to Router, to
 * analytics tracers, to EventBus and to the WeChat SDK. The two loadXxx methods work the other
 * way: they push JSON into the page's init_product and query_order functions through javascript:
 * URLs. Shared state lives in the listeners set by the constructor and setters, in vas_type set
 * through setVasType and read by depict, and in a lazily built Gson used by both analytics
 * methods. Script calls arrive off the UI thread, so methods that touch UI post through
 * UiThreadUtil.
 */
package com.belvirex.qiaoanzhilian.ui.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.utils.GsonUtils;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.WebClsEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AndroidJsInterface {

    /**
     * Log tag used only by loadPageFinishedUrl; other methods log under the literal "TAG" or
     * through LogUtils without a tag.
     */
    private String TAG = "AndroidJsInterface";

    private final Context mContext;
    /**
     * Device info passed to the purchase routers; useVas changes its call-info status before
     * posting it on EventBus.
     */
    private NewDeviceInfo mNewDeviceInfo;
    /**
     * Null until setVasType is called; read only through getVasType.
     */
    private String vas_type;
    /**
     * Built on the first analytics call and then shared by analyticsReport and analyticsReportCls.
     */
    private Gson mGson;

    /**
     * Target of toInstall, leaveContactPage, toBack and updatePageTitle; each of those does
     * nothing while it is null.
     */
    private OnAlgorithmPayFinishListener onAlgorithmPayFinishListener;

    /*
     * 存储Context、设备信息和支付回调
     */
    public AndroidJsInterface(Context mContext, NewDeviceInfo newDeviceInfo, OnPayResponseResultListener mOnPayResponseResultListener) {
        super();
        this.mContext = mContext;
        this.mNewDeviceInfo = newDeviceInfo;
        this.mOnPayResponseResultListener = mOnPayResponseResultListener;
    }


    @JavascriptInterface
    public String getProductParams() {
        // Hands the listener's product parameters back to the page, or "" when no pay listener was
        // given.
        if (mOnPayResponseResultListener != null) {
            return mOnPayResponseResultListener.getProductParams();
        }
        return "";
    }


    @JavascriptInterface
    public void goBack() {
        // Runs on the thread the WebView uses for script calls, not the UI thread.
        mOnPayResponseResultListener.onGoBack();
    }

    /**
     * 重新购买VAS服务
     */
    @JavascriptInterface
    public void reBuyVas() {
        // A rebuy request is reported to the listener as a payment failure.
        mOnPayResponseResultListener.onPayFailed();
    }


    @JavascriptInterface
    public void NativeToNewUrl(String url) {
        // Despite its name, the argument is a JSON object parsed into NativeData. For example,
        // {"title":"A","url":"B"} opens CommonProblemActvity with extras url=B and title=A. Any
        // parse or start error is caught and logged, so the page is not left with an exception.
        Log.i("TAG", "NativeToOpenCloudStorage url : " + url);
        try {
            NativeData data = GsonUtils.fromJson(url, NativeData.class);
            if (data != null) {
                Intent intent = new Intent(mContext, CommonProblemActvity.class);
                intent.putExtra("url", data.getUrl());
                intent.putExtra("title", data.getTitle());
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("TAG", "NativeToOpenCloudStorage error : " + e.getMessage());
        }

    }


    @JavascriptInterface
    public void analyticsReport(String webTraceEventStr) {
        if (mGson == null) {
            mGson = new Gson();
        }
        LogUtils.d("埋点 analyticsReport" + webTraceEventStr);
        WebTraceEvent webTraceEvent = mGson.fromJson(webTraceEventStr, WebTraceEvent.class);
        // Events with an empty eventId or an empty platform are dropped before any tracer is
        // built.
        if (webTraceEvent != null && !TextUtils.isEmpty(webTraceEvent.eventId)) {
            if (TextUtils.isEmpty(webTraceEvent.platform)) {
                return;
            }
            EventTracer.Builder builder = null;
            // Matching is case-sensitive: "UM" picks typeUmeng, "Belvirex" picks typeSelf and
            // "All" picks typeBoth. Any other value leaves builder null, so nothing is traced.
            switch (webTraceEvent.platform) {
                case "UM":
                    builder = EventTracer.typeUmeng();
                    break;
                case "Belvirex":
                    builder = EventTracer.typeSelf();
                    break;
                case "All":
                    builder = EventTracer.typeBoth();
                    break;

            }
            if (builder != null) {
                builder.eventId(webTraceEvent.eventId).label(webTraceEvent.label).attribute(webTraceEvent.eventAttribute).trace();
            }
        }
    }


    @JavascriptInterface
    public void analyticsReportCls(String webTraceEventStr) {
        if (mGson == null) {
            mGson = new Gson();
        }
        LogUtils.d("埋点 analyticsReportCls" + webTraceEventStr);
        WebClsEvent webClsEvent = mGson.fromJson(webTraceEventStr, WebClsEvent.class);
        // The param object is turned back into a JSON string with the same Gson and passed as the
        // event payload.
        if (webClsEvent != null && !TextUtils.isEmpty(webClsEvent.getEventId())) {
            // 事件埋点上报
            MainEventClsLogger.reportEvent(true, webClsEvent.getScenc(), webClsEvent.getEventId(),
                    webClsEvent.getSpmB(), mGson.toJson(webClsEvent.getParam()));
        }
    }


    /**
     * 跳转路径
     */
    @JavascriptInterface
    public void appJumpPath(String pathName) {
        // Routing is posted to the UI thread because this method is called from the script thread.
        UiThreadUtil.runOnUiThread(() -> {
            LogUtils.i("接收到的数据：" + pathName);
            Router.routePath(mContext, pathName);
        });
    }

    /**
     * 退出当前页面
     */
    @JavascriptInterface
    public void closeAppPage() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an Activity context can be finished; with any other context the call does
                // nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /**
     * 使用VAS服务
     */
    @JavascriptInterface
    public void useVas() {
        // For lock-door devices, the shared device info is marked "open" and broadcast to EventBus
        // subscribers. Every other device clears the stack back to the main activity, which
        // requires mContext to be an Activity.
        if (DeviceConfig.isLockDoor(mNewDeviceInfo)) {
            mNewDeviceInfo.setTelephoneCallInfoStatus("open");
            EventBus.getDefault().post(mNewDeviceInfo);
        } else {
            NewMainBaseActivity.clearTopToMainActivity((Activity) mContext);
        }
    }

    /**
     * 跳转到设备列表首页
     */
    @JavascriptInterface
    public void receivedFreeCloudStorage() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Router.toMainDeviceListActivity(mContext);
            }
        });

    }

    /**
     * 跳转购买VAS页面详情
     */
    @JavascriptInterface
    public void depict() {
        // getVasType gives "" when no type was set, so an unset type takes the toBuyCloudActivity
        // branch; only "22", in any letter case, opens toBuyTweCallActivity.
        if (getVasType().equalsIgnoreCase("22")) {
            Router.toBuyTweCallActivity(mContext, mNewDeviceInfo, false);
        } else {
            Router.toBuyCloudActivity(mContext, mNewDeviceInfo, false);
        }
    }

    /**
     * 调用APP客服界面
     */
    @JavascriptInterface
    public void OnlineService() {
        // The no-argument overload opens customer chat without an order; the overload below passes
        // orderCode to initChart.
        UiThreadUtil.runOnUiThread(() -> KfUtil.getInstance().initChart());
    }

    /**
     * 调用APP客服界面
     */
    @JavascriptInterface
    public void OnlineService(String orderCode) {
        UiThreadUtil.runOnUiThread(() -> {
            LogUtils.i("接收到的数据："+orderCode);
            KfUtil.getInstance().initChart(orderCode);
        });
    }

    /**
     * 调用APP反馈界面
     */
    @JavascriptInterface
    public void openFeedBack() {
        // The feedback page stays closed whenever hideHelpFeedback() returns true.
        if (ControlFunctionsHelp.hideHelpFeedback())
            return;
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Pay listener from the constructor, used by getProductParams, goBack and reBuyVas.
     */
    private OnPayResponseResultListener mOnPayResponseResultListener;

    public void setVasType(String vasType) {
        vas_type = vasType;
    }

    public String getVasType() {
        // Both null and empty become "", so callers can compare the result without a null check.
        if (TextUtils.isEmpty(vas_type)) {
            return "";
        }
        return vas_type;
    }

    public void loadPageFinishedUrl(WebView wv, String json) {
        if (wv != null && json != null) {
            // Header fields are merged into the JSON first. The result is pasted straight into
            // script source, so it must be a valid JavaScript literal. A null WebView or null json
            // skips the call, and WebView expects loadUrl on its own UI thread.
            String jsonStr = EnvironmentConfig.addHeaderToJsonString(json);
            LogUtils.i(TAG, "init_product传递给H5的json参数：" + jsonStr);
            wv.loadUrl("javascript: init_product(" + jsonStr + ")");
        }
    }

    public void loadPayResultPageFinishedUrl(WebView wv, String json) {
        if (wv != null && json != null) {
            LogUtils.i("query_order传递给H5的json参数：" + json);
            // Same injection as loadPageFinishedUrl, but without added headers, and it calls the
            // page's query_order function.
            wv.loadUrl("javascript: query_order(" + json + ")");
        }
    }


    @JavascriptInterface
    public void setTitleRightTextAction(String rightTitle, String callBackFunctionName) {
        // Passes the title text and the name of the page's callback function to the page listener
        // on the UI thread; the call is dropped when no listener is set.
        UiThreadUtil.runOnUiThread(() -> {
            LogUtils.i("接收到的数据：" + "text = " + rightTitle + " , callBackFunctionName = " + callBackFunctionName);
            if (mCommonWebPageListener != null) {
                mCommonWebPageListener.onSetTitleRightTextAction(rightTitle, callBackFunctionName);
            }
        });
    }

    public void setOnAlgorithmPayFinishListener(AndroidJsInterface.OnAlgorithmPayFinishListener onAlgorithmPayFinishListener) {
        this.onAlgorithmPayFinishListener = onAlgorithmPayFinishListener;
    }

    private CommonWebPageListener mCommonWebPageListener;

    public void setCommonWebPageListener(CommonWebPageListener commonWebPageListener) {
        this.mCommonWebPageListener = commonWebPageListener;
    }

    /**
     * h5跳转安装页面
     */
    @JavascriptInterface
    public void toInstall(String data) {
        if (onAlgorithmPayFinishListener != null) {
            onAlgorithmPayFinishListener.toInstall(data);
        }
    }

    /**
     * h5离开联系页面
     */
    @JavascriptInterface
    public void leaveContactPage(String data) {
        if (onAlgorithmPayFinishListener != null) {
            onAlgorithmPayFinishListener.leaveContactPage(data);
        }
    }

    /**
     * 直接返回上层页面
     */
    @JavascriptInterface
    public void toBack() {
        if (onAlgorithmPayFinishListener != null) {
            onAlgorithmPayFinishListener.onBack();
        }
    }

    /**
     * 更新页面标题
     * @param title 标题
     */
    @JavascriptInterface
    public void updatePageTitle(String title) {
        if (onAlgorithmPayFinishListener != null) {
            onAlgorithmPayFinishListener.updatePageTitle(title);
        }
    }

    /**
     * 保存ai听见转写文件
     */
    @JavascriptInterface
    public void saveAiAudiotranscriptionIcon(String fileURL) {
        // On API 28 and below, saving needs external storage permission; without it a toast is
        // shown and nothing is saved. Newer versions save at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (PermissionUtil.checkPermissions(mContext, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
                MyBitmapUtil.saveAiAudioTranscriptionIcon(mContext, fileURL);
            } else {
                ToastUtil.showShort(R.string.str_unopened_redorwrite_perssion);
            }
        } else {
            MyBitmapUtil.saveAiAudioTranscriptionIcon(mContext, fileURL);
        }
    }

    @JavascriptInterface
    public void twecallResult(String jsonData) {
        // A null argument, or JSON that parses to null, ends the call before any WeChat API is
        // created.
        if (jsonData == null) {
            return;
        }

        LogUtils.i("跳转到小程序", jsonData);

        JSONObject jsonObject = JSON.parseObject(jsonData);
        if (jsonObject == null) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        // Each of userName, path and miniProgramType is copied only when the key is present;
        // absent keys keep the request's defaults.
        if (jsonObject.containsKey("userName")) {
            req.userName = jsonObject.getString("userName");
        }

        if (jsonObject.containsKey("path")) {
            req.path = jsonObject.getString("path");
        }
        if (jsonObject.containsKey("miniProgramType")) {
            req.miniprogramType = jsonObject.getInteger("miniProgramType");
        }

        api.sendReq(req);
    }

    /**
     * 微信周期性扣费
     */
    @JavascriptInterface
    public void weChatCycle(int weChatCycle, String callBackFunctionName) {
        // The cycle value and callback name are logged and handed to PayConstant.setWeChatCycle
        // without checks.
        Log.i("TAG", "微信周期扣款方法:"+weChatCycle+"  url:"+callBackFunctionName);
        PayConstant.setWeChatCycle(weChatCycle,callBackFunctionName);
    }

    public interface OnAlgorithmPayFinishListener {
        @WorkerThread
        void toInstall(String data);

        /**
         * h5离开联系页面
         */
        @WorkerThread
        void leaveContactPage(String data);

        @WorkerThread
        void onBack();

        /**
         * 更新页面标题
         * @param title 标题
         */
        @WorkerThread
        void updatePageTitle(String title);
    }

    /**
     * Receives the right-title text and the name of the script callback set through
     * setTitleRightTextAction.
     */
    public interface CommonWebPageListener {
        void onSetTitleRightTextAction(String rightTitle, String callBackFunctionName);
    }


    /**
     * Gson target for NativeToNewUrl; the field names title and url must match the JSON keys.
     */
    public class NativeData {

        public String title;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Gson target for analyticsReport; a payload's keys must match these field names to be read.
     */
    public static class WebTraceEvent {
        public String eventId;//	事件ID

        public Map<String, Object> eventAttribute;//	事件属性

        public String label;//	事件标签

        public String platform;//	事件上传平台

    }

}
