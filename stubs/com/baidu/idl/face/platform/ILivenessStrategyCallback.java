// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): the result of a
// liveness check. Not the vendor's code.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    /** base64ImageMap holds the face image (base64 JPEG) by face id; it is empty unless status is OK. */
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
