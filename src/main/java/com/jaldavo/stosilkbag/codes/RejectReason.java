/*
 * Pairs each reject reason's submitted code with its display text. getCodeByDescription maps the
 * text chosen in the UI back to the code.
 */
package com.jaldavo.stosilkbag.codes;

/**
 * 菜鸟客户申请审核不通过的原因：code 为提交给接口的原因编号，description 为显示的文字
 */
public enum RejectReason {
    INFO_INCOMPLETE("1", "资料不完整"),
    INFO_INCORRECT("2", "资料填写有误"),
    ADDRESS_OUT_OF_RANGE("3", "地址不在服务范围"),
    NOT_OUR_CUSTOMER("4", "非本网点客户"),
    DUPLICATE_APPLY("5", "重复申请"),
    OTHER("6", "其他原因");

    private final String code;
    private final String description;

    RejectReason(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 按显示文字找原因编号，找不到时为 ""
     */
    public static String getCodeByDescription(String description) {
        for (RejectReason reason : values()) {
            // The match is an exact, case-sensitive equals on the description. For example, 重复申请
            // returns 5, while a null or unknown text matches nothing and reaches the not-found
            // return.
            if (reason.description.equals(description)) {
                return reason.code;
            }
        }
        return "";
    }
}
