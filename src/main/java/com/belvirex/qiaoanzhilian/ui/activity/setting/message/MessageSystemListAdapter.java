package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 系统通知界面的适配器
 */
public class MessageSystemListAdapter extends CommonBaseAdapter<SystemMessageListResponse.DataBean.RowsBean> {

    /**
     * Only setData assigns this field; the constructor hands its list to the base class alone.
     * dataBinding reads mList for size and the previous row, so setData must run before rows bind.
     */
    public List<SystemMessageListResponse.DataBean.RowsBean> mList;

    private boolean hasNext = false;//查看更多显示

    public MessageSystemListAdapter(Context mContext, List<SystemMessageListResponse.DataBean.RowsBean> mList) {
        super(mContext, mList);
    }




    @Override
    public void dataBinding(BaseViewHolder baseViewHolder, final int position, final SystemMessageListResponse.DataBean.RowsBean msgBean) {
        // Every bound row is logged as JSON.
        LogUtils.i("MessageSystemListAdapter msg is : " + (new Gson()).toJson(msgBean));

        TextView tvName = baseViewHolder.getView(R.id.tx_name);//名称
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);//内容
        TextView tvCameraName = baseViewHolder.getView(R.id.tv_item_camera_name);//设备名称
        RoundedImageView ivHead = baseViewHolder.getView(R.id.iv_head);//头像

        View view_unread = baseViewHolder.getView(R.id.view_unread);//消息小红点
        LinearLayout ll_date = baseViewHolder.getView(R.id.ll_date);//第一次出现的日期
        LinearLayout ll_not_more = baseViewHolder.getView(R.id.ll_not_more);//最底部已经没有更多的啦
        View rl_msg_view = baseViewHolder.getView(R.id.rl_msg_view);//消息入口

        TextView tv_date_day = baseViewHolder.getView(R.id.tv_date_day);//日期
        TextView tv_not_more = baseViewHolder.getView(R.id.tv_not_more);//没有更多消息的文字描述
        View view_more_red = baseViewHolder.getView(R.id.view_more_red);//查看更多消息的红点

