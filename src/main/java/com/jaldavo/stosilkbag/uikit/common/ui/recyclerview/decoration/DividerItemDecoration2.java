package com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分隔线，orientation 为线的方向：0 为横线（竖直列表的行间），1 为竖线（横向列表的列间）。
 */
public class DividerItemDecoration2 extends DividerItemDecoration {

    public DividerItemDecoration2(Context context, int orientation) {
        // 0 maps to VERTICAL and any other value to HORIZONTAL, so every nonzero orientation draws
        // vertical lines between columns.
        super(context, orientation == 0 ? VERTICAL : HORIZONTAL);
    }
}
