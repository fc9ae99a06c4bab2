package com.jaldavo.stosilkbag.reserved;

/**
 * 空的类
 */

public class EmptyPlaceholder {
}
