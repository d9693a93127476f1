/*
 * A ListView adapter that shows scanned Wi-Fi networks from a list of WifiListBean. It holds the
 * caller's list by reference, so clear() also empties the caller's collection. currentWifi records
 * the connected SSID, and getView marks that row with the full-signal icon and the selected state.
 * Views are recycled through a tag-stored holder, so each call resets every field it sets.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;

import java.util.List;

public class SelectWifiAdapter extends BaseAdapter {
    private Context context;
    private List<WifiListBean> list;
    private String mCurrentName;
    private boolean autoWifiTypeFeature = false;

   public SelectWifiAdapter(Context context, List<WifiListBean> list){
       this.context = context;
       this.list = list;
   }

    /**
     * notifyDataSetChanged runs even when the list is null, so the ListView still redraws with
     * zero rows.
     */
    public void clear(){
       if (list!=null){
           list.clear();
       }
       notifyDataSetChanged();
    }

    // 当前连接上的wifi
    public void currentWifi(String name) {
        mCurrentName = name;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row in that case.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        if(list==null){
            return null;
        }
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceViewHolder holder = null;
        if(view == null){
            // Inflating with a null parent means the item root's layout params are not applied
            // from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.layout_select_wifi_item,null);
            holder = new DeviceViewHolder();
            holder.tvWifiName = view.findViewById(R.id.tv_wifi_name);
            holder.img1 = view.findViewById(R.id.img_1);
            holder.img_check = view.findViewById(R.id.img_check);
            holder.tvWifiType = view.findViewById(R.id.tv_wifi_type);
            view.setTag(holder);
        }else{
            holder = (DeviceViewHolder) view.getTag();
        }
        if(list!=null&&list.size()>0){
            WifiListBean wifiListBean = list.get(i);
            holder.tvWifiName.setText(wifiListBean.getSsid());
            // 连接上的wifi显示信号满
            if (TextUtils.equals(wifiListBean.getSsid(), mCurrentName)) {
                holder.img1.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wifi1));
                holder.tvWifiName.setSelected(true);
            } else {
                holder.img1.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_wifi2));
                holder.tvWifiName.setSelected(false);
            }

            // 显示wifi频段，无频段信息时隐藏
            holder.tvWifiType.setVisibility(View.VISIBLE);
            // Both flags set shows "2.4G/5G"; only is5G shows "5G"; only is2_4G shows "2.4G".
            if (wifiListBean.isIs5G() && wifiListBean.isIs2_4G()){
                holder.tvWifiType.setText("2.4G/5G");
            }

            else if (wifiListBean.isIs5G()){
                holder.tvWifiType.setText("5G");
            }

            else if (wifiListBean.isIs2_4G()){
                holder.tvWifiType.setText("2.4G");
            }
            else {
                holder.tvWifiType.setVisibility(View.GONE);
            }

        }

        return view;
    }

    public class DeviceViewHolder{
       public TextView tvWifiName,tvWifiType;
       public ImageView img1,img_check;
    }

    public void setAutoWifiTypeFeature(boolean autoWifiTypeFeature) {
        this.autoWifiTypeFeature = autoWifiTypeFeature;
    }
}
