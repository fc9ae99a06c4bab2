// Stand-in for Android-PickerView (com.bigkoo.pickerview): the custom-layout hook (stored only). Not the vendor's code.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
