/*
 * Binds each Sensor433Bean to a list_sensor433 row, setting the row's tx_name text to the sensor
 * string resource with the bean's sensor ID appended directly after it, with no separator.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import android.content.Context;
import android.widget.TextView;

import com.belvirex.androidmysdk.setting.bean.sensor.Sensor433Bean;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class Sensor433Adapter extends CommonBaseAdapter<Sensor433Bean> {

    /**
     * Kept so dataBinding can resolve the localized sensor prefix each time a row is bound.
     */
    private Context context;

    public Sensor433Adapter(Context context, List<Sensor433Bean> mDataList) {
        super(context, mDataList);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_sensor433;
    }

    @Override
    public void dataBinding(BaseViewHolder holder, int position, Sensor433Bean item) {
        TextView nameTv = (TextView) holder.getView(R.id.tx_name);
        nameTv.setText(context.getResources().getString(R.string.sensor) + item.getSensorID());
    }
}
