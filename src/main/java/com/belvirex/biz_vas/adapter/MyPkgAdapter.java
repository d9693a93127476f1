/*
 * Shows two kinds of purchased packages in one scrolling list that uses a single item layout:
 * value-added service (VAS) packages first, then data flow packages. getItemCount adds the two
 * list sizes. onBindViewHolder sends a position below vasList.size() to the VAS branch and any
 * later position to flowPkgList at that position minus vasList.size(). Each bind restyles a reused
 * holder from the package status, its vas_type and the running app's package name, and wires the
 * buttons to confirmation dialogs or straight to the OnItemClickListener. The setters swap lists
 * without notifying the RecyclerView, so callers must trigger a refresh themselves.
 */
package com.belvirex.biz_vas.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.util.Check;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.lib_common_ui.util.drawable.ShapeBuilder;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

public class MyPkgAdapter extends RecyclerView.Adapter<MyPkgAdapter.ViewHolder> {

    /**
     * Supplies inflation, strings, colors and drawables, is checked by package name to pick
     * app-specific styling, and owns the confirmation dialogs shown on click.
     */
    private Context mContext;
    /**
     * Fills adapter positions 0 to size-1. It starts empty and stays non-null because setVasList
     * ignores null.
     */
    private List<VasListResponse.VasPackageInfo> vasList = new ArrayList<>();
    /**
     * Fills the positions after every VAS row. Like vasList it starts empty and is never set to
     * null.
     */
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> flowPkgList = new ArrayList<>();
    /**
     * Optional. Every call site checks it for null before calling, so clicks with no listener do
     * nothing beyond closing any dialog.
     */
    private OnItemClickListener onItemClickListener;

    public MyPkgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the usage line for a flow package from four numeric strings. Used size is pkg_size
     * minus pkg_left_size, and used days is pkg_validity minus pkg_left_day. All four are parsed
     * before the unlimited flag is read, so an unlimited package with an unparsable size still
     * yields "". Example: validity "30" and left day "25" give used_day 5, so an unlimited package
     * shows the days_used label, then ": 5", the day unit, "/" and the unlimited label.
     */
    private String getDataUsageStr(GetFcFlowPkgResponse.FcUserPkgInfo info) {
        try {
            long total_size = Long.parseLong(info.getPkg_size());
            long used_size = total_size - Long.parseLong(info.getPkg_left_size());
            long used_day = Long.parseLong(info.getPkg_validity()) - Long.parseLong(info.getPkg_left_day());

            // Only the exact lowercase string "true" counts as unlimited. A null or any other
            // value takes the limited-traffic branch.
            boolean isUnlimited = "true".equals(info.getUnlimited());
            // Zero or negative used days, for example when left days exceed validity, print a
            // literal 0. In the limited branch the used amount is then shown as 0G even if
            // used_size is above zero.
            if (used_day <= 0) {
                // 已用天数为0
                if (isUnlimited) {
                    // 无限流量
                    return mContext.getString(R.string.days_used) + ": 0" + mContext.getString(R.string.day) + "/" + mContext.getString(R.string.unlimited_traffic);
                } else {
                    // 流量
                    return mContext.getString(R.string.used_traffic) + ": 0G/" + CommonUtil.flowUnitConversionBToG(total_size) + "G";
                }
            } else {
                // 已用天数不为0
                if (isUnlimited) {
                    // 无限流量
                    return mContext.getString(R.string.days_used) + ": " + used_day + mContext.getString(R.string.day) + "/" + mContext.getString(R.string.unlimited_traffic);
                } else {
                    // 流量
                    return mContext.getString(R.string.used_traffic) + ": " + CommonUtil.flowUnitConversionBToG(used_size) + "G/" + CommonUtil.flowUnitConversionBToG(total_size) + "G";
                }
            }
        } catch (NumberFormatException e) {
            // Long.parseLong throws NumberFormatException for a null, empty or non-numeric string,
            // so any missing field ends up here.
            e.printStackTrace();
        }
        // Reached only after a parse failure. The caller puts this empty string into tv_used
        // as-is.
        return "";
    }

