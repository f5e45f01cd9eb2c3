/* Stand-in for the capture SDK's business types (no registry serves it). */
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE, TYPE_OCR, TYPE_GLOBAL_OCR, TYPE_CAR_FACE, TYPE_AUDIO
}
