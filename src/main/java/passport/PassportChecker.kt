/*
 * Declares one check that answers true or false.
 */
package passport

interface PassportChecker {
  fun check(): Boolean
}
