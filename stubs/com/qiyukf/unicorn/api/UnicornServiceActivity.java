// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): its chat screen, here a
// plain page showing the title, the consult source and that no service is connected. Not the
// vendor's code.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class UnicornServiceActivity extends Activity {
    static final String EXTRA_TITLE = "unicorn_title";
    static final String EXTRA_SOURCE = "unicorn_source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        String key = TextUtils.isEmpty(Unicorn.appKey) || Unicorn.appKey.startsWith("YOUR_") ? "no app key" : "app key " + Unicorn.appKey;
        TextView text = new TextView(this);
        text.setText(title + "\nSource: " + getIntent().getStringExtra(EXTRA_SOURCE)
                + "\nNot connected (" + key + ", no customer-service server)");
        setContentView(text);
    }
}
