/*
 * Issues the mine page's account-level requests and routes their results to the view. Each request
 * wraps the V3 header in a map and turns it into a request body. RequestUtils creates the service
 * interface, and RxRequestUtils sends the call, tied to the view's lifecycle when the view is a
 * LifecycleOwner. Device ids and supported services return through MineFragmentView callbacks,
 * error codes through judgeToken, and getUrl opens a CloudToH5Activity page for a service type.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeviceSupportVas;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.sdk.http.MYNetworkService;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.BusinessRequestListener;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.BaseResponseV2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MinePresenterImpl extends BasePresenter implements MinePresenterControl.MineFragmentPresenter {

	private MinePresenterControl.MineFragmentView mMineFragmentView;
	private String TAG = "MinePresenterImpl";

	public MinePresenterImpl(MinePresenterControl.MineFragmentView mineFragmentView) {
		this.mMineFragmentView = mineFragmentView;
	}

	/**
	 * Returns the view as the lifecycle owner for request binding, or null when the view does not
	 * implement LifecycleOwner.
	 */
	private LifecycleOwner getOwner() {
		if (this.mMineFragmentView instanceof LifecycleOwner) {
			return (LifecycleOwner) this.mMineFragmentView;
		}
		return null;
	}

	/**
	 * Builds the session header (sequence number, token, user id, app id, client version, phone
	 * model, language, OS type) plus the main server URL, serialises it to JSON with Gson and logs
	 * it before returning.
	 */
	private String getToH5Json() {
		PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
		PassToJsPayResultBean.HeaderBean headerBean = new PassToJsPayResultBean.HeaderBean();
		headerBean.setSeqno(CommonUtil.getSeqno());
		headerBean.setToken(AccountManager.getToken());
		headerBean.setUser_id(AccountManager.getUserId());
		headerBean.setPackage_name(CommonManager.sAppId);
		headerBean.setClient_version(AppUtil.getAppVersionName());
		headerBean.setPhone_model(Build.MODEL);
		headerBean.setLanguage(CommonUtil.getLanguge());
		headerBean.setPhone_os_type("Android");
		passToJsPayResultBean.setHeader(headerBean);
		passToJsPayResultBean.setServiceUrl(MYNetworkService.INSTANCE.getMainServerUrl());

		Gson gson = new Gson();
		String data = gson.toJson(passToJsPayResultBean);
		LogUtils.i(data);
		return data;
	}

	/**
	 * Asks the server for the page belonging to vasType and opens it in CloudToH5Activity. On
	 * success nothing happens when page_url is empty, and a missing title becomes an empty string.
	 */
	public void getUrl(Context context, String type, String vasType) {
		Map<String, Object> map = new HashMap<>();
		map.put("header", HeaderHelper.getV3Header2());
		map.put("htmlType", "0");
		map.put("phone_model", AppUtil.getPhoneModel());
		map.put("system_version", AppUtil.getSystemVersion());
		map.put("app_version", AppUtil.getAppVersionName());
		map.put("vas_type", vasType);
		LogUtils.i(map.toString());
		CloudApiV2 cloudApiV2 = RequestUtils.createMainApi(CloudApiV2.class);
		RequestBody body = RequestUtils.createRequestBody(map);
		RxRequestUtils.request(getOwner(), cloudApiV2.checkVasPage(body), new DefaultRequestListener<BaseResponseV2<VasPageRespone>>() {
			@Override
			public void onSuccess(BaseResponseV2<VasPageRespone> response) {
				String pageUrl = response.getBody_info().getPage_url();
				if (TextUtils.isEmpty(pageUrl)) {
					return;
				}
				String title = response.getBody_info().getTitle();
				if (TextUtils.isEmpty(title)) {
					title = "";
				}
				// Base extras come from VasProvisionModelImpl.getBundle with the service type;
				// page URL, name and title are added on top before the activity starts from the
				// given context.
				Bundle bundle = VasProvisionModelImpl.getBundle(null, "", "0", "", vasType);
				Intent intent = new Intent(context, CloudToH5Activity.class);
				bundle.putString("page_url", pageUrl);
				bundle.putString("page_name", response.getBody_info().getPage_name());
				bundle.putString("page_title", title);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Fetches the value-added services supported by the user's devices. Errors get the listener's
	 * default handling first and then go to judgeToken; on success the list inside the response is
	 * handed to the view.
	 */
	public void getUserDeviceSupportVas() {
		Map<String, Object> map = new HashMap<>();
		map.put("header", HeaderHelper.getV3Header2());
		CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
		RequestBody body = RequestUtils.createRequestBody(map);
		RxRequestUtils.request(getOwner(), cloudApiV5.getUserDeviceSupportVas(body), new DefaultRequestListener<DeviceSupportVas>() {

			@Override
			public void onError(@NonNull String errorCode, @Nullable String message) {
				super.onError(errorCode, message);
				mMineFragmentView.judgeToken(errorCode);
			}

			@Override
			public void onSuccess(DeviceSupportVas bean) {
				mMineFragmentView.getDeviceSupportVasSuccess(bean.getData());
			}
		});
	}


	/**
	 * Loads every device id of the user. Server-side business errors only reach judgeToken, while
	 * other request errors get default handling and then showErrMessage with null text; success
	 * passes the id list to getAllDeviceSuccess.
	 */
	@Override
	public void queryUserAllDeviceId() {
		Map<String, Object> map = new HashMap<>();
		map.put("header", HeaderHelper.getV3Header2());
		CloudApiV5 cloudApiV5 = RequestUtils.createMainApi(CloudApiV5.class);
		RequestBody body = RequestUtils.createRequestBody(map);
		RxRequestUtils.request(getOwner(), cloudApiV5.queryUserAllDeviceId(body), new BusinessRequestListener<AllDeviceIdResponse>() {

			@Override
			public void onBusinessError(@NonNull String errorCode, @Nullable String message) {
				mMineFragmentView.judgeToken(errorCode);
			}

			@Override
			public void onError(@NonNull String requestCode, @Nullable String message) {
				super.onError(requestCode, message);
				mMineFragmentView.showErrMessage(null);
			}

			@Override
			public void onSuccess(AllDeviceIdResponse data) {
				mMineFragmentView.getAllDeviceSuccess(data.getData());
			}
		});
	}
}
