// Stand-in for the Android_CN_OAID library (com.github.gzuliyujiang:oaid, not served): result callback of an OAID query.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
