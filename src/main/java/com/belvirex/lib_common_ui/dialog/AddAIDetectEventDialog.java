/*
 * Lets the user name an AI detection event, either by typing a name or by tapping one of the
 * suggested classifications shown in a wrapping flexbox list. onCreate binds the views, then
 * builds the suggestion list, then attaches the listeners, because the listeners use both the
 * views and the adapter. The owner receives each choice through AIEventAddListener. It drives
 * progress with showLoading and hideLoading, and after a failed attempt it fills the suggestions
 * with setErrorData. Check and track params set by the owner are forwarded only with a tapped
 * suggestion, and every dismiss clears them.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.FlexboxSpaceDecoration;
import com.raldatro.lib_common_data.bean.v3.AddAiAnalysisClassificationResponse;
import com.raldatro.lib_common_data.bean.v3.AiAnalysisResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAIDetectEventDialog extends Dialog {
    /**
     * May be null; in that case OK does nothing and a tapped suggestion only fills the field.
     */
    private AIEventAddListener mListener;
    private Context mContext;
    /**
     * Set through setCheckParams and setTrackParams, and reset to empty strings on every dismiss.
     */
    private String mCheckParam;
    private String mTrackParams;

    private AppCompatEditText etEventName;
    private AppCompatTextView tvOK;
    private AppCompatTextView tvCancel;
    private AppCompatImageView ivDelete;
    private Group errorGroup;
    private AppCompatTextView tvCount, tvError;
    private AppCompatImageView ivLoading;
    private RecyclerView mAiRecyclerView;
    private BaseQuickAdapter<AiAnalysisResponse.Data.EventDeviceClassification, BaseViewHolder> mAiAdapter;

    /**
     * Kept in step with the edit text by the watcher, so OK commits the filtered text rather than
     * raw keystrokes; clearing the field sets it back to "".
     */
    private String inputContent = "";
    // Letters, digits, CJK characters, spaces and common punctuation
    private final Pattern INPUT_PATTERN = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5,.，。!?！？、】【\\-_=+()（） ]*$");
    // max length
    private final int MAX_LENGTH = 10;

    /**
     * Views are bound only in onCreate, so setErrorMessage, showError and setErrorData need the
     * dialog to have been created first; showLoading and hideLoading skip their work until then.
     */
    public AddAIDetectEventDialog(@NonNull Context context, AIEventAddListener listener) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Full-width, content-height window, with the soft keyboard requested as visible when
            // the dialog starts.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_detect_event_add);
        // Order matters: initEvent uses the views from initView and the adapter from
        // loadAiRecyclerView.
        initView();
        loadAiRecyclerView();
        initEvent();
    }

    private void initEvent() {
        etEventName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputContent = editable.toString();
                // Counter text, e.g. three characters give "(3/10)".
                tvCount.setText("(" + editable.length() + "/" + MAX_LENGTH + ")");
            }
        });
        // Filters run in this order, so the length filter first trims an insertion to the
        // remaining room, and the pattern filter then checks the trimmed chunk.
        etEventName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_LENGTH),
                inputFilter
        });
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Commits only the typed name, with empty check, track and label values; the dialog stays
        // open until addSuccess or dismiss.
        tvOK.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.commitAIEvent(inputContent, "", "", "");
            }
        });
        // Clears the text, which hides the error group and delete icon and shows the counter
        // again.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEventName.setText("");
                showError(false);
            }
        });

    }

    /**
     * Builds the text the edit would produce (dest before dstart, the new chunk, dest after dend)
     * and matches it whole against INPUT_PATTERN. Returning null keeps the edit; returning ""
     * drops the whole chunk, so pasting "ab#" into an empty field adds nothing rather than "ab". A
     * deletion leaves only characters that were already accepted, so it passes.
     */
    public InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        String destText = dest.subSequence(0, dstart)
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();
        Matcher matcher = INPUT_PATTERN.matcher(destText);
        if (matcher.matches()) {
            return null;
        }
        return "";
    };

    private void initView() {
        etEventName = findViewById(R.id.etEventName);
        errorGroup = findViewById(R.id.error_group);
        mAiRecyclerView = findViewById(R.id.mAiRecyclerView);
        tvCount = findViewById(R.id.tvCount);
        ivDelete = findViewById(R.id.iv_delete);
        ivLoading = findViewById(R.id.iv_loading);
        tvError = findViewById(R.id.tv_error);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOK = findViewById(R.id.tv_ok);
        // Selected is the OK button's normal look; showLoading clears it and hideLoading restores
        // it.
        tvOK.setSelected(true);
        // Posted so that focus and the keyboard request run after the current layout work, once
        // the edit text is attached.
        etEventName.post(new Runnable() {
            @Override
            public void run() {
                etEventName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etEventName, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void loadAiRecyclerView() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mAiRecyclerView.setLayoutManager(flexboxLayoutManager);
        // Chips wrap onto new lines, with spacing taken from the dp_18 and dp_10 dimension
        // resources.
        mAiRecyclerView.addItemDecoration(new FlexboxSpaceDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.dp_18), mContext.getResources().getDimensionPixelSize(R.dimen.dp_10)));
        mAiAdapter = new BaseQuickAdapter<AiAnalysisResponse.Data.EventDeviceClassification, BaseViewHolder>(R.layout.adapter_ai_analysis_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, AiAnalysisResponse.Data.EventDeviceClassification item) {
                helper.setText(R.id.tv_ai_analysis, item.getClassificationName());
                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                helper.getView(R.id.itemView).setSelected(false);
                helper.getView(R.id.tv_ai_analysis).setSelected(false);
            }
        };
        // A tap fills the field, which runs the same length and pattern filters, and then commits
        // at once with the stored params and the classification label, without waiting for OK.
        mAiAdapter.setOnItemClickListener((adapter, view, position) -> {
            AiAnalysisResponse.Data.EventDeviceClassification eventDeviceClassification = mAiAdapter.getData().get(position);
            if (eventDeviceClassification == null) return;
            etEventName.setText(eventDeviceClassification.getClassificationName());
            tvCount.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            if (mListener != null) {
                mListener.commitAIEvent(eventDeviceClassification.getClassificationName(), mCheckParam, mTrackParams, eventDeviceClassification.getClassificationLabel());
            }
        });
        mAiRecyclerView.setAdapter(mAiAdapter);
    }

    /**
     * The owner calls this after a successful add; it goes through dismiss, so all state is reset.
     */
    public void addSuccess() {
        dismiss();
    }

    public void setCheckParams(String checkParam) {
        this.mCheckParam = checkParam;
    }

    public void setTrackParams(String trackParams) {
        this.mTrackParams = trackParams;
    }

    /**
     * Replaces the error text until the next dismiss restores the default string.
     */
    public void setErrorMessage(String msg) {
        tvError.setText(msg);
    }

    /**
     * Resets params, error state, text and suggestions, and restores the default error message;
     * before onCreate binds the views only the params. Clearing the text also resets inputContent
     * through the watcher.
     */
    @Override
    public void dismiss() {
        mCheckParam = "";
        mTrackParams = "";
        if (etEventName != null && mAiAdapter != null) {
            showError(false);
            etEventName.setText("");
            tvError.setText(R.string.ai_event_add_error);
            mAiAdapter.setNewData(new ArrayList<>());
        }
        super.dismiss();
    }

    /**
     * true shows the error group and delete icon and hides the counter; false does the reverse.
     */
    public void showError(boolean show) {
        errorGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(show ? View.VISIBLE : View.GONE);
        tvCount.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the delete icon and counter, disables OK and plays the loading GIF in place of them.
     */
    public void showLoading() {
        if (ivLoading != null) {
            ivDelete.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            ivLoading.setVisibility(View.VISIBLE);
            tvOK.setEnabled(false);
            tvOK.setSelected(false);
            Glide.with(mContext).asGif().load(R.drawable.loading_dark).into(ivLoading);
        }
    }

    /**
     * save true leaves the counter showing with no error; save false shows the error group and
     * delete icon.
     */
    public void hideLoading(boolean save) {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.GONE);
            tvOK.setEnabled(true);
            tvOK.setSelected(true);
            showError(!save);
        }
    }

    /**
     * Copies the name and label of each generated classification into the list's item type and
     * replaces the suggestions; null clears the list. Needs the adapter built in onCreate.
     */
    public void setErrorData(List<AddAiAnalysisClassificationResponse.Data.CustomClassificationGenerated> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        List<AiAnalysisResponse.Data.EventDeviceClassification> list = new ArrayList<>();
        for (AddAiAnalysisClassificationResponse.Data.CustomClassificationGenerated generated : data) {
            AiAnalysisResponse.Data.EventDeviceClassification eventDeviceClassification = new AiAnalysisResponse.Data.EventDeviceClassification();
            eventDeviceClassification.setClassificationName(generated.getGeneratedClassificationName());
            eventDeviceClassification.setClassificationLabel(generated.getGeneratedClassificationLabel());
            list.add(eventDeviceClassification);
        }
        mAiAdapter.setNewData(list);
    }

    /**
     * aiLabel is empty for typed names and holds the classification label for tapped suggestions.
     */
    public interface AIEventAddListener {
        void commitAIEvent(String eventDescription, String checkParam, String trackParams, String aiLabel);
    }
}
