/*
 * Shows sound-detection settings for one camera reached over a P2P session. It matches the device
 * from the intent against the shared device list, gets the camera object by UID, and asks the
 * device for its current values on channel 0. It lets the user snap a slider to three levels and
 * toggle a buzzer. Camera callbacks are turned into Messages for the handler, which was created on
 * the main thread and closes the loading dialog. The listener is registered in onResume and
 * removed in onPause, and leaving by back returns result code 17.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.androidslidr.Slidr;
import com.belvirex.androidmysdk.live.bean.MYCamera;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * 设备声音检测
 */
public class DeviceVoiceActivity extends BaseActivity {
    /**
     * Last value reported by the slider. The touch listener reads it on release to choose the snap
     * level.
     */
    private float mSeekValues;
    private NewDeviceInfo mDevice = null;
    private String vsaas, pwd;
    private Slidr mBubbleSeekBar;
    private MYCamera mCamera = null;
    /**
     * -1 means the buzzer state is not known, and the switch click is refused while it has this
     * value. 1 and 0 are the two states sent to the device.
     */
    private int buzzer_status = -1;
    /**
     * Index of this device in MainPageHelper's device list, sent with the broadcast in
     * exitActivity. It stays -1 when no entry has the same UID.
     */
    private int position = -1;

    /**
     * Every callback ignores cameras other than mCamera and posts the rest to handler. Session and
     * channel results use the result code as msg.what. IO control replies use the message type
     * instead and carry the channel and raw payload in the Bundle under "sessionChannel" and
     * "data".
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener =
            new InterfaceCtrl.SimpleIRegisterIOTCListener() {

                @Override
                public void receiveSessionInfo(Camera camera, int resultCode) {
                    LogUtils.i("receiveSessionInfo" + resultCode);
                    if (camera != DeviceVoiceActivity.this.mCamera) return;
                    if (handler != null) {
                        Bundle bundle = new Bundle();
                        Message msg = handler.obtainMessage();
                        msg.what = resultCode;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
                    LogUtils.i("receiveIOCtrlData" + avChannel);
                    if (camera != DeviceVoiceActivity.this.mCamera) return;
                    if (handler != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionChannel", avChannel);
                        bundle.putByteArray("data", data);
                        Message msg = handler.obtainMessage();
                        msg.what = avIOCtrlMsgType;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
                    LogUtils.i("receiveChannelInfo" + resultCode);
                    if (camera != DeviceVoiceActivity.this.mCamera) return;
                    if (handler != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionChannel", avChannel);
                        Message msg = handler.obtainMessage();
                        msg.what = resultCode;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The serialized device from "DEVICE_INFO" is swapped for the list entry whose UID
        // matches, ignoring case, so this screen works on the same object the device list holds.
        Bundle extras = getIntent().getExtras();
        mDevice = (NewDeviceInfo) extras.getSerializable("DEVICE_INFO");
        pwd = extras.getString("view_pwd");
        vsaas = extras.getString("vsaas");
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevice.getUId().equalsIgnoreCase(deviceInfo.getUId())) {
                mDevice = deviceInfo;
                position = i;
                break;
            }
        }
        // With no camera for the UID the screen finishes. If the camera exists but its session or
        // channel 0 is not connected, the screen stays open and only shows a toast asking to exit
        // and refresh. finish() does not end onCreate, so initView and the request below still
        // run.
        mCamera = P2PManager.getInstance().getCameraByUid(mDevice.getUId());
        if (mDevice == null || mCamera == null) {
            finish();
        } else if (!mCamera.TK_isSessionConnected() || !mCamera.TK_isChannelConnected(0)) {
            ToastUtil.showToast(R.string.status_invalid_please_exit_refresh, 1);
        }
        initView();//初始化view
        // Shows the loading dialog, which the handler dismisses when any camera message arrives.
        initGetPirStates();//获取当前值
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_voice_listener;
    }

    /**
     * 退出activity
     */
    private void exitActivity() {
        // Sends a "deviceSetting" broadcast with position, UID and type 0, then finishes with
        // RESULT_OK and the UID as the result.
        Intent intent = new Intent("deviceSetting");
        intent.putExtra("position", position);
        intent.putExtra("dev_uid", mDevice.getUId());
        intent.putExtra("type", 0);
        sendBroadcast(intent);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("dev_uid", mDevice.getUId());
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * 初始化数据
     */
    private void initGetPirStates() {
        showLoading(getString(R.string.data_getting));
        if (mCamera != null) {
            // Request on channel 0 with command type 5120 and the payload built by
            // SMsgAVIoctrlListPirApReq; the reply reaches handler through the registered listener.
            mCamera.TK_sendIOCtrlToChannel(0,
                    5120,
                    AVIOCtrlDefine.SMsgAVIoctrlListPirApReq.parseContent());
        }
    }

    /**
     * 初始化view
     */
    private void initView() {

        ((TextView) (findViewById(R.id.title_tv))).setText(getString(R.string.sound_detection));
        findViewById(R.id.return_back).setOnClickListener(onClickListener);
        findViewById(R.id.buzzer_alarm_switch).setOnClickListener(onClickListener);
        mBubbleSeekBar = (Slidr) findViewById(R.id.bsb_bubbleSeekBar);
        // valueChanged only records the value; nothing is sent to the camera from the slider here.
        mBubbleSeekBar.setListener(new Slidr.Listener() {
            @Override
            public void valueChanged(Slidr slidr, float currentValue) {
                LogUtils.i("currentValue:" + currentValue);
                mSeekValues = currentValue;
            }

            @Override
            public void bubbleClicked(Slidr slidr) {

            }


        });
        mBubbleSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // Snap on release: values up to 330 go to 0, up to 660 go to 500, and up to 1000
                // go to 1000. For example, releasing at 400 gives 500 and releasing at 700 gives
                // 1000. Returning false lets the slider still handle the touch itself.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    // 松手后吸附到 0 / 500 / 1000 三档
                    if (mSeekValues <= 330) {
                        if (mBubbleSeekBar != null) {
                            mBubbleSeekBar.setCurrentValue(0);
                        }
                    } else if (mSeekValues <= 660) {
                        if (mBubbleSeekBar != null) {
                            mBubbleSeekBar.setCurrentValue(500);
                        }
                    } else if (mSeekValues <= 1000) {
                        if (mBubbleSeekBar != null) {
                            mBubbleSeekBar.setCurrentValue(1000);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 触发事件集
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.return_back://返回
                    Intent intent = new Intent();
                    // Result code 17 with an empty intent, the same as the back-key path.
                    setResult(17, intent);
                    finish();
                    break;

                case R.id.buzzer_alarm_switch:
                    // The toggle needs a camera and a known state. It flips buzzer_status before
                    // sending: 1 becomes 0, and any other value becomes 1. The new value then goes
                    // to channel 0 as a 4-byte little-endian int under command 262278. The local
                    // value changes whether or not the device accepts it.
                    if (mCamera == null || buzzer_status == -1) {
                        ToastUtil.showToast(getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
                        return;
                    }
                    showLoading(getString(R.string.setting));
                    if (buzzer_status != 1) {
                        buzzer_status = 1;
                    } else {
                        buzzer_status = 0;
                    }
                    mCamera.TK_sendIOCtrlToChannel(0,
                            262278,
                            Packet.intToByteArray_Little(buzzer_status));
                    break;
            }
        }

    };

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        setResult(17, intent);
        finish();
        // finish() and setResult run before super.onBackPressedSupport, so result 17 is already
        // set when the base class handles back.
        super.onBackPressedSupport();
    }

    /**
     * 点击设置电池回调
     *
     * @param view
     */
    public void setElectric(View view) {
        // Builds a bundle of UID, nickname, the fixed account "admin", the device password and
        // channel 0, then starts the intent with request code 1. setPir and setVoice build the
        // same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", mDevice.getUId());
        bundle.putString("dev_nickname", mDevice.getNickName());
        bundle.putString("view_acc", "admin");
        bundle.putString("view_pwd", mDevice.getDevicePasswd());
        bundle.putInt("camera_channel", 0);
        Intent data = new Intent();
        data.putExtras(bundle);
        startActivityForResult(data, 1);

    }

    /**
     * 设置设备检测
     * 点击跳转事件
     *
     * @param view
     */
    public void setPir(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", mDevice.getUId());
        bundle.putString("dev_nickname", mDevice.getNickName());
        bundle.putString("view_acc", "admin");
        bundle.putString("view_pwd", mDevice.getDevicePasswd());
        bundle.putInt("camera_channel", 0);
        Intent data = new Intent();
        data.putExtras(bundle);
        startActivityForResult(data, 1);

    }

    /**
     * 设置声音检测
     * 点击跳转事件
     *
     * @param view
     */
    public void setVoice(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", mDevice.getUId());
        bundle.putString("dev_nickname", mDevice.getNickName());
        bundle.putString("view_acc", "admin");
        bundle.putString("view_pwd", mDevice.getDevicePasswd());
        bundle.putInt("camera_channel", 0);
        Intent data = new Intent();
        data.putExtras(bundle);
        startActivityForResult(data, 1);

    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause, so no camera replies reach the handler
        // while paused. onResume registers it again.
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mCamera != null) {
            mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        }
        super.onResume();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The channel is logged. Any message closes the loading dialog, whatever its what
            // value. Session and channel results carry no "data" key, so getByteArray gives null
            // for them.
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            int sessionChannel = bundle.getInt("sessionChannel");
            LogUtils.i("what=" + msg.what + ",channel:" + sessionChannel);

            dismissLoading();
        }


    };
}
