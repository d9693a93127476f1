/*
 * Copies the two extras into public fields on every create, so they are refilled after recreation
 * as well; start puts them under the same keys that onCreate reads.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

/**
 * 添加人脸: hosts the take-photo page and then the confirm page (FaceConfirmFragment reads
 * deviceUid and buzSn from here).
 */
class FaceAddActivity : BelvirexKtBaseActivity() {

    var deviceUid: String? = null
    var buzSn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceUid = intent.getStringExtra("deviceUid")
        buzSn = intent.getStringExtra("buzSn")
        // The container view is built in code with the R.id.container id, so the fragment has a
        // host without a layout file.
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // Loads only on first creation; after recreation the fragment manager restores its
        // fragments, so loading again would add a duplicate.
        if (savedInstanceState == null) {
            supportDelegate.loadRootFragment(R.id.container, TakeFaceFragment.newInstance())
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceUid: String, buzSn: String) {
            val intent = Intent(context, FaceAddActivity::class.java)
            intent.putExtra("deviceUid", deviceUid)
            intent.putExtra("buzSn", buzSn)
            context.startActivity(intent)
        }
    }
}
