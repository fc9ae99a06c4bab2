/*
 * Bottom-sheet dialog for accepting or rejecting a customer verification, collecting reject
 * reasons in the reject case. Construction inflates the layout, binds views through ButterKnife
 * and wires listeners, with the listed reasons chosen by site type. The pass and no-pass buttons
 * switch the shared state field and restyle the sheet, while the tag adapter pushes its selection
 * into selectedReasons. Confirm branches on state: no-pass needs a non-empty selection before
 * onReject, pass calls onAccept, and both then dismiss.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.codes.MerchantRejectReasons;
import com.jaldavo.stosilkbag.codes.RejectReason;
import com.jaldavo.stosilkbag.utils.SpannableBuilderUtils;
import com.jaldavo.stosilkbag.views.flexbox.adapter.StringTagAdapter;
import com.jaldavo.stosilkbag.views.flexbox.callback.ItemsCallback;
import com.jaldavo.stosilkbag.views.flexbox.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerVerifyDialog extends BottomSheetDialog {
    @BindView(R.id.flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.buttonNoPass)
    TextView buttonNoPass;
    @BindView(R.id.buttonPass)
    TextView buttonPass;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.llNoPass)
    LinearLayout llNoPass;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.buttonConfirm)
    TextView buttonConfirm;
    /**
     * Created once in init; setSelectedReasons refills it in place rather than replacing it, so
     * getSelectedReasons always returns this same live object, not a copy.
     */
    private List<String> selectedReasons;
    private VerifyCallback callback;
    /**
     * Current choice, one of the VerifyState values; confirm branches on it, and updateState
     * rewrites it after restyling.
     */
    private int state = VerifyState.PASS;
    private String title;
    private String siteType;
    public static final String JD_SITE = "jd_site";
    public static final String THERMAL_SITE = "thermal_site";

    /**
     * Passes an empty site type, so setupViews falls into the default branch and lists every
     * RejectReason description.
     */
    public CustomerVerifyDialog(@NonNull Context context, String title) {
        super(context, R.style.MMTheme_ChooseDataDialog);
        init(context, title, "");
    }

    public CustomerVerifyDialog(@NonNull Context context, String title, String siteType) {
        super(context, R.style.MMTheme_ChooseDataDialog);
        init(context, title, siteType);
    }

    /**
     * Order matters: the fields must be set and the views bound before setupViews, which reads
     * siteType and title and touches the bound views.
     */
    void init(@NonNull Context context, String title, String siteType) {
        this.title = title;
        this.siteType = siteType;
        selectedReasons = new ArrayList<>();
        View root = View.inflate(context, R.layout.dialog_customers_verify, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        // Starts in the pass state, which hides the reason area and shows the supplied title.
        updateState(context, VerifyState.PASS);
        List<String> data = new ArrayList<>();
        // Example: siteType "jd_site" shows the basic merchant reasons, "thermal_site" leaves data
        // empty, and "" lists one tag per RejectReason value, with null or empty descriptions
        // turned into empty strings.
        switch (siteType) {
            case JD_SITE:
                data.addAll(Arrays.asList(MerchantRejectReasons.basicRejectReasons));
                break;
            case THERMAL_SITE:
                // thermal sites offer no reject reasons
                break;
            default:
                for (RejectReason s : RejectReason.values()) {
                    data.add(TextUtils.isEmpty(s.getDescription()) ? "" : s.getDescription());
                }
                break;
        }
        StringTagAdapter adapter = new StringTagAdapter(context, data);
        adapter.setItemsCallback(new ItemsCallback<String>() {

            @Override
            public void onItemsReady(List<String> data) {
                // The adapter's list is copied into the dialog's own list, so the reasons read on
                // confirm are the last ones reported.
                setSelectedReasons(data);
            }
        });
        tagFlowLayout.setAdapter(adapter);
        buttonNoPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateState(context, VerifyState.NO_PASS);
            }
        });
        buttonPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateState(context, VerifyState.PASS);
            }
        });

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting needs at least one reason: with none selected an info toast asks for
                // one and the dialog stays open.
                if (state == VerifyState.NO_PASS) {
                    List<String> selectedReasons = getSelectedReasons();
                    if (selectedReasons == null || !(selectedReasons.size() > 0)) {
                        MyToastUtils.showInfoToast("请选择不通过的原因");
                        return;
                    }
                    if (callback != null)
                        callback.onReject(getSelectedReasons());
                } else {
                    if (callback != null)
                        callback.onAccept();
                }
                dismiss();
            }
        });


        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        // Anchors the sheet to the bottom edge at full width with content height and the
        // bottom-slide animation style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Restyles the two toggle buttons so the chosen one gets the highlighted background and orange
     * text; any value other than NO_PASS is treated as pass.
     */
    private void updateState(Context context, int state) {
        if (state == VerifyState.NO_PASS) {//选中不通过
            buttonPass.setBackgroundResource(R.drawable.shape_radius4_solid_f1f2f6);
            buttonPass.setTextColor(context.getResources().getColor(R.color.color_333333));
            buttonNoPass.setBackgroundResource(R.drawable.shape_radius4_solid_ffe4d3);
            buttonNoPass.setTextColor(context.getResources().getColor(R.color.color_FE7621));
            llNoPass.setVisibility(View.VISIBLE);
            // In the reject view the title becomes a two-part span, a 16sp dark label followed by
            // a smaller orange required marker, replacing the caller's title.
            tvTitle.setText(SpannableBuilderUtils.create(context)
                    .append("备注", R.dimen.sp_16, R.color.color_333333)
                    .append("（必选项）", R.dimen.sp_12, R.color.color_FE7621).build());
            tvTip.setVisibility(View.GONE);
        } else {
            buttonNoPass.setBackgroundResource(R.drawable.shape_radius4_solid_f1f2f6);
            buttonNoPass.setTextColor(context.getResources().getColor(R.color.color_333333));
            buttonPass.setBackgroundResource(R.drawable.shape_radius4_solid_ffe4d3);
            buttonPass.setTextColor(context.getResources().getColor(R.color.color_FE7621));
            llNoPass.setVisibility(View.GONE);
            // A null title leaves whatever text tvTitle already has, which after a reject-to-pass
            // switch is the reject label.
            if (title != null) {
                tvTitle.setText(title);
            }
            tvTip.setVisibility(View.VISIBLE);
        }
        this.state = state;
    }

    public List<String> getSelectedReasons() {
        return selectedReasons;
    }

    /**
     * Null or empty input clears the stored list.
     */
    public void setSelectedReasons(List<String> selectedReasons) {
        this.selectedReasons.clear();
        if (selectedReasons != null) {
            this.selectedReasons.addAll(selectedReasons);
        }
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the outcome of confirm: onAccept for pass, onReject with the selected reasons for
     * no-pass.
     */
    public static interface VerifyCallback {
        void onAccept();

        void onReject(List<String> reasons);
    }

    /**
     * NO_PASS is 0 and PASS is 1; only equality with NO_PASS is tested anywhere, so other integers
     * behave like PASS.
     */
    public interface VerifyState {
        int PASS = 1;
        int NO_PASS = 0;
    }

}
