// Stand-in for the FragmentationX 1.x library (not served): does the work of an ISupportActivity: loads the root fragment into a
// container, starts fragments on the back stack and routes the back press to the top fragment first.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator;
    private int mContainerId;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    /**
     * FragmentationX adds the root fragment to the back stack, so its onBackPressedSupport pops
     * only above one entry; this stub replaces the container with no back-stack entry, so
     * onBackPressedSupport below pops above zero entries instead.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mContainerId = containerId;
        Fragment fragment = (Fragment) toFragment;
        fm().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    private void start(ISupportFragment toFragment, String tag) {
        Fragment fragment = (Fragment) toFragment;
        FragmentAnimator animator = getFragmentAnimator();
        FragmentTransaction ft = fm().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        String name = tag != null ? tag : fragment.getClass().getName();
        ft.add(mContainerId, fragment, name).addToBackStack(name).commitAllowingStateLoss();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            private String mTag;

            @Override
            public ExtraTransaction setTag(String tag) {
                mTag = tag;
                return this;
            }

            @Override
            public void start(ISupportFragment toFragment) {
                SupportActivityDelegate.this.start(toFragment, mTag);
            }
        };
    }

    /** Gives the back press to the top visible fragment; if it does not take it, to the activity. */
    public void onBackPressed() {
        List<Fragment> fragments = fm().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden()) {
                if (((ISupportFragment) f).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        mSupport.onBackPressedSupport();
    }

    /** Pops the top fragment when more than the root is stacked, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        if (fm().getBackStackEntryCount() > 0) {
            fm().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }
}
