/*
 * Sends a command value for one device, identified by eid, through the main HTTP API. Only on
 * success does it show a toast saying the change takes effect at the next online; a failure is
 * left to the default listener and shows no toast here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.help;

import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.http.RequestUtils;
import com.belvirex.sdk.http.RxRequestUtils;
import com.belvirex.sdk.http.listener.DefaultRequestListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

public class DoorBellSettingHelp {

    /**
     * 发送 L2 休眠上传命令，成功后提示下次上线生效
     *
     * @param mIsToggled 命令值
     * @param eid        eid
     */
    public static void l2SleepUpload(String mIsToggled, String eid) {
        Map<String, Object> mMap = new HashMap<>();
        // The header is built from eid. The command string is sent exactly as passed, with no
        // check on its value.
        mMap.put("header", HeaderHelper.getV3Header3(eid));
        mMap.put("command", mIsToggled);

        RxRequestUtils.request(null, RequestUtils.createMainApi(DMApiV3.class)
                .l2SleepUploadData(RequestUtils.createRequestBody(mMap)), new DefaultRequestListener<NewBaseHeader>() {
            @Override
            public void onSuccess(NewBaseHeader result) {
                // The text is read through the application instance, so this callback needs no
                // Activity to show the toast.
                ToastUtil.showToast(AApplication.getInstance().getString(R.string.next_online_effective));

            }
        });
    }

}
