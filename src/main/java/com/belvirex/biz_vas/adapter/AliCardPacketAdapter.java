/*
 * List adapter that shows each flow card package row with its offer name and a purchase-date
 * label. The order time is cut down to the text before its first space, so only the date part
 * appears. The layout and view IDs come from this module's resources.
 */
package com.belvirex.biz_vas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.biz_vas.R;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

import java.util.List;

public class AliCardPacketAdapter extends CommonBaseAdapter<QueryAliCardInfoResponse.FlowCardPackageInfo> {
    private Context context;
    /**
     * Null or empty input gives an empty string; input with no space is returned whole. Input made
     * only of spaces also gives an empty string, because split drops trailing empty parts and
     * leaves an empty array.
     */
    private String getDateWithoutHms(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        String[] dateArr = dateTime.split(" ");
        if (dateArr.length > 0) {
            return dateArr[0];
        }

        return "";
    }
    public AliCardPacketAdapter(Context context, List<QueryAliCardInfoResponse.FlowCardPackageInfo> data) {
        super(context, data);
        // Kept so dataBinding can read string resources.
        this.context=context;
    }
    public AliCardPacketAdapter(Context context) {
        super(context);
        this.context=context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_ali_card_packet;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, QueryAliCardInfoResponse.FlowCardPackageInfo itemData) {
        TextView textView=holder.getView(R.id.tx_package_name);
        TextView txPurchaseDate=holder.getView(R.id.tx_purchase_date);
            textView.setText(itemData.getOffer_name());
            // The label is the localized "purchase date" string, a colon, then the date part only.
            txPurchaseDate.setText(context.getString(R.string.purchase_date)+":"+getDateWithoutHms(itemData.getOrder_time()));
    }
}
