/*
 * Shows a tip dialog from dialog_common_tips, with an optional image and either one certain button
 * or a two-button group. The constructors only store the text, labels, listeners and cancel
 * settings. The views are found and filled in onCreate, which Dialog runs on first show, so
 * setImageResource must come before that, while setTitle, setContent and setBtnName need onCreate
 * to have run. No button dismisses the dialog: a click only reaches a NormalDialog listener, which
 * must close the dialog itself. Images load through Glide, as a GIF when isGif is set.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.R;

/**
 * Description General Tips Dialog
 * Form dialog_common_tips
 */
public class CommonTipsDialog extends Dialog {
    private Context mContext;
    private ImageView imageV;

    /**
     * Empty defaults make onCreate keep the layout's own text for any value that is not given.
     */
    private String mTitle = "";
    private String mContent = "";
    private String mCertainName = "";
    private String mCancelName;
    private NormalDialog.OnButtonOkListener mOkListener = null;
    private NormalDialog.OnButtonCancelListener mCancelListener = null;

    private Button mCertainBtn; // One Button Btn
    private LinearLayout mBtnGroupLL; //  Two Btn
    private TextView mCertainTV;
    private TextView mCancelTV ;

    private TextView tvTitle;
    private TextView tvContent;

    /**
     * Stored by setShowImage. onCreate applies it, but the imageResource check that follows
     * decides the final visibility.
     */
    private boolean showImage = false; // default no image

    /**
     * False before onCreate, since imageV is only looked up there.
     */
    public boolean getImageShow() {
        return imageV != null && imageV.getVisibility() == View.VISIBLE;
    }

    private boolean useTwoButtonStyle = false;// Default one button

    @DrawableRes //@drawable/xxx
    private int imageResource = 0;// default no image

    private boolean isGif = false;

    /**
     * Takes effect only if called before onCreate; values set afterwards are stored but never
     * loaded.
     */
    public void setImageResource(@DrawableRes int imageResource, boolean isGif) {
        this.imageResource = imageResource;
        this.isGif = isGif;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);

        mCertainBtn = findViewById(R.id.certainBtn);
        mBtnGroupLL = findViewById(R.id.ll_btn_group);

        // In two-button style the single button is hidden and the group shown. mCertainTV and
        // mCancelTV are looked up only here, so they stay null in one-button style.
        if (useTwoButtonStyle) {
            mCertainBtn.setVisibility(View.GONE);
            mBtnGroupLL.setVisibility(View.VISIBLE);

            mCertainTV = findViewById(R.id.tv_ok);
            mCancelTV = findViewById(R.id.tv_cancel);
        }

        tvTitle = findViewById(R.id.title_text);
        tvContent = findViewById(R.id.tv_update_name);
        imageV = findViewById(R.id.imageV);
        imageV.setVisibility(showImage?View.VISIBLE:View.GONE);
        // This check runs after the showImage line, so a nonzero resource always shows the image
        // and 0 always hides it, whatever showImage holds.
        if (imageResource == 0){
            imageV.setVisibility(View.GONE);
        }else {
            imageV.setVisibility(View.VISIBLE);
            if (isGif) {
                // asGif() makes Glide decode the resource as an animated GIF; the plain load shows
                // it as a still image.
                Glide.with(mContext).asGif().load(imageResource).into(imageV);
            }else {
                Glide.with(mContext).load(imageResource).into(imageV);
            }
        }

        if (!TextUtils.isEmpty(mTitle)){
            tvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)){
            tvContent.setText(mContent);
        }

        if (useTwoButtonStyle) {
            if (!TextUtils.isEmpty(mCertainName)){
                mCertainTV.setText(mCertainName);
            }
            if (!TextUtils.isEmpty(mCancelName)){
                mCancelTV.setText(mCancelName);
            }

        }else {
            if (!TextUtils.isEmpty(mCertainName)){
                mCertainBtn.setText(mCertainName);
            }
        }

        if (useTwoButtonStyle) {
            mCertainTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOkListener != null){
                        mOkListener.onClick();
                    }
                }
            });

            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCancelListener != null) {
                        mCancelListener.onClick();
                    }
                }
            });
        }

        // The single button gets its listener even in two-button style, where it is hidden; both
        // routes call the same mOkListener.
        mCertainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOkListener != null ){
                    mOkListener.onClick();
                }
            }
        });


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags replaces all window flags with FLAG_DIM_BEHIND alone, and dimAmount 0.5
        // darkens what lies behind to half brightness.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    public CommonTipsDialog(@NonNull Context context, String title, String content, String certainName, NormalDialog.OnButtonOkListener onButtonOkListener) {
        this(context, title, content, certainName, false, onButtonOkListener);
    }

    /**
     * One-button style, with an empty cancel name and no cancel listener.
     */
    public CommonTipsDialog(@NonNull Context context, String title, String content, String okName, boolean canCancel, NormalDialog.OnButtonOkListener onButtonOkListener) {
        this(context, title, content,okName,"",canCancel,false, onButtonOkListener, null);
    }

    public CommonTipsDialog(@NonNull Context context, String title, String content, String okName, String cancelName, boolean canCancel, boolean useTwoButtonStyle, NormalDialog.OnButtonOkListener onButtonOkListener, NormalDialog.OnButtonCancelListener onButtonCancelListener) {
        super(context, R.style.DialogTheme);

        // canCancel controls both outside-tap cancelling and back-key cancelling together.
        setCanceledOnTouchOutside(canCancel);
        setCancelable(canCancel);

        this.useTwoButtonStyle = useTwoButtonStyle;

        mTitle = title;
        mContent = content;
        mCertainName = okName;
        mCancelName = cancelName;
        mOkListener = onButtonOkListener;
        mCancelListener = onButtonCancelListener;

        mContext = context;
    }

    /**
     * Null is ignored. tvTitle is assigned only in onCreate, so this must follow the first show.
     */
    public void setTitle(String title){
        if (title == null){
            return;
        }
        tvTitle.setText(title);
    }

    public void setContent(String content){
        if (content == null){
            return;
        }
        tvContent.setText(content);
    }

    /**
     * Writes to the single button only; in two-button style that button is hidden, so the visible
     * OK label does not change.
     */
    public void setBtnName(String buttonName){
        if (buttonName == null){
            return;
        }
        mCertainBtn.setText(buttonName);
    }

    /**
     * Before onCreate this only stores the flag. After onCreate it changes visibility at once,
     * overriding what the imageResource check chose.
     */
    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        if (imageV != null){
            imageV.setVisibility(showImage?View.VISIBLE:View.GONE);
        }
    }

}
