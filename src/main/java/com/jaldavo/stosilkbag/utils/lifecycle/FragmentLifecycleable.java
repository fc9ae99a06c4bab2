package com.jaldavo.stosilkbag.utils.lifecycle;

/**
 * 跟随Fragment生命周期的Lifecycleable
 */

public interface FragmentLifecycleable {
}
