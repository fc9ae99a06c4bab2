package com.jaldavo.stosilkbag.activity.msg;

import com.jaldavo.stosilkbag.activity.base.BaseFragment;

/**
 * Contacts page of the message tab. MessageFragment declares it but never creates or shows it, so
 * it has no view of its own.
 */
public class MessageContactsFragment extends BaseFragment {
}
