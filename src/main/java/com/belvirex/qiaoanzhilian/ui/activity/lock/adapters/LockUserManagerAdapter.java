/*
 * Lists a lock's users as RecyclerView rows, each showing the name, a role label and a one-line
 * summary of that user's unlock credentials. setData swaps in the caller's list and redraws every
 * row. onBindViewHolder builds each row from the LockUserInfo at that position: it filters the
 * credential list through CollectionUtil, then turns each credential type into a localized label
 * joined by "、". Tapping a row hands that LockUserInfo to the listener given to the constructor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse.LockUserInfo;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse.LockUserPrintInfo;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;

import java.util.List;

public class LockUserManagerAdapter extends RecyclerView.Adapter<LockUserManagerAdapter.UserManagerViewHold> {

    private Context mContext;
    private final LayoutInflater layoutInflater;
    private List<LockUserInfo> mUserList;
    private LockUserManagerListener mListener;

    /**
     * Receives the LockUserInfo of the tapped row; the adapter skips the call when the listener is
     * null.
     */
    public interface LockUserManagerListener {
        void onItemClick(LockUserInfo userInfo);
    }

    public LockUserManagerAdapter(Context context, LockUserManagerListener listener) {
        super();
        mContext = context;
        mListener = listener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Counts 0 for a null list, so the adapter can be attached before setData is first called.
        return mUserList == null || mUserList.isEmpty() ? 0 : mUserList.size();
    }

    public void setData(List<LockUserInfo> lockUserInfoList) {
        mUserList = lockUserInfoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserManagerViewHold holder, int position) {
        if (mUserList == null || mUserList.isEmpty()) {
            return;
        }

        LockUserInfo userInfo = mUserList.get(position);

        holder.mNameTv.setText(userInfo.getUserName());
        // Only type 1 gets the normal-user label in grey. Every other value shows the manager
        // label in blue, including values not named anywhere here.
        if (userInfo.getType() == 1) { // 普通用户
            holder.mUserTypeTv.setText(mContext.getString(R.string.lock_type_normal_user));
            holder.mUserTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            holder.mUserTypeTv.setText(mContext.getString(R.string.lock_type_manager));
            holder.mUserTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_3794FD));
        }

        List<LockUserPrintInfo> printInfoList = userInfo.getSmartLockFingerprintList();
        // Two cases give the no-password text: a null or empty raw list, or a list that
        // CollectionUtil reduces to nothing.
        if (printInfoList == null || printInfoList.isEmpty()) { // 无密码，指纹等
            holder.mPwdTv.setText(mContext.getString(R.string.lock_no_pwd));
        } else {
            List<LockUserPrintInfo> realList = CollectionUtil.INSTANCE.getPrintInfoList(printInfoList);
            if (realList.isEmpty()) {
                holder.mPwdTv.setText(mContext.getString(R.string.lock_no_pwd));
            } else {
                holder.mPwdTv.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                // Types 1 to 6 map to password, fingerprint, face, palm vein, access card and
                // forced fingerprint. For types [1, 2] the text is the password label, then "、",
                // then the fingerprint label. The separator depends only on the index, so a type
                // outside 1 to 6 adds no label but still adds "、" when it is not last.
                for (int i = 0; i < realList.size(); i++) {
                    if (realList.get(i).getType() == 1) { // 密码
                        stringBuffer.append(mContext.getString(R.string.lock_user_pwd));
                    } else if (realList.get(i).getType() == 2) { // 指纹
                        stringBuffer.append(mContext.getString(R.string.lock_user_finger_print));
                    } else if (realList.get(i).getType() == 3) { // 人脸
                        stringBuffer.append(mContext.getString(R.string.lock_user_face));
                    } else if (realList.get(i).getType() == 4) { // 掌静脉
                        stringBuffer.append(mContext.getString(R.string.lock_user_palm_vein));
                    } else if (realList.get(i).getType() == 5) { // 门禁卡
                        stringBuffer.append(mContext.getString(R.string.lock_user_door_card));
                    } else if (realList.get(i).getType() == 6) { // 胁迫指纹
                        stringBuffer.append(mContext.getString(R.string.lock_user_force_finger_print_tip));
                    }

                    if (i == realList.size() - 1) {
                        stringBuffer.append("");
                    } else {
                        stringBuffer.append("、");
                    }
                }
                holder.mPwdTv.setText(stringBuffer);
            }
        }


        // Captures the userInfo bound here, so a tap reports the item this row showed at bind
        // time.
        holder.parentLayout.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(userInfo);
            }
        });
    }

    @NonNull
    @Override
    public UserManagerViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserManagerViewHold(layoutInflater.inflate(R.layout.item_lock_user_manager, parent, false));
    }

    public static class UserManagerViewHold extends RecyclerView.ViewHolder {

        public AppCompatTextView mNameTv;
        public AppCompatTextView mUserTypeTv;
        public AppCompatTextView mPwdTv; // 密码、指纹
        public View parentLayout;

        public UserManagerViewHold(@NonNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.user_name_tv);
            mUserTypeTv = itemView.findViewById(R.id.tv_user_type);
            mPwdTv = itemView.findViewById(R.id.user_pwd_type_tv);
            // The whole row is the click target.
            parentLayout = itemView;
        }
    }
}
