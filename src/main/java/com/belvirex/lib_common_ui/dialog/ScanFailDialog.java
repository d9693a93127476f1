/*
 * Shows a bottom-anchored notice whose third text line ends in a tappable, theme-colored phrase,
 * plus a confirm button. Both the phrase and the button dismiss the dialog and then call the
 * matching KnowListener method, clickOtherMethods or clickKnow, if a listener was given.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

public class ScanFailDialog extends Dialog {

    private Context context;
    private KnowListener knowListener;


    public ScanFailDialog(Context context, KnowListener knowListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.knowListener = knowListener;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_scan_fail, null);
        setContentView(layout);
        AppCompatTextView dialog_content_3 = (AppCompatTextView) layout.findViewById(R.id.dialog_content_3);
        AppCompatTextView confirm = (AppCompatTextView) layout.findViewById(R.id.confirm);
        // The text joins two string resources, and only the second one becomes the link, starting
        // where the first ends. For example, a 10-character first part and a 4-character second
        // part give a span from 10 to 14.
        SpannableStringBuilder ss = new SpannableStringBuilder(context.getString(R.string.scan_fail_3));
        ss.append(context.getString(R.string.scan_fail_4));
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                dismiss();
                if (knowListener != null) {
                    knowListener.clickOtherMethods();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing but turns off the underline.
                ds.setUnderlineText(false); //设置无下划线
            }
        }, context.getString(R.string.scan_fail_3).length(),
                context.getString(R.string.scan_fail_3).length() + context.getString(R.string.scan_fail_4).length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainThemeColor)), context.getString(R.string.scan_fail_3).length(), context.getString(R.string.scan_fail_3).length() + context.getString(R.string.scan_fail_4).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The movement method lets the span receive taps, and the transparent highlight hides the
        // pressed-link background.
        dialog_content_3.setMovementMethod(LinkMovementMethod.getInstance());

        dialog_content_3.setText(ss);
        dialog_content_3.setHighlightColor(ContextCompat.getColor(context, R.color.transparent_color));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (knowListener != null) {
                knowListener.clickKnow();
            }
        });
        Window window = getWindow();
        // The window sits at the bottom of the screen, uses the main_menu_animStyle animation and
        // spans the full width while its height follows the content.
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface KnowListener {
        void clickKnow();

        void clickOtherMethods();
    }
}
