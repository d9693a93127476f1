// Stand-in for the FragmentationX 1.x library (not served): base fragment of the stack.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Starts toFragment on top of the host activity's fragment stack. */
    public void start(ISupportFragment toFragment) {
        delegate().extraTransaction().start(toFragment);
    }

    /** Takes the top fragment off the host's stack (the root stays; then the activity finishes). */
    public void pop() {
        delegate().onBackPressedSupport();
    }

    /** Runs runnable on the main thread after the current work. */
    public void post(Runnable runnable) {
        delegate().post(runnable);
    }

    private SupportActivityDelegate delegate() {
        return ((ISupportActivity) requireActivity()).getSupportDelegate();
    }
}
