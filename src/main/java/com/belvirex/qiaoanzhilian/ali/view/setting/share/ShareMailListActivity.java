/*
 * Lists the phone's contacts that have a mobile number and shares the device with the one tapped.
 * onCreate gathers the numbers the device is already shared with from both share-list extras. It
 * normalizes them the same way as contact numbers so they compare equal, then loads the contacts
 * with one row per distinct number. share turns away numbers already shared and the account's own
 * number, then hands the number to ShareFunctionAdapter, which answers through the ShareCallBack
 * methods. A success ends the screen with RESULT_OK, and a share error shows a toast, except for
 * the two error codes that lead to login.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.common.AccountManager;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareCallBack;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.function.ShareFunctionAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Share a device with someone from the phone's contacts (opened once the contacts permission is
 * granted). Contacts with a mobile number are listed; those the device is already shared with
 * ("mSharesInfo", "aliShareList") are marked and not shared again. Tapping one shares the device
 * ("DEVICE_INFO") through ShareFunctionAdapter; on success the caller gets RESULT_OK, with
 * "isDncrypt" 1 when the share needs the decryption notice (share type 1).
 */
public class ShareMailListActivity extends BelvirexBaseActivity implements ShareCallBack {

    private NewDeviceInfo mDevice;
    private ShareFunctionAdapter mShareFunctionAdapter;
    /**
     * names and numbers run in parallel: index i in both is the same contact and the same list
     * row.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> numbers = new ArrayList<>();
    /**
     * Normalized numbers the device is already shared with, from both lists; they mark rows and
     * block repeat shares.
     */
    private final Set<String> sharedNumbers = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_mail_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to share, so the screen closes.
        if (mDevice == null) {
            finish();
            return;
        }
        // The unchecked casts expect each extra to be a list of these share types; a missing extra
        // gives null and is skipped.
        List<QueryDeviceShareUsersResponse.DeviceShareInfo> shares =
                (List<QueryDeviceShareUsersResponse.DeviceShareInfo>) getIntent().getSerializableExtra("mSharesInfo");
        if (shares != null) {
            for (QueryDeviceShareUsersResponse.DeviceShareInfo s : shares) {
                // Stored numbers are normalized like contact numbers, so "+86 138..." and "138..."
                // match.
                sharedNumbers.add(normalize(s.getShare_user_phone()));
            }
        }
        List<ShareListResponse.ShareInfo> aliShares = (List<ShareListResponse.ShareInfo>) getIntent().getSerializableExtra("aliShareList");
        if (aliShares != null) {
            for (ShareListResponse.ShareInfo s : aliShares) {
                sharedNumbers.add(normalize(s.getShare_user_phone()));
            }
        }
        mShareFunctionAdapter = new ShareFunctionAdapter(mDevice, this);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.share_contacts_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.contact_list);
        listView.setEmptyView(findViewById(R.id.contact_empty_tv));
        loadContacts();
        // Rows are built after loadContacts, so list positions follow the parallel names and
        // numbers.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            String row = names.get(i) + "\n" + numbers.get(i);
            // Contacts already shared with stay in the list, with the shared label added after two
            // spaces.
            rows.add(sharedNumbers.contains(numbers.get(i)) ? row + "  " + getString(R.string.share_contacts_shared) : row);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The position indexes numbers directly, because the rows were built from it in the same
        // order.
        listView.setOnItemClickListener((parent, view, position, id) -> share(numbers.get(position)));
    }

    /** Digits only, without a leading +86 / 86 country code: "+86 138-0013-8000" gives "13800138000". */
    static String normalize(String number) {
        if (number == null) {
            // A null number becomes an empty string instead of failing in replaceAll.
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        // Only a 13-digit number that starts with 86 loses the prefix, so "8613800138000" becomes
        // "13800138000" while an 11-digit number starting with 86 is kept.
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    private void loadContacts() {
        Set<String> seen = new HashSet<>();
        // The query is sorted by display name, which decides which name a number shared by several
        // contacts gets.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String number = normalize(cursor.getString(1));
                // seen.add returns false for a repeat, so a number saved under two contacts keeps
                // only the first name in alphabetical order.
                if (ZhengZeUtil.isMobile(number) && seen.add(number)) {
                    String name = cursor.getString(0);
                    // A contact with no name shows its number instead.
                    names.add(name == null ? number : name);
                    numbers.add(number);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    private void share(String number) {
        // Checked again on tap because shared contacts remain in the list.
        if (sharedNumbers.contains(number)) {
            ToastUtil.showShort(R.string.share_contacts_shared);
            return;
        }
        // Compares the normalized contact number with the account's phone exactly as
        // AccountManager returns it.
        if (number.equals(AccountManager.getPhone())) {
            ToastUtil.showShort(R.string.can_not_share_to_yourself);
            return;
        }
        showLoading();
        // The loading dialog stays until a share success or error callback dismisses it.
        mShareFunctionAdapter.addShare(number, false);
    }

    private void shared(int isDecrypt) {
        dismissLoading();
        Intent intent = new Intent();
        // 1 when the share type was 1, otherwise 0.
        intent.putExtra("isDncrypt", isDecrypt);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void failed(String msg) {
        dismissLoading();
        // A null or empty message falls back to the generic set_fail text.
        ToastUtil.showShort(msg == null || msg.isEmpty() ? getString(R.string.set_fail) : msg);
    }

    @Override
    public void belvirexShareSuccesss(List<QueryDeviceShareUsersResponse.DeviceShareInfo> newList, int shareType, boolean isShareAll) {
        shared(shareType == 1 ? 1 : 0);
    }

    @Override
    public void belvirexShareError(String msg, String errorCode) {
        // These two error codes go to tokenErrorToLogin instead of a toast.
        if ("E_000_003".equals(errorCode) || "430".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        failed(msg);
    }

    @Override
    public void aliShareSucess(List<ShareListResponse.ShareInfo> newList) {
        shared(0);
    }

    @Override
    public void aliShareError(String msg) {
        failed(msg);
    }

    @Override
    public void aliShareError(String errorCode, String error) {
        failed(error);
    }

    /**
     * The list and delete callbacks play no part in adding a share and do nothing here.
     */
    @Override
    public void aliDeleteError() {
    }

    @Override
    public void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> datas) {
    }

    @Override
    public void aliGetShareListFail() {
    }

    @Override
    public void belvirexGetShareListSuccess(List<QueryDeviceShareUsersResponse.DeviceShareInfo> list) {
    }

    @Override
    public void belvirexGetShareListFail(String msg, String errorCode) {
    }

    @Override
    public void belvirexGetShareListFail() {
    }
}
