/*
 * Extends DRNFatalException, so any catch of DRNFatalException also catches this type.
 */
package com.didi.drn.exception

class DRNTimeOutException (msg : String) : DRNFatalException(msg) {

}
