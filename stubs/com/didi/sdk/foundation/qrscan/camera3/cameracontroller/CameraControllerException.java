/*
 * Stand-in for the QR-scan SDK's camera failure (not served by any registry).
 */
package com.didi.sdk.foundation.qrscan.camera3.cameracontroller;

public class CameraControllerException extends Exception {
    public CameraControllerException(String message) {
        super(message);
    }
}
