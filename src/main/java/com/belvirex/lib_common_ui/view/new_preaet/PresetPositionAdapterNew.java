/*
 * RecyclerView adapter for a grid of at most six tiles: preset entries first, followed by one
 * trailing "add" tile while there is room. Item tiles show a name and an image, and in edit mode
 * they swap the rename icon for a selection icon. Every tap is forwarded to the OnClickListener
 * set through setListener, passing the bean and its adapter position; the adapter itself never
 * changes selection state. The edit flag is read only during binding, so callers must refresh
 * after setEdit.
 */
package com.belvirex.lib_common_ui.view.new_preaet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.BaseViewHolder;
import com.raldatro.lib_common_data.bean.PresetPositionBean;

import java.util.List;

public class PresetPositionAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ADD_VIEW = 0;
    public static final int ITEM_VIEW = 1;
    private Context context;
    /**
     * Shared by reference with the owner; selection flags are changed on these beans by the caller
     * and shown on the next bind.
     */
    public List<PresetPositionBean> list;
    private boolean isEdit;
    public PresetPositionAdapterNew.OnClickListener listener;

    public PresetPositionAdapterNew(Context context, List<PresetPositionBean> list){
        this.context = context;
        this.list  = list;
    }

    /**
     * Empty list gives 1 (only the add tile); 1 to 5 entries give size + 1, e.g. 3 entries show 3
     * presets and the add tile; 6 or more give 6, so the add tile disappears and entries past the
     * sixth are not shown.
     */
    @Override
    public int getItemCount() {
        if(list.size()<=0){
            return 1;
        }
        if(list.size()>=6){
            return 6;
        }
        return list.size()+1;
    }


    /**
     * Positions below the list size are preset tiles and the rest is the add tile; with 3 entries,
     * position 3 is the add tile. For 6 or more entries getItemCount stops at 6, so only preset
     * tiles are produced.
     */
    @Override
    public int getItemViewType(int position) {
        if(list.size()<=0) {
            return ADD_VIEW;
        }
        if (position < list.size()) {
            return ITEM_VIEW;
        } else {
            return ADD_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ADD_VIEW:
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands over the whole backing list, so the receiver can judge e.g. how
                        // many presets already exist.
                        if(listener!=null && list!=null){
                            listener.addClick(list);
                        }
                    }
                });
                break;
            case ITEM_VIEW:
                // Safe to index because ITEM_VIEW is only chosen for positions below the list
                // size.
                final PresetPositionBean presetPositionBean = list.get(position);
                PresetViewHolder viewHolder = (PresetViewHolder) holder;
                viewHolder.tx_name.setText(presetPositionBean.getName());
                // A new time-based signature makes the Glide cache key differ on every bind, so
                // the image is reloaded from its path instead of from cache; a failed load shows
                // the fallback drawable.
                Glide.with(context).load(presetPositionBean.getImgPath())
                        .error(R.drawable.menu_item_large_bg)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(viewHolder.iv_img);
                // Edit mode shows the selection icon and hides the rename icon; normal mode does
                // the reverse.
                if(isEdit){
                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                    viewHolder.iv_modify.setVisibility(View.GONE);
                }else {
                    viewHolder.iv_select.setVisibility(View.GONE);
                    viewHolder.iv_modify.setVisibility(View.VISIBLE);
                }
                if(presetPositionBean.isSelect()){
                    viewHolder.iv_select.setImageResource(R.drawable.icon_select_small);
                }else {
                    viewHolder.iv_select.setImageResource(R.drawable.icon_unselect_small);
                }
                viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            // The position captured here is the one from this bind; the listener
                            // uses it to refresh just this tile.
                            listener.selectClick(presetPositionBean, position);
                        }
                    }
                });
                viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看预置位
                        listener.seeClick(presetPositionBean, position);
                    }
                });
                viewHolder.iv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.modifyName(presetPositionBean, position);
                    }
                });
                viewHolder.iv_img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.itemOnLongClick();
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
                break;
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父布局
     * @param viewType view布局类型
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only ADD_VIEW and ITEM_VIEW are produced by getItemViewType, so one of the two branches
        // always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        switch (viewType) {
            case ADD_VIEW:
                view = inflater.inflate(R.layout.list_preset_position_add_new, parent, false);
                holder = new PresetPositionAdapterNew.AddViewHolder(view);
                break;
            case ITEM_VIEW:
                view = inflater.inflate(R.layout.list_item_preset_position_new, parent, false);
                holder = new PresetPositionAdapterNew.PresetViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Only stores the flag; tiles change once the caller triggers a rebind.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * item 预置位点击
     */
    public class PresetViewHolder extends BaseViewHolder {
        public TextView tx_name;
        public ImageView iv_img;
        public ImageView iv_select;
        public ImageView iv_modify;

        public PresetViewHolder(View itemView) {
            super(itemView);
            tx_name = itemView.findViewById(R.id.tx_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_modify = itemView.findViewById(R.id.iv_modify);
        }

    }

    /**
     * item 添加点击
     */
    public class AddViewHolder extends BaseViewHolder {
        /**
         * Keeps its own reference to the root view, used to attach the add-tile click listener.
         */
        public View itemView;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public void setListener(PresetPositionAdapterNew.OnClickListener l){
        listener = l;
    }

    public interface OnClickListener {
        void addClick(List<PresetPositionBean> list);

        void selectClick(PresetPositionBean bean, int position);

        void seeClick(PresetPositionBean bean, int position);

        void modifyName(PresetPositionBean bean, int position);

        void itemOnLongClick();

    }
}
