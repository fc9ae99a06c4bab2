/*
 * Callback contract for recounting and for adding or removing a checkable button together with its
 * info object.
 */
package com.jaldavo.stosilkbag.interfaces;

import android.widget.CompoundButton;

public interface StatisticsListener {
    void count();

    void add(CompoundButton v, Object info);
    void remove(CompoundButton v,Object info);
}
