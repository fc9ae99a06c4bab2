/*
 * Wires the ten view fields of WordsMsgAdapter.CenterViewHolder to the views in its row layout,
 * and detaches them later. The constructor looks up each field by id within the given source view
 * and casts it to the declared type. unbind clears the stored holder first and then nulls every
 * field, so a binding can be released only once.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class WordsMsgAdapter$CenterViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. It becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private WordsMsgAdapter.CenterViewHolder target;

    @UiThread
    public WordsMsgAdapter$CenterViewHolder_ViewBinding(WordsMsgAdapter.CenterViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws an exception naming the quoted field when
        // the id is absent from the source view or has another type.
        target.tvWordsTime = Utils.findRequiredViewAsType(source, R.id.tv_wordsTime, "field 'tvWordsTime'", TextView.class);
        target.tvSendPerson = Utils.findRequiredViewAsType(source, R.id.tv_sendPerson, "field 'tvSendPerson'", TextView.class);
        target.tvSendNet = Utils.findRequiredViewAsType(source, R.id.tv_sendNet, "field 'tvSendNet'", TextView.class);
        target.tvReciverNet = Utils.findRequiredViewAsType(source, R.id.tv_reciverNet, "field 'tvReciverNet'", TextView.class);
        target.tvWordsType = Utils.findRequiredViewAsType(source, R.id.tv_wordsType, "field 'tvWordsType'", TextView.class);
        target.tvWordsTheme = Utils.findRequiredViewAsType(source, R.id.tv_wordsTheme, "field 'tvWordsTheme'", TextView.class);
        target.tvWordsContent = Utils.findRequiredViewAsType(source, R.id.tv_wordsContent, "field 'tvWordsContent'", TextView.class);
        target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photoGrid, "field 'photoGrid'", GridView.class);
        target.wordsImgLayout = Utils.findRequiredViewAsType(source, R.id.wordsImg_layout, "field 'wordsImgLayout'", LinearLayout.class);
        target.wordsDetailLayout = Utils.findRequiredViewAsType(source, R.id.wordsDetail_layout, "field 'wordsDetailLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsMsgAdapter.CenterViewHolder target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping the row's views reachable through them.
        target.tvWordsTime = null;
        target.tvSendPerson = null;
        target.tvSendNet = null;
        target.tvReciverNet = null;
        target.tvWordsType = null;
        target.tvWordsTheme = null;
        target.tvWordsContent = null;
        target.photoGrid = null;
        target.wordsImgLayout = null;
        target.wordsDetailLayout = null;
    }
}
