/*
 * Manages two phone-reminder contact slots for one device, each shown as a number text with an add
 * or delete action whose visibility reflects whether the slot is filled. Adding runs through a
 * dialog: the user asks for a code, a slider web view is loaded, the verification presenter
 * requests the code by phone, and the entered phone and code are sent with the full comma-joined
 * list to the reminder presenter. Deleting asks for confirmation, computes the remaining list from
 * the device and sends it. Both success callbacks write the server's list back into the device's
 * telephone info, and the slot TextViews act as the current contents that later requests read.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belvirex.biz_am.person_info.GetVerificationCodePresenter;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.AnsweringNumberDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment;
import com.belvirex.sdk.base_ui.loading.LoadingConfig;
import com.belvirex.sdk.base_ui.loading.LoadingDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;

/**
 * 电话提醒-联系人
 */
public class PhoneReminderContactFragment extends BaseFragment implements  GetVerificationCodeView, PhoneReminderPresenterImpl.PhoneReminderSetCallBack {
    private NewDeviceInfo mDevice;
    private Activity mActivity;
    /**
     * Slot 1 and slot 2 widgets; their text is read back when building the phone list for add and
     * delete requests.
     */
    public TextView tx_phone1;
    public TextView tx_phone2;
    public TextView tx_add1;
    public TextView tx_add2;
    public TextView tx_delete1;
    public TextView tx_delete2;
    /**
     * Set once so the device's stored list is applied only on the first view creation of this
     * instance.
     */
    private boolean isInitView = false;
    /**
     * Phone for which a code was last requested; reused when the slider finishes to ask the server
     * for the code.
     */
    private String mPhone;

    private PhoneReminderPresenterImpl phoneReminderPresenter;
    public GetVerificationCodePresenter getVerCodePresenter;
    public AnsweringNumberDialog phoneNumberDialog;
    private VerificationCodeView mVerificationCodeView;


    /**
     * Position 1 or 2 is the slot passed in by showAddPhoneNumberDialog and decides which slot the
     * result updates.
     */
    public PhoneReminderPresenterImpl.AddPhoneNumberCallBack addPhoneNumberCallBack = new PhoneReminderPresenterImpl.AddPhoneNumberCallBack() {
        @Override
        public void onAddFail(String errorCode, String errorMessage) {
            LoadingDialog.dismiss(requireActivity());
            // An empty message makes failure silent, including for the E_000_003 code.
            if (!TextUtils.isEmpty(errorMessage)) {
                if ("E_000_003".equals(errorCode)) {
                    // The cast assumes the host is PhoneReminderSetActivity; this error code is
                    // routed to its tokenErrorToLogin instead of a toast.
                    PhoneReminderSetActivity activity = (PhoneReminderSetActivity) getActivity();
                    if (activity != null) {
                        activity.tokenErrorToLogin();
                    }
                } else {
                    ToastUtil.showShort(errorMessage);
                }
            }
        }
        @Override
        public void onAddSuccess(PhoneReminderSetResponse response, int position) {
            LoadingDialog.dismiss(requireActivity());
            // Storing the server list keeps getTelephoneFirstNumber and getDeleteAfterPhoneList in
            // step with what was saved.
            mDevice.getTelephoneInfo().setPhone_list_str(response.getPhone_list_str());
            String[] split = response.getPhone_list_str().split(",");
            if (position ==1){
                tx_phone1.setText(mDevice.getTelephoneFirstNumber());
                tx_add1.setVisibility(View.GONE);
                tx_delete1.setVisibility(View.VISIBLE);
            }else if (position ==2){
                //解析上返回的号码
                if (split.length>=2){
                    tx_phone2.setText(split[1]);
                }else if (split.length>=1){
                    tx_phone2.setText(split[0]);
                }
                tx_add2.setVisibility(View.GONE);
                tx_delete2.setVisibility(View.VISIBLE);
            }
        }
    };


