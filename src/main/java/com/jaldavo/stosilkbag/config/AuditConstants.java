/*
 * Holds audit status filter values. Each VerifyStatus pairs its display label with the status code
 * sent to the server.
 */
package com.jaldavo.stosilkbag.config;

/**
 * 审核相关常量
 */
public class AuditConstants {

    /**
     * 审核状态筛选：label 为显示文字，code 为提交给接口的状态
     */
    public enum VerifyStatus {
        /**
         * ALL is declared first but has code 3, after the real statuses 0 to 2, so ordinal() and
         * code differ. Use getCode() for requests, not the ordinal.
         */
        ALL("全部", "3"),
        PENDING("待审核", "0"),
        APPROVED("审核通过", "1"),
        REJECTED("审核不通过", "2");

        private final String label;
        private final String code;

        VerifyStatus(String label, String code) {
            this.label = label;
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public String getCode() {
            return code;
        }
    }
}
