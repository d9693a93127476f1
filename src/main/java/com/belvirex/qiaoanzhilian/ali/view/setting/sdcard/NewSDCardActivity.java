/*
 * Shows and edits one device's SD card settings: it reads a device-setting entity from the
 * launching intent, builds the recording-quality options, and hands view setup, card queries and
 * format commands to an interactor, which calls back through the SDCardActivityCallback methods. A
 * quality change goes from a bottom picker, through a confirm dialog for some choices, to
 * saveMode. For devices where isPlatformAli is true, a channel listener also applies quality
 * values pushed on the properties topic. Formatting shows a horizontal progress dialog that
 * sdcardFormatProgress keeps feeding by re-querying until 100 or a failure value. Results for
 * request codes 100 to 105 update mEntity.mSetting.mDevice, and quit returns that device to the
 * caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.androidmysdk.cls.MainEventClsLogger;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.Buglys;
import com.belvirex.lib_common_ui.bean.SingleSelection;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SinglePickBottomDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.EnterItemView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.RecordModeSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan.NewRecordPlanActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.help.SettingHelp;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * sd card mode page
 */
public class NewSDCardActivity extends NewBaseActivity implements SDCardActivityCallback {
	private EnterItemView enterItemResolution;
	private SDCardSettingEntity mEntity;

	/**
	 * Built by initOptions and left null when the entity, setting or device is missing; item
	 * values are 2, 0 and 1, and 2 is present only when supportRecordClarity holds.
	 */
	public List<SingleSelection> hudOptions;

	/**
	 * Created on first use and restarted by later format dialogs; cancelled and cleared in
	 * onDestroy.
	 */
	private CountDownTimer mCountDownTimer;

	private ProgressDialog progressDialog;

	public NewDeviceInfo mDevice;

	/**
	 * Wall-clock time of the last accepted picker open, used by gotoRecordModelActivity to ignore
	 * repeated taps.
	 */
	private long lastUpTime;

	private SettingHelp mSettingHelp;

	private SDCardSettingInteractor mInteractor;

	private ConfirmDialog sdCardErrorDialog;

	private String TAG = "NewSDCardActivity";

	/**
	 * Given to the interactor through setRunnable, which decides when it runs; it only acts if the
	 * format dialog is still showing, and then closes it with a timeout toast.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				ToastUtil.showLong(getString(R.string.sd_card_format_time_out));
			}
		}
	};

	private void initCameraAndDevice() {
		// Needs mEntity and its device already set by parseIntent; onDestroy removes the listener
		// under the same platform check, so registration and removal stay paired.
		if(mEntity.mSetting.mDevice.isPlatformAli()){
			ChannelManager.getInstance().registerListener(iMobileMsgListener);
		}
	}

	private void initOptions() {
		if (mEntity != null && mEntity.mSetting != null && mEntity.mSetting.mDevice != null) {
			hudOptions = new ArrayList<>();
			// With clarity support the list is [high resolution 2, HD 0, SD 1]; without it, it is
			// [HD 0, SD 1], which sets the picker order.
			if (DeviceConfig.supportRecordClarity(mEntity.mSetting.mDevice)) {
				hudOptions.add(new SingleSelection(getString(R.string.high_resolution_mode),2));
			}
			hudOptions.add(new SingleSelection(getString(R.string.hd_mode), 0));
			hudOptions.add(new SingleSelection(getString(R.string.sd_mode), 1));
		}
	}

	private void parseIntent() {
		Intent intent = getIntent();
		if (null != intent) {
			// mEntity and mSettingHelp are only created here, so every later use depends on this
			// intent carrying the setting entity.
			DeviceSettingEntity mSettingEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
			mEntity = new SDCardSettingEntity(mSettingEntity);
			// When true, onCreate starts a format at once instead of waiting for the user.
			mEntity.isFormatSd = intent.getBooleanExtra("IsFormatSD", false);
			mSettingHelp= new SettingHelp(mEntity.mSetting.mDevice);
		}
	}

	/**
	 * set stream type and save
	 * @param item
	 */
	private void saveMode(SingleSelection item) {
		// Item value -1 marks an unknown mode, so nothing is sent to the device.
		if (item == null || item.getItemValue() == -1) {
			ToastUtil.showToast(R.string.not_get_record_mode_not_save, Toast.LENGTH_SHORT);
			return;
		}
		// On this platform the label changes before the device answers; the callback sets it again
		// and stores the quality the device reports.
		if (mEntity.mSetting.mDevice.isPlatformAli()) {
			enterItemResolution.setRightArrowText(item.getItemName());
		}
		mSettingHelp.setRecStream(item.getItemValue(), quality -> {
			enterItemResolution.setRightArrowText(item.getItemName());
			ToastUtil.showToast(getResources().getString(R.string.set_success));
			mEntity.mSetting.mDevice.setRecordQuality(quality);
		});
	}

