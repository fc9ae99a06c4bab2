// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform): the result of face
// detection. Not the vendor's code.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface IDetectStrategyCallback {
    /** base64ImageMap holds the face image (base64 JPEG) by face id; it is empty unless status is OK. */
    void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
