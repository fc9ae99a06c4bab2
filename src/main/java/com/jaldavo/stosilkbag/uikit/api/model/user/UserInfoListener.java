/*
 * UserInfoObservable calls this before any DataChangedObserver, passing the account list as given.
 */
package com.jaldavo.stosilkbag.uikit.api.model.user;

import java.util.List;

/**
 * 用户资料变化，参数为帐号列表。
 */
public interface UserInfoListener {
    void onUserInfoChanged(List<String> accounts);
}
