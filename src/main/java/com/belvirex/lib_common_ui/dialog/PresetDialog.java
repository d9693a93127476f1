/*
 * Builds a naming dialog with an image, a title and a text field, and passes the trimmed text to a
 * listener when confirm is pressed. Both constructors end in the four-argument one, which stores
 * the fields before calling init, so init reads title, value and imgPath already set. A non-empty
 * initial value pre-fills the field and raises the keyboard.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.KeyBoardUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PresetDialog extends Dialog {

    public interface OnClickListener{
        void onClickOk(String input);
    }

    private  Context context;
    private OnClickListener listener;

    public String value;
    public String title;
    private EditText et_name;
    private  String imgPath;

    public PresetDialog(@NonNull Context context, String title, String imgPath) {
        this(context,title,"",imgPath);
    }


    private void init(){

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_add_preset, null);
        setContentView(layout);
        TextView btCancle = (TextView) findViewById(R.id.bt_cancle);
        TextView btn_comfirm = (TextView) findViewById(R.id.btn_comfirm);
        RoundedImageView iv_img = (RoundedImageView) findViewById(R.id.iv_img);
        TextView tx_title = (TextView) findViewById(R.id.tx_title);
        et_name = (EditText) findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(value)) {
            et_name.setText(value);
            // Focusing and opening the keyboard is posted, so it runs after the field is attached
            // and laid out rather than during construction.
            et_name.post(() -> {
                et_name.requestFocus();//自动获取焦点
                KeyBoardUtils.showInputKeyboard(context, et_name);//自动弹出软键盘
            });
        }
        // A signature of the current time gives every load a new cache key. The image at imgPath
        // is therefore loaded again each time the dialog is built instead of reusing a cached
        // copy.
        Glide.with(context).load(imgPath).signature(new ObjectKey(System.currentTimeMillis())).into(iv_img);
        tx_title.setText(title);
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Confirm does not dismiss the dialog. The listener receives the trimmed text, which may
        // be empty, and decides what happens next; with no listener the tap does nothing.
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=listener){
                    String input = et_name.getText().toString().trim();
                    listener.onClickOk(input);
                }
            }
        });
        InputFilter emojiFilter = new InputFilter() {
            // Rejects the whole inserted chunk, by returning an empty string, if any character in
            // it is a surrogate or an OTHER_SYMBOL; returning null keeps the input unchanged. For
            // example, pasting a letter followed by an emoji inserts nothing, because the emoji's
            // surrogate pair fails the check. The length filter after it caps the field at eight
            // characters.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
        et_name.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(8)});

        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        dialogWindow.setAttributes(lp);
        // The final width is 85 percent of the display width, for example 918 pixels on a
        // 1080-pixel display. The cast requires the context to be an Activity, otherwise a
        // ClassCastException is thrown.
        lp.width = (int) (((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public PresetDialog(@NonNull Context context, String title,String value, String imgPath) {
        super(context, R.style.DialogTheme);
        this.context=context;
        this.imgPath = imgPath;
        this.title = title;
        this.value = value;
        init();
    }

}
