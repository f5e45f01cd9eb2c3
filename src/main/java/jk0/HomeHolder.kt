/*
 * Concrete home holder that adds nothing to HomeHolderBase.
 */
package jk0

class HomeHolder : HomeHolderBase()
