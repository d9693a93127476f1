/*
 * Starts the Alibaba IoT SDK with a fixed production setup and China as the default country, then
 * ties the SDK's debug output to the app's own LogUtils logging. init turns away a null
 * application and hands off to onInit. onInit fills an InitConfig, sets the country, product scope
 * and a TMP ability flag, calls IoTSmart.init, and then reads EnvironmentConfig.getTLog to either
 * install or remove the log hooks. setDebug repeats only that last step at run time. The hooks are
 * two pieces of global SDK state, the ALog dispatcher and the API client's tracker, so each
 * install or clear affects the whole process.
 */
package com.belvirex.common.ali;

import android.text.TextUtils;

import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.devicecenter.utils.HexUtils;
import com.aliyun.alink.linksdk.securesigner.SecurityImpl;
import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.alink.linksdk.tools.ALog;
import com.aliyun.alink.linksdk.tools.log.ILogDispatcher;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponseImpl;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;
import com.aliyun.iot.aep.sdk.framework.log.APITracker;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.sdk.logger.LogUtils;

/**
 * 阿里SDK初始化工具类.
 */
public class SDKInitHelper {

    private static final String TAG = "SDKInitHelper";

    /**
     * 阿里sdk日志拦截器
     */
    private static void addAliLogIntercept() {
        // 重写Android端日志的动态抓取接口，动态抓取Log
        ALog.setLogDispatcher(new ILogDispatcher() {
            // The LogUtils level comes from the SDK's current global level returned by
            // ALog.getLevel(), not from the per-message type argument, so while that level is 3
            // every message goes out as a warning. Levels other than 1 to 4 print nothing, because
            // the switch has no default.
            @Override
            public void log(int type, String tag, String content) {
                // 利用阿里SDK动态获取的Log等级，来控制log的显示等级
                byte aliLevel = ALog.getLevel();
                switch (aliLevel) {
                    case 4:
                        LogUtils.e(tag, content);
                        break;
                    case 3:
                        LogUtils.w(tag, content);

                        break;
                    case 2:
                        LogUtils.i(tag, content);
                        break;
                    case 1:
                        LogUtils.d(tag, content);
                        break;
                }
            }

            // Uses the same level mapping as the String variant, after HexUtils turns the bytes
            // into a hex string; that conversion runs even when the level then matches no case.
            @Override
            public void log(int type, String tag, byte[] content) {
                // 用来处理byte[]类型的log
                String contentString = HexUtils.bytesToHexString(content);

                // 利用阿里SDK动态获取的Log等级，来控制log的显示等级
                byte aliLevel = ALog.getLevel();
                switch (aliLevel) {
                    case 4:
                        LogUtils.e(tag, contentString);

                        break;
                    case 3:
                        LogUtils.w(tag, contentString);

                        break;
                    case 2:
                        LogUtils.i(tag, contentString);

                        break;
                    case 1:
                        LogUtils.d(tag, contentString);

                        break;
                }
            }
        });

        // 开发者可注册自己实现的Tracker，来监听请求的发生和响应
        IoTAPIClientImpl.getInstance().clearTracker();
        // clearTracker runs just before this call. Each time onInit or setDebug(true) enables
        // logging, this tracker therefore replaces an earlier one instead of being added beside
        // it.
        IoTAPIClientImpl.getInstance().registerTracker(new APITracker() {
            // Builds a multi-line dump of a response, printing a null data field as empty. The
            // gateway section is appended only when the response is an IoTResponseImpl whose extra
            // data is an ApiResponse; otherwise the text ends after the data line.
            private String format(IoTResponse response) {
                StringBuilder builder = new StringBuilder("Response:");
                builder.append("\r\n");
                builder.append("id:").append(response.getId());
                builder.append("\r\n");
                builder.append("code:").append(response.getCode());
                builder.append("\r\n");
                builder.append("message:").append(response.getMessage());
                builder.append("\r\n");
                builder.append("localizedMsg:").append(response.getLocalizedMsg());
                builder.append("\r\n");
                builder.append("data:").append(response.getData() == null ? "" : response.getData().toString());
                builder.append("\r\n");

                if (response instanceof IoTResponseImpl) {
                    IoTResponseImpl responseImpl = (IoTResponseImpl) response;
                    Object extraData = responseImpl.getExtraResponseData();
                    if (extraData instanceof ApiResponse) {
                        // The cast selects the ApiResponse overload of format, since
                        // getExtraResponseData returns Object.
                        builder.append(format((ApiResponse)extraData));
                    }
                }

                return builder.toString();
            }

            public final String TAG = "APITracker";

            private String format(ApiResponse response) {
                return "GatewayResponse:" + "\r\n"
                        + "ex:" + response.getHeaders() + "\r\n"
                        + "headers:" + response.getCode() + "\r\n";
            }

            // onFailure, onResponse and onSend log only a marker at info level. The detailed
            // request and response text comes from the raw callbacks below, which log at debug
            // level.
            @Override
            public void onFailure(IoTRequest request, Exception ex) {
                LogUtils.i(TAG, "onFailure" + "\r\n");
            }

            @Override
            public void onRawFailure(IoTRequestWrapper wrapper, Exception exception) {
                LogUtils.d(TAG, "onRawFailure:"
                        + "\r\n" + format(wrapper)
                        + "ERROR-MESSAGE:" + exception.getMessage());
                // Prints the full stack trace in addition to the one-line error message logged
                // above.
                exception.printStackTrace();
            }

            @Override
            public void onRawResponse(IoTRequestWrapper wrapper, IoTResponse response) {
                LogUtils.d(TAG, "onRawResponse:"
                        + "\r\n" + format(wrapper)
                        + format(response));
            }

            @Override
            public void onRealSend(IoTRequestWrapper wrapper) {
                LogUtils.d(TAG, "onRealSend:"
                        + "\r\n" + format(wrapper));
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtils.i(TAG, "onResponse" + "\r\n");
            }

            @Override
            public void onSend(IoTRequest request) {
                LogUtils.i(TAG, "onSend" + "\r\n");
            }

            private String format(IoTRequestWrapper wrapper) {

                IoTRequest request = wrapper.request;
                String apiEnv = GlobalConfig.getInstance().getApiEnv();

                String defaultHost = IoTAPIClientImpl.getInstance().getDefaultHost();

                return "Request:"
                        + "\r\n" + "id:" + wrapper.payload.getId()
                        + "\r\n" + "apiEnv:" + apiEnv
                        + "\r\n" + "url:" + request.getScheme() + "://"
                        + (TextUtils.isEmpty(wrapper.request.getHost()) ? defaultHost : wrapper.request.getHost())
                        + request.getPath()
                        + "\r\n" + "apiVersion:" + request.getAPIVersion()
                        + "\r\n" + "params:" + (request.getParams() == null ? "" : JSON.toJSONString(request.getParams()))
                        + "\r\n" + "payload:" + JSON.toJSONString(wrapper.payload)
                        + "\r\n";
            }

        });

    }

