/*
 * Shows usage records as a mixed list of date header rows (type 0) and operation rows (type 1),
 * each type with its own layout. convert casts each item to its concrete bean by type and fills
 * the views. Operation rows show the operator as "me" when appropriate and shorten the time to
 * hours and minutes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.QuickMultipleEntity;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordContentItem;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordTitleItem;

import java.util.List;

public class UseRecordAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {

    /**
     * Item types 0 and 1 must match what the QuickMultipleEntity items report from getItemType, or
     * convert will not fill those rows.
     */
    public UseRecordAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(0, R.layout.adapter_visit_record_title);
        addItemType(1, R.layout.adapter_visit_record);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuickMultipleEntity item) {
        switch (item.getItemType()) {
            case 0:
                VisitRecordTitleItem titleItem = (VisitRecordTitleItem) item;
                helper.setText(R.id.tv_date, titleItem.getDate());
                helper.setText(R.id.tv_week, titleItem.getWeekday());
                break;
            case 1:
                VisitRecordContentItem contentItem = (VisitRecordContentItem) item;
                // The operator is shown as "me", with the share label hidden, when it is the owner
                // or the signed-in user. Anyone else is shown by account name with the share label
                // visible.
                if (contentItem.getOwnerId().equals(contentItem.getOperatorId()) || contentItem.getOperatorId().equals(AccountManager.getUserId())) {
                    helper.setText(R.id.tv_operator, getContext().getString(R.string.me));
                    helper.getView(R.id.tv_share).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv_operator, contentItem.getOperatorAccount());
                    helper.getView(R.id.tv_share).setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tv_operation, contentItem.getOperationTypeStr());
                helper.setText(R.id.tv_device_name, "设备名称：" + contentItem.getDeviceAliasName());


                // Only a three-part value is cut down. For example, "14:05:33" becomes "14:05";
                // "14:05" or a value with no colon is shown unchanged.
                if (contentItem.getDateHour().contains(":")) {
                    String[] split = contentItem.getDateHour().split(":");
                    if (split.length == 3) {
                        helper.setText(R.id.tv_time, split[0] + ":" + split[1]);
                    } else {
                        helper.setText(R.id.tv_time, contentItem.getDateHour());
                    }
                } else {
                    helper.setText(R.id.tv_time, contentItem.getDateHour());
                }
                break;
            // Rows of any other type are left unfilled.
            default:
                break;
        }
    }
}
