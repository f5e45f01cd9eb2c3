/*
 * Stand-in for the maker's base marker type (not served by any registry); it has no members.
 */
package base

interface Base
