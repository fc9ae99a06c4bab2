/*
 * A compound input field that starts as a large hint label and, when tapped, reveals an EditText
 * while the hint shrinks from 14sp to 10sp. When the input loses focus with only blank text, the
 * field collapses back. Layout attributes supply the hint, maximum length, input type and whether
 * a clear button is shown, and init applies them through the same public setters that callers use
 * later. Text changes are forwarded to one optional OnTextWatcher, and the clear button's
 * visibility tracks whether the text is empty. setText expands the field in the same way a tap
 * does.
 */
package com.example.commlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.commlibrary.R;

/**
 * 带浮动提示文字和清除按钮的输入框
 */
public class InputEditText extends FrameLayout {
    private TextView mTvHint;
    private EditText mEtInput;
    /**
     * Set from the topHint attribute, which replaces this empty default; TypedArray.getString
     * returns null when the attribute is absent.
     */
    private String mTopHint = "";
    /**
     * A value of 0 or less means no length filter is installed.
     */
    private int maxLength;
    private String inputType;
    private OnTextWatcher onTextWatcher;
    /**
     * Only when this is true does typing show or hide the clear button; otherwise the button keeps
     * whatever visibility the layout gives it.
     */
    private boolean showDelete;
    private RelativeLayout clearAction;

    public InputEditText(@NonNull Context context) {
        this(context, null);
    }

    public InputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // returned view is the container itself.
        View view = inflate(context, R.layout.view_value_animator_edittext, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.valueAnimatorEditText);
        mTopHint = ta.getString(R.styleable.valueAnimatorEditText_topHint);
        maxLength = ta.getInt(R.styleable.valueAnimatorEditText_etMaxLenth, 0);
        inputType = ta.getString(R.styleable.valueAnimatorEditText_etInputType);
        showDelete = ta.getBoolean(R.styleable.valueAnimatorEditText_showDelete, false);
        mTvHint = view.findViewById(R.id.tv_hint);
        mEtInput = view.findViewById(R.id.et_input);
        clearAction = view.findViewById(R.id.clear_action);


        setHint(mTopHint);
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }
        setInputType(inputType);
        // Tapping anywhere in the container expands the field. Focus is requested before showing
        // the soft keyboard so the keyboard targets the input.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mEtInput.setVisibility(VISIBLE);
                mEtInput.setFocusable(true);
                mEtInput.setFocusableInTouchMode(true);
                mEtInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtInput, 0);
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatcher != null) {
                    onTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatcher != null) {
                    onTextWatcher.onTextChanged(s, start, before, count);
                }
                // Tests the untrimmed text, so input made only of spaces still shows the clear
                // button.
                if (showDelete) {
                    clearAction.setVisibility(TextUtils.isEmpty(mEtInput.getText().toString()) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (onTextWatcher != null) {
                    onTextWatcher.afterTextChanged(editable);
                }
            }
        });
        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Uses trimmed text, so a field holding only spaces collapses when it loses focus
                // but keeps those spaces.
                if (!hasFocus && TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mEtInput.setVisibility(GONE);
                }
            }
        });
        clearAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the text watcher, which hides the clear button when showDelete is
                // set.
                mEtInput.setText("");
                // A focused input stays expanded; it collapses later through the focus listener if
                // it is still blank when focus leaves.
                if (!mEtInput.isFocused()) {
                    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mEtInput.setVisibility(GONE);
                }
            }
        });
        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    /**
     * Replaces all existing input filters with one length limit; for example, 11 stops input at 11
     * characters.
     */
    public void setMaxLength(int maxLength) {
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Zero or negative values are ignored and leave the current line limit in place.
     */
    public void setMaxLine(int maxLine){
        if(maxLine > 0){
            mEtInput.setMaxLines(maxLine);
        }
    }

    /**
     * Maps string keys to InputType flags; a null or unrecognised key leaves the current input
     * type unchanged.
     */
    public void setInputType(String inputType) {
        if ("numer".equals(inputType)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(inputType)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("text".equals(inputType)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("password".equals(inputType)) {
            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Takes raw InputType flags directly, bypassing the string keys.
     */
    public void setEtInput(int inputType){
        mEtInput.setInputType(inputType);
    }

    public void setSelection(int index){
        mEtInput.setSelection(index);
    }

    /**
     * Adds a watcher alongside the internal one; it does not replace the OnTextWatcher slot.
     */
    public void addTextChangedListener(TextWatcher textWatcher){
        mEtInput.addTextChangedListener(textWatcher);
    }

    public void setHint(String hint) {
        mTvHint.setText(hint);
    }

    /**
     * Returns trimmed text, so an input of " a " gives "a", even though the spaces stay in the
     * field.
     */
    public String getText() {

        return mEtInput.getText().toString().trim();
    }

    /**
     * Expands and focuses the field like a tap does, but does not open the soft keyboard. Setting
     * the text also fires every registered watcher.
     */
    public void setText(String text) {
        mEtInput.setText(text);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mEtInput.setVisibility(VISIBLE);
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setTextChangedListener(OnTextWatcher listener) {
        onTextWatcher = listener;
    }

    public interface OnTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