    public PhoneReminderPresenterImpl.DeletePhoneNumberCallBack deletePhoneNumberCallBack = new PhoneReminderPresenterImpl.DeletePhoneNumberCallBack(){
        @Override
        public void ondeleteFail(String errorCode, String errorMessage) {
            LoadingDialog.dismiss(requireActivity());
            if (!TextUtils.isEmpty(errorMessage)) {
                if ("E_000_003".equals(errorCode)) {
                    PhoneReminderSetActivity activity = (PhoneReminderSetActivity) getActivity();
                    if (activity != null) {
                        activity.tokenErrorToLogin();
                    }
                } else {
                    ToastUtil.showShort(errorMessage);
                }
            }
        }
        @Override
        public void ondeleteSuccess(PhoneReminderSetResponse response,int position) {
            LoadingDialog.dismiss(requireActivity());
            // The device list is replaced first so a later delete computes its remaining list from
            // the saved state.
            mDevice.getTelephoneInfo().setPhone_list_str(response.getPhone_list_str());
            if (position ==1){
                tx_add1.setVisibility(View.VISIBLE);
                tx_phone1.setText("");
                tx_delete1.setVisibility(View.GONE);
            }else if (position ==2){
                tx_add2.setVisibility(View.VISIBLE);
                tx_phone2.setText("");
                tx_delete2.setVisibility(View.GONE);
            }
        }
    };


