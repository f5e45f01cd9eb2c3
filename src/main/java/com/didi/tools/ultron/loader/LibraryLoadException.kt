package com.didi.tools.ultron.loader

import androidx.annotation.RestrictTo

/**
 * 库加载异常
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LibraryLoadException(library: String, message: String) :
    RuntimeException("Could not load '$library', $message")
