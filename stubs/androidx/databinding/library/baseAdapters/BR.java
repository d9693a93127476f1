// Stand-in for the androidx data-binding runtime (not served): the BR ids of the binding-adapters library.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
