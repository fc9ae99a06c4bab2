/*
 * Presents a bottom-anchored dialog for walking down a region hierarchy. Province rows come from
 * RegionHelper. Each row tap calls loadChildren, which appends the tapped region to
 * selectedRegions, refreshes the header and indicator tabs, and then either lists that region's
 * children or, when it has none, hands selectedRegions to the callback and dismisses. Every list
 * goes through sortRegionsByPinyin, which stamps each region with a spelling of its first
 * character, sorts by that spelling's first letter and copies the result into the list behind
 * regionAdapter. selectedRegions is the only navigation state, so updateViewVisibility and
 * updateIndicators must run after each change to it; a path passed in is rewound by goBack so the
 * list its last entry came from is shown again.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.greendao.bean.Region;
import com.jaldavo.stosilkbag.greendao.dao.RegionHelper;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.Pinyin4jUtils;
import com.jaldavo.stosilkbag.utils.ViewClickUtils;
import com.jaldavo.stosilkbag.views.SpaceItemDecoration;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegionChooseDialog extends Dialog {

    /**
     * Codes passed to queryRegionsByCodes to fill the hot grid; the grid shows whatever that query
     * returns, in its order.
     */
    private static final String[] DIRECT_CITY_CODES = {
            "110100", "310100", "440100", "440300","330100",
            "320100", "320500", "420100", "430100",
            "120100", "500100", "510100", "410100",
            "610100", "210100"
    };

    // Leading characters whose first spelling (alphabetically) is the one used for sorting
    private static final String[] SPECIAL_PREFIXES = { "长", "重","鼓" };

    /**
     * Filled by ButterKnife.bind in onCreate through RegionChooseDialog_ViewBinding, so every view
     * field is null before onCreate and after unbind.
     */
    @BindView(R.id.closeDialog)
    RelativeLayout closeDialog;

    @BindView(R.id.tvHotTitle)
    TextView tvHotTitle;
    @BindView(R.id.tvRegionTitle)
    TextView tvRegionTitle;
    @BindView(R.id.rcvHot)
    RecyclerView rcvHot;
    @BindView(R.id.rcvRegion)
    RecyclerView rcvRegion;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.indicator_line)
    View indicatorLine;
    @BindView(R.id.indicator1)
    LinearLayout indicator1;
    @BindView(R.id.indicator2)
    LinearLayout indicator2;
    @BindView(R.id.indicator3)
    LinearLayout indicator3;
    @BindView(R.id.indicatorTitle1)
    TextView indicatorTitle1;
    @BindView(R.id.indicatorTitle2)
    TextView indicatorTitle2;
    @BindView(R.id.indicatorTitle3)
    TextView indicatorTitle3;
    @BindView(R.id.indicatorLine1)
    View indicatorLine1;
    @BindView(R.id.indicatorLine2)
    View indicatorLine2;
    @BindView(R.id.indicatorLine3)
    View indicatorLine3;

    /**
     * Each adapter is built over one of the lists below; those lists are only cleared and refilled
     * in place, never reassigned, and each refill is followed by notifyDataSetChanged on its
     * adapter.
     */
    private BaseRecyclerAdapter<Region, RecyclerViewHolder> hotAdapter;
    private BaseRecyclerAdapter<Region, RecyclerViewHolder> regionAdapter;

    /**
     * regions holds the rows of the level on screen, hotRegions the grid cells, and
     * selectedRegions the path chosen so far from the top level down, with index 0 the province.
     */
    private List<Region> regions = new ArrayList<>();
    private List<Region> hotRegions = new ArrayList<>();
    private List<Region> selectedRegions = new ArrayList<>();

    private final Context context;

    /**
     * When null, reaching a leaf neither reports the path nor dismisses the dialog.
     */
    private RegionCallback callback;

    /**
     * onRegionsSelected receives the selectedRegions field itself, and onDismissed follows it
     * because every dismissal reaches the listener set in onCreate.
     */
    public interface RegionCallback {
        void onRegionsSelected(List<Region> selected);
        void onDismissed();
    }

    /**
     * When false, the hot title and grid are hidden in onCreate and updateViewVisibility never
     * shows them again.
     */
    private boolean showHot;

    /**
     * The entries are copied into this dialog's own list, so navigating never changes the caller's
     * list; a null or empty list starts at the top level.
     */
    public RegionChooseDialog(@NonNull Context context, List<Region> selectedRegions,
                              boolean showHot, RegionCallback callback) {
        super(context, R.style.MMTheme_AnimTranslateDialog);
        this.context = context;
        this.callback = callback;
        this.showHot = showHot;
        if (selectedRegions != null && selectedRegions.size() > 0){
            this.selectedRegions.clear();
            this.selectedRegions.addAll(selectedRegions);
        }
    }

    /**
     * Shows the hot grid by default.
     */
    public RegionChooseDialog(@NonNull Context context, List<Region> selectedRegions, RegionCallback callback) {
        this(context, selectedRegions, true, callback);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_choose_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(false);

        // Runs on every dismissal, including the one after a completed selection, so
        // onRegionsSelected is always followed by onDismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RegionChooseDialog.this.dismiss();
                if (callback != null) callback.onDismissed();
            }
        });

        // Bottom gravity plus a match-parent layout makes the dialog cover the screen from the
        // bottom; FLAG_NOT_FOCUSABLE keeps the window from taking key focus.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (!showHot) {
            rcvHot.setVisibility(View.GONE);
            tvHotTitle.setVisibility(View.GONE);
        }

        // The adapters must exist before the load methods call notifyDataSetChanged on them;
        // goBack runs last, so a passed-in path can replace the province list just loaded.
        initHotList();
        initRegionList();
        loadHotRegions();
        loadProvinces();
        goBack();
    }

    /**
     * Rewinds the path and reloads the level its last entry was picked from. For example, [A,B,C]
     * drops C and B, and loadChildren(B) re-adds B, giving [A,B] with B's children; [A,B] becomes
     * [A] with A's children; a single entry clears the path and shows provinces.
     */
    private void goBack(){
        if (selectedRegions == null || selectedRegions.isEmpty()) return;
        if (selectedRegions.size() > 2){
            selectedRegions.remove(selectedRegions.size() - 1);
            Region parent = selectedRegions.get(selectedRegions.size() - 1);
            selectedRegions.remove(selectedRegions.size() - 1);
            updateViewVisibility();
            updateIndicators();
            loadChildren(parent);
        }else if (selectedRegions.size() > 1){
            Region parent = selectedRegions.get(0);
            selectedRegions.clear();
            updateViewVisibility();
            updateIndicators();
            loadChildren(parent);
        }else{
            selectedRegions.clear();
            updateViewVisibility();
            updateIndicators();
            loadProvinces();
        }
    }


    /**
     * Rows show the full name and a letter header; tapping a row drills into it unless
     * ViewClickUtils reports a fast click.
     */
    private void initRegionList() {
        rcvRegion.setLayoutManager(new LinearLayoutManager(context));
        rcvRegion.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(3.0F)));
        regionAdapter = new BaseRecyclerAdapter<Region, RecyclerViewHolder>(rcvRegion, R.layout.rcv_item_region, regions){
            @Override
            protected void convert(RecyclerViewHolder holder, final Region item, int position, boolean isScrolling) {
                holder.setText(R.id.tvName, item.getFullName());
                updateLetterIndex(holder, item);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewClickUtils.isFastClick()) {
                            loadChildren(item);
                        }
                    }
                });
            }
        };
        rcvRegion.setAdapter(regionAdapter);
    }

    /**
     * Shows the header letter only on the first row of each initial, by comparing with the
     * previous row in regions. For spellings a, b, b the letters appear on rows 0 and 1 and row
     * 2's is hidden; INVISIBLE keeps the space, so names stay aligned.
     */
    private void updateLetterIndex(RecyclerViewHolder holder, Region item) {
        String pinyin = item.getPinyin();
        int pos = holder.getLayoutPosition();

        if (!TextUtils.isEmpty(pinyin)) {
            char letter = pinyin.toUpperCase().charAt(0);
            holder.setText(R.id.tvLatter, String.valueOf(letter));

            if (pos > 0) {
                Region prevItem = regions.get(pos - 1);
                if (!TextUtils.isEmpty(prevItem.getPinyin())) {
                    char prevLetter = prevItem.getPinyin().toUpperCase().charAt(0);
                    if (letter == prevLetter) {
                        holder.setVisibility(R.id.tvLatter, View.INVISIBLE);
                    } else {
                        holder.setVisible(R.id.tvLatter, true);
                    }
                } else {
                    holder.setVisibility(R.id.tvLatter, View.INVISIBLE);
                }
            } else {
                holder.setVisible(R.id.tvLatter, true);
            }
        } else {
            holder.setVisibility(R.id.tvLatter, View.INVISIBLE);
        }
    }

    /**
     * Five-column grid whose labels drop every 市. A tap sets the path to the tapped item's parent,
     * looked up by getParentId, and then calls loadChildren(item), so the path becomes [parent,
     * item] and the item's children are shown, or the selection completes when it has none.
     */
    private void initHotList() {
        rcvHot.setLayoutManager(new GridLayoutManager(context, 5));
        hotAdapter = new BaseRecyclerAdapter<Region, RecyclerViewHolder>(rcvHot, R.layout.item_select_pca_bottom, hotRegions) {
            @Override
            protected void convert(RecyclerViewHolder holder, final Region item, int position, boolean isScrolling) {
                holder.setText(R.id.tv, item.getFullName().replace("市", ""));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewClickUtils.isFastClick())return;
                        Region region = RegionHelper.getInstance().queryRegionByCode(item.getParentId());
                        selectedRegions.clear();
                        selectedRegions.add(region);
                        loadChildren(item);

                    }
                });
            }
        };
        rcvHot.setAdapter(hotAdapter);
    }

    /**
     * Maps the path onto three tabs. Chosen levels show their names in the dark color without an
     * underline, and the first unchosen tab shows the prompt in the accent color with its
     * underline. A path of two or more entries shows only entries 0 and 1 plus a prompt on tab 3.
     * An empty path returns at once and leaves the tabs as they were, while updateViewVisibility
     * hides the whole row.
     */
    private void updateIndicators() {
        if (selectedRegions == null || selectedRegions.isEmpty()) return;
        indicatorLine1.setVisibility(View.GONE);
        indicatorLine2.setVisibility(View.GONE);
        indicatorLine3.setVisibility(View.GONE);

        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);

        int size = selectedRegions.size();
        if (size == 0) {
            indicator1.setVisibility(View.VISIBLE);
            indicatorTitle1.setText("选择省份/地区");
            indicatorTitle1.setTextColor(context.getResources().getColor(R.color.c_FE7621));
            indicatorLine1.setVisibility(View.VISIBLE);
        } else if (size == 1) {
            indicator1.setVisibility(View.VISIBLE);
            String name = selectedRegions.get(0).getFullName();
            indicatorTitle1.setText(TextUtils.isEmpty(name) ? "选择省份/地区" : name.replace("市", ""));
            indicatorTitle1.setTextColor(context.getResources().getColor(R.color.color_333333));
            indicatorLine1.setVisibility(View.GONE);

            indicator2.setVisibility(View.VISIBLE);
            indicatorLine2.setVisibility(View.VISIBLE);
            indicatorTitle2.setText("请选择");
            indicatorTitle2.setTextColor(context.getResources().getColor(R.color.c_FE7621));
        } else {
            indicator1.setVisibility(View.VISIBLE);
            String name = selectedRegions.get(0).getFullName();
            indicatorTitle1.setText(TextUtils.isEmpty(name) ? "选择省份/地区" : name.replace("市", ""));
            indicatorTitle1.setTextColor(context.getResources().getColor(R.color.color_333333));
            indicatorLine1.setVisibility(View.GONE);

            indicator2.setVisibility(View.VISIBLE);
            indicatorLine2.setVisibility(View.GONE);
            String sname = selectedRegions.get(1).getFullName();
            indicatorTitle2.setText(TextUtils.isEmpty(sname) ? "请选择" : selectedRegions.get(1).getFullName());
            indicatorTitle2.setTextColor(context.getResources().getColor(R.color.color_333333));

            indicator3.setVisibility(View.VISIBLE);
            indicatorLine3.setVisibility(View.VISIBLE);
            indicatorTitle3.setText("请选择");
            indicatorTitle3.setTextColor(context.getResources().getColor(R.color.c_FE7621));
        }
    }

    /**
     * A non-empty path swaps the hot section and region title for the tab row; an empty path swaps
     * them back.
     */
    private void updateViewVisibility() {
        if (selectedRegions != null && selectedRegions.size() > 0) {
            if (showHot) {
                tvHotTitle.setVisibility(View.GONE);
                rcvHot.setVisibility(View.GONE);
            }
            tvRegionTitle.setVisibility(View.GONE);
            llIndicator.setVisibility(View.VISIBLE);
            indicatorLine.setVisibility(View.VISIBLE);
        } else {
            if (showHot) {
                tvHotTitle.setVisibility(View.VISIBLE);
                rcvHot.setVisibility(View.VISIBLE);
            }
            tvRegionTitle.setVisibility(View.VISIBLE);
            llIndicator.setVisibility(View.GONE);
            indicatorLine.setVisibility(View.GONE);
        }
    }

    /**
     * indicator1 restarts from provinces. indicator2 returns to the province's children only when
     * the path already has a second entry. Both clickable close targets dismiss; indicator3 has no
     * handler.
     */
    @OnClick({R.id.indicator1, R.id.indicator2, R.id.closeDialog,R.id.uselessImageView})
    public void clickListener(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.indicator1:
                selectedRegions.clear();
                updateViewVisibility();
                updateIndicators();
                loadProvinces();
                break;
            case R.id.indicator2:
                if (selectedRegions != null && selectedRegions.size() > 1) {
                    Region province = selectedRegions.get(0);
                    selectedRegions.clear();
                    updateViewVisibility();
                    updateIndicators();
                    loadChildren(province);
                }
                break;
            case R.id.closeDialog:
                this.dismiss();
                break;
            case R.id.uselessImageView:
                this.dismiss();
                break;
        }

    }

    /**
     * A null or empty result keeps the grid's previous cells.
     */
    private void loadHotRegions() {
        List<Region> regions = RegionHelper.getInstance().queryRegionsByCodes(DIRECT_CITY_CODES);
        if(regions != null && regions.size() > 0){
            hotRegions.clear();
            hotRegions.addAll(regions);
            hotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends parent before querying, so the reported path ends with the leaf itself. A parent
     * without an id is ignored and leaves the path unchanged.
     */
    private void loadChildren(Region parent) {
        if(parent == null)return;
        final String parentCode = parent.getId();
        if (TextUtils.isEmpty(parentCode)) return;
        selectedRegions.add(parent);
        updateViewVisibility();
        updateIndicators();
        List<Region> children = RegionHelper.getInstance().queryRegionsByParent(parentCode);
        if(children != null && children.size() > 0){
            sortRegionsByPinyin(children);
        }else if (callback != null) {
            callback.onRegionsSelected(selectedRegions);
            this.dismiss();
        }
    }

    /**
     * A null or empty list keeps the rows already shown.
     */
    private void showRegions(List<Region> regions){
        if(regions == null || regions.isEmpty())return;

        this.regions.clear();
        this.regions.addAll(regions);
        this.regionAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike loadChildren it leaves selectedRegions untouched, so callers clear the path
     * themselves first.
     */
    private void loadProvinces() {
        List<Region> provinces = RegionHelper.getInstance().queryRegionsByParent("86");
        sortRegionsByPinyin(provinces);
    }

    /**
     * True when the name starts with any entry of SPECIAL_PREFIXES.
     */
    private boolean isSpecialPrefix(String region) {
        for (String prefix : Arrays.asList(SPECIAL_PREFIXES)) {
            if (region.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For names longer than one character only the first character is converted. A comma in the
     * result is treated as alternatives: after sorting, a special prefix takes the first and any
     * other character the last, so a result "b,a" becomes [a,b] and yields "a" or "b". A region's
     * pinyin is overwritten only when the new value is non-empty.
     */
    private void sortRegionsByPinyin(List<Region> regions) {

        if (regions == null || regions.isEmpty()) return;

        for (Region region : regions) {

            String pinyin = null;

            if(!TextUtils.isEmpty(region.getFullName()) && region.getFullName().length() > 1){

                String originRegion = region.getFullName().substring(0, 1);

                pinyin = Pinyin4jUtils.converterToFirstSpell(originRegion);
                if(!TextUtils.isEmpty(pinyin) && pinyin.contains(",")){
                    String[] pinyins = pinyin.split(",");
                    Arrays.sort(pinyins);
                    if (isSpecialPrefix(originRegion)) {
                        pinyin = pinyins[0];
                    } else {
                        pinyin = pinyins[pinyins.length - 1];
                    }
                } else {
                    pinyin = Pinyin4jUtils.converterToFirstSpell(originRegion);
                }
            }else{
                pinyin = Pinyin4jUtils.converterToFirstSpell(region.getFullName());
            }

            if (!TextUtils.isEmpty(pinyin)) region.setPinyin(pinyin);
        }

        // Compares only the first letter with an English Collator; Collections.sort is stable, so
        // regions sharing an initial keep the order the query returned.
        Collections.sort(regions, new Comparator<Region>() {
            @Override
            public int compare(Region region1, Region region2) {
                String pinyin1 = String.valueOf(region1.getPinyin().charAt(0));
                String pinyin2 = String.valueOf(region2.getPinyin().charAt(0));
                return Collator.getInstance(Locale.ENGLISH).compare(pinyin1, pinyin2);
            }
        });

        // Sorting happens in place on the caller's list, which showRegions then copies into
        // regions.
        showRegions(regions);

    }

    /**
     * Reached both from direct calls here and from the dismiss listener installed in onCreate.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
