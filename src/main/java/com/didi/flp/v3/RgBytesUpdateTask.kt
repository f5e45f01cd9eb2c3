/*
 * Runnable that passes a byte array and its length to native code.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class RgBytesUpdateTask(private  val bytes : ByteArray) : Runnable
{
    override fun run() {
        JniUtils.updateRgBytes(bytes, bytes.size)
    }
}
