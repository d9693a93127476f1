// Stand-in for the FragmentationX 1.x library (not served): a fragment that can take the back press.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Returns true when the fragment consumed the back press. */
    boolean onBackPressedSupport();
}
