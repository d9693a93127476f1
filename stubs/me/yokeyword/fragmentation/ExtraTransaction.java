// Stand-in for the FragmentationX 1.x library (not served): a fragment transaction with extra options (a tag).
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {
    public abstract ExtraTransaction setTag(String tag);

    /** Shows the fragment on top of the current one, on the back stack. */
    public abstract void start(ISupportFragment toFragment);
}
