/*
 * Lists grouping entries with their name and device count, and lets them be reordered by dragging
 * through ItemTouchHelperAdapter. An edit flag switches every row between two modes. In browse
 * mode the trailing view shows an arrow and a tap reports the position. In edit mode it shows a
 * drag handle, taps are ignored and onItemMove reorders the list. setEdit and setList redraw every
 * row, and the reordered list is read back with getList.
 */
package com.belvirex.biz.main_page;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.R;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupsUpdataRecyclerAdapter extends RecyclerView.Adapter<GroupsUpdataRecyclerAdapter.ViewHolder> implements ItemTouchHelperAdapter {
        private Context mContext;
        public OnItemClickListener mOnItemClickListener;
        /**
         * Changed only through setEdit, which redraws so every row's trailing view and tap
         * behaviour follow the new mode.
         */
        private boolean isEdit=false;
        /**
         * setList stores the caller's list, so onItemMove reorders that same list in place.
         */
        private List<QueryGroupingListResponse.GroupingList> mList=new ArrayList<>();
        public GroupsUpdataRecyclerAdapter(Context context){
                this.mContext=context;
        }

        /**
         * sp转px的方法。
         */
        private int sp2px(Context context, float spVal)
        {
                // Converts sp to pixels with the display metrics, truncating toward zero.
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                        context.getResources().getDisplayMetrics());
        }
        @Override
        public int getItemCount() {
                return mList.size();
        }

        public List<QueryGroupingListResponse.GroupingList> getList() {
                return mList;
        }

        public boolean isEdit() {
                return isEdit;
        }

        public void setList(List<QueryGroupingListResponse.GroupingList> list) {
                this.mList = list;
                notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
        }

        public void setEdit(boolean edit) {
                isEdit = edit;
                notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                QueryGroupingListResponse.GroupingList mGroupingListResponse= mList.get(position);
                // The params object is changed in place and then set back, so the view is laid out
                // again with the new size.
                ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();

                // Both branches set size and background because holders are reused across mode
                // changes.
                if(isEdit){

                        // Edit mode uses a 24 by 24 sp drag handle, and browse mode a 5 by 10 sp
                        // arrow. Both are sized in sp, so they scale with the user's font setting.
                        layoutParams.width =  sp2px(mContext,24);
                        layoutParams.height =  sp2px(mContext,24);
                        holder.view.setLayoutParams(layoutParams);

                        holder.view.setBackgroundResource(R.mipmap.img_drag_sort);
                }else{
                        layoutParams.width =  sp2px(mContext,5);
                        layoutParams.height =  sp2px(mContext,10);
                        holder.view.setLayoutParams(layoutParams);

                        holder.view.setBackgroundResource(R.drawable.device_set_right_arrow);
                }
                holder.tv_grouping_name.setText(mGroupingListResponse.getGroupingName());
                // The count is shown followed by a fixed suffix string.
                holder.tv_device_count.setText(mGroupingListResponse.getDeviceCount()+"设备");
                // isEdit is read when the tap happens, not at bind time, so a mode change blocks
                // taps even on rows not yet rebound. The position is captured at bind time.
                holder.lin_item.setOnClickListener((view)->{
                        if(isEdit){  //编辑模式下不响应点击事件
                                return;
                        }
                        if (mOnItemClickListener!=null){
                                mOnItemClickListener.onItemClick(position);
                        }
                });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View rootview=  LayoutInflater.from(mContext).inflate(R.layout.item_groups_updata,viewGroup,false);
                return new ViewHolder(rootview);
        }


        /**
         * ViewHolder实现类
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
                public View view;
                public LinearLayout lin_item;
                public AppCompatTextView tv_grouping_name;
                public AppCompatTextView tv_device_count;

                public ViewHolder(View itemView) {
                        super(itemView);

                        lin_item=itemView.findViewById(R.id.lin_item);
                        tv_grouping_name=itemView.findViewById(R.id.tv_grouping_name);
                        tv_device_count=itemView.findViewById(R.id.tv_device_count);

                        view=itemView.findViewById(R.id.view);
                }
        }




        //移动数据 交换Item
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
                // Returning false tells the drag helper that the move was refused outside edit
                // mode.
                if (!isEdit){
                        return false;
                }
                // Swapping adjacent pairs shifts the items in between instead of exchanging the
                // two ends. For example, [A,B,C,D] moved from 0 to 2 becomes [B,A,C,D] and then
                // [B,C,A,D], and moved from 2 to 0 becomes [A,C,B,D] and then [C,A,B,D].
                if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mList, i, i+1);
                        }
                } else {
                        for (int i = fromPosition; i > toPosition; --i) {
                                Collections.swap(mList, i, i-1);
                        }
                }
                // Animates the move without rebinding, so moved rows keep their bind-time click
                // positions. Taps are ignored in edit mode, and setEdit's full refresh rebinds
                // them on leaving it.
                notifyItemMoved(fromPosition, toPosition);

                Log.e("TAG", "onItemMove:  fromPosition:"+fromPosition+"   toPosition:"+toPosition );
                return true;
        }

        /**
         * --------------------------------自定义接口-------------------------------------------
         */

        /**
         * 布局内的view点击事件接口
         */
        public interface OnItemClickListener{
                 /**
                  * Receives the tapped row's position as captured at its last bind. It is called
                  * only in browse mode.
                  */
                 void onItemClick(int position);
        }


}
