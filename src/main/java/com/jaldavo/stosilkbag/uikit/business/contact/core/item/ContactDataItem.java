package com.jaldavo.stosilkbag.uikit.business.contact.core.item;

/**
 * 通讯录搜索结果的一项。
 */
public abstract class ContactDataItem {

    /**
     * 群（TeamContactItem）。
     */
    public static final int TEAM = 2;
}
