// Stand-in for Android-PickerView's wheel (com.contrarywind): told when the user settles a wheel on an item.
// Not the vendor's code.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
