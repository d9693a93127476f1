package com.belvirex.basic.arch.ext;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.mvp.MVPBaseActivity;

/**
 * Screen built from three parts: views ({@link #initUI}), logic ({@link #initInteractor}) and,
 * below the logic, the device platform's adapter and wrapper. onCreate reads the intent
 * ({@link #initVariable}), binds the views with the layout, makes the interactor and starts it;
 * the screen's life then reaches every part.
 */
@SuppressWarnings("rawtypes")
public abstract class NewBaseActivity extends MVPBaseActivity {

    protected BaseUserInterface mInterface;
    protected BaseInteractor mBaseInteractor;

    /** Reads the intent's values; true when the screen has what it needs. */
    public abstract boolean initVariable(Intent intent);

    public abstract BaseUserInterface initUI();

    public abstract BaseInteractor initInteractor();

    /** The layout is set by the views' bind, not by the base class. */
    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable(getIntent());
        mInterface = initUI();
        mInterface.bind(this, getLayoutId());
        mBaseInteractor = initInteractor();
        mInterface.setInteractor(this, mBaseInteractor);
        mBaseInteractor.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBaseInteractor != null) {
            mBaseInteractor.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBaseInteractor != null) {
            mBaseInteractor.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBaseInteractor != null) {
            mBaseInteractor.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBaseInteractor != null) {
            mBaseInteractor.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaseInteractor != null) {
            mBaseInteractor.onDestroy();
        }
    }
}
