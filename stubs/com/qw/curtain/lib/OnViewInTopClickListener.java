// Stand-in for the Curtain guide library (not served): click on a view of the guide's top layout.
package com.qw.curtain.lib;

import android.view.View;

public interface OnViewInTopClickListener {
    void onClick(View current, IGuide currentHost);
}
