// Stand-in for the over-scroll decor (me.everything.android.ui.overscroll): no bounce effect; the list is left
// as it is and keeps working. Not the vendor's code.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;

public class OverScrollDecoratorHelper {

    /**
     * Does nothing here; the library's version adds a bounce-back over-scroll effect to the list
     * in the given orientation.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }
}