    @Override
    public int getItemCount() {

        // VAS and flow rows share one position space. For example 3 VAS and 2 flow packages give 5
        // rows, and positions 3 and 4 are flow rows.
        return vasList.size() + flowPkgList.size();
    }

    /**
     * A null argument keeps the previous list. The given list object is stored by reference, so
     * later changes to it by the caller show up on the next bind.
     */
    public void setFlowPkgList(List<GetFcFlowPkgResponse.FcUserPkgInfo> flowPkgList) {
        if (null != flowPkgList) {
            this.flowPkgList = flowPkgList;
        }
    }

    /**
     * Passing null turns click callbacks off. Listeners already attached read this field when
     * clicked, so the change applies to them too.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Same null handling and by-reference storage as setFlowPkgList. Because VAS rows come first,
     * changing this list shifts the positions of every flow row.
     */
    public void setVasList(List<VasListResponse.VasPackageInfo> vasList) {
        if (null != vasList) {
            this.vasList = vasList;
        }
    }


    /**
     * Caches every view of item_cloud_storage. The same holder serves both VAS and flow rows, so
     * each bind must set every visibility and color that a row of the other kind may have changed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, btn_use_unbind, btn_use_onbind, tv_daysRemaining, tv_effectiveDate, tv_bindDevice,
                btn_use_bg, tv_used, tv_item_cloud_residue, tv_bind_device_name, tv_pkg_tag, tv_quota;
        private LinearLayout lin_remaining_days;
        private ImageView iv_cloud_bg;

        /**
         * Looks up each view once, when the holder is created. onBindViewHolder then only updates
         * these references.
         */
        public ViewHolder(View view) {
            super(view);

            tv_quota = view.findViewById(R.id.tv_quota);
            tv_pkg_tag = view.findViewById(R.id.tv_pkg_tag);
            tv_bind_device_name = view.findViewById(R.id.tv_item_bind_device_name);
            tv_title = view.findViewById(R.id.tv_item_cloud_title);
            tv_bindDevice = view.findViewById(R.id.tv_item_cloud_bind_device);
            tv_effectiveDate = view.findViewById(R.id.tv_item_cloud_effectiveDate);
            tv_daysRemaining = view.findViewById(R.id.tv_item_cloud_daysRemaining);
            iv_cloud_bg = view.findViewById(R.id.iv_item_cloud_storage_bg);
            btn_use_unbind = view.findViewById(R.id.btn_use_unbind);
            btn_use_onbind = view.findViewById(R.id.btn_use_onbind);
            tv_used = view.findViewById(R.id.tv_used);
            btn_use_bg = view.findViewById(R.id.btn_use_bg);
            tv_item_cloud_residue = view.findViewById(R.id.tv_item_cloud_residue);
            lin_remaining_days = view.findViewById(R.id.lin_remaining_days);
        }

    }


    /**
     * The second parameter is the view type RecyclerView passes in, despite its name. It is not
     * read, and every row inflates the same layout.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {

        // Inflating against the parent with attachToRoot false gives the item layout params
        // generated by the RecyclerView. onBindViewHolder casts those params to
        // MarginLayoutParams.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_storage, parent, false);

        return new ViewHolder(view);
    }


    /**
     * The suppression covers the position parameter being captured by the click listeners below.
     * Those listeners report the position from bind time, so a row needs a rebind after the lists
     * change for its callbacks to report the current position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Only this app id recolors the unbind button text at this point. Later branches may
        // override the color again.
        if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(mContext.getPackageName())) {
            holder.btn_use_unbind.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
        }

        // Rebuilt on every bind so a recycled holder loses any brand drawable set by an earlier
        // bind. The USED and status "6" branches may replace it again below.
        holder.btn_use_unbind.setBackground(new ShapeBuilder()
                .stroke(R.color.mainThemeColor, 1)
                .corner(16)
                .build());


        // The first row gets a 14dp top margin. Every other row resets it to 0 because a recycled
        // holder may have been row 0 before.
        if (position == 0 && holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = CommonUtil.dp2px(14);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
        }

        // Both views are hidden on every bind. Only VAS types "13" and "14" turn them back on
        // below, so this stops them leaking into other rows.
        holder.tv_bind_device_name.setVisibility(View.GONE);
        holder.tv_quota.setVisibility(View.GONE);

        // VAS branch. The position is used directly as the vasList index.
        if (position < vasList.size()) {
            //VAS套餐
            VasListResponse.VasPackageInfo vasPackageInfo = vasList.get(position);
            // Types "13" and "14" get a fixed text prefix before the package name. The same pair
            // gets the quota badge, the alias line and the network tag below.
            if ("13".equals(vasPackageInfo.getVas_type()) || "14".equals(vasPackageInfo.getVas_type())) {
                holder.tv_title.setText(String.format("%s%s", "视频VIP ", vasPackageInfo.getVas_pkg_name()));
            } else {
                holder.tv_title.setText(vasPackageInfo.getVas_pkg_name());
            }

            // A package counts as unbound when its status is UNUSE or it has no device id, even if
            // the status says it is in use. The quota badge for types "13"/"14" uses a lighter
            // translucent fill here than in the bound branch.
            if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus()) ||
                    TextUtils.isEmpty(vasPackageInfo.getDevice_id())) {
                //未绑定
                holder.tv_bindDevice.setText(mContext.getString(R.string.new_no_binding_device));
                if ("13".equals(vasPackageInfo.getVas_type()) || "14".equals(vasPackageInfo.getVas_type())) {
                    holder.tv_quota.setVisibility(View.VISIBLE);
                    holder.tv_quota.setTextColor(ResUtils.getColor(R.color.white));
                    holder.tv_quota.setBackground(new ShapeBuilder()
                            .corner(9)
                            .solid("#26FFFFFF")
                            .build());
                }
            } else {
                //已绑定
                String deviceId = vasPackageInfo.getDevice_id();
                // Ids longer than 20 characters are cut. A 25-character id shows its first 20
                // characters plus "...", 23 in total, while an id of exactly 20 is shown whole.
                if (deviceId.length() > 20) {
                    deviceId = deviceId.substring(0, 20) + "...";
                }

                // The alias gets its own line only when it is non-empty and the type is "13" or
                // "14". In that case the device line shows the id with a fixed prefix instead of
                // the bind_device label.
                if (Check.isNotEmpty(vasPackageInfo.getDeviceAlias())
                        && ("13".equals(vasPackageInfo.getVas_type()) || "14".equals(vasPackageInfo.getVas_type()))) {
                    holder.tv_bind_device_name.setVisibility(View.VISIBLE);
                    holder.tv_bind_device_name.setText(mContext.getString(R.string.bind_device) + vasPackageInfo.getDeviceAlias());
                    holder.tv_bindDevice.setText("设备id：" + deviceId);
                } else {
                    holder.tv_bindDevice.setText(mContext.getString(R.string.bind_device) + deviceId);
                }
                if ("13".equals(vasPackageInfo.getVas_type()) || "14".equals(vasPackageInfo.getVas_type())) {
                    holder.tv_quota.setVisibility(View.VISIBLE);
                    holder.tv_quota.setTextColor(ResUtils.getColor(R.color.pkg_used_title_color));
                    holder.tv_quota.setBackground(new ShapeBuilder()
                            .corner(9)
                            .solid("#80FFFFFF")
                            .build());
                }
            }

            // Type "14" is tagged "4G" and "13" "WIFI". Every other type hides the tag, which
            // resets a recycled holder.
            if ("14".equals(vasPackageInfo.getVas_type())) {
                holder.tv_pkg_tag.setVisibility(View.VISIBLE);
                holder.tv_pkg_tag.setText("4G");
            } else if ("13".equals(vasPackageInfo.getVas_type())) {
                holder.tv_pkg_tag.setVisibility(View.VISIBLE);
                holder.tv_pkg_tag.setText("WIFI");
            } else {
                holder.tv_pkg_tag.setVisibility(View.GONE);
            }

            // Takes the first ten characters of expire_time. A non-empty value shorter than ten
            // characters makes substring throw StringIndexOutOfBoundsException.
            String effectiveDate = TextUtils.isEmpty(vasPackageInfo.getExpire_time()) ? "" : vasPackageInfo.getExpire_time().substring(0, 10);
            holder.tv_effectiveDate.setText(mContext.getString(R.string.valid_until) + effectiveDate);
            // left_days is concatenated as-is with the day unit. The type "24" block below
            // replaces this text.
            holder.tv_daysRemaining.setText(vasPackageInfo.getLeft_days() + mContext.getString(R.string.day));
            // The date line is hidden when empty only if the traffic-hiding flag is on or the type
            // is "13"/"14". Otherwise it stays visible, showing the valid_until label with nothing
            // after it.
            if (ControlFunctionsHelp.INSTANCE.dynamicHidingTrafficPackages() || "14".equals(vasPackageInfo.getVas_type()) || "13".equals(vasPackageInfo.getVas_type())) {
                if (TextUtils.isEmpty(effectiveDate)) {
                    holder.tv_effectiveDate.setVisibility(View.GONE);
                } else {
                    holder.tv_effectiveDate.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_effectiveDate.setVisibility(View.VISIBLE);
            }
            // Sets the default residue label for this app. The USED branch overwrites it with
            // remaining_days, and type "24" replaces it with its own label.
            if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(mContext.getPackageName())) {
                holder.tv_item_cloud_residue.setText(mContext.getResources().getString(R.string.remaining_days2));
            }
            // Status picks the background, button set and colors. Statuses that match none of the
            // five branches keep whatever button visibility and colors the recycled holder already
            // had.
            if (CloudStorageSetState.USED.getValue().equals(vasPackageInfo.getStatus())) {
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.textColorMain));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.textColorMain));
                // 这些类型之外的套餐不可解绑
                if (!"0".equals(vasPackageInfo.getVas_type()) &&
                        !"6".equals(vasPackageInfo.getVas_type()) &&
                        !"15".equals(vasPackageInfo.getVas_type()) &&
                        !"18".equals(vasPackageInfo.getVas_type()) &&
                        !"14".equals(vasPackageInfo.getVas_type()) &&
                        !"13".equals(vasPackageInfo.getVas_type()) &&
                        !"24".equals(vasPackageInfo.getVas_type()) &&
                        !"22".equals(vasPackageInfo.getVas_type())) {
                    // Used packages of types outside the unbindable list show only the "using"
                    // badge, with no action button.
                    holder.btn_use_unbind.setVisibility(View.GONE);
                    holder.btn_use_onbind.setVisibility(View.GONE);
                    holder.btn_use_bg.setVisibility(View.VISIBLE);
                    holder.btn_use_bg.setText(R.string.using);
                    if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(mContext.getPackageName())) {
                        holder.tv_item_cloud_residue.setText(mContext.getResources().getString(R.string.remaining_days));
                    }
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                } else {
                    // Unbindable used packages show both the unbind button and the "using" badge.
                    // The generic colors are set first so the brand blocks below can override
                    // them.
                    holder.btn_use_unbind.setVisibility(View.VISIBLE);
                    holder.btn_use_onbind.setVisibility(View.GONE);
                    holder.btn_use_bg.setVisibility(View.VISIBLE);
                    holder.btn_use_unbind.setText(R.string.click_to_unbind);
                    holder.btn_use_bg.setText(R.string.using);
                    if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(mContext.getPackageName())) {
                        holder.tv_item_cloud_residue.setText(mContext.getResources().getString(R.string.remaining_days));
                    }
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                    // The brand checks are else-if, so at most one brand's colors apply. They must
                    // run after the generic colors because they overwrite them.
                    if ("com.belvirex.leanfu".equals(mContext.getPackageName())) {
                        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.btn_use_unbind.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                        holder.btn_use_unbind.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_309581_r16));
                    } else if (CommonManager.isMiaoyanjingling(mContext.getPackageName())) {
                        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                        holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                        holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.color_4D301F));
                        holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.color_4D301F));
                        holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                        holder.btn_use_unbind.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_faab00_r16));
                    } else if (CommonManager.isArmySeeCloud(mContext.getPackageName()) ||
                            CommonManager.isFingertip(mContext.getPackageName())) {
                        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                        holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                        holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                        holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                        holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                    }
                }

            } else if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())) {
                // The only VAS state that shows the use button. The badge is INVISIBLE rather than
                // GONE, so it keeps its layout space.
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_true1);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_onbind.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.btn_use_onbind.setText(mContext.getString(R.string.click_to_use));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.white));

            } else if (CloudStorageSetState.EXPIRED.getValue().equals(vasPackageInfo.getStatus())) {
                // Expired packages get no action button, only the expired badge.
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setText(R.string.expired);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));

            } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                // The unbind button is relabeled "use immediately" here. Its click handler sends
                // this status to onUseClick instead of onUnbindClick.
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setText(R.string.str_immediate_use);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.VISIBLE);
                holder.btn_use_bg.setText(R.string.to_be_used);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));

            } else if (vasPackageInfo.getStatus().equals("6")) {
                // Status "6" looks like USED with an unbind button, but its badge reads
                // to_be_used. The unbind click handler treats it exactly like USED.
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
                holder.btn_use_unbind.setVisibility(View.VISIBLE);
                holder.btn_use_onbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setText(R.string.click_to_unbind);
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.btn_use_bg.setText(R.string.to_be_used);
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                // Same brand overrides as the unbindable USED branch, except that the leanfu check
                // here leaves the unbind button's style alone.
                if ("com.belvirex.leanfu".equals(mContext.getPackageName())) {
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.color_FF309581));
                } else if (CommonManager.isMiaoyanjingling(mContext.getPackageName())) {
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.color_4D301F));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.color_4D301F));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                    holder.btn_use_unbind.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_faab00_r16));
                } else if (CommonManager.isArmySeeCloud(mContext.getPackageName()) ||
                        CommonManager.isFingertip(mContext.getPackageName())) {
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                    holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                    holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                    holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                    holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.mainThemeColor));
                }
            }

            if ("24".equals(vasPackageInfo.getVas_type())) {//AI音频转写套餐
                holder.tv_effectiveDate.setVisibility(View.GONE);
                holder.tv_item_cloud_residue.setText(mContext.getResources().getString(R.string.ai_audio_transcription_left_time));
                long hour = vasPackageInfo.getLeft_ms() / 1000 / 3600;
                long minute = vasPackageInfo.getLeft_ms() / 1000 / 60 % 60;
                holder.tv_daysRemaining.setText(hour + mContext.getResources().getString(R.string.s_hour) + minute + mContext.getResources().getString(R.string.minutes));
            }

            // Only this app id shows the remaining-days container. Nothing in this adapter hides
            // it again.
            if (PlatformConstant.PKG_NAME_ARMYSEECLOUD.equals(mContext.getPackageName())) {
                holder.lin_remaining_days.setVisibility(View.VISIBLE);
            }

            // Installed for every VAS row, but the button is visible only for UNUSE packages. The
            // dialog shows a default prompt, replaced for type "22".
            holder.btn_use_onbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mContext, ResourceUtil.getString(R.string.tips));
                    unbindOrUseDialog.setContent(ResourceUtil.getString(R.string.cloud_storage_enable_prompt2));

                    if ("22".equals(vasPackageInfo.getVas_type())) {
                        unbindOrUseDialog.setContent(ResourceUtil.getString(R.string.twecall_enable_prompt));
                    }

                    unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            // The callback fires only if the captured package still has UNUSE
                            // status at confirm time. The dialog is dismissed on every path. Type
                            // "13"/"14" callbacks receive the package object, and the others
                            // receive the adapter position, which equals the vasList index.
                            if (CloudStorageSetState.UNUSE.getValue().equals(vasPackageInfo.getStatus())) {
                                if (onItemClickListener != null &&
                                        ("14".equals(vasPackageInfo.getVas_type()) || "13".equals(vasPackageInfo.getVas_type()))) {//大流量卡/无线网卡.
                                    onItemClickListener.onVmsPkgItemClick(vasPackageInfo);
                                } else if (onItemClickListener != null && "18".equals(vasPackageInfo.getVas_type())) {//AI大模型套餐
                                    onItemClickListener.onAiBigModelItemClickListener(position);
                                } else if (onItemClickListener != null && "24".equals(vasPackageInfo.getVas_type())) {//AI音频转写套餐
                                    onItemClickListener.onAiAudioTranscriptionItemClickListener(position);
                                } else if (onItemClickListener != null) {
                                    onItemClickListener.onCloudStorageItemClickListener(position);
                                }

                            }
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onKeyBack() {

                            unbindOrUseDialog.dismiss();
                        }
                    });

                    unbindOrUseDialog.show();
                }
            });


            // The unbind button skips the confirmation dialog. USED and status "6" go to
            // onUnbindClick, USEDNOTACTIVE to onUseClick, and any other status does nothing.
            holder.btn_use_unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == onItemClickListener) {
                        return;
                    }
                    if (CloudStorageSetState.USED.getValue().equals(vasPackageInfo.getStatus()) ||
                            vasPackageInfo.getStatus().equals("6")) {
                        onItemClickListener.onUnbindClick(vasPackageInfo);
                    } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {
                        onItemClickListener.onUseClick(vasPackageInfo);
                    }
                }
            });

            // VAS rows never show the usage line. Only flow rows fill tv_used.
            holder.tv_used.setVisibility(View.GONE);
        } else if (position < vasList.size() + flowPkgList.size()) {
            // Converts the adapter position to a flow index. For example, with 3 VAS items,
            // position 5 reads flowPkgList index 2.
            int pos = position - vasList.size();
            GetFcFlowPkgResponse.FcUserPkgInfo info = flowPkgList.get(pos);
            holder.tv_title.setText(info.getProduct_name());
            // Flow rows never show the network tag, which clears one left by a recycled VAS row.
            holder.tv_pkg_tag.setVisibility(View.GONE);

            if (TextUtils.isEmpty(info.getExpire_time())) {
                holder.tv_effectiveDate.setVisibility(View.GONE);
            } else {
                String effectiveDate = "";
                if (!TextUtils.isEmpty(info.getExpire_time())) {
                    // Keeps the text before the first space, for example "A B" becomes "A". A
                    // value that starts with a space yields an empty first piece, so the date line
                    // is hidden.
                    String[] effectiveDates = info.getExpire_time().split(" ");
                    if (effectiveDates.length > 0) {
                        effectiveDate = effectiveDates[0];
                    }
                }
                holder.tv_effectiveDate.setText(mContext.getString(R.string.valid_until) + effectiveDate);
                if (TextUtils.isEmpty(effectiveDate)) {
                    holder.tv_effectiveDate.setVisibility(View.GONE);
                } else {
                    holder.tv_effectiveDate.setVisibility(View.VISIBLE);
                }
            }
            // With the traffic-hiding flag on, a missing left-day count shows blank text. The
            // usage line is hidden only when both validity and left days are empty, and a parse
            // failure in getDataUsageStr still shows an empty visible line.
            if (ControlFunctionsHelp.INSTANCE.dynamicHidingTrafficPackages()) {
                if (!TextUtils.isEmpty(info.getPkg_left_day())) {
                    holder.tv_daysRemaining.setText(info.getPkg_left_day() + mContext.getString(R.string.day));
                } else {
                    holder.tv_daysRemaining.setText("");
                }

                if (TextUtils.isEmpty(info.getPkg_validity()) &&
                        TextUtils.isEmpty(info.getPkg_left_day())) {
                    holder.tv_used.setVisibility(View.GONE);
                } else {
                    holder.tv_used.setText(getDataUsageStr(info));
                    holder.tv_used.setVisibility(View.VISIBLE);
                }
            } else {
                // With the flag off, the day count and usage line are always shown, whatever the
                // fields contain.
                holder.tv_daysRemaining.setText(info.getPkg_left_day() + mContext.getString(R.string.day));
                holder.tv_used.setText(getDataUsageStr(info));
                holder.tv_used.setVisibility(View.VISIBLE);
            }


            // Flow packages are always shown as unbound with no unbind action. Clearing the unbind
            // listener stops a holder recycled from a VAS row from firing onUnbindClick.
            holder.tv_bindDevice.setText(mContext.getString(R.string.new_no_binding_device));
            holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_false1);
            holder.btn_use_onbind.setVisibility(View.GONE);
            holder.btn_use_unbind.setVisibility(View.GONE);
            holder.btn_use_unbind.setOnClickListener(null);

            // Status "0" is the only flow state that shows the use button. Status "1" gets the
            // in-use colors, and any other value gets the expired-style colors.
            if ("0".equals(info.getStatus())) {
                holder.tv_title.setText(info.getProduct_name());
                holder.iv_cloud_bg.setBackgroundResource(R.drawable.bg_item_cloud_true1);
                holder.btn_use_onbind.setVisibility(View.VISIBLE);
                holder.btn_use_unbind.setVisibility(View.GONE);
                holder.btn_use_bg.setVisibility(View.INVISIBLE);
                holder.btn_use_onbind.setText(mContext.getString(R.string.click_to_use));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if ("1".equals(info.getStatus())) {
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.pkg_used_title_color));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.pkg_used_subtitle_text_color));
            } else {
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_item_cloud_residue.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_daysRemaining.setTextColor(mContext.getResources().getColor(R.color.black_title1));
                holder.tv_bindDevice.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_bind_device_name.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_used.setTextColor(mContext.getResources().getColor(R.color.black_title4));
                holder.tv_effectiveDate.setTextColor(mContext.getResources().getColor(R.color.black_title4));
            }
            // Installed for every flow row, but the button is visible only for status "0". On
            // confirm the listener receives the adapter position, which includes the vasList
            // offset, along with the package itself.
            holder.btn_use_onbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(
                            mContext, ResourceUtil.getString(R.string.tips));
                    unbindOrUseDialog.setContent(ResourceUtil.getString(R.string.cloud_storage_enable_prompt2));

                    unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            if (onItemClickListener != null) {
                                onItemClickListener.onFlowPkgItemClickListener(position, info);
                            }
                            unbindOrUseDialog.dismiss();
                        }

                        @Override
                        public void onKeyBack() {

                            unbindOrUseDialog.dismiss();
                        }
                    });

                    unbindOrUseDialog.show();
                }
            });

        }

    }

    /**
     * Callbacks for row actions. Position arguments are adapter positions taken at bind time, not
     * list indexes, except that VAS positions equal their vasList index because VAS rows come
     * first.
     */
    public interface OnItemClickListener {
        /**
         * Called after confirming the use dialog for an UNUSE VAS package whose type is not "13",
         * "14", "18" or "24".
         */
        void onCloudStorageItemClickListener(int position);

        /**
         * The flowPkgList index is position minus vasList.size(). The package is also passed
         * directly, so implementers need not compute it.
         */
        void onFlowPkgItemClickListener(int position, GetFcFlowPkgResponse.FcUserPkgInfo info);

        // 立即使用
        void onUseClick(VasListResponse.VasPackageInfo vasPackageInfo);

        // 点击解绑
        void onUnbindClick(VasListResponse.VasPackageInfo vasPackageInfo);

        // 点击大流量卡/无线网卡.
        void onVmsPkgItemClick(VasListResponse.VasPackageInfo vasPackageInfo);

        // 点击AI大模型..
        void onAiBigModelItemClickListener(int pos);

        // 点击AI音頻轉寫..
        void onAiAudioTranscriptionItemClickListener(int pos);
    }

}
