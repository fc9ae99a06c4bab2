/*
 * Callbacks for a compound button becoming checked or unchecked, each with an attached data
 * object, plus a separate reset notification.
 */
package com.jaldavo.stosilkbag.listener;

import android.widget.CompoundButton;

public interface CompoundButtonListener {

    void onChecked(CompoundButton buttonView, Object data);

    void onUnchecked(CompoundButton buttonView, Object data);

    void onReset();
}
