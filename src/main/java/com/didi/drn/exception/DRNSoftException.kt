/*
 * A DRNException subtype that adds no state beyond its message.
 */
package com.didi.drn.exception

class DRNSoftException (msg : String) : DRNException(msg) {

}
