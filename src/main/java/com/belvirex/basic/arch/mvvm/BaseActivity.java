/*
 * Activity base for the MVVM layer that implements the Fragmentation ISupportActivity contract by
 * forwarding to one SupportActivityDelegate. It hosts a single root fragment in a container view
 * that it creates itself. onCreate removes the title bar, colours the status bar by package name
 * and installs the container. It then either loads the root fragment at once or first requests
 * permissions through PermissionHolder and loads it only from the granted callback. Permission
 * results come back through onRequestPermissionsResult, which passes them to PermissionHolder.
 */
package com.belvirex.basic.arch.mvvm;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.databinding.BaseObservable;

import com.belvirex.basic.R;
import com.belvirex.basic.permission.PermissionHolder;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseActivity<V extends BaseFragment<VM, TM>, VM extends BaseObservable & IViewModel, TM>
        extends AppCompatActivity implements ISupportActivity {

    /**
     * Initialised with the instance, so it exists before any lifecycle call; every
     * ISupportActivity method below forwards to this one object.
     */
    private SupportActivityDelegate DELEGATE = new SupportActivityDelegate(this);

    private void initContainer() {
        ContentFrameLayout container = new ContentFrameLayout(this);
        // loadRootFragment targets this id in both loading paths, so the two must match.
        container.setId(R.id.container);
        setContentView(container);
    }

    /**
     * Supplies the fragment that is loaded into the container, either directly from onCreate or
     * from the permission-granted callback.
     */
    public abstract V setRootFragment();

    public boolean enableRequestPermissions() {
        return false;
    }

    /**
     * Read only when enableRequestPermissions returns true; the default null is passed unchanged
     * to PermissionHolder, so a subclass that enables requests overrides both methods.
     */
    public String[] getPermissions() {
        return null;
    }

    /**
     * On denial the root fragment is never loaded, so the screen stays an empty container unless
     * the subclass acts here.
     */
    public void showGotoSettingPermission() {

    }

    /**
     * Request code passed to PermissionHolder and received back in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSIONS = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes before
        // super.onCreate and initContainer.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The delegate learns of creation before the container exists and before any fragment is
        // loaded into it.
        DELEGATE.onCreate(savedInstanceState);
        // 特殊渠道
        if (getPackageName().equals("com.belvirex.qiaoanzhilian")||
                getPackageName().equals("com.belvirex.smarteye.lenovo")||
                getPackageName().equals("com.belvirex.leanfu") ||
                getPackageName().equals("com.belvirex.cowelf") ||
                "com.belvirex.AndroidTclCamera".equals(getPackageName())){
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            QMUIStatusBarHelper.setStatusBarLightMode(this);//沉浸式状态栏灰色字体
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.mainThemeColor);
        }
        initContainer();
        // Both branches end in loadRootFragment on R.id.container; with permissions enabled, this
        // is deferred until the grant callback fires.
        if (enableRequestPermissions()) {
            requestPermissions();
        } else {
            V rootFragment = setRootFragment();
            DELEGATE.loadRootFragment(R.id.container, rootFragment);
        }
    }

    private void requestPermissions() {
        PermissionHolder.requestPermissions(this, REQUEST_PERMISSIONS, getPermissions(), new PermissionHolder.PermissionCallback() {
            @Override
            public void onPermissionDenied(String[] perms) {
                showGotoSettingPermission();
            }

            @Override
            public void onPermissionGranted() {
                V rootFragment = setRootFragment();
                DELEGATE.loadRootFragment(R.id.container, rootFragment);
            }
        });
    }


    @Override
    public void onDestroy() {
        DELEGATE.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the delegate alone decides whether a fragment consumes the back
        // press.
        DELEGATE.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        DELEGATE.onBackPressedSupport();
    }


    @Override
    public void post(final Runnable runnable) {
        DELEGATE.post(runnable);
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return DELEGATE.extraTransaction();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return DELEGATE;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return DELEGATE.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return DELEGATE.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        DELEGATE.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHolder.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // The result goes to PermissionHolder first, together with this activity and the request
        // code, and only then to super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