        String desContent = getDesContent(msgBean);
        tvName.setText(desContent);
        // Type "10" replaces the title with the feedback-reply text and shows the title on the
        // content line.
        if ("10".equals(msgBean.getType())) {//在线反馈

            tvContent.setText(msgBean.getTitle());

            tvContent.setVisibility(View.VISIBLE);

            tvName.setText(mContext.getString(R.string.feed_back_reply));

        } else {
            tvContent.setVisibility(View.GONE);
        }
        // The first row always shows a date header. Later rows show one only when their date
        // differs from the row above.
        if (position == 0) {//最新消息
            ll_date.setVisibility(View.VISIBLE);
            //第一条数据增加日期
            try {
                // The first 8 chars are read as year (4), month (2) and day (2). A shorter value
                // throws; the error is logged and the header keeps whatever text the recycled view
                // held.
                tv_date_day.setText(msgBean.getCreate_date().substring(0, 4) + "年" + msgBean.getCreate_date().substring(4, 6) + "月" + msgBean.getCreate_date().substring(6, 8) + "日");
            } catch (Exception e) {
                LogUtils.e("transform data error is " + e + " : origin data is " + msgBean.getCreate_date());
            }
        } else if (position > 0) {
            // Whole create_date strings are compared, so any difference, even past the first 8
            // chars, starts a new header.
            if (!msgBean.getCreate_date().equals(mList.get(position - 1).getCreate_date())) {
                //设置标题时间和数据
                ll_date.setVisibility(View.VISIBLE);
                try {
                    tv_date_day.setText(msgBean.getCreate_date().substring(0, 4) + "年" + msgBean.getCreate_date().substring(4, 6) + "月" + msgBean.getCreate_date().substring(6, 8) + "日");
                } catch (Exception e) {
                    LogUtils.e("transform data error is " + e + " : origin data is " + msgBean.getCreate_date());
                }
            } else {
                ll_date.setVisibility(View.GONE);
            }
        }
        // Only the last row shows the footer; hasNext picks "view more" or "no more data".
        if (position == mList.size() - 1) {
            ll_not_more.setVisibility(View.VISIBLE);
            //如果已经是最后一条数据，看后台还有没有更多的数据支持分页查询，如果有，显示查看更多，如果没有，提示已经没有更多数据了。并且点击进入更多的查询
            if (hasNext) {//显示查看更多的红点
                tv_not_more.setText("查看更多消息");
                tv_not_more.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                view_more_red.setVisibility(View.VISIBLE);
                ll_not_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //这里去加载下一页数据
                        if (listener != null) {
                            // true asks the listener for the next page; row taps pass false.
                            listener.onItemCLick(position, msgBean, true);
                        }
                    }
                });
            } else {
                tv_not_more.setText("仅展示半年内的系统通知，没有更多数据了");
                view_more_red.setVisibility(View.GONE);
                tv_not_more.setTextColor(mContext.getResources().getColor(R.color.C_99_99_99));
                // An empty listener replaces one set on a recycled view, so an old "load more"
                // click can't fire here.
                ll_not_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //这里不做任何事情
                    }
                });

            }
        } else {
            ll_not_more.setVisibility(View.GONE);
            ll_not_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //这里不做任何事情
                }
            });
        }
        // Only the part after the first space is shown. With no space, split[1] throws and the
        // whole create_time is shown.
        try {
            String[] split = msgBean.getCreate_time().split(" ");
            tvCameraName.setText(split[1]);
        } catch (Exception e) {

            tvCameraName.setText(msgBean.getCreate_time());
        }
        // Read_flag "0" means unread; any other value hides the dot.
        int unreadRes = "0".equals(msgBean.getRead_flag()) ? View.VISIBLE : View.GONE;
        view_unread.setVisibility(unreadRes);

        rl_msg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemCLick(position, msgBean, false);
                }
            }
        });
        ImageView ivState = baseViewHolder.getView(R.id.iv_state);

        LogUtils.i("status is : " + msgBean.getStatus());
        View tvExpireTag = baseViewHolder.getView(R.id.tv_expire_tag);
        // Reset on each bind because views are recycled; only type "6" shows the tag.
        tvExpireTag.setVisibility(View.GONE);
        // Types 1–3 take their icon from the share status. An unlisted type leaves the icon and
        // background from the view's previous bind.
        switch (msgBean.getType()) {
            case "3":
            case "1":
            case "2":
                initShareHead(msgBean, ivState, ivHead);
                break;
            case "4":
                Glide.with(ivState).load(R.mipmap.ic_koukuan_soon).into(ivState);
                ivHead.setBackgroundColor(Color.parseColor("#1AFAB027"));
                break;
            case "5":
                Glide.with(ivState).load(R.mipmap.ic_quan_arrar).into(ivState);
                ivHead.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case "6":
                Glide.with(ivState).load(R.mipmap.ic_quan_arrar).into(ivState);
                ivHead.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvExpireTag.setVisibility(View.VISIBLE);

                break;
            case "7"://设备连接异常
                Glide.with(ivState).load(R.mipmap.ic_message_offline).into(ivState);
                ivHead.setBackgroundColor(Color.parseColor("#F6F6F6"));
                break;
            case "10"://客服回复问题
                Glide.with(ivState).load(R.mipmap.ic_feedback_reply).into(ivState);
                ivHead.setBackgroundColor(Color.parseColor("#F6F6F6"));
                break;

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_system_list;
    }

    /**
     * 生成提醒内容
     */
    private String getDesContent(SystemMessageListResponse.DataBean.RowsBean msgBean) {
        return msgBean.getTitle();
    }


    /**
     * 分享消息的头像初始化
     */
    private void initShareHead(SystemMessageListResponse.DataBean.RowsBean msgBean, ImageView ivState, RoundedImageView ivHead) {
        // An unlisted status leaves the icon and background from the previous bind.
        switch (msgBean.getStatus()) {
            case "0":
                Glide.with(ivState).load(R.drawable.icon_share_msg).into(ivState);
                ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.C_F6_F6_F6));
                break;
            case "1":/*接受分享*/
                Glide.with(ivState).load(R.drawable.ic_select_small).into(ivState);
                ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color1));
                break;
            case "2":/*拒绝分享*/
                Glide.with(ivState).load(R.drawable.icon_share_msg_reject).into(ivState);
                ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.C_F6_F6_F6));
                break;
            case "3":
                Glide.with(ivState).load(R.drawable.icon_share_msg).into(ivState);
                ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.C_F6_F6_F6));
                break;
            case "4":
                Glide.with(ivState).load(R.drawable.icon_share_msg).into(ivState);
                ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.C_F6_F6_F6));
                break;
            case "5":/*退出*/
                Glide.with(ivState).load(R.drawable.icon_share_msg_quit).into(ivState);
                ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.C_F6_F6_F6));
                break;

        }

    }

    public interface onItemClick {
        void onItemCLick(int position, SystemMessageListResponse.DataBean.RowsBean msgBean, Boolean mJumpTo);//mJumpTo==true更多，false:查看详情
    }

    private onItemClick listener;

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and rebinds every row.
     */
    public void setData(List<SystemMessageListResponse.DataBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * 有没有下一页
     */
    public void setHasNext(boolean hasNext) {
        // No refresh is triggered; the footer changes on the next bind of the last row.
        this.hasNext = hasNext;
    }
}
