/*
 * Shows a list of BottomListBean entries as a bottom sheet and reports the tapped entry to one
 * listener. The constructor stores the list and context. onCreate binds each entry's name into a
 * RecyclerView row, adds thin dividers and a cancel footer, and pins the window to the bottom edge
 * at full width. Row taps and footer taps both go through the same OnItemClick callback, so the
 * listener tells them apart by the bean it gets. The listener is read at click time, so it can be
 * set before or after the dialog is shown.
 */
package com.belvirex.lib_common_ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;

import java.util.List;

@SuppressLint("ValidFragment")
public class BottomSelectDialog extends AppCompatDialog {

    /**
     * The same list is handed to the adapter and indexed on click, so a click at position i
     * delivers list.get(i).
     */
    private List<BottomListBean> list;
    public Context mContext;
    private OnQuestionClickListener mListener;

    /**
     * Single callback for both list rows and the cancel footer.
     */
    public interface OnQuestionClickListener {
        void OnItemClick(BottomListBean bean);
    }

    public BottomSelectDialog(Context context, List<BottomListBean> list) {
        super(context, R.style.BottomDialogStyle);
        // The back key and touches outside the sheet both close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mContext = context;
        this.list = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bottom_select);
        RecyclerView rvSwitch = findViewById(R.id.rv_switch);
        // Without the list view, the dialog keeps its layout but skips all list, footer and window
        // setup below.
        if (rvSwitch == null) {
            return;
        }
        //配置适配器
        BaseQuickAdapter<BottomListBean, BaseViewHolder> adapter = new BaseQuickAdapter<BottomListBean, BaseViewHolder>(R.layout.adapter_bottom_select_item, list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, BottomListBean item) {
                // A null entry renders as a row with whatever text the layout already holds.
                if (item == null) {
                    return;
                }
                holder.setText(R.id.tv_name, item.getName());
            }

        };

        // The listener is checked on each click. With none set, taps do nothing, and nothing here
        // dismisses the dialog.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (mListener != null) {
                BottomListBean bean = list.get(i);
                mListener.OnItemClick(bean);
            }
        });

        //配置布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvSwitch.setLayoutManager(layoutManager);
        //配置适配器
        rvSwitch.setAdapter(adapter);
        rvSwitch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row gets a 1dp top offset. The view at the adapter's last position also
                // gets 1dp below it.
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                    outRect.bottom = mContext.getResources().getDimensionPixelSize(R.dimen.dp_1);
                }
                outRect.top = mContext.getResources().getDimensionPixelSize(R.dimen.dp_1);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                //画分割线
                drawVerticalDivider(c, parent);

            }

            private void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
                // Paints a 0.5dp strip right under each visible child, spanning the list's inner
                // width. With 3 rows on screen it draws 3 strips, including one under the last
                // row.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5);
                    Paint mPaint = new Paint();
                    mPaint.setColor(ContextCompat.getColor(mContext, R.color.C_EE_EE_EE));
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
            }

        });
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_cancle, null);
        adapter.addFooterView(footerView);
        // Tapping the footer sends a freshly built bean made from 99 and the localized cancel
        // text, not an entry from the list.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    BottomListBean bean = new BottomListBean(99, mContext.getResources().getString(R.string.cancel), false, 0);
                    mListener.OnItemClick(bean);
                }
            }
        });

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Assignment replaces every existing window flag with FLAG_DIM_BEHIND alone. With
            // dimAmount 0.5 the content behind is darkened by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.BOTTOM; // 设置窗口底部居中
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置窗口水平占满
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置窗口高度为包裹内容
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 设置按钮监听
     */
    public void setonQuestionClickListener(OnQuestionClickListener listener) {
        // Replaces any earlier listener; passing null makes taps do nothing.
        mListener = listener;
    }

}
