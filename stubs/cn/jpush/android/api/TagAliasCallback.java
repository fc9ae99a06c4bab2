// Stand-in for the JPush SDK (cn.jpush.android.api): the alias/tags result callback. Not the vendor's code.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
