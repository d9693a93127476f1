/*
 * Shows a screen that lists bundled open-source components with their license names, license links
 * and home pages. onCreate binds the title, back button and text view from the layout that
 * getLayoutId returns. It then builds one text block from four parallel arrays and sets it on the
 * text view once, after the loop.
 */
package com.belvirex.biz.about_us;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.R;
import com.belvirex.utils.aes.AppSecretUtils;

/**
 * @Description :资源使用开源项目 许可证说明
 */
public class DisclaimerActivity extends BaseActivity {

    public TextView titleTv;
    public TextView tx_disclaimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disclaimer_belvirex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleTv = findViewById(R.id.title_tv);
        tx_disclaimer = findViewById(R.id.tx_disclaimer);

        // Pressing the back control just finishes the activity; there is no other state to save.
        findViewById(R.id.return_back).setOnClickListener(view -> finish());

        titleTv.setText(this.getString(R.string.disclaimer));


        // The four arrays are read by the same index, so entry i of each must describe the same
        // component. The loop runs to projects.length, so a shorter licenses, urls or homepages
        // array would throw ArrayIndexOutOfBoundsException.
        String[] projects = {"FFmpeg",
                "libqrencode",
                "c-ares",
                "curl",
                "OpenSSL",
                "Expat",
                "zlib",
                "TinyXML",
                "Libjingle",
                "Boost",
                "Speex",
                "SQLCipher"};
        String[] licenses = {"LGPL 2.1",
                "LGPL 2.1",
                "MIT",
                "MIT/X",
                "Apache-style",
                "MIT",
                "zlib",
                "zlib/libpng",
                "2-clause BSD",
                "Boost",
                "Speex",
                "Zetetic"};
        String[] urls = {"www.gnu.org/licenses/old-licenses/lgpl-2.1.html",
                "www.gnu.org/licenses/old-licenses/lgpl-2.1.html",
                "c-ares.haxx.se/license.html",
                "curl.haxx.se/docs/copyright.html",
                "www.openssl.org/source/license.html",
                "www.opensource.org/licenses/MIT",
                "www.zlib.net/zlib_license.html",
                "opensource.org/licenses/Zlib",
                "www.opensource.org/licenses/bsd-license.php",
                "www.boost.org/LICENSE_1_0.txt",
                "www.speex.org/docs/manual/speex-manual/node15.html",
                "www.zetetic.net/sqlcipher/license/"};

        String[] homepages = {"www.ffmpeg.org/index.html",
                "fukuchi.org/works/qrencode/",
                "c-ares.haxx.se/",
                "curl.haxx.se/",
                "www.openssl.org/",
                "sourceforge.net/projects/expat",
                "www.zlib.net/",
                "sourceforge.net/projects/tinyxml",
                "code.google.com/p/libjingle/",
                "www.boost.org/",
                "www.speex.org/",
                "www.zetetic.net/sqlcipher/"};

        // Each component adds three lines and then a blank line: its name, the authorization text
        // followed by the license link, and the home page label followed by the link.
        String disclaimer = "";
        for (int i = 0; i < projects.length; i++) {
            disclaimer += projects[i] + "\n";
            // licenses[i] is passed to String.format, so it only appears if the
            // R.string.authorization text contains a format specifier.
            disclaimer += String.format(this.getString(R.string.authorization), licenses[i]) + AppSecretUtils.decrypt("") + urls[i] + "\n";
            disclaimer += this.getString(R.string.project_homepage) + AppSecretUtils.decrypt("") + homepages[i] + "\n\n";
        }
        tx_disclaimer.setText(disclaimer);
    }
}
