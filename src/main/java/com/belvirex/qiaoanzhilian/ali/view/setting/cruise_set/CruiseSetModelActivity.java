/*
 * Screen for choosing between panoramic cruise (mode 1) and preset cruise (mode 2) for a camera's
 * cruise settings. The CruiseSettingBean arrives in the intent under "PRESET_CRUISE". The current
 * choice is held only by which of the two check images is visible. save writes 1 or 2 into the
 * bean, and quit returns it together with the unchanged motors type. back closes the screen
 * without setting a result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.androidmysdk.setting.bean.cruiseSettings.CruiseSettingBean;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * 描述：IPC巡航模式选择界面
 */

public class CruiseSetModelActivity extends BaseActivity {
    ///////////////////
    //Var Definition///
    ///////////////////

    public CruiseSettingBean cruiseSettingBean = new CruiseSettingBean();
    /**
     * Read from the intent with a default of 1 and passed back unchanged in quit.
     */
    private int multipleMotorsDoubleType = 1;

    ///////////////////
    ////View Definitions///
    ///////////////////
    public TextView txTitle;
    public TextView tx_mode1;
    public TextView tx_mode2;
    public ImageView select1;
    public ImageView select2;

    /**
     * When the bean is missing, finish() is called but this method still returns normally.
     * onCreate then checks the bean again and skips initView.
     */
    private void initData() {
        multipleMotorsDoubleType = getIntent().getIntExtra("preset-multiple-motors-double-type",1);
        cruiseSettingBean = (CruiseSettingBean)getIntent().getSerializableExtra("PRESET_CRUISE");

        if (cruiseSettingBean == null) {
            finish();
        }
    }

    /**
     * Runs before initData, so the views and click handlers exist even when the screen finishes
     * straight away.
     */
    private void bindViews() {
        txTitle = (TextView) findViewById(R.id.title_tv);
        tx_mode1 = (TextView) findViewById(R.id.tx_item1);
        tx_mode2 = (TextView) findViewById(R.id.tx_item2);
        select1 = (ImageView) findViewById(R.id.iv_select1);
        select2 = (ImageView) findViewById(R.id.iv_select2);
        findViewById(R.id.return_back).setOnClickListener(view -> back());
        findViewById(R.id.rl_item1).setOnClickListener(view -> setPanoramicCruise());
        findViewById(R.id.rl_item2).setOnClickListener(view -> setPresetCruise());
        findViewById(R.id.tx_save).setOnClickListener(view -> save());
    }

    private void initView() {
        txTitle.setText(R.string.cruise_mode);
        tx_mode1.setText(R.string.panoramic_cruise);
        tx_mode2.setText(R.string.preset_cruise);
        // A model of 1 selects the panoramic row, and any other value, 0 included, selects the
        // preset row.
        if (cruiseSettingBean.getCruise_model() == 1) {
            select1.setVisibility(View.VISIBLE);
            select2.setVisibility(View.GONE);

        } else {
            select1.setVisibility(View.GONE);
            select2.setVisibility(View.VISIBLE);
        }
    }

    private void quit() {
        // Reuses the launching intent, so its other extras go back to the caller with these two
        // keys overwritten.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRESET_CRUISE",cruiseSettingBean);
        bundle.putInt("preset-multiple-motors-double-type",multipleMotorsDoubleType);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    ///////////////////
    //LifeCycler//////
    ///////////////////
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initData();
        if (cruiseSettingBean == null) {
            return;
        }
        initView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cruise_set_model;
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no bean.
     */
    public void back() {
            finish();
    }

    public  void  setPanoramicCruise(){
        select1.setVisibility(View.VISIBLE);
        select2.setVisibility(View.GONE);
    }

    public void setPresetCruise(){
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.VISIBLE);
    }



    /**
     * Derives the mode from the check images. If the first is visible the mode is 1, otherwise 2.
     */
    public void save(){
        if(select1.getVisibility() == View.VISIBLE){
            cruiseSettingBean.setCruise_model(1);
        }else{
            cruiseSettingBean.setCruise_model(2);
        }
        quit();
    }

}
