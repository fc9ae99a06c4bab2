/*
 * Normalizes the keyword once, trimmed and lower-cased with the root locale, then matches it as a
 * substring.
 */
package com.jaldavo.stosilkbag.uikit.business.contact.core.query;

import java.util.Locale;

/**
 * 通讯录搜索的关键字，不区分大小写；空关键字匹配全部。
 */
public class ContactSearchQuery {

    private final String keyword;

    public ContactSearchQuery(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
    }

    public boolean matches(String text) {
        // A null text never matches, even for an empty keyword.
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }
}
