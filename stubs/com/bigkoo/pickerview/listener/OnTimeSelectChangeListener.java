// Stand-in for Android-PickerView (com.bigkoo.pickerview): gets the date each time a wheel moves. Not the vendor's code.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
