/*
 * Groups four distinct int constants under the nested EventCode class; no state or behavior.
 */
package com.jaldavo.stosilkbag.module.eventbus;

public class C {

    public static final class EventCode {
        public static final int A = 0x111111 ;
        public static final int B = 0x222222 ;
        public static final int C = 0x333333 ;
        public static final int D = 0x444444 ;

    }


}