    /**
     * 清掉阿里日志拦截器
     */
    private static void clearAliLogIntercept() {
        // Passing null removes the dispatcher set in addAliLogIntercept, and clearTracker drops
        // the tracker registered there.
        ALog.setLogDispatcher(null);
        IoTAPIClientImpl.getInstance().clearTracker();
    }

    /**
     * 初始化阿里sdk
     *
     * @param iotApplication 初始化所传入的AApplication的子类
     * @param appKey         阿里云appKey
     * @param appSecret      阿里云appSecret
     */
    public static void init(AApplication iotApplication, String appKey, String appSecret) {

        // 参数校验
        if (iotApplication == null) {
            // A null application ends the call silently; appKey and appSecret are passed on
            // without any check.
            return;
        }
        onInit(iotApplication, appKey, appSecret);
    }

    private static void onInit(AApplication iotApplication, String appKey, String appSecret) {

        // Region type and product environment are fixed here and do not depend on the arguments.
        IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig().setRegionType(0)
                .setProductEnv("production");

        //设置默认的国家/地区码,例如：今后注册账号默认就走中国地区
        IoTSmart.Country country = new IoTSmart.Country();
        country.areaName = "China";
        country.code = "86";
        country.domainAbbreviation = "CN";
        country.isoCode = "CHN";
        country.pinyin = "ZhongGuoDaLu";
        // The callback only logs the outcome, so a failed country set does not stop
        // initialisation.
        IoTSmart.setCountry(country, new IoTSmart.ICountrySetCallBack() {
            @Override
            public void onCountrySet(boolean isSuccess) {
                LogUtils.d(TAG, "onCountrySet=" + isSuccess);
            }
        });


        //appKey&appSecret配置
        LogUtils.e("TAG", "aliappkey--1:" + appKey);
        IoTSmart.AppKeyConfig config = new IoTSmart.AppKeyConfig();
        config.appKey = appKey;
        config.appSecret = appSecret;
        initConfig.setAppKeyConfig(config);  //签名加密使用外部配置的appKey和appSecret

        initConfig.setCustomSecurity(new SecurityImpl());
        // setProductScope 空间：保住全局唯一就行
        IoTSmart.setProductScope("product_scope_published");
        TmpSdk.setTmpAbilityConfigMap("KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS","false");
        IoTSmart.init(iotApplication, initConfig);
        // The log hooks are chosen only after IoTSmart.init, from the stored flag. This is the
        // same branch as setDebug, which can switch them later.
        boolean openLog = EnvironmentConfig.getTLog();
        LogUtils.i(TAG, "openLog = " + openLog);
        IoTSmart.setDebug(openLog); // 是否开启sdk调试日志
        if (openLog) {
            addAliLogIntercept();
        } else {
            clearAliLogIntercept();
        }
    }

    /**
     * Changes SDK debug output after init. Turning it off removes both the ALog dispatcher and the
     * API tracker, and turning it on reinstalls both.
     */
    public static void setDebug(boolean openLog) {
        IoTSmart.setDebug(openLog); // 是否开启sdk调试日志
        LogUtils.i(TAG, "阿里日志是否开启 = " + openLog);
        if (openLog) {
            addAliLogIntercept();
        } else {
            clearAliLogIntercept();
        }
    }
}
