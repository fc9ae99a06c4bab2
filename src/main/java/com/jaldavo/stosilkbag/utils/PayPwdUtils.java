/*
 * Builds the model for the payment password keypad.
 */
package com.jaldavo.stosilkbag.utils;

import com.jaldavo.stosilkbag.retrofit.resp.PayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘的 12 个键：1-9，空键，0，删除键（位置 11）
 */
public class PayPwdUtils {

    /**
     * NUMS and KEYS are read by the same index, so both must keep twelve entries; index 9 is
     * blank, 10 is "0" and 11 is "del".
     */
    private static final String[] NUMS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del"};
    private static final String[] KEYS = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};

    /**
     * Returns a new list on each call, in key order.
     */
    public static List<PayBean> initList() {
        List<PayBean> list = new ArrayList<>();
        for (int i = 0; i < NUMS.length; i++) {
            PayBean bean = new PayBean();
            bean.setNum(NUMS[i]);
            bean.setKey(KEYS[i]);
            list.add(bean);
        }
        return list;
    }
}
