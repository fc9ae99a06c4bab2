/*
 * Builds a settings-style row in code: a horizontal LinearLayout holding an optional icon, a title
 * that takes the spare width, a notes text, a details text and an arrow, all filled from the
 * CommonView styleable attributes. Only the notes and details views are kept as fields, so those
 * two are the only parts that can change after construction, through setters that also hide the
 * view when the text is empty.
 */
package com.example.commlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.commlibrary.R;

/**
 * 设置/资料页的一行：[图标] 标题 ...... 备注 详情 ›
 * XML 属性见 attrs_commlib.xml 的 CommonView（cvTitle、cvIcon、cvNotes、cvMoreDetails、cvShowArrow）
 */
public class CommonView extends LinearLayout {

    private final TextView tvNotes;
    private final TextView tvMoreDetails;

    public CommonView(Context context) {
        this(context, null);
    }

    public CommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        // The default 16dp side padding applies only when neither side padding was set, so XML
        // that sets either side keeps its own values.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        setMinimumHeight(dp(50));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonView);
        Drawable icon = ta.getDrawable(R.styleable.CommonView_cvIcon);
        String title = ta.getString(R.styleable.CommonView_cvTitle);
        String notes = ta.getString(R.styleable.CommonView_cvNotes);
        String moreDetails = ta.getString(R.styleable.CommonView_cvMoreDetails);
        // The arrow shows unless cvShowArrow is set to false.
        boolean showArrow = ta.getBoolean(R.styleable.CommonView_cvShowArrow, true);
        // The TypedArray is recycled right after reading; the views below use only the values
        // already copied out.
        ta.recycle();

        ImageView ivIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(22), dp(22));
        iconParams.rightMargin = dp(12);
        ivIcon.setImageDrawable(icon);
        // With no cvIcon the icon view is GONE, so its 12dp right margin takes no space either.
        ivIcon.setVisibility(icon == null ? GONE : VISIBLE);
        addView(ivIcon, iconParams);

        TextView tvTitle = newText(context, 15, Color.parseColor("#333333"));
        tvTitle.setText(title);
        // Width 0 with weight 1 makes the title take the remaining width, pushing notes, details
        // and arrow to the right edge; being single-line with an end ellipsis, a long title is cut
        // short instead of squeezing them.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvNotes = newText(context, 14, Color.parseColor("#999999"));
        addView(tvNotes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setNotesText(notes);

        tvMoreDetails = newText(context, 14, Color.parseColor("#999999"));
        addView(tvMoreDetails, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setMoreDetailsText(moreDetails);

        TextView tvArrow = newText(context, 20, Color.parseColor("#CCCCCC"));
        tvArrow.setText("›");
        tvArrow.setPadding(dp(8), 0, 0, 0);
        tvArrow.setVisibility(showArrow ? VISIBLE : GONE);
        addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 标题右侧的值（如性别、生日、手机号），空时隐藏
     */
    public void setNotesText(String text) {
        tvNotes.setText(text);
        tvNotes.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 箭头前的说明（如缓存大小），空时隐藏
     */
    public void setMoreDetailsText(String text) {
        tvMoreDetails.setText(text);
        tvMoreDetails.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private TextView newText(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private int dp(float dp) {
        // The result is truncated toward zero, e.g. 16dp at density 2.75 gives 44 px and 22dp
        // gives 60 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
