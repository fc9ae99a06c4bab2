// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): the liveness actions.
// Not the vendor's code.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp
}
