/*
 * Binds the five view fields of WordsMsgAdapter.WordsViewHolder by id within its row, and clears
 * them again on unbind, with the same once-only release as the center holder's binding.
 */
package com.jaldavo.stosilkbag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class WordsMsgAdapter$WordsViewHolder_ViewBinding implements Unbinder {
    private WordsMsgAdapter.WordsViewHolder target;

    @UiThread
    public WordsMsgAdapter$WordsViewHolder_ViewBinding(WordsMsgAdapter.WordsViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a mismatched view type throws an exception
        // carrying the quoted field name.
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.tvEmployName = Utils.findRequiredViewAsType(source, R.id.tv_employName, "field 'tvEmployName'", TextView.class);
        target.tvWordsContent = Utils.findRequiredViewAsType(source, R.id.tv_wordsContent, "field 'tvWordsContent'", TextView.class);
        target.ivWordsImg = Utils.findRequiredViewAsType(source, R.id.iv_wordsImg, "field 'ivWordsImg'", ImageView.class);
        target.ivUploadFail = Utils.findRequiredViewAsType(source, R.id.iv_uploadFail, "field 'ivUploadFail'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsMsgAdapter.WordsViewHolder target = this.target;
        // Clearing target before the fields makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHead = null;
        target.tvEmployName = null;
        target.tvWordsContent = null;
        target.ivWordsImg = null;
        target.ivUploadFail = null;
    }
}
