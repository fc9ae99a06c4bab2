/*
 * Supplies a stateless screen fragment that only inflates the contacts layout; newInstance simply
 * returns a fresh instance.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavo.stosilkbag.R;

/**
 * 通讯录
 */

public class ContactsFragment2 extends Fragment {
    public static ContactsFragment2 newInstance(){
        return new ContactsFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }
}
