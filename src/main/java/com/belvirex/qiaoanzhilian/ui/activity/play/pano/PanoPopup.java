/*
 * Builds and drives a popup menu for choosing a panoramic view mode. setupPopup inflates a
 * portrait or landscape menu, chosen by the id of the trigger view, and wires the mode buttons
 * through bindViews. startPopWindow must then run to store the popup, the outer mode buttons, the
 * callback and the current mode, and to highlight that mode's button. A mode click dismisses the
 * popup, updates the outer button images and calls setPlayMode only when the mode changes, then
 * always calls setSpeed. Modes are integers, and 1, 2, 4, 5 and 6 each map to one button.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.zyyoona7.popup.EasyPopup;

public class PanoPopup extends EasyPopup implements View.OnClickListener {

    /**
     * The popup being shown; it is set by startPopWindow and dismissed by mode clicks and onClick.
     */
    private PanoPopup mPopupWindow;
    public ImageView mFishEyeModeBtn;
    public ImageView mCircleModeBtn;
    public ImageView mNaviModeBtn;
    public ImageView mDoubleImgModeBtn;
    public ImageView mFourImgModeBtn;
    /**
     * The outer portrait button whose image shows the chosen mode; it is set in startPopWindow.
     */
    private ImageView mPortModeBtn;
    private ImageView mPortBottomBtn;
    private ImageView mLandModeBtn;
    private PanoPopupCallback mPanoPopupCallback;
    /**
     * The mode active when the popup opened; handleModeBtnClick compares against it to skip
     * setPlayMode when the same mode is picked again.
     */
    private int mCurrentPanoMode;

    /**
     * Precondition: the inflated menu must contain all five button ids, because each lookup result
     * is used at once.
     */
    private void bindViews(View view) {
        mFishEyeModeBtn = view.findViewById(R.id.fish_eye_btn);
        mCircleModeBtn = view.findViewById(R.id.circle_mode_btn);
        mNaviModeBtn = view.findViewById(R.id.navi_mode_btn);
        mDoubleImgModeBtn = view.findViewById(R.id.double_img_btn);
        mFourImgModeBtn = view.findViewById(R.id.four_img_btn);

        mFishEyeModeBtn.setOnClickListener(v -> {
            fish_eye_btn();
        });

        mCircleModeBtn.setOnClickListener(v -> {
            circle_mode_btn();
        });

        mNaviModeBtn.setOnClickListener(v -> {
            navi_mode_btn();
        });

        mDoubleImgModeBtn.setOnClickListener(v -> {
            double_img_btn();
        });

        mFourImgModeBtn.setOnClickListener(v -> {
            four_img_btn();
        });

    }

    /**
     * 创建弹窗对象
     *
     * @return EasyPopup
     */
    public static PanoPopup create() {
        return new PanoPopup();
    }

    /**
     * Shows the current mode as pressed by choosing its button and pressed image, and in portrait
     * also setting the bottom button image. For example, mode 4 presses the circle button and
     * shows the cylinder icon below. Any other mode changes nothing.
     */
    private void handleBottomBtnClick(View view, int mode){
        switch (mode) {
            case 1:
                updateBottomBtnUI(mFishEyeModeBtn, R.drawable.pano_mode_btn_pressed, view, R.drawable.yuyan);
                break;
            case 4:
                updateBottomBtnUI(mCircleModeBtn, R.drawable.cylinder_mode_btn_pressed, view, R.drawable.yuanzhu);
                break;
            case 2:
                updateBottomBtnUI(mDoubleImgModeBtn, R.drawable.double_pic_mode_btn_pressed, view, R.drawable.ershitu);
                break;
            case 6:
                updateBottomBtnUI(mNaviModeBtn, R.drawable.pano_navi_mode_btn_pressed, view, R.drawable.yuyansi);
                break;
            case 5:
                updateBottomBtnUI(mFourImgModeBtn, R.drawable.four_pic_mode_btn_pressed, view, R.drawable.sishitu);
                break;
            default:
                break;
        }
    }

    /**
     * Requires startPopWindow to have run first. For a new mode it swaps the portrait image and,
     * if one was stored, the landscape image before telling the callback; speed is sent even when
     * the mode is unchanged. Example: picking fish eye while in mode 4 sets mode 1 and then speed
     * 0.3.
     */
    private void handleModeBtnClick(int portUISrcId, int panoMode, int landSrcId, float speed) {
        mPopupWindow.dismiss();

        if (mCurrentPanoMode != panoMode) {
            mPortModeBtn.setImageResource(portUISrcId);
            if(mLandModeBtn != null)
                mLandModeBtn.setImageResource(landSrcId);
            mPanoPopupCallback.setPlayMode(panoMode);
        }

        mPanoPopupCallback.setSpeed(speed);
    }

    private void updateBottomBtnUI(ImageView fishEyeModeBtn, int resid, View view, int portBottomBtnResid) {
        fishEyeModeBtn.setImageResource(resid);

        if (isPortLayout(view))
            mPortBottomBtn.setImageResource(portBottomBtnResid);
    }

    public void circle_mode_btn() {
        handleModeBtnClick(R.drawable.yuanzhu_normal, 4, R.drawable.cylinder_mode_btn_unpressed, 1);
    }

    public void double_img_btn() {
        // The double view uses speed 0.003, far below the 0.3 of the fish-eye, four-view and navi
        // modes; the circle mode uses 1.
        handleModeBtnClick(R.drawable.ershitu_normal, 2, R.drawable.double_pic_mode_btn_unpressed, (float) 0.003);
    }

    public void fish_eye_btn() {
        handleModeBtnClick(R.drawable.yuyan_normal, 1, R.drawable.pano_mode_btn_unpressed, (float) 0.3);
    }

    public void four_img_btn() {
        handleModeBtnClick(R.drawable.sishitu_normal, 5, R.drawable.four_pic_mode_btn_unpressed, (float) 0.3);
    }

    public final boolean isLandLayout(View view) {
        return view.getId() == R.id.pano_mode_land_layout;
    }

    public final boolean isPortLayout(View view) {
        return view.getId() == R.id.pano_mode_port_layout;
    }

    public void navi_mode_btn() {
        handleModeBtnClick(R.drawable.yuyansi_normal, 6, R.drawable.pano_navi_mode_btn_unpressed, (float) 0.3);
    }

    @Override
    public void onClick(View v) {

        // Serves as the bottom button's listener in portrait, so tapping that button only closes
        // the popup.
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    public final void setupPopup(@NonNull Context context, @NonNull PanoPopup popup , @NonNull View view){
        LayoutInflater inflater = LayoutInflater.from(context);
        View menuView = null;
        // The trigger view's id picks the layout; a view with neither id leaves menuView null.
        if (isPortLayout(view)) {
            menuView = inflater.inflate(R.layout.pano_mode_popup_menu_port, null);
        } else if (isLandLayout(view)) {
            menuView = inflater.inflate(R.layout.pano_mode_popup_menu_land, null);
        }
        popup.setContentView(menuView);
        // When the platform package check or the CommonManager camera check matches, the popup
        // spans the full display width.
        if ("com.belvirex.taisiwei".equals(PlatformConstant.PKG_NAME_ARMYSEECLOUD) || CommonManager.isTCLCamera()) {
            popup.setWidth(DPIUtil.getDefaultDisplay(context).getWidth());
        }
        popup.setFocusAndOutsideEnable(true)
                .apply();
        bindViews(menuView);
    }

    public final void startPopWindow(PanoPopup popup,  View view, ImageView portModeBtn, ImageView landModeBtn, PanoPopupCallback callback, int curMode){
        mPopupWindow = popup;
        mPortModeBtn = portModeBtn;
        mCurrentPanoMode = curMode;
        mPanoPopupCallback = callback;
      if (isPortLayout(view)) {
        // The bottom button is looked up inside the popup content, so setupPopup with the portrait
        // layout must have run first.
        mPortBottomBtn = popup.findViewById(R.id.port_pano_mode_btn);
        mPortBottomBtn.setOnClickListener(this);
      }else if (isLandLayout(view)){
        mLandModeBtn = landModeBtn;
      }
      // Highlights the button for the mode passed in as curMode.
      handleBottomBtnClick(view, mCurrentPanoMode);


    }

    /**
     * Resets a landscape button to the unpressed image for the given mode; a null view or an
     * unlisted mode is ignored.
     */
    public final void switchLandUI(ImageView landImgView, int pamoMode) {
        if(landImgView == null)
            return;
        switch (pamoMode){
            case 1:
                landImgView.setImageResource(R.drawable.pano_mode_btn_unpressed);
                break;
            case 4:
                landImgView.setImageResource(R.drawable.cylinder_mode_btn_unpressed);
                break;
            case 2:
                landImgView.setImageResource(R.drawable.double_pic_mode_btn_unpressed);
                break;
            case 6:
                landImgView.setImageResource(R.drawable.pano_navi_mode_btn_unpressed);
                break;
            case 5:
                landImgView.setImageResource(R.drawable.four_pic_mode_btn_unpressed);
                break;
        }
    }

}
