/*
 * Implements the scanning contract by delegating to Scan Kit's ScanUtil and RemoteView. A launched
 * scan reports back through an Intent, which getResult and getResultArray read with the typed
 * Parcelable API on Android 13 and later and the deprecated untyped API below that. bindRemoteView
 * registers callbacks, creates the view, then lets the owner's lifecycle drive the view's later
 * lifecycle calls. Encoding failures reach callers as IllegalArgumentException.
 */
package com.belvirex.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

class ScanService : IScanService {

    override fun startScan(
        activity: Activity,
        requestCode: Int,
        options: HmsScanAnalyzerOptions
    ) {
        ScanUtil.startScan(activity, requestCode, options)
    }

    override fun bindRemoteView(
        lifecycleOwner: LifecycleOwner,
        remoteView: RemoteView,
        savedInstanceState: Bundle?,
        scanResultCallback: OnResultCallback?,
        lightVisibleCallback: OnLightVisibleCallBack?
    ): RemoteView {
        // Callbacks are set before onCreate so they are registered before the view is created; a
        // null callback leaves the view's current one unchanged.
        lightVisibleCallback?.let {
            remoteView.setOnLightVisibleCallback(it)
        }
        scanResultCallback?.let {
            remoteView.setOnResultCallback(it)
        }
        remoteView.onCreate(savedInstanceState)
        // The observer is never removed by this method, so binding one view twice forwards every
        // event twice. An owner that is already resumed replays onStart and onResume to a newly
        // added observer, so a late bind still starts the view.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                remoteView.onStart()
            }

            override fun onResume(owner: LifecycleOwner) {
                remoteView.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                remoteView.onPause()
            }

            override fun onStop(owner: LifecycleOwner) {
                remoteView.onStop()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                remoteView.onDestroy()
            }
        })
        return remoteView
    }

    override fun buildBitmap(
        content: String,
        width: Int,
        height: Int,
        backgroundColor: Int,
        option: HmsBuildBitmapOption?
    ): Bitmap {
        return try {
            if (option == null) {
                ScanUtil.buildBitmap(content, width, height, backgroundColor, null)
            } else {
                ScanUtil.buildBitmap(content, width, height, backgroundColor, option)
            }
        } catch (ex: WriterException) {
            // The Scan Kit WriterException becomes a standard unchecked exception, with the
            // original kept as its cause.
            throw IllegalArgumentException("ScanKit buildBitmap 参数错误: ${ex.message}", ex)
        }
    }

    override fun getResult(intent: Intent?): HmsScan? {
        // A null intent yields null without reading any extras.
        intent ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SCAN_RESULT", HmsScan::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("SCAN_RESULT")
        }
    }

    override fun getResultArray(intent: Intent?, key: String): Array<HmsScan>? {
        intent ?: return null
        val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayExtra(key, HmsScan::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayExtra(key)
        } ?: return null
        // filterIsInstance drops any element that is not an HmsScan, so the result never holds
        // another type and may be shorter than the stored array. An empty stored array gives an
        // empty result, not null.
        return raw.filterIsInstance<HmsScan>().toTypedArray()
    }

    override fun decodeWithBitmap(
        activity: Activity,
        bitmap: Bitmap,
        options: HmsScanAnalyzerOptions
    ): Array<HmsScan>? {
        return ScanUtil.decodeWithBitmap(activity, bitmap, options)
    }
}
