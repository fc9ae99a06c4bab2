/*
 * Template-method base for search pages: onCreateView asks the subclass for its view and then
 * binds the annotated fields and listeners to it, so subclasses never call the binder themselves.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the contact-search pages. A page builds its view in createView (context and activity are
 * set by then) and gets its @BindView fields bound after it; SearchActivity hands every keyword to
 * the shown page through onSearch.
 */
public abstract class BaseSearchFragment extends BaseFragment {

    /**
     * Runs inside onCreateView on every view creation; bound fields are not yet set while it runs,
     * since binding happens only after it returns.
     */
    protected abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Searches for keyword, within department when it is not empty.
     */
    public abstract void onSearch(String keyword, String department);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Not unbound when the view goes: SearchActivity may still hand a keyword to a page whose
        // view the pager has dropped.
        ButterKnife.bind(this, view);
        return view;
    }
}
