/*
 * Shadows with no @Implementation methods, so every call on TabHost and its TabSpec reaches the
 * framework's own code.
 */
package com.jaldavo.stosilkbag;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting (robolectric.properties): lets TabHost and its TabSpec run their own code, with the
 * real TabWidget and tab content, instead of Robolectric's default TabHost shadow, which keeps the
 * tabs in a list of its own and adds the indicators to the TabHost itself.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