    /*=========================滑动验证码回调接口===========================*/
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void onWebPageStart() {
            if (mVerificationCodeView != null) {
                mVerificationCodeView.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onWebPageFinish() {
            // Closes the loading dialog opened in getVerificationCodeClick once the slider page is
            // ready.
            LoadingDialog.dismiss(requireActivity());
        }

        @Override
        public void getVerificationCode(String success, String msg) {
            if (mVerificationCodeView != null) {
                mVerificationCodeView.setVisibility(View.GONE);
            }
            // A result of "0" is the success path, which tells the open dialog that the code was
            // sent.
            if (success.equals("0")) {
                getGetVerificationCodeSuccess();
            } else {
                getGetVerificationCodeFail(msg);
            }
        }

        @Override
        public void cancelVerificationCode(int type, int method, String account, String token, String data, String code, String msg) {
            if (mVerificationCodeView != null) {
                mVerificationCodeView.setVisibility(View.GONE);
            }
            // Only type 0 with a remembered phone triggers the server request; the slider's token,
            // data, code and msg are forwarded, and the presenter answers through
            // getGetVerificationCodeSuccess or getGetVerificationCodeFail.
            if (type == 0) {
                if (!TextUtils.isEmpty(mPhone)) {
                    showLoading(mActivity.getString(R.string.loading));
                    getVerCodePresenter.getVerificationCodeByJiYan(mPhone, token, data, code, msg);
                }
            }
        }

        @Override
        public void onWebReceivedError() {
            if (mVerificationCodeView != null) {
                mVerificationCodeView.setVisibility(View.GONE);
            }
            LoadingDialog.dismiss(requireActivity());
            if (phoneNumberDialog != null && phoneNumberDialog.isShowing()) {
                phoneNumberDialog.resetVerificationCodeBtn();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static PhoneReminderContactFragment newInstance(NewDeviceInfo device){
        PhoneReminderContactFragment phoneReminderContactFragment = new PhoneReminderContactFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO",device);
        phoneReminderContactFragment.setArguments(bundle);
        return phoneReminderContactFragment;
    }

    /**
     * The cast assumes an Activity host, and arguments exist only when built through newInstance.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mDevice = (NewDeviceInfo) getArguments().getSerializable("DEVICE_INFO");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_phone_reminder_contact, container, false);

        // Views are bound before initView because it writes their text and visibility.
        bindViews(inflate);

        // Both presenters get this fragment as their view and callback target.
        getVerCodePresenter = new GetVerificationCodePresenterImpl(this);
        phoneReminderPresenter = new PhoneReminderPresenterImpl(this);

        if (!isInitView) {
            isInitView = true;
            initView();
        }
        return inflate;
    }

    /**
     * A list of ["111","222"] fills both slots with delete shown; ["111"] fills slot 1 and offers
     * add on slot 2; a null or empty list clears both; with no device the inflated state is kept.
     */
    private void initView() {
        if (mDevice != null) {
            String[] phoneList = mDevice.getTelephonePhoneList();
            if (phoneList != null) {
                if (phoneList.length >= 2) { //2个以上
                    tx_phone1.setText(phoneList[0]);
                    tx_phone2.setText(phoneList[1]);
                    tx_add1.setVisibility(View.GONE);
                    tx_add2.setVisibility(View.GONE);

                    tx_delete1.setVisibility(View.VISIBLE);
                    tx_delete2.setVisibility(View.VISIBLE);
                } else if (phoneList.length == 1) {//1个
                    tx_phone1.setText(phoneList[0]);

                    tx_add1.setVisibility(View.GONE);
                    tx_add2.setVisibility(View.VISIBLE);

                    tx_delete1.setVisibility(View.VISIBLE);
                    tx_delete2.setVisibility(View.GONE);
                } else {
                    noPhoneNumberUI();
                }
            } else {
                noPhoneNumberUI();
            }
        }
    }

    /**
     * Each action view calls a method carrying its slot number, so position 1 or 2 flows through
     * dialog, presenter and callback.
     */
    private void bindViews(View inflate) {
        tx_phone1 = inflate.findViewById(R.id.tx_phone1);
        tx_phone2 = inflate.findViewById(R.id.tx_phone2);

        tx_add1 = inflate.findViewById(R.id.tx_add1);
        tx_add2 = inflate.findViewById(R.id.tx_add2);

        tx_delete1 = inflate.findViewById(R.id.tx_delete1);
        tx_delete2 = inflate.findViewById(R.id.tx_delete2);
        tx_add1.setOnClickListener(v -> {
            add1();
        });
        tx_add2.setOnClickListener(v -> {
            add2();
        });
        tx_delete1.setOnClickListener(v -> {
            delete1();
        });
        tx_delete2.setOnClickListener(v -> {
            tx_delete2();
        });
    }

    public void add1() {
        //联系人1  位置也是1
        showAddPhoneNumberDialog(1);
    }

    public void add2() {
       //联系人2
        showAddPhoneNumberDialog(2);
    }

    public void delete1() {
        showDeleteDialog(1);

    }

    public void tx_delete2() {
        showDeleteDialog(2);
    }

    /**
     * Empty text here is what the add path later reads as an empty slot.
     */
    private void noPhoneNumberUI() {
        tx_phone1.setText("");
        tx_phone2.setText("");
        tx_add1.setVisibility(View.VISIBLE);
        tx_add2.setVisibility(View.VISIBLE);
        tx_delete1.setVisibility(View.GONE);
        tx_delete2.setVisibility(View.GONE);
    }

    /**
     * 显示添加电话号码对话框
     */
    private void showAddPhoneNumberDialog(int position) {
        // A dialog already showing is kept, so repeated taps do not stack dialogs; otherwise a new
        // one replaces the field.
        if (phoneNumberDialog != null) {
            if (phoneNumberDialog.isShowing()) return;
        }
        phoneNumberDialog = new AnsweringNumberDialog(mActivity);
        phoneNumberDialog.setListener(new AnsweringNumberDialog.OnClickListener() {
            @Override
            public void addClick(String phone, String verificationCode) {
                // The phone must pass ZhengZeUtil.isMobile before the code is checked; failing it
                // only shows a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(phone) && ZhengZeUtil.isMobile(phone)) {
                    //先校验验证码
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtil.showShort(R.string.please_enter_verification_code);
                    } else {
                        // The dialog is dismissed before the request; the loading shown next is
                        // closed by the add callbacks.
                        phoneNumberDialog.dismiss();
                        showLoading(getString(R.string.Setting));
                        // The full list keeps slot 1 first: adding "333" to slot 1 while slot 2
                        // shows "222" sends "333,222", and adding it to slot 2 while slot 1 shows
                        // "111" sends "111,333".
                        if (position ==1){//如果是帮定在联系人1的时候
                            String phone2 = tx_phone2.getText().toString().trim();
                            String phoneStr;
                            if (TextUtils.isEmpty(phone2)){
                                phoneStr = phone;
                            }else {
                                phoneStr = phone+","+phone2;
                            }
                            phoneReminderPresenter.addPhoneRemindPhoneNumber(mDevice.getUId(), phone,phoneStr, verificationCode,position, addPhoneNumberCallBack);

                        }else if (position ==2){
                            String phone1 = tx_phone1.getText().toString().trim();
                            String phoneStr ;
                            if (TextUtils.isEmpty(phone1)){
                                phoneStr = phone;
                            }else{
                              phoneStr = phone1+","+phone;
                            }
                            phoneReminderPresenter.addPhoneRemindPhoneNumber(mDevice.getUId(), phone,phoneStr, verificationCode,position, addPhoneNumberCallBack);
                        }
                    }
                } else {
                    ToastUtil.showShort(R.string.input_correct_mobile_number);
                }
            }

            @Override
            public void getVerificationCodeClick(String phone) {
                mPhone = phone;
                // The slider view comes from the dialog, so the listener's show and hide calls act
                // on the dialog's own view.
                mVerificationCodeView = phoneNumberDialog.getmVerificationCodeView();
                if (mVerificationCodeView != null) {
                    String cb = "0";
                    String verificationCodeJson = VerificationCodeUtils.getVerificationCodeJson(phone, cb, 1);
                    //加载中提示，在验证页面加载完成后关闭
                    LoadingDialog.show((FragmentActivity) mActivity, LoadingConfig.create(mActivity.getString(R.string.loading), false));
                    mVerificationCodeView.loadWebView(verificationCodeJson, verificationCodeListener);
                }
            }
        });
        phoneNumberDialog.show();
    }

    private void showDeleteDialog(int position) {
        // The OK listener is set after showing, which works because it is only called on a later
        // tap.
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(mActivity, getString(R.string.tips), getString(R.string.delete_phone_reminder_number_tips), getString(R.string.ok), getString(R.string.cancel), true);
        dialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // The loading is closed by the delete callbacks.
                showLoading(getString(R.string.vsaas_txt_deleting));
                if(position ==1){
                  // The number to remove is read from the slot text, which matches the device list
                  // after initView or a successful add.
                  String phone = tx_phone1.getText().toString().trim();
                  phoneReminderPresenter.deletePhoneRemindPhoneNumber(mDevice.getUId(),  getDeleteAfterPhoneList(phone),position,deletePhoneNumberCallBack);
                }else if (position ==2){
                    String phone2 = tx_phone2.getText().toString().trim();
                  phoneReminderPresenter.deletePhoneRemindPhoneNumber(mDevice.getUId(), getDeleteAfterPhoneList(phone2), position,deletePhoneNumberCallBack);
                }
            }
        });
    }

    /**
     * 删除某一条后剩下的一整条电话号码字符串
     */
    private String getDeleteAfterPhoneList(String phone){
        // Returns the last device entry that differs from phone: deleting "111" from ["111","222"]
        // gives "222", deleting the only entry gives "", and a null list gives "".
        String[] phoneList = mDevice.getTelephonePhoneList();
        String result = "";
        if (phoneList != null){
            for (int i = 0; i < phoneList.length; i++) {
                if (!phone.equals(phoneList[i])) {
                    result = phoneList[i];
                }
            }
        }

       return result;
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getGetVerificationCodeSuccess() {
        // Reached both from the slider listener and from the verification presenter; the dialog is
        // told only while still showing.
        LoadingDialog.dismiss(requireActivity());
        if (phoneNumberDialog != null && phoneNumberDialog.isShowing()) {
            phoneNumberDialog.getVerCodeSuccess();
        }
    }

    @Override
    public void getGetVerificationCodeFail(String error) {
        // The loading is always closed, and a toast appears only for a non-empty error.
        LoadingDialog.dismiss(requireActivity());
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showShort(error);
        }
    }


    @Override
    public void onPhoneReminderSetSuccess(PhoneReminderSetResponse response) {

    }

    @Override
    public void onPhoneReminderSetFail(String errorCode, String errorMessage) {

    }
}
