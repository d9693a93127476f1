/*
 * Handles the reply to an AI audio transcription request on the SD card playback screen. On
 * success it refreshes the banner for single-camera devices and shows a tip dialog. On error code
 * E_009_001 with an ApiException, it parses the exception data into a response to read the
 * remaining time. It then shows a failure dialog that highlights the needed and remaining minutes
 * and seconds, and whose recharge button opens a web page activity. Error code E_008_007 shows a
 * toast, and any other error is ignored.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belvirex.androidmysdk.live.bean.MYDeviceTypeEnum
import com.belvirex.basic.setting.Global
import com.belvirex.common.constant.CommonConstant
import com.belvirex.lib_common_ui.dialog.CommonCenterDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.belvirex.sdk.http.bean.ApiException
import com.belvirex.sdk.http.listener.DefaultRequestListener
import com.raldatro.lib_common_data.bean.AiAudioTranscriptionResponse

import kotlin.jvm.internal.Ref

/**
 * aiAudioTranscriptionTime is only split into minutes and seconds by /60 and %60. act.element is
 * the context used for image loading and for starting the recharge page.
 */
class AiAudioTranscriptionListener(private val activity: CameraSdCardPlaybackActivity, private val act: Ref.ObjectRef<CameraSdCardPlaybackActivity>, val aiAudioTranscriptionTime:Int) :
    DefaultRequestListener<AiAudioTranscriptionResponse>() {
    override fun onSuccess(t: AiAudioTranscriptionResponse) {
        // Refresh the banner for single-camera devices
        if(activity.myDeviceInfo?.deviceType == MYDeviceTypeEnum.CAMERA_SINGLE) {
            activity.updateBanner = true
            activity.binding.bannerView.getBannerContent(activity.mDeviceInfo)
        }
        val mDialog =
            CommonCenterDialog(R.layout.dialog_ai_trans_tip) { contentView, dialog ->
                contentView.findViewById<View>(R.id.tv_finish).setOnClickListener { v ->
                    dialog.dismiss()
                }

                val ivAi = contentView.findViewById<ImageView>(R.id.iv_ai_audio)
                // Glide ties this image load to the lifecycle of act.element, not to the dialog.
                Glide.with(act.element)
                    .load(R.mipmap.ai_audio_trans)
                    .into(ivAi)
            }
        mDialog.show(activity.supportFragmentManager,"")
    }

    override fun onError(errorCode: String, errorMsg: String?, e: Throwable?) {
        // TextUtils.equals compares by content, so each branch matches only that exact error code.
        if(TextUtils.equals(errorCode, "E_008_007")) {
            ToastUtil.showShort(R.string.ai_audio_transcription_no_pkg)
        } else if(TextUtils.equals(errorCode,"E_009_001") && e != null){
            // Only an ApiException carries the data field that is parsed here. For any other
            // throwable, nothing is shown.
            if (e is ApiException) {
                val gsonObject = Gson()
                // The response is parsed before the dialog is built. Its lessTime is read later
                // inside the try block, so a failure there is caught.
                val aiAudioTranscriptionResponse = gsonObject.fromJson<AiAudioTranscriptionResponse>(e.data, AiAudioTranscriptionResponse::class.java)

                val mDialog =
                    CommonCenterDialog(R.layout.dialog_ai_transcription_fail) { contentView, dialog ->
                        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener { v ->
                            dialog.dismiss()
                        }

                        contentView.findViewById<View>(R.id.tv_recharge).setOnClickListener { v ->
                            val url = if (Global.isPrdEnv()) {
                                CommonConstant.AI_AUDIO_TRANSCRIPTION_RECHARGE
                            } else {
                                CommonConstant.AI_AUDIO_TRANSCRIPTION_RECHARGE_TEST
                            }
                            // The title, URL and device info go into the bundle that
                            // CloudToH5Activity receives as extras.
                            val bundleBanner = VasProvisionModelImpl.getBundleBanner(activity.getString(R.string.ai_audio_transcription),"1", activity.mDeviceInfo, url, "24")
                            val intent = Intent(act.element, CloudToH5Activity::class.java)
                            intent.putExtras(bundleBanner)
                            act.element.startActivity(intent)
                            dialog.dismiss()
                        }

                        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
                        try {
                            // For example, aiAudioTranscriptionTime 125 gives "2" and "5", and a
                            // lessTime of 59 gives "0" and "59". All four strings fill the format
                            // placeholders in that order.
                            val needTimeM = (aiAudioTranscriptionTime/60).toString()
                            val needTimeS = (aiAudioTranscriptionTime%60).toString()
                            val resTimeM = (aiAudioTranscriptionResponse.lessTime.toInt()/60).toString()
                            val resTimeS = (aiAudioTranscriptionResponse.lessTime.toInt()%60).toString()
                            val needTime = activity.getString(R.string.ai_audio_transcription_cost_none)

                            val text: CharSequence =
                                String.format(needTime, needTimeM, needTimeS, resTimeM, resTimeS)
                            val ssb = SpannableString(text)

                            // Highlight the text between '要' and '有'
                            var start = -1
                            // The first '要' is found, scanning from the start.
                            for(i in 0 until text.length) {
                                val c = text[i]
                                if (c == '要') {
                                    start = i
                                    break
                                }
                            }

                            var end = -1
                            for(i in 0 until text.length) {
                                val c = text[i]
                                if (c == '有') {
                                    end = i
                                    break
                                }
                            }
                            // The span runs from just after the marker up to, but not including,
                            // '有'. If either character is missing, an index of -1 makes setSpan
                            // throw. The empty catch then leaves tv_content with its layout text.
                            ssb.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.mainThemeColor)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // Highlight the text between '差' and the last '，'
                            start = -1
                            for(i in 0 until text.length) {
                                val c = text[i]
                                if (c == '差') {
                                    start = i
                                    break
                                }
                            }

                            end = -1
                            // This scan runs backwards, so end is the last '，' in the text, not
                            // the first one.
                            for (i in text.length - 1 downTo 0) {
                                val c = text[i]
                                if (c == '，') {
                                    end = i
                                    break
                                }
                            }
                            ssb.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.mainThemeColor)), start+1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The text is set only after both spans succeed, so a failure in
                            // either span skips this line.
                            tvContent?.text = ssb

                        } catch (e: Exception) {
                        }
                    }
                mDialog.show(activity.supportFragmentManager,"")
            }
        }
    }
}
