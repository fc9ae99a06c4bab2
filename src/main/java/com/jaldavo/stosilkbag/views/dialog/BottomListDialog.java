/*
 * Shows a full-width sheet pinned to the bottom of the screen, with an optional title, a list of
 * tappable options and a cancel row. Callers configure a BottomDialogBuilder, whose setters only
 * fill a Params object. create() then builds the dialog, sets title and cancel-row visibility, and
 * wires a RecyclerView adapter that binds each OptionItem. Tapping an option first dismisses the
 * dialog and then runs that item's listener, and each dismiss() call also notifies the builder's
 * dismiss listener. The adapter reads Params while binding rows, so the builder and the dialog
 * stay linked after create().
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    /**
     * These are the default text sizes passed to TextView.setTextSize, which takes scaled-pixel
     * units, so the title gets 12sp and each item 16sp.
     */
    private static final int DEFAULT_TITLE_SIZE = 12;
    private static final int DEFAULT_ITEM_TEXT_SIZE = 16;
    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView titleLine;
    private ImageView divider;

    private TextView cancelView;
    /**
     * Only create() sets this, through setDismissListener, and it may stay null, which dismiss()
     * checks for.
     */
    private BottomListDialog.OnDismissListener dismissListener;

    /**
     * Private so that instances come only from BottomDialogBuilder.create(), which fills the views
     * found here. The content view must be set before initView, because initView looks the views
     * up in it.
     */
    private BottomListDialog(Context context) {
        super(context, R.style.comm_bottomDialog);

        setContentView(R.layout.comm_bottom_dialog);
        initView(context);
    }

    private void initView(Context context) {
        titleView = (TextView) findViewById(R.id.bottom_dialog_title_tv);
        titleLine = (ImageView) findViewById(R.id.bottom_dialog_title_line);
        recyclerView = (RecyclerView) findViewById(R.id.options_ll);
        cancelView = (TextView) findViewById(R.id.bottom_dialog_cancel_tv);
        divider = (ImageView) findViewById(R.id.divider);
        // Options are laid out as a vertical list, and without a layout manager the RecyclerView
        // would show nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Outside taps still close the sheet even when the builder's cancelable flag is false,
        // since that flag only hides the cancel row.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        // Width fills the screen and height wraps the content, so the sheet grows with the number
        // of options while gravity BOTTOM keeps it on the lower edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Runs the framework dismissal first and then the listener, so the callback fires after the
     * dialog is gone. It fires on each call, and both the cancel row and item taps go through
     * here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void setDismissListener(BottomListDialog.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Holds one option row: its text, text color, optional left icon, background drawable and
     * click callback. An iconRes of 0 means no icon, because
     * setCompoundDrawablesWithIntrinsicBounds treats 0 as no drawable.
     */
    private static class OptionItem {
        private String text;
        private int textColor;
        @DrawableRes
        private int iconRes;
        @DrawableRes
        private int backgroundRes;
        private OnItemClickListener listener;


        public OptionItem() {
        }

        /**
         * This is the shortest form, used by addItem(text, listener): dark grey text parsed from
         * "#333333", the item_back background and no icon.
         */
        OptionItem(String text, OnItemClickListener listener) {
            this.text = text;
            this.textColor = Color.parseColor("#333333");
            this.backgroundRes = R.drawable.item_back;
            this.listener = listener;
        }

        OptionItem(String text, int textColor, OnItemClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundRes = R.drawable.item_back;
            this.listener = listener;
        }

        /**
         * Leaves iconRes at 0, so this row shows no icon.
         */
        OptionItem(String text, int textColor, @DrawableRes int backgroundRes, OnItemClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundRes = backgroundRes;
            this.backgroundRes = backgroundRes;
            this.listener = listener;
        }

        OptionItem(String text, int textColor, @DrawableRes int iconRes, @DrawableRes int backgroundRes, OnItemClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
            this.listener = listener;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        OnItemClickListener getListener() {
            return listener;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }

    /**
     * Holds the collected builder settings and their defaults. An empty title hides the title
     * area, cancelable true shows the cancel row, an empty items list hides the list, and
     * itemHeight 45 is in dp before conversion.
     */
    private static class Params {
        String title = "";
        int titleColor = Color.BLACK;
        BottomListDialog.OnDismissListener dismissListener;
        boolean cancelable = true;
        List<BottomListDialog.OptionItem> items = new ArrayList<>();
        int titleSize = DEFAULT_TITLE_SIZE;
        int itemTextSize = DEFAULT_ITEM_TEXT_SIZE;
        int itemHeight = 45;
        /**
         * The default layout is item_bottom_dialog_layout1, the only layout whose text, color,
         * size and icon the adapter fills.
         */
        @LayoutRes
        int itemLayoutId = R.layout.item_bottom_dialog_layout1;

    }

    public static class BottomDialogBuilder {
        private BottomListDialog.Params params = new BottomListDialog.Params();
        private Context context;

        public BottomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Any non-empty title makes create() show the title and its line, while "" keeps both
         * hidden. color is a color int, not a resource id.
         */
        public BottomListDialog.BottomDialogBuilder setTitle(String title, int color) {
            params.title = title;
            params.titleColor = color;
            return this;
        }

        public BottomListDialog.BottomDialogBuilder setTitleSize(int size) {
            params.titleSize = size;
            return this;
        }

        public BottomListDialog.BottomDialogBuilder setItemTextSize(int size) {
            params.itemTextSize = size;
            return this;
        }

        /**
         * 添加条目
         * text  = 条目文字
         * listener  = 条目点击监听
         */
        public BottomListDialog.BottomDialogBuilder addItem(String text, BottomListDialog.OnItemClickListener listener) {
            // Items appear in the order they are added, since this list is handed to the adapter's
            // constructor.
            params.items.add((new BottomListDialog.OptionItem(text, listener)));
            return this;
        }

        /**
         * 添加条目
         * text  = 条目文字
         * textColor  = 条目文字颜色
         * listener  = 条目点击监听
         */
        public BottomListDialog.BottomDialogBuilder addItem(String text, int textColor, BottomListDialog.OnItemClickListener listener) {
            params.items.add((new BottomListDialog.OptionItem(text, textColor, listener)));
            return this;
        }

        /**
         * 添加条目
         * text  = 条目文字
         * textColor  = 条目文字颜色
         * backgroundRes  = 条目背景图
         * listener  = 条目点击监听
         */
        public BottomListDialog.BottomDialogBuilder addItem(String text, int textColor, @DrawableRes int backgroundRes, BottomListDialog.OnItemClickListener listener) {
            params.items.add((new BottomListDialog.OptionItem(text, textColor, backgroundRes, listener)));
            return this;
        }

        /**
         * 添加条目
         * text  = 条目文字
         * textColor  = 条目文字颜色
         * iconRes = 条目Icon
         * backgroundRes  = 条目背景图
         * listener  = 条目点击监听
         */
        public BottomListDialog.BottomDialogBuilder addItem(String text, int textColor, @DrawableRes int iconRes, @DrawableRes int backgroundRes, BottomListDialog.OnItemClickListener listener) {
            params.items.add((new BottomListDialog.OptionItem(text, textColor, iconRes, backgroundRes, listener)));
            return this;
        }

        public BottomListDialog.BottomDialogBuilder setDismissListener(BottomListDialog.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        /**
         * size is in dp and is read at bind time. create() converts it with DensityUtil.dp2px and
         * applies it to the height of tv_item in every row, so the default 45 becomes 45dp.
         */
        public BottomListDialog.BottomDialogBuilder setItemHeight(int size) {
            params.itemHeight = size;
            return this;
        }

        public BottomListDialog.BottomDialogBuilder setItemLayout(@LayoutRes int itemLayoutId) {
            params.itemLayoutId = itemLayoutId;
            return this;
        }


        /**
         * This flag only shows or hides the cancel row and its divider in create(). The dialog's
         * own cancelable and touch-outside settings from initView stay as they are.
         */
        public BottomListDialog.BottomDialogBuilder setCancelable2(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new dialog from the current Params, so calling it twice gives two
         * dialogs that share the same items list and settings object.
         */
        public BottomListDialog create() {
            final BottomListDialog dialog = new BottomListDialog(context);
            if (params.title.isEmpty()) {
                dialog.titleView.setVisibility(View.GONE);
                dialog.titleLine.setVisibility(View.GONE);
            } else {
                dialog.titleView.setText(params.title);
                dialog.titleView.setTextColor(params.titleColor);
                dialog.titleView.setTextSize(params.titleSize);
                dialog.titleView.setVisibility(View.VISIBLE);
                dialog.titleLine.setVisibility(View.VISIBLE);
            }
            if (params.cancelable) {
                dialog.cancelView.setVisibility(View.VISIBLE);
                dialog.divider.setVisibility(View.VISIBLE);

            } else {
                dialog.cancelView.setVisibility(View.GONE);
                dialog.divider.setVisibility(View.GONE);
            }

            if (params.items.size() == 0) {
                // 不添加列表

                dialog.recyclerView.setVisibility(View.GONE);

            } else {
                // The anonymous adapter reads params through the builder on every bind. Builder
                // setters called after create() therefore change rows bound later, but not rows
                // already bound.
                BaseRecyclerAdapter<BottomListDialog.OptionItem, RecyclerViewHolder> adapter = new BaseRecyclerAdapter<BottomListDialog.OptionItem, RecyclerViewHolder>(dialog.recyclerView, params.itemLayoutId, params.items) {
                    @Override
                    protected void convert(RecyclerViewHolder holder, final BottomListDialog.OptionItem model, int position, boolean isScrolling) {
                        holder.itemView.setBackgroundResource(model.getBackgroundRes());
                        // Every item layout, including one given to setItemLayout, needs views
                        // with the ids tv_item and item_layout, because both are used here on
                        // every bind.
                        holder.getView(R.id.tv_item).getLayoutParams().height = DensityUtil.dp2px(params.itemHeight);
                        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses before the callback, so the dismiss listener has
                                // already run when the item listener starts.
                                dialog.dismiss();
                                if (model.getListener() != null) {
                                    model.getListener().onItemClick();
                                }
                            }
                        });

                        // Text and icon (left of the text) are bound only for the default layout.
                        // With a layout set through setItemLayout, nothing fills tv_item.
                        if (params.itemLayoutId == R.layout.item_bottom_dialog_layout1) {

                            holder.setText(R.id.tv_item, model.getText());
                            ((TextView) holder.getView(R.id.tv_item)).setTextColor(model.getTextColor());
                            ((TextView) holder.getView(R.id.tv_item)).setTextSize(params.itemTextSize);
                            ((TextView) holder.getView(R.id.tv_item)).setCompoundDrawablesWithIntrinsicBounds(model.getIconRes(), 0, 0, 0);


                        }
                        // Hides the row divider only at the last position. With 3 items, the row
                        // at adapter position 2 (3 - 1) loses its divider.
                        if (holder.getAdapterPosition() == params.items.size() - 1) {
                            holder.setVisible(R.id.divider,false);
                        }
                    }
                };

                dialog.recyclerView.setAdapter(adapter);
            }
            // Assigned last, after the adapter is set, and null is allowed.
            dialog.setDismissListener(params.dismissListener);
            return dialog;
        }


    }


}
