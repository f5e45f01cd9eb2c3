/*
 * Keeps one eagerly built Singleton, which Java reaches through a static getter.
 */
package core

import annotation.Exposed
import base.Base

class Singleton : Base {
    companion object {
        @Exposed
        @JvmStatic
        val INSTANCE: Singleton = Singleton()
    }
}
