// Stand-in for Android-PickerView's wheel (com.contrarywind): the items a wheel shows. Not the vendor's code.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