	// true is bold,false is normal
	private void setIsBold(TextView view, boolean is) {
		if (view == null) {
			return;
		}
		if (is) {
			view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}

	/**
	 * Only one picker exists at a time: showMenuDialog dismisses the old one before building a new
	 * one, and onDestroy clears it.
	 */
	private SinglePickBottomDialog widget;
	/**
	 * Built on the first pick of value 2 and reused for later ones, so the notice is never
	 * stacked.
	 */
	public CommonDialog1 commonDialog1 = null;

	/**
	 * show pick view
	 * @param optionData
	 */
	private void showMenuDialog(final List<SingleSelection> optionData) {

		// Skips the picker while the activity is closing, and when initOptions left the options
		// null.
		if (isFinishing() || isDestroyed() || optionData == null ) {
			return;
		}
		if (widget != null ) {
			widget.dismiss();
		}

		widget = new SinglePickBottomDialog(this, new SinglePickBottomDialog.ResultHandler() {

			@Override
			public void handle(SingleSelection selectOption, List<SingleSelection> options) {
				if (selectOption == null) {
					return;
				}
				// Value 0 saves directly when record clarity is supported; otherwise a confirm
				// dialog is shown, with text chosen by app package or device model, and saving
				// happens only on OK.
				if (selectOption.getItemValue() == 0) {
					if (DeviceConfig.supportRecordClarity(mEntity.mSetting.mDevice)) {
						saveMode(selectOption);
					}else {
						String dialogContent = getString(R.string.ultra_hd_mode);
						if (CommonManager.isCowelf(getPackageName())) {
							dialogContent = getString(R.string.ultra_hd_mode_cowelf);
						}else if (OldDeviceConfig.isShowOldDefinitionText(mEntity.mSetting.mDevice.getDeviceModel())) {
							dialogContent = getString(R.string.ultra_hd_mode_old_model);
						}
						new CommonDialog(NewSDCardActivity.this, getString(R.string.tips), dialogContent,
								getString(R.string.ok),
								getString(R.string.cancel), false, Gravity.CENTER,
								new NormalDialog.OnButtonCancelListener() {
									@Override
									public void onClick() {

									}
								}, new NormalDialog.OnButtonOkListener() {

							@Override
							public void onClick() {
								// save
								saveMode(selectOption);
							}
						}, true).show();
					}
				} else if (selectOption.getItemValue() == 1) {
					saveMode(selectOption);
				} else if (selectOption.getItemValue() == 2) {
					if (commonDialog1 == null) {
						commonDialog1 = DialogHelper.showCommonDialog2(NewSDCardActivity.this, getString(R.string.tips), getString(R.string.jiqing_stuttering), getString(R.string.understatnd), new CommonDialog1.KnowListener() {
							@Override
							public void clickKnow() {
								saveMode(selectOption);
							}
						});
					}
					if (!commonDialog1.isShowing()) {
						commonDialog1.show();
					}
				}
			}
		}, optionData);
		widget.setIsLoop(false);// nonsupport loop

		// select default
		int quality = mEntity.mSetting.mDevice.getRecordQuality();
		String selected = enterItemResolution.getRightArrowText();

		// Maps the device quality to the label to preselect; any other value, such as -1, keeps
		// the text the row already shows.
		if (quality == 0) {
			selected = getString(R.string.hd_mode);
		}else if (quality == 1) {
			selected = getString(R.string.sd_mode);
		}else if (quality == 2) {
			selected = getString(R.string.high_resolution_mode);
		}

		widget.setTitle("");
		// With an empty list the picker is built and titled but never shown.
		if (optionData.isEmpty()) {
			return;
		}
		widget.show(selected);

	}

	private void updateSdCardProgress() {
		if (mCountDownTimer == null) {
			// Runs 2000 ms with 400 ms ticks. Each tick adds 1 while progress is below 5, so the
			// bar creeps to at most 5 before real progress reports arrive.
			mCountDownTimer = new CountDownTimer(2000, 400) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (progressDialog != null && progressDialog.isShowing()) {
						if (progressDialog.getProgress() < 5) {
							progressDialog.setProgress(progressDialog.getProgress() + 1);
						}
					}
				}

				@Override
				public void onFinish() {

				}
			};
		}
		mCountDownTimer.start();
	}

	public void formatSDCard(View view) {
		// The card status must have been fetched, and the card must exist, before a format command
		// is sent.
		if (!mEntity.mSDCardIsGet) {
			ToastUtil.showToast(R.string.memory_card_status_is_being_obtained, Toast.LENGTH_SHORT);
			return;
		}
		if (!mEntity.mSDCardExist) {
			ToastUtil.showToast(R.string.sd_no_exist, Toast.LENGTH_SHORT);
			return;
		}

		MainEventClsLogger.reportEvent("2", "devices_setting_formatting_click", "devices_setting");
		Buglys.LogInString("info", "SD卡设置（2002005）", "格式化SD卡");

		mInteractor.newStartFormatSDCard();
	}

	public void quit() {
		Intent intent = new Intent();
		// Sends back the current device, which sub-screens may have replaced, so the caller sees
		// updated settings.
		intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public BaseInteractor initInteractor() {
		// Casts mInterface to the concrete UI type from initUI and passes it mEntity, so
		// parseIntent must already have run.
		mInteractor = new SDCardSettingInteractor(this, mEntity, (SDCardUserInterface) mInterface);
		return mInteractor;
	}

	@Override
	public BaseUserInterface initUI() {
		return new SDCardUserInterface();
	}

	@Override
	public boolean initVariable(Intent intent) {
		parseIntent();
		initOptions();
		initCameraAndDevice();
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_sdcard_state;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 reads the quality from the "recordeQuality" extra (-1 if absent), and the
		// interactor refreshes the quality even when no data came back.
		if (requestCode == 100) {
			if (data != null) {
				int recordQuality = data.getIntExtra("recordeQuality", -1);
				mEntity.mSetting.mDevice.setRecordQuality(recordQuality);
			}
			mInteractor.setRecordQuality();
		}else if (requestCode == 102) {
			if (data != null) {
				mEntity.mSetting.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
			}
		}else if (requestCode == 101 || requestCode == 104 || requestCode == 105) {
			if (data != null) {
				NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
				if (deviceInfo != null) {
					mEntity.mSetting.mDevice = deviceInfo;
					mInteractor.setVideoMarkRedUI();
				}
			}
		}else if (requestCode == 103) {
			if (data != null) {
				NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
				if (deviceInfo != null) {
					mEntity.mSetting.mDevice = deviceInfo;
				}
			}
		}
	}

	@Override
	public void onBackPressedSupport() {
		quit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		enterItemResolution = (EnterItemView) findViewById(R.id.enterItemResolution);

		mInteractor.initView();

		mInteractor.setRunnable(runnable);

		// A format requested by the caller starts as soon as the screen is created.
		if (mEntity.isFormatSd) {
			mInteractor.showWaitFormatDialog();
			mInteractor.doSDCardFormat();
		}

		// For these app variants the interactor's setRecordQuality also runs on creation, not only
		// after request 100.
		if (CommonManager.isDuoDuoJianKong(getPackageName()) || CommonManager.isLenovoApp()) {
			mInteractor.setRecordQuality();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes dialogs and stops the timer, so nothing refers to the activity after it is gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (mCountDownTimer != null){
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}

		if (widget != null) {
			widget.dismiss();
			widget = null;
		}

		if(mEntity.mSetting.mDevice.isPlatformAli()){
			ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets the result and finishes, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quit();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The card is queried on every resume, so returning from a sub-screen refreshes its state.
		if (mEntity.mSetting == null) {
			finish();
		}else{
			mInteractor.querySDCard();
		}
	}

	@Override
	public void returnBackClick() {
		quit();
	}

	/**
	 * sd card format result
	 */
	@Override
	public void sdCardFormatResult() {
		ToastUtil.showShort( R.string.formatting);
		quit();
	}

	@Override
	public void sdcardFormatProgress(int progress, boolean isAli) {
		// Out-of-range values end polling: -1 closes the dialog with a failure toast, and any
		// other value, such as 101 or -2, closes it silently.
		if ((progress < 0 || progress > 100)) {
			if (progress == -1) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.showShort( R.string.sd_card_format_fail);
			}else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			return;
		}

		// Reports only count while the dialog is showing; since it is cancelable, dismissing it
		// stops the polling loop.
		if (progressDialog != null && progressDialog.isShowing()) {
			// progress went backwards: query again instead of showing it
			if (progressDialog.getProgress() > progress) {
				mInteractor.getSDCardFormatProgress();
				return;
			}

			progressDialog.setProgress(progress);
			// At 100 the dialog closes and the success prompt replaces it.
			if (progress == 100) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				showSdCardFormatSuccess();
			}else{//Enter a cycle
				// Waits on the calling thread before the next query, 4000 ms on this platform and
				// 1000 ms otherwise; each answer comes back into this method, which forms the
				// loop.
				if (isAli) {//Ali
					try {
						Thread.sleep(4000);
						LogUtils.e("AliSDCardWrapper", "获取格式化进度--4秒查询一次");
						mInteractor.getSDCardFormatProgress();
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
				}else {//Tutk
					try {
						Thread.sleep(1000);
						LogUtils.e("TutkSDCardWrapper", "获取格式化进度--1秒查询一次");
						mInteractor.getSDCardFormatProgress();
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				}
			}
		}
	}

	@Override
	public void sdcardFormatProgressFail() {
		// Posted to the UI thread because the failure can be reported from another thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissLoading();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					ToastUtil.showShort( R.string.tips_format_sdcard_failed);
				}
			}
		});
	}

	@Override
	public void setRecordMode() {
		// Devices with low-power saving open that screen (request 105); all others open record
		// mode (request 101), which also receives the setting entity.
		if (DeviceConfig.supportLowPowerPowerSavingMode(mEntity.mSetting.mDevice)) {
			Intent intentPowerSaving = new Intent(this, LowPowerPowerSavingModeActivity.class);
			intentPowerSaving.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
			startActivityForResult(intentPowerSaving, 105);
		}else{
			Intent intentRecordMode = new Intent(this, RecordModeSetActivity.class);
			intentRecordMode.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
			intentRecordMode.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
			startActivityForResult(intentRecordMode, 101);
		}
	}

	@Override
	public void setRecordSwitch() {

	}

	@Override
	public void videoMarkRedSet() {
		Intent intentRed = new Intent(this, VideoMarkRedSetActivity.class);
		intentRed.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
		startActivityForResult(intentRed, 104);
	}

	@Override
	public void gotoRecordModelActivity() {
		long mCurrentUpTime = System.currentTimeMillis();
		// Opens within 1300 ms of the last accepted one are ignored: taps at 0 and 1000 ms open
		// one picker, a tap at 1400 ms opens another.
		if (mCurrentUpTime - lastUpTime <= 1300) {
			return;
		}
		lastUpTime = mCurrentUpTime;
		showMenuDialog(hudOptions);
	}

	public void gotoRecordTimeActivity(View view) {
		//Multi-period settings
		if (DeviceConfig.supportNewVideoTimePeriodSet(mEntity.mSetting.mDevice)) {
			Intent intentPreVer3 = new Intent();
			intentPreVer3.setClass(this, TimePeriodPlanSetActivity.class);
			intentPreVer3.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
			intentPreVer3.putExtra("title_name", 8);
			intentPreVer3.putExtra("edit", true);
			intentPreVer3.putExtra("type", 2);
			startActivityForResult(intentPreVer3, 103);
		} else { // old
			if (DeviceConfig.supportRecordMultiTimePeroidSet(mEntity.mSetting.mDevice)) {
				Intent intentPreVer2 = new Intent();
				intentPreVer2.setClass(this, TimePlanSetActivity.class);
				intentPreVer2.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
				intentPreVer2.putExtra("schedule_type", 0);
				startActivityForResult(intentPreVer2, 103);
			}else{
				Intent intent = new Intent();
				intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
				intent.setClass(this, NewRecordPlanActivity.class);
				startActivityForResult(intent, 102);
				// Clears the cached plan data so it is read again when the plan screen returns.
				mEntity.recordData = null;
				mEntity.recordType = -1;
			}
		}
	}

	@Override
	public void showSdCardErrorDialog() {
		// Only one error dialog shows at a time, and both its button and back finish the activity.
		if (sdCardErrorDialog != null && sdCardErrorDialog.isShowing()) {
			return;
		}
		sdCardErrorDialog = new ConfirmDialog(NewSDCardActivity.this);
		sdCardErrorDialog.setContent(getString(R.string.please_replace_the_power_supply));
		sdCardErrorDialog.setOnClickLister(new ConfirmDialog.OnClickListener() {
			@Override
			public void onClick() {
				finish();
			}

			@Override
			public void onKeyBack() {
				finish();
			}
		});
		sdCardErrorDialog.showDialog();
		sdCardErrorDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void showSdCardFormatSuccess() {
		// Runs on the UI thread; confirming the prompt returns the device with
		// SDCARD_FORMAT_RESULT set to true and closes the screen.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				NormalDialog.getInstance().promptDialog(NewSDCardActivity.this,
						getString(R.string.formatted_success),
						getString(R.string.got_it));
				NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
					@Override
					public void onClick() {
						Intent intent = new Intent();
						intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
						intent.putExtra("SDCARD_FORMAT_RESULT", true);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
			}
		});
	}

	@Override
	public void showSdCardProgressDialog(String msg) {
		// If a dialog is already showing it is reused, so repeated calls never stack progress
		// dialogs.
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.mipmap.ic_launcher);
		progressDialog.setTitle(msg);// set title
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// These app variants use the custom progress drawable; the others keep the default style.
		if (CommonManager.isQiaoAn() || CommonManager.isDuYan(getPackageName()) ||
				CommonManager.isMiaoyanjingling(getPackageName()) || CommonManager.isDuoDuoJianKong(getPackageName()) ||
				CommonManager.isLenovoApp() || CommonManager.isTCLCamera() ||
				CommonManager.isEscan(getPackageName()) || CommonManager.isFingertip(getPackageName()) ||
				CommonManager.isMiMaiVision()) {
			progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_drawable));
		}
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMax(100);
		progressDialog.show();
		// Starts from 0 after showing, then the timer creeps it forward until real progress
		// reports arrive.
		progressDialog.setProgress(0);
		updateSdCardProgress();
	}

	/**
	 * Callbacks can arrive off the UI thread, so handling is posted to it. Only the
	 * "/thing/properties" topic with an items.StorageRecordSelect entry is handled; the loading
	 * indicator is dismissed whether the value was present or not.
	 */
	private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
		@Override
		public void onCommand(String topic, String msg) {
			LogUtils.i(TAG, "topic = " + topic+"msg = "+msg);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ("/thing/properties".equals(topic)) {	//topic event report
						JSONObject jsonObject = (JSONObject)JSON.parseObject(msg).get("items");
						if (jsonObject != null && jsonObject.containsKey("StorageRecordSelect")) {
							JSONObject obj = (JSONObject)jsonObject.get("StorageRecordSelect");
							if (obj != null) {
								// The value is stored on the device and in shared preferences, so
								// other screens read the confirmed mode.
								int value = (int) obj.get("value");
								//Successful setup
								mEntity.mSetting.mDevice.setRecordQuality(value);
								SharePreferenceManager.getInstance().setStorageRecordMode(value);
								ToastUtil.showToast(getString(R.string.set_success));
							} else {//fail Tip not set
								ToastUtil.showToast(getString(R.string.set_fail));
							}
							if (mSettingHelp != null){
								mSettingHelp.dismissLoading();
							}
						}
					}
				}
			});
		}
	};
}
