/*
 * Activity base for the MVP layer, built on AbstractSimpleActivity. It binds an optional
 * presenter, shows a loading dialog, and can register with the default EventBus. Once the privacy
 * flag in shared preferences is set, it also drives ScreenChangeUtil orientation handling. The
 * helper is created in onCreate only when that flag is true. Its listener is installed on each
 * onResume and torn down on each onPause, and full-screen toggles report the new state to it. The
 * presenter is attached from the onViewCreated hook after setContentView and detached in
 * onDestroy.
 */
package com.belvirex.basic.arch.mvp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belvirex.basic.R;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.belvirex.utils.screen.ScreenChangeUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class MVPBaseActivity<T extends AbstractPresenter> extends AbstractSimpleActivity implements
		IBaseView, IBaseLoadingView {

	public T mPresenter;

	public static boolean isAreePrivacyPolicy() {
		// Reads the stored flag and falls back to false when the key has never been written.
		return SharedPrefsManager.getBoolean("is_read_agree_protocal",false);
	}
	@Override
	public void showError() {

	}

	@Override
	public void showErrorMsg(String message) {

	}

	@Override
	public void showLoading() {
		showLoading(getResources().getString(R.string.dialog_loading));
	}

	@Override
	public void showLoading(String message) {
		try {
			// A failure to show the dialog is logged instead of propagating out of the caller.
			LoadingDialog.show(this, message);
		} catch (Exception e) {
			Log.e("showLoading", "error is" + e);
		}
	}

	@Override
	public void dismissLoading() {
		LoadingDialog.dismiss(this);
	}

	public boolean useEvenusetBus() {
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// useEvenusetBus must return the same value here and in onDestroy so that register and
		// unregister stay paired.
		if (useEvenusetBus()) {
			EventBus.getDefault().register(this);
		}
		// The helper exists only if the flag was true at creation. Later calls recheck the flag
		// and null-check the helper, so agreeing during this activity's life starts no rotation
		// handling until a new instance is created.
		if (isAreePrivacyPolicy()) {
			screenChangeUtil = new ScreenChangeUtil(this);
		}
	}

	/**
	 * cameraByteType is not read; landscape is requested in every case.
	 */
	public void setCustomRequestedOrientation(int cameraByteType) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private void initScreenChange(){
		// Both listener callbacks forward to overridable methods, so subclasses decide whether
		// rotation is allowed and react to it without touching the helper.
		screenChangeUtil.initScreenChange(new ScreenChangeUtil.ScreenChangeListener() {
			@Override
			public boolean isCanScreenChange() {
				return isCanScreenChanged();
			}

			@Override
			public void onScreenChangeListener(boolean isEffectiveScreenForward, int screenForward) {
				screenChange(isEffectiveScreenForward, screenForward);
			}
		});
	}

	/*是否可以旋转屏幕*/
	public boolean isCanScreenChanged() {
		return true;
	}

	public void screenChange(boolean isCanEffective, int screenForwards) {

	}

	private ScreenChangeUtil screenChangeUtil;

	@Override
	public void onDestroy() {
		// Teardown runs before super.onDestroy, so the dialog closes and the presenter is detached
		// before the parent removes this activity from ActivityManager.
		dismissLoading();
		if (mPresenter != null) {
			mPresenter.detachView();
		}
		if(useEvenusetBus()){
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isAreePrivacyPolicy()) {
			if (screenChangeUtil != null) {
				// destroy here pairs with initScreenChange in onResume, which keeps the listener
				// active only while the activity is resumed.
				screenChangeUtil.destroy();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isAreePrivacyPolicy()) {
			if (screenChangeUtil != null) {
				initScreenChange();
			}
		}
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		if (mPresenter != null) {
			mPresenter.attachView(this);
		}
	}

	public void cancelFullScreen(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (isAreePrivacyPolicy()) {
			if (screenChangeUtil != null) {
				// Leaving full screen passes true and stamps the current time; setFullScreen does
				// the same with false.
				screenChangeUtil.setCurrentOrientation(true);
				screenChangeUtil.updateLastTime(System.currentTimeMillis());
			}
		}
	}

	public void setFullScreen(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (isAreePrivacyPolicy()) {
			if (screenChangeUtil != null) {
				screenChangeUtil.setCurrentOrientation(false);
				screenChangeUtil.updateLastTime(System.currentTimeMillis());
			}
		}
	}
}
