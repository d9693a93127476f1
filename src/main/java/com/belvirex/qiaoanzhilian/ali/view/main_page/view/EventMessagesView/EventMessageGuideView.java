/*
 * Shows one step of an event-message guide. Each constructor inflates a data-bound layout and
 * attaches it as a child of this view. initView then sets the content and confirm text, shows the
 * guide image matching the type, and wires the Next button. A click on Next is forwarded to the
 * listener stored at click time, so the listener can be set before or after initView.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ViewEventMessageGuideBinding;

public class EventMessageGuideView extends ConstraintLayout {
    private ViewEventMessageGuideBinding binding;
    private Context context;
    public static final String TYPE1= "TYPE_1";
    public static final String TYPE2= "TYPE_2";
    public static final String TYPE3= "TYPE_3";
    public static final String TYPE4= "TYPE_4";

    private OnConfirmClickListener onConfirmClickListener;


    public EventMessageGuideView(@NonNull Context context) {
        // Every constructor chains down to the three-argument one, so views created in code and
        // views inflated from XML are set up the same way.
        this(context,null);
    }

    public EventMessageGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EventMessageGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Passing this with attachToParent true adds the inflated root to this layout, and the
        // returned binding holds references to the child views.
        binding= DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_event_message_guide,this,true);

    }

    public void initView(String type, String message, String msg){
        binding.setContent(message);
        binding.setConfirm(msg);
        Log.i("EventMessageGuideView",  "TYPE:"+type);
        // A null type throws a NullPointerException here. A type that matches none of the four
        // constants leaves the image visibilities unchanged.
        if (type.equals(TYPE1)){
            binding.imgGuide1.setVisibility(VISIBLE);
            // TYPE1 and TYPE2 hide the other image of their pair with INVISIBLE so it still takes
            // up space; TYPE2, for example, gives imgGuide1 INVISIBLE, imgGuide2 VISIBLE, and GONE
            // for images 3 and 4.
            binding.imgGuide2.setVisibility(INVISIBLE);
            binding.imgGuide3.setVisibility(GONE);
            binding.imgGuide4.setVisibility(GONE);
        }else if (type.equals(TYPE2)){
            binding.imgGuide1.setVisibility(INVISIBLE);
            binding.imgGuide2.setVisibility(VISIBLE);
            binding.imgGuide3.setVisibility(GONE);
            binding.imgGuide4.setVisibility(GONE);
        }else if (type.equals(EventMessageGuideView.TYPE3)){
            binding.imgGuide1.setVisibility(GONE);
            binding.imgGuide2.setVisibility(GONE);
            binding.imgGuide3.setVisibility(VISIBLE);
            binding.imgGuide4.setVisibility(GONE);
        }else if (type.equals(EventMessageGuideView.TYPE4)){
            binding.imgGuide1.setVisibility(GONE);
            binding.imgGuide2.setVisibility(GONE);
            binding.imgGuide3.setVisibility(GONE);
            binding.imgGuide4.setVisibility(VISIBLE);
        }
        // Each call to initView replaces the click handler.
        binding.tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler checks for null, so a click with no listener set does nothing.
                if (onConfirmClickListener!=null)
                    onConfirmClickListener.onConfirmClick();

            }
        });

    }


    public interface OnConfirmClickListener{
        void onConfirmClick();

    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
