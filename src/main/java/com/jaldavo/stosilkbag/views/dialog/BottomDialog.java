/*
 * Builds a dialog anchored to the bottom of the screen, with an optional title, a list of tappable
 * options and an optional cancel row. Callers configure a Builder, whose setters fill one
 * Paraments object. create() then makes the dialog through the private constructor, sets title and
 * cancel visibility, and binds the option list through a RecyclerView adapter. Each option row
 * dismisses the dialog before running its own listener. Every dismiss() call also notifies the
 * dismiss listener, which is handed to the dialog at the end of create().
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
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    private static final int DEFAULT_TITLE_SIZE = 12;
    private static final int DEFAULT_OPTION_SIZE = 16;

    private TextView title;
    private TextView cancelTv;
    private RecyclerView options_ll;
    private ImageView divider;
    private ImageView title_line;
    private BottomDialogDismissListener dismissListener;

    /**
     * Private so that instances come only from Builder.create(). The content view is set before
     * initView so that its findViewById lookups find the layout's views.
     */
    private BottomDialog(Context context) {
        super(context, R.style.comm_bottomDialog);
        setContentView(R.layout.comm_bottom_dialog);
        initView(context);

    }

    private void initView(Context context) {
        title = (TextView) findViewById(R.id.bottom_dialog_title_tv);
        title_line= (ImageView)findViewById(R.id.bottom_dialog_title_line);
        options_ll = (RecyclerView) findViewById(R.id.options_ll);
        cancelTv = (TextView) findViewById(R.id.bottom_dialog_cancel_tv);
        divider = (ImageView)findViewById(R.id.divider);
        options_ll.setLayoutManager(new LinearLayoutManager(context));
        // The cancel row only dismisses, so the dismiss listener still fires for it.
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Anchors the window to the bottom edge at full screen width, only as tall as its content,
        // using the bottom dialog animation style.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs the base dismissal first and then tells the listener, if one was set. Option clicks and
     * the cancel row both reach the listener through this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(dismissListener!=null){
            dismissListener.onDismiss();
        }
    }

    private void setBottomDialogDismissListener(BottomDialogDismissListener listener){
        this.dismissListener=listener;
    }

    public interface OnOptionClickListener {
        void onOptionClick();
    }

    public interface BottomDialogDismissListener{
        void onDismiss();
    }

    /**
     * One list entry: label, text colour, row background drawable, an image resource and the tap
     * listener. Constructors without a colour use #333333, and those without a background use
     * item_back. ivImg stays 0 unless the five-argument constructor is used.
     */
    private static class Option {
        private String tvName;
        private int color;
        @DrawableRes
        private int background;
        @DrawableRes
        private int ivImg;
        private OnOptionClickListener listener;

        public Option() {
        }

        Option(String tvName, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = Color.parseColor("#333333");
            this.background = R.drawable.item_back;
            this.listener = listener;
        }

        Option(String tvName, int color, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = color;
            this.background = R.drawable.item_back;
            this.listener = listener;
        }

        Option(String tvName, int color, @DrawableRes int background, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = color;
            this.background = background;
            this.background = background;
            this.listener = listener;
        }

        Option(String tvName, int color, @DrawableRes int ivImg, @DrawableRes int background, OnOptionClickListener listener) {
            this.tvName = tvName;
            this.color = color;
            this.ivImg = ivImg;
            this.background = background;
            this.listener = listener;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }

        OnOptionClickListener getListener() {
            return listener;
        }

        public void setListener(OnOptionClickListener listener) {
            this.listener = listener;
        }

        public int getIvImg() {
            return ivImg;
        }

        public void setIvImg(int ivImg) {
            this.ivImg = ivImg;
        }
    }

    /**
     * Holds everything the Builder collects until create() applies it. The initializer sets the
     * defaults: title size 12, option text size 16, row height 45 dp and the first item layout. An
     * empty title means no title is shown.
     */
    private static class Paraments {
        String title = "";
        int titleColor = 0xFF000000;
        boolean cancelable=true;
        int titleSize;
        int optionTextSize;
        int itemHeight;
        List<Option> options = new ArrayList<>();
        BottomDialogDismissListener dismisslistener;
        @LayoutRes int itemLayoutId;
        {
            titleSize = DEFAULT_TITLE_SIZE;
            optionTextSize = DEFAULT_OPTION_SIZE;
            itemHeight = 45;
            itemLayoutId = R.layout.item_bottom_dialog_layout1;
        }
    }

    /**
     * Each setter writes into the same Paraments and returns this for chaining; nothing reaches a
     * dialog until create() is called.
     */
    public static class Builder {
        private Paraments p = new Paraments();
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The title must not be null, since create() calls isEmpty() on it; an empty string hides
         * both the title and its line.
         */
        public Builder setTitle(String title, int color) {
            p.title = title;
            p.titleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            p.titleSize = size;
            return this;
        }

        public Builder setOptionTextSize(int size) {
            p.optionTextSize = size;
            return this;
        }

        /**
         * Options appear in the order they are added, and duplicates are kept as separate rows.
         */
        public Builder addOption(String name, OnOptionClickListener listener) {
            p.options.add(new Option(name, listener));
            return this;
        }

        public Builder addOption(String name, int color, OnOptionClickListener listener) {
            p.options.add(new Option(name, color, listener));
            return this;
        }

        public Builder addOption(String name, int color, @DrawableRes int itemBack, OnOptionClickListener listener) {
            p.options.add(new Option(name, color, itemBack, listener));
            return this;
        }

        public Builder addOption(String name, int color, @DrawableRes int ivItem, @DrawableRes int itemBack, OnOptionClickListener listener) {
            p.options.add(new Option(name, color, ivItem, itemBack, listener));
            return this;
        }

        public Builder setDialogDismissListener(BottomDialogDismissListener listener){
            p.dismisslistener=listener;
            return this;
        }

        public Builder setItemHeight(int height){
            p.itemHeight=height;
            return this;
        }

        public Builder setLayoutId(@LayoutRes int layoutId){
            p.itemLayoutId=layoutId;
            return this;
        }

        /**
         * Controls only whether the cancel row and its divider are shown; the dialog's own
         * cancelable flag stays true from initView.
         */
        public Builder setCancelable(boolean isShowCancel) {
            p.cancelable=isShowCancel;
            return this;
        }

        public BottomDialog create() {
            final BottomDialog dialog = new BottomDialog(context);
            if (p.title.isEmpty()) {
                dialog.title.setVisibility(View.GONE);
                dialog.title_line.setVisibility(View.GONE);
            } else {
                dialog.title.setText(p.title);
                dialog.title.setTextColor(p.titleColor);
                // setTextSize with a single value is read as sp, so the default title is 12 sp.
                dialog.title.setTextSize(p.titleSize);
                dialog.title.setVisibility(View.VISIBLE);
                dialog.title_line.setVisibility(View.VISIBLE);
            }
            if(p.cancelable) {
                dialog.cancelTv.setVisibility(View.VISIBLE);
                dialog.divider.setVisibility(View.VISIBLE);
            }else {
                dialog.cancelTv.setVisibility(View.GONE);
                dialog.divider.setVisibility(View.GONE);
            }
            // With no options the list is hidden, leaving only the title and cancel row if they
            // are shown.
            if (p.options.size() == 0) {
                dialog.options_ll.setVisibility(View.GONE);
            }else  {
                BaseQuickAdapter adapter = new BaseQuickAdapter<Option, BaseViewHolder>(dialog.options_ll,p.itemLayoutId ,p.options) {
                    @Override
                    protected void convert(BaseViewHolder helper, final Option item, int position, boolean isScrolling) {
                        // Each row gets its own background. The text view height is converted from
                        // dp to pixels, so the default 45 becomes 45 times the display density.
                        helper.itemView.setBackgroundResource(item.getBackground());
                        ((TextView)helper.getView(R.id.tv_item)).getLayoutParams().height = DensityUtil.dp2px(p.itemHeight);
                        // Dismisses first, then runs the option's listener. This means the dismiss
                        // listener fires before the option's own listener.
                        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if(item.getListener() != null) {
                                    item.getListener().onOptionClick();
                                }
                            }
                        });
                        // Label, colour and size are bound only for the default layout. A layout
                        // set through setLayoutId gets background, height and click handling, but
                        // no text from here.
                        if(p.itemLayoutId == R.layout.item_bottom_dialog_layout1){
                            helper.setText(R.id.tv_item, item.getTvName());
                            ((TextView)helper.getView(R.id.tv_item)).setTextColor(item.getColor());
                            ((TextView)helper.getView(R.id.tv_item)).setTextSize(p.optionTextSize);
                        }
                        // Hides the divider under the final row: with three options, the row at
                        // adapter position 2 loses its divider.
                        if(helper.getAdapterPosition()==p.options.size()-1){
                            helper.setVisible(R.id.divider,false);
                        }
                    }
                };
               dialog.options_ll.setAdapter(adapter);
            }
            // Handed over last, after all views are set up; if no listener was set it stays null
            // and dismiss() skips it.
            dialog.setBottomDialogDismissListener(p.dismisslistener);
            return dialog;
        }
    }
}
