/*
 * Declares a scanning contract over HMS Scan Kit: launching a scan screen that returns its result
 * later, hosting a camera RemoteView tied to a lifecycle, encoding text into a code bitmap,
 * reading scan results out of an Intent and decoding a still bitmap. Default arguments let callers
 * omit analyzer options, saved state and callbacks.
 */
package com.belvirex.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

interface IScanService {

    /**
     * When options are omitted, a new set is built by Creator().create() on each call.
     */
    fun startScan(
        activity: Activity,
        requestCode: Int,
        options: HmsScanAnalyzerOptions = HmsScanAnalyzerOptions.Creator().create()
    )

    fun bindRemoteView(
        lifecycleOwner: LifecycleOwner,
        remoteView: RemoteView,
        savedInstanceState: Bundle? = null,
        scanResultCallback: OnResultCallback? = null,
        lightVisibleCallback: OnLightVisibleCallBack? = null
    ): RemoteView

    fun buildBitmap(
        content: String,
        width: Int,
        height: Int,
        backgroundColor: Int,
        option: HmsBuildBitmapOption? = null
    ): Bitmap

    fun getResult(intent: Intent?): HmsScan?

    fun getResultArray(intent: Intent?, key: String): Array<HmsScan>?

    fun decodeWithBitmap(
        activity: Activity,
        bitmap: Bitmap,
        options: HmsScanAnalyzerOptions
    ): Array<HmsScan>?
}
