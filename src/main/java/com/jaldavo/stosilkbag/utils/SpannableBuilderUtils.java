/*
 * Chained builder that appends pieces of text, each with its own size and color: call create, then
 * append any number of times, then build.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接不同字号、颜色的文字
 */
public class SpannableBuilderUtils {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpannableBuilderUtils(Context context) {
        this.context = context;
    }

    public static SpannableBuilderUtils create(Context context) {
        return new SpannableBuilderUtils(context);
    }

    /**
     * 追加一段文字，字号取 dimen 资源，颜色取 color 资源
     */
    public SpannableBuilderUtils append(CharSequence text, @DimenRes int sizeRes, @ColorRes int colorRes) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // The spans cover only [start, end) of this piece, and EXCLUSIVE_EXCLUSIVE keeps text
        // appended later from taking them on. Example: appending "12" then "kg" gives spans over
        // 0–2 and 2–4.
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(sizeRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Returns the builder itself, so a later append on this object also changes text already
     * handed out.
     */
    public SpannableStringBuilder build() {
        return builder;
    }
}
