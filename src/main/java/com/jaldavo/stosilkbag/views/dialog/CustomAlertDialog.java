/*
 * Shows an alert dialog with an optional title and two tappable text rows, each forwarding its tap
 * to its own listener interface. Title and row texts can be set before the dialog is shown: the
 * setters keep the value in a field, and onCreate re-applies the stored values once the views
 * exist. After that, the same setters update the views directly. onCreate also widens the window
 * to 90% of the screen width.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.commlibrary.util.ScreenUtils;
import com.jaldavo.stosilkbag.R;

public class CustomAlertDialog extends Dialog {
    
    private TextView titleView;
    private TextView deleteView;
    private TextView stickView;
    private String title;
    private String deleteText;
    private String stickText;
    private OnDeleteClickListener deleteListener;
    private OnStickClickListener stickListener;
    /**
     * Starts false, so the title stays hidden unless a non-empty title is set.
     */
    private boolean titleVisible = false;
    /**
     * Kept for setTitleRes, which resolves a string resource through it.
     */
    private Context context;

    public CustomAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_alert);
        
        titleView = findViewById(R.id.easy_dialog_title_text_view);
        if (titleView != null) {
            // Re-applies the title stored before show. A null or empty value hides the title view
            // here.
            setTitle(title);
        }
        
        deleteView = findViewById(R.id.tvDelete);
        if (deleteView != null) {
            // Applies text stored by setDeleteText before the view existed. The same happens for
            // the stick row below.
            setDeleteText(deleteText);
        }
        
        stickView = findViewById(R.id.tvStick);
        if (stickView != null) {
            setStickText(stickText);
        }
        
        // Each tap calls the listener directly, so the matching setter must have been called
        // before the user can tap the row.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDeleteClick();
            }
        });
        
        stickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickListener.onStickClick();
            }
        });

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, a 1080 px wide screen gives a 972 px dialog. The cast truncates any
        // fraction.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Works before and after onCreate: the field always keeps the text, and the view is updated
     * only once it has been found.
     */
    public void setDeleteText(String deleteText) {
        this.deleteText = deleteText;
        if (deleteView != null) {
            deleteView.setText(deleteText);
        }
    }

    public void setStickText(String stickText) {
        this.stickText = stickText;
        if (stickView != null) {
            stickView.setText(stickText);
        }
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setStickListener(OnStickClickListener stickListener) {
        this.stickListener = stickListener;
    }

    public interface OnDeleteClickListener {
        public void onDeleteClick();
    }

    public interface OnStickClickListener {
        public void onStickClick();
    }

    /**
     * set dialog's title, if is null, title area will be gone
     * @param title title string
     */
    public void setTitle(String title) {
        this.title = title;
        // Both null and "" count as empty, so either one collapses the title area with GONE.
        titleVisible = !TextUtils.isEmpty(title);
        setTitleVisible(titleVisible);
        if (titleVisible && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * set dialog's title, if is null, title area will be gone
     * @param stringRes title string res
     */
    public void setTitleRes(int stringRes) {
        // Resolves the resource right away, then follows the same show/hide rule as setTitle.
        title = context.getString(stringRes);
        titleVisible = !TextUtils.isEmpty(title);
        setTitleVisible(titleVisible);
        if (titleVisible && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * set title view visible state
     * @param titleVisible
     */
    public void setTitleVisible(boolean titleVisible) {
        // Before onCreate only the flag is stored. onCreate then decides visibility through
        // setTitle, not through this flag.
        this.titleVisible = titleVisible;
        if (titleView != null) {
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
    }
}
