/* Stand-in for the capture SDK's camera description (no registry serves it); callers only pass it on. */
package com.didi.safety.onesdk.callback;

public class OneSdkCameraInfo {
}
