/*
 * Groups four custom permission name strings under the nested class permission, each value being
 * the app package name, then ".permission.", then the constant's own name, so callers can refer to
 * them without retyping them.
 */
package com.jaldavo.stosilkbag;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.jaldavo.stosilkbag.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE=
                "com.jaldavo.stosilkbag.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE=
                "com.jaldavo.stosilkbag.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG=
                "com.jaldavo.stosilkbag.permission.RECEIVE_MSG";
    }
}
