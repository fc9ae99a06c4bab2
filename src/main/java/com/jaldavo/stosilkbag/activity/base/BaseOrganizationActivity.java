/*
 * Keeps a static breadcrumb path of organizations shared by every subclass and instance. A
 * placeholder root is inserted first whenever the list is empty before a push. The static select
 * mode is set when the launching intent carries SELECT_ONE.
 */
package com.jaldavo.stosilkbag.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.util.ArrayList;

public abstract class BaseOrganizationActivity extends BaseActivity {
	public static ArrayList<SearchOrganizationResp> organizations = new ArrayList<>();
	public static String selectMode = "";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.hasExtra("SELECT_ONE")) {
			selectMode = "SELECT_ONE";
		}
	}

	public static void initToolbar() {
		if (organizations.size() == 0) {
			SearchOrganizationResp parentOrg = new SearchOrganizationResp();
			parentOrg.setFullName("联系人");
			organizations.add(parentOrg);
		}
	}

	protected static ArrayList<SearchOrganizationResp> getOrganizations() {
		return organizations;
	}

	protected static void addOrganization(SearchOrganizationResp org) {
		if (org != null) {
			if (organizations.size() == 0) {
				SearchOrganizationResp parentOrg = new SearchOrganizationResp();
				parentOrg.setFullName("联系人");
				organizations.add(parentOrg);
			}
			organizations.add(org);
		}
	}

	/**
	 * Removes the first entry equal to organization and every entry after it, walking backward so
	 * indexes stay valid; [root, A, B, C] cut at B leaves [root, A]. If it is absent, indexOf
	 * gives -1 and the whole list, root included, is cleared.
	 */
	protected static void removeOrganizationsFrom(SearchOrganizationResp organization) {
		int index = organizations.indexOf(organization);
		for (int i = organizations.size() - 1; i >= 0; i--) {
			if (i >= index) {
				organizations.remove(i);
			}
		}
	}
}
