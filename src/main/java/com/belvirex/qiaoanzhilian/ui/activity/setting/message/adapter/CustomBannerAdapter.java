/*
 * Supplies the pages of a banner on a message screen. Each BannerBean's type picks which of two
 * panels a page shows: an info panel, or a satisfied/dissatisfied survey with a feedback link.
 * Every tap is reported to the one onBannerClickListener as an integer code. The two selection
 * flags are set from outside and decide, at bind time, which survey answer is highlighted on every
 * page. The caller keeps the flags in step with the user's choice and must rebind the pages for a
 * change to show.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.sdk.logger.LogUtils;
import com.raldatro.lib_common_data.bean.MessageData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Objects;

public class CustomBannerAdapter extends BannerAdapter<CustomBannerAdapter.BannerBean, CustomBannerAdapter.BannerViewHolder> {

    private onBannerClickListener mOnBannerClickListener;
    /**
     * Both flags start false, so no survey answer is highlighted until a setter is called. Both
     * may be true at once, since nothing here makes them exclusive.
     */
    private boolean negativeSelect = false;
    private boolean positiveSelect = false;

    private MessageData messageData;

    public CustomBannerAdapter(List<BannerBean> mDatas, onBannerClickListener mOnBannerClickListener,
                               MessageData messageData) {
        super(mDatas);
        this.mOnBannerClickListener = mOnBannerClickListener;
        this.messageData = messageData;
    }

    /**
     * Only stores and logs the flag. Pages that are already bound keep their old look until
     * onBindView runs again for them.
     */
    public void setNegativeSelect(boolean negativeSelect) {
        this.negativeSelect = negativeSelect;
        LogUtils.d("setNegativeSelect positiveSelect: "+
                positiveSelect + " negativeSelect: " + this.negativeSelect);
    }

    public void setPositiveSelect(boolean positiveSelect) {
        this.positiveSelect = positiveSelect;
        LogUtils.d("setPositiveSelect positiveSelect: "+
                this.positiveSelect + " negativeSelect: " + negativeSelect);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner attaches the page itself. The layout
        // params set below then replace whatever root size the layout file declares.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_banner, parent, false);
        // 页面布局设置为match_parent
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // Type "0" gives the info panel, and any other value, null included, gives the survey.
        // Writing "0".equals keeps a null type from throwing. When the banner holds more than one
        // real page, for example two beans, the info page uses the AI background image; with one
        // bean it uses the plain one.
        if (("0").equals(data.type)){
            holder.layoutSurvey.setVisibility(View.GONE);
            holder.layoutRadicalInfo.setVisibility(View.VISIBLE);
            if (getRealCount() > 1){
                holder.iv_ai_banner.setImageResource(R.mipmap.msg_detail_cloud_banner_bg_ai);
            }else{
                holder.iv_ai_banner.setImageResource(R.mipmap.msg_detail_cloud_banner_bg);
            }
        }else{
            holder.layoutSurvey.setVisibility(View.VISIBLE);
            holder.layoutRadicalInfo.setVisibility(View.GONE);
        }
        // Click codes passed to the listener: 0 satisfied, 1 dissatisfied, 2 feedback, 3 info
        // panel. The listeners are set on every bind, including on the hidden panel, and a null
        // listener given to the constructor throws on the first tap.
        holder.tv_feedback.setOnClickListener(view -> mOnBannerClickListener.onClick(2));
        holder.view_satisfied.setOnClickListener(view -> mOnBannerClickListener.onClick(0));
        holder.view_dissatisfied.setOnClickListener(view -> mOnBannerClickListener.onClick(1));
        holder.layoutRadicalInfo.setOnClickListener(view -> mOnBannerClickListener.onClick(3));
        LogUtils.d("positiveSelect: "+ positiveSelect + " negativeSelect: " + negativeSelect);
        // Selection comes from the adapter-wide flags, not from the bean, so all survey pages show
        // the same answer.
        holder.view_satisfied.setSelected(positiveSelect);
        holder.view_dissatisfied.setSelected(negativeSelect);
    }

    /**
     * Equality and hash code both depend only on type, so two beans with the same type are equal,
     * and so are two beans whose type is null.
     */
    public static class BannerBean {
        private String type;

        public BannerBean(String type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            BannerBean that = (BannerBean) o;
            return Objects.equals(type, that.type);
        }

        public String getType() {
            return type;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(type);
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutSurvey;
        public LinearLayout layoutRadicalInfo;
        public LinearLayout view_satisfied;
        public LinearLayout view_dissatisfied;
        public TextView tv_feedback;
        public TextView tvDissatisfied;
        public TextView tvSatisfied;
        public ImageView iv_ai_banner;
        /**
         * Looks up the views once per holder. The ids must exist in item_custom_banner; if one is
         * missing, findViewById returns null and onBindView throws when it uses that field.
         */
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutSurvey = itemView.findViewById(R.id.layout_survey);
            layoutRadicalInfo = itemView.findViewById(R.id.lin_radical_info);
            view_satisfied = itemView.findViewById(R.id.view_satisfied);
            view_dissatisfied = itemView.findViewById(R.id.view_dissatisfied);
            tv_feedback = itemView.findViewById(R.id.tv_feedback);
            tvDissatisfied = itemView.findViewById(R.id.tv_dissatisfied);
            tvSatisfied = itemView.findViewById(R.id.tv_satisfied);
            iv_ai_banner = itemView.findViewById(R.id.iv_ai_banner);

        }
    }

    /**
     * Receives a click code rather than a page position; the values are listed in onBindView.
     */
    public interface onBannerClickListener{
        void onClick(int position);
    }
}
