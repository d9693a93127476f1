/*
 * Declares the Retrofit endpoints of a device's CGI web interface. Each method is a Kotlin suspend
 * function seen from Java, so it returns Object and hands its parsed result to the Continuation.
 * Paths given in @GET are resolved against the Retrofit base URL. The @Url methods take the whole
 * address at call time.
 */
package com.belvirex.androidmysdk.cgi;

import com.belvirex.androidmysdk.cgi.bean.DevicePlatformInfo;
import com.belvirex.androidmysdk.cgi.bean.GetDeviceIdBean;
import com.belvirex.androidmysdk.cgi.bean.LocalApResult;
import com.belvirex.androidmysdk.cgi.bean.NetWorkState;
import com.belvirex.androidmysdk.cgi.bean.SetAuthKeyResult;
import com.belvirex.androidmysdk.cgi.bean.SetRtspKeyResult;
import com.belvirex.androidmysdk.cgi.bean.SetupWifiInfoResult;
import com.belvirex.androidmysdk.live.bean.Constant;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @Description : cgi 接口
 */
public interface CgiApiService {


    @GET("http://10.68.68.22/goform/getAPLanP2PSupport")
    public Object getAPLanP2PSupport(Continuation<? super LocalApResult> continuation);

    @GET("/goform/setAPLanP2PAuthkey")
    public Object setDeviceLanP2PAuthKey(@QueryMap Map<String, String> params, Continuation<? super SetAuthKeyResult> continuation);

    @GET("/goform/setupWifiInfo")
    public Object setupWifiInfo(@QueryMap Map<String, String> params, Continuation<? super SetupWifiInfoResult> continuation);

    /**
     * The path comes from Constant, so editing that constant changes this request.
     */
    @GET(Constant.DEVICE_SET_GET_SETTTINGS)
    public Object setLocalRtspAuthKey(@QueryMap Map<String,String> params, Continuation<? super SetRtspKeyResult> continuation);

    @GET("/goform/getNetWorkState")
    public Object getDeviceNetWorkState (@QueryMap Map<String, String> params, Continuation<? super NetWorkState> continuation);

    @GET("/goform/getPlatformID")
    public Object getDevicePlatformInfo(@QueryMap Map<String, String> params, Continuation<? super DevicePlatformInfo> continuation);


    @GET
    public Object getDeviceInfo(@Url String url, @QueryMap Map<String, String> params, Continuation<? super GetDeviceIdBean> continuation);

    /**
     * These two overloads differ only by the query map. Both return the body as a String, which
     * works only if the Retrofit instance has a converter that can produce one.
     */
    @GET
    Object callCgi(@Url String url, Continuation<? super String> continuation);

    @GET
    Object callCgi(@Url String url, @QueryMap Map<String, String> params, Continuation<? super String> continuation);
}
