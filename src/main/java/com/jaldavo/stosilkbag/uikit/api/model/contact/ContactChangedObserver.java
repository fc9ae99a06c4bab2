/*
 * Implementers must supply all four methods; ContactChangedObservable.notifyUpdated calls
 * onContactsUpdated with the account list it receives.
 */
package com.jaldavo.stosilkbag.uikit.api.model.contact;

import java.util.List;

/**
 * 联系人（用户资料）变化，参数为帐号列表。
 */
public interface ContactChangedObserver {
    void onContactsAdded(List<String> accounts);

    void onContactsUpdated(List<String> accounts);

    void onContactsDeleted(List<String> accounts);

    void onContactsRefreshed(List<String> accounts);
}
