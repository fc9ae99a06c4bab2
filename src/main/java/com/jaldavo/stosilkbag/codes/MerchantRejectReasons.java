/*
 * Holds the reject reasons offered for merchant applications as a plain string array. It has the
 * same six texts, in the same order, as RejectReason's descriptions.
 */
package com.jaldavo.stosilkbag.codes;

/**
 * 京东商家申请审核不通过时可选的原因
 */
public class MerchantRejectReasons {

    public static final String[] basicRejectReasons = {
            "资料不完整",
            "资料填写有误",
            "地址不在服务范围",
            "非本网点客户",
            "重复申请",
            "其他原因"
    };
}
