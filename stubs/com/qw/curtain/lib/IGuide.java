// Stand-in for the Curtain guide library (not served): a guide on screen.
package com.qw.curtain.lib;

public interface IGuide {
    void dismissGuide();
}
