package com.jaldavo.stosilkbag.utils.lifecycle;

/**
 * 跟随Activity生命周期的Lifecycleable
 */

public interface ActivityLifecycleable{}
