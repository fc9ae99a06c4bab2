/*
 * Edits a contact telephone number. The field is prefilled from the "telephone" extra, and the
 * toolbar's 保存 action checks the trimmed text before returning it to the caller under the same
 * extra with RESULT_CODE. Empty input, or input that RegexUtils.isTelNoSpace rejects, shows a
 * toast and keeps the screen open.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.RegexUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.base.BaseActivity;
import com.jaldavo.stosilkbag.views.ClearEditText;

public class MachineNumberActivity extends BaseActivity {

    @BindView(R.id.etMachineNumber)
    ClearEditText etMachineNumber;
    /**
     * Passed to setResult so the caller can tell this screen's result apart.
     */
    public static final int RESULT_CODE = 102;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_machine_number;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String telephone = intent.getStringExtra("telephone");
        etMachineNumber.setText(telephone);
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNum = etMachineNumber.getText().toString().trim();
                // Whitespace-only input counts as empty because the text was trimmed first.
                if (TextUtils.isEmpty(telNum)) {
                    MyToastUtils.showInfoToast("联系电话不能为空");
                    return;
                } else if (!RegexUtils.isTelNoSpace(telNum)) {
                    MyToastUtils.showInfoToast("请输入正确的联系电话");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("telephone", etMachineNumber.getText().toString());
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });
    }


}
