/* Stand-in for the speech SDK's error (no registry serves it): the engine's error code. */
package com.didi.speechsynthesizer.publicutility

data class SpeechError(@JvmField val errorCode: Int)
