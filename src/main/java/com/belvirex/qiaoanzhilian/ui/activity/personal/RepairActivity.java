/*
 * Hosts a web page inherited from CommonProblemActvity and registers a JavaScript bridge named
 * "webkit" so the page can pick an image from the gallery and open customer chat. A picked image
 * goes through openGallery, an optional storage permission request, the system picker,
 * onActivityResult, getUploadUrl and uploadFile. The page then gets uploadPicPath with the upload
 * URL, or with an empty string on failure. Intent extras written by startWith control an optional
 * record button (initRecord) and a help menu shown after the page loads (pageLoadFinish). The
 * title extra is read in onCreate and later picks the chat tag in both the bridge and the help
 * menu.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.PhotoFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.UploadUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.http.listener.DefaultUploadListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RepairActivity extends CommonProblemActvity {
    final private static String TAG = "RepairActivity";
    /**
     * 0 gives an icon button that calls getUrl("0"), and 1 gives a text button that loads page
     * "208" through CloudViewModel. Any other value leaves the record button with no click
     * listener.
     */
    private int recordType = 0;
    /**
     * Request code that onActivityResult matches to tell a gallery pick apart from other results.
     */
    public static final int PICK_IMAGE_REQUEST = 10098;
    /**
     * Request code that onRequestPermissionsResult matches before it relaunches the picker.
     */
    public static final int REQUEST_STORAGE_PERMISSIONS_PERMISSIONS_CODE = 1604;

    private boolean isInitRecord;
    private boolean showHelp;
    private TextView textView;
    private String title;

    /**
     * Created with no Looper argument during activity construction, so it posts to the main
     * thread. JavascriptInterface methods run on a WebView background thread, which is why the
     * chat calls hop through it.
     */
    public final Handler myHandler = new Handler();

    /**
     * Registered in onCreate under the name "webkit", so page script calls webkit.openGallery() or
     * webkit.OnlineService(...). It is a non-static inner class so it can read title and myHandler
     * of the activity.
     */
    public class JavaScriptInterface {
        public Activity mActivity;
        public JavaScriptInterface(Activity activity){
            mActivity = activity;
        }

        @JavascriptInterface
        public void openGallery(){

            // On API 28 and below with storage permission missing, a permission request goes out
            // and the picker is not opened here. onRequestPermissionsResult opens it once the user
            // grants. On API 29 and above no runtime check is made.
            boolean isTure = true;
            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P){
                if (!PermissionUtil.checkPermissions(mActivity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)){
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_STORAGE_PERMISSIONS_PERMISSIONS_CODE);
                    isTure = false;
                }
            }

            if (isTure){
                // The picked image comes back to onActivityResult under PICK_IMAGE_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mActivity.startActivityForResult(intent,PICK_IMAGE_REQUEST);
            }
        }

        @JavascriptInterface
        public void OnlineService(){
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (title.equals(getResources().getString(R.string.offline_help))) {
                        KfUtil.getInstance().initChart("离线");
                    } else {
                        KfUtil.getInstance().initChart();
                    }
                }
            });
        }

        @JavascriptInterface
        public void OnlineService(String from){
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    KfUtil.getInstance().initChart(from);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying data is handled. A cancelled picker sends no
        // uploadPicPath call to the page.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri filePath = data.getData();
            if (filePath != null){
               // Turns the content Uri into a file path, which getUploadUrl needs in order to read
               // the file name and which uploadFile later sends.
               String fileUrl  = PhotoFileUtil.getFilePathByUri(this,filePath);
                LogUtils.i(TAG,"getFilePathByUri:"+fileUrl);
                getUploadUrl(fileUrl);
            }
        }
    }

    /**
     * First step of the upload: asks the server for an upload URL for one image. For example,
     * "/sdcard/DCIM/a.jpg" sends {"header":…, "data":[{"fileType":"image","fileName":"a.jpg"}]}.
     * Only one entry is requested, so only the first URL in the reply is used. Each failure path
     * tells the page with an empty path if webView exists.
     */
    private void getUploadUrl(String filePath) {

        List<Map<String, Object>> dataList = new ArrayList<>();
        Map<String, Object> pathMap = new HashMap<>();
        pathMap.put("fileType", "image");
        File file = new File(filePath);
        pathMap.put("fileName", file.getName());
        dataList.add(pathMap);
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV3Header2());
        param.put("data", dataList);

        RxUtils.launchObservable(RepairActivity.this,
                RequestUtils.createMainApi(AMApiV3.class).getUploadUrl(RequestUtils.createRequestBody(param)),
                new RxUtils.RequestResultListener<UploadUrlResponse>() {
            @Override
            public void onSuccess(UploadUrlResponse response) {
                // A null response, null data or an empty list all count as failure.
                if (response != null && response.getData() != null && !response.getData().isEmpty()){
                    String uploadUrl = response.getData().get(0).getUploadUrl();
                    if(!TextUtils.isEmpty(uploadUrl)){
                        uploadFile(uploadUrl,filePath);
                    }else {
                        //上传失败提示
                        if (webView != null) {
                            // Posting to webView runs evaluateJavascript on the view's thread,
                            // since this callback's thread is not fixed here.
                            webView.post(() ->webView.evaluateJavascript("javascript: uploadPicPath('')" ,null));
                        }
                    }
                }else {
                    //上传失败提示
                    if (webView != null) {
                        webView.post(() ->webView.evaluateJavascript("javascript: uploadPicPath('')" ,null));
                    }
                }
            }

            @Override
            public void onFailure(String exception, String message) {
                //上传失败提示
                if (webView != null) {
                    webView.post(() ->webView.evaluateJavascript("javascript: uploadPicPath('')" ,null));
                }
            }

            @Override
            public void onError(Throwable e) {
                //上传失败提示
                if (webView != null) {
                    webView.post(() ->webView.evaluateJavascript("javascript: uploadPicPath('')" ,null));
                }
            }
        });
    }

    /**
     * Asks checkVasPage for a page address, sending htmlType plus the device model, system version
     * and a vas_type of -1. On success it opens a plain CommonProblemActvity, not RepairActivity,
     * with the returned URL and title and a fresh H5 header.
     */
    private void getUrl(String htmlType) {
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV3Header2());
        param.put("htmlType", htmlType);
        param.put("phone_model",AppUtil.getPhoneModel());
        param.put("system_version",AppUtil.getSystemVersion());
        param.put("vas_type",-1);
        LogUtils.i(param.toString());
        RxRequestUtils.request(
                RepairActivity.this, RequestUtils.createMainApi(CloudApiV2.class)
                        .checkVasPage(RequestUtils.createRequestBody(param)),
                new DefaultRequestListener<BaseResponseV2<VasPageRespone>>() {

                    @Override
                    public void onError(@NonNull String exception, @Nullable String message) {
                        // The default handling runs first; the E_000_003 code additionally ends
                        // the session through loginOut.
                        super.onError(exception, message);
                        if ("E_000_003".equals(exception)) {
                            loginOut();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseV2<VasPageRespone> response) {

                        String page_url = response.getBody_info().getPage_url();
                        // This local title shadows the field, so the field keeps its intent value.
                        String title =  response.getBody_info().getTitle();
                        CommonProblemActvity.startWith(RepairActivity.this,page_url,title,getToH5Json());
                    }
                });
    }

    /**
     * Runs only when the isInitRecord extra is true. function_tv comes from the layout that
     * super.onCreate sets up, which is why onCreate calls this afterwards.
     * ControlFunctionsHelp.showFeedbackRecord alone decides visibility, whatever recordType is.
     */
    private void initRecord() {
        isInitRecord = getIntent().getBooleanExtra("isInitRecord", false);
        recordType = getIntent().getIntExtra("recordType", 0);
        if (isInitRecord) {
            textView = findViewById(R.id.function_tv);
            if (recordType == 0) {
                textView.setBackgroundResource(R.drawable.ic_repair_record);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getUrl("0");
                    }
                });
            } else if (recordType == 1)  {
                if (!CommonManager.isLenovoApp()) {
                    textView.setText(R.string.repair_record);
                }
                textView.setTextSize(14);
                textView.setText(R.string.repair_record);
                // throttleFirst drops any tap that comes within 500 ms after an accepted one. Each
                // accepted tap observes a new result from getUrl("208").
                RxView.clicks(textView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                    try {
                        // Inside the lambda, this is still RepairActivity, so the ViewModel and
                        // observer are scoped to this activity.
                        CloudViewModel v = new ViewModelProvider(this).get(CloudViewModel.class);
                        v.getUrl("208").observe(this, new Observer<VasPageRespone>() {
                            @Override
                            public void onChanged(VasPageRespone respone) {
                                if (respone != null && !Check.isEmpty(respone.getPage_url())) {
                                    // Opens a nested RepairActivity with isInitRecord false, so
                                    // the record page shows no record button of its own.
                                    RepairActivity.startWith(RepairActivity.this, respone.getPage_url(), ResUtils.getString(R.string.repair_record), getToH5Json(), false);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                });
            }
            if (ControlFunctionsHelp.showFeedbackRecord())
                textView.setVisibility(View.VISIBLE);
            else
                textView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the JSON that the page receives as the toH5Json extra. It holds a header with
     * sequence number, token, user id, package name, app version, device model and language, plus
     * the main server URL, serialized with Gson.
     */
    private String getToH5Json() {
        PassToJsPayResultBean passtoH5Bean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean = new PassToJsPayResultBean.HeaderBean();
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(android.os.Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        passtoH5Bean.setHeader(headerBean);
        passtoH5Bean.setServiceUrl(LiveServiceFactory.getNetworkService().getMainServerUrl());
        Gson gson = new Gson();
        String jsonParams = gson.toJson(passtoH5Bean);
        LogUtils.i(jsonParams);
        return jsonParams;
    }

    /**
     * Ends the session. It shows an error toast, calls the account helper's logout unless
     * CommonManager reports the alternate app, and blanks the stored token and user id. It then
     * opens the matching login screen with CLEAR_TOP and finishes all activities tracked by
     * ActivityManager.
     */
    private void loginOut() {
        ToastUtil.showToast(getResources().getString(R.string.error_str_430));
        if (!CommonManager.isLenovoApp(getPackageName())) {
            AliAccountHelper.logout();
        }
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        Intent intent = new Intent(this, LoginActivity.class);
        if (CommonManager.isLenovoApp(getPackageName())) {
            intent.setClass(this, LenovoLoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Defaults to showing the record button.
     */
    public static void startWith(Context context, String pagerUrl, String title, String toH5Json) {
        startWith(context, pagerUrl, title, toH5Json, true);
    }
    /**
     * Defaults showHelp to false. isInitRecord is a boxed Boolean that putExtra unboxes, so it
     * must not be null.
     */
    public static void startWith(Context context, String pagerUrl, String title, String toH5Json,Boolean isInitRecord) {
        startWith(context, pagerUrl, title, toH5Json, isInitRecord, false);
    }

    /**
     * Defaults recordType to 0, the icon-style record button.
     */
    public static void startWith(Context context, String pagerUrl, String title, String toH5Json, Boolean isInitRecord, boolean showHelp) {
        startWith(context, pagerUrl, title, toH5Json, isInitRecord, showHelp, 0);
    }

    /**
     * Each extra written here is read back in onCreate or initRecord, or by the parent under "url"
     * and "toH5Json".
     */
    public static void startWith(Context context, String pagerUrl, String title, String toH5Json, Boolean isInitRecord, boolean showHelp, int recordType) {
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra("url", pagerUrl);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        intent.putExtra("isInitRecord", isInitRecord);
        intent.putExtra("showHelp", showHelp);
        intent.putExtra("recordType", recordType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first because webView, used on the next lines, belongs to the
        // parent. title is read last, but the bridge and help menu only read it after page events.
        super.onCreate(savedInstanceState);
        showHelp = getIntent().getBooleanExtra("showHelp", false);
        JavaScriptInterface jsInterface = new JavaScriptInterface(this);
        webView.addJavascriptInterface(jsInterface, "webkit");
        initRecord();
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because openGallery requests READ_EXTERNAL_STORAGE
        // alone. A denial only logs and sends nothing to the page.
        if (requestCode == REQUEST_STORAGE_PERMISSIONS_PERMISSIONS_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Storage permission granted, open the gallery picker
                LogUtils.d("TAG", "--同意申请");

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);

            } else {
                LogUtils.d("TAG", "--拒绝申请");
            }
        }
    }

    /**
     * Second step of the upload. On success the upload URL itself goes to uploadPicPath as the
     * picture path, placed inside single quotes in the script. On error an empty path is sent.
     * runOnUiThread and then webView.post move the script call off the listener's thread.
     */
    private void uploadFile(final String url,final String filePath) {
        LogUtils.d(TAG, "url:" + url+", filePath:" + filePath);
        UploadUtils.uploadFile(this, url, filePath, new DefaultUploadListener() {

            @Override
            public void onSuccess() {
                runOnUiThread(() ->{
                    webView.post(() ->webView.evaluateJavascript("javascript: uploadPicPath('" + url + "')" ,null));
                });
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                runOnUiThread(() -> {
                    webView.post(() ->webView.evaluateJavascript("javascript: uploadPicPath('')" ,null));
                });
            }
        });
    }

    /**
     * After the page loads and showHelp is set, shows the bottom menu. The customer entry is
     * hidden when ControlFunctionsHelp reports H5 customer support. The customer entry uses the
     * same title-based tag choice as the no-argument OnlineService.
     */
    @Override
    public void pageLoadFinish() {
        super.pageLoadFinish();
        if (showHelp) {
            bottomMenuCL.setVisibility(View.VISIBLE);
            if (ControlFunctionsHelp.INSTANCE.supportCustomerH5())
                customerRL.setVisibility(View.GONE);
            feedBackRL.setOnClickListener(view -> startActivity(new Intent(this, FeedBackActivity.class)));
            customerRL.setOnClickListener(view -> {
                if (title.equals(getResources().getString(R.string.offline_help))) {
                    KfUtil.getInstance().initChart("离线");
                } else {
                    KfUtil.getInstance().initChart();
                }
            });
        }
    }
}
