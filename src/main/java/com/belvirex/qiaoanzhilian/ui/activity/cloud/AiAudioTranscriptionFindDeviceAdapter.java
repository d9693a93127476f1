/*
 * RecyclerView adapter that binds each device row from the AI audio transcription device lookup
 * into the row's CheckItemView. For each row it sets the alias as the title and the device id as
 * the content. It then sets the package's remaining-time text, the checked or unchecked look, and
 * an icon chosen from the device model.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvirex.biz_vas.bean.AiAudioTranscriptionFindDeviceResponse;
import com.belvirex.lib_common_ui.view.CheckItemView;
import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class AiAudioTranscriptionFindDeviceAdapter extends BaseQuickAdapter<AiAudioTranscriptionFindDeviceResponse.RowsBean, BaseViewHolder> {

    public AiAudioTranscriptionFindDeviceAdapter(@Nullable List<AiAudioTranscriptionFindDeviceResponse.RowsBean> data) {
        super(R.layout.item_cloud_device_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AiAudioTranscriptionFindDeviceResponse.RowsBean item) {
        // The single CheckItemView holds every piece of the row, so each of the following setters
        // targets this one view.
        CheckItemView view = holder.getView(R.id.btn_background);

        view.setTitle(item.getDevice_alias_name());
        view.setContent(item.getDevice_id());

        // Any exception here, such as missing package info or a non-numeric remaining time, is
        // swallowed. The left-time text is then cleared for this row.
        try {
            if(item.getAiTransPkgInfo().getPkgStatus() == 0){
                view.setLeftTime(getContext().getString(R.string.ai_audio_transcription_no_pkg));
            }else{
                // Remaining time is parsed as whole seconds and split into hours and leftover
                // minutes, with any leftover seconds dropped. For example, 5400 gives hours "1"
                // and mins "30".
                int remainingTime = Integer.parseInt(item.getAiTransPkgInfo().getRemainingTime());
                String hours = ""+(remainingTime / 3600);
                String mins = "" + ((remainingTime / 60) % 60);
                view.setLeftTime(String.format(getContext().getString(R.string.ai_audio_transcription_pkg_left_time), hours, mins));
            }
        }catch (Exception ignored){
            view.setLeftTime("");
        }
        // Both branches set the check state and the background, so a recycled row never keeps the
        // look of the item it showed before.
        if(item.isCheck()){
            view.check();
            view.setBackgroundResource(R.drawable.btn_5ebf_round);
        }else{
            view.unCheck();
            view.setBackgroundResource(R.drawable.btn_fafa_round);
        }

        // Models match ignoring case. A null or unlisted model falls through to the default icon,
        // because equalsIgnoreCase(null) returns false.
        if("JA-770QR".equalsIgnoreCase(item.getDeviceModel())){
            view.setLeftImage(R.drawable.icon_device_type1);
        }else if("JA-C10T".equalsIgnoreCase(item.getDeviceModel())||
                "JA-C10R".equalsIgnoreCase(item.getDeviceModel())){
            view.setLeftImage(R.drawable.icon_device_type2);
        }else if("JA-F2E-T".equalsIgnoreCase(item.getDeviceModel())||
                "JA-F2T".equalsIgnoreCase(item.getDeviceModel())||
                "JA-F2T-N".equalsIgnoreCase(item.getDeviceModel())){
            view.setLeftImage(R.drawable.icon_device_type3);
        }else if("JA-F8Q".equalsIgnoreCase(item.getDeviceModel())){
            view.setLeftImage(R.drawable.icon_device_type4);
        }else if("JA-Q10E".equalsIgnoreCase(item.getDeviceModel())){
            view.setLeftImage(R.drawable.icon_device_type5);
        }else{
            view.setLeftImage(R.drawable.icon_device_type_default);
        }

    }
}
