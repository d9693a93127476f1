// Stand-in for the FragmentationX 1.x library (not served): base fragment of the stack.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
