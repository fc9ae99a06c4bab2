// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): the statuses reported to
// the detect and liveness callbacks. Not the vendor's code.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Detect_NoFace,
    Error_LicenseNotInitialized,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
