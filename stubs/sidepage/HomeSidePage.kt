/*
 * Stand-in for the maker's marker of home side-page fragments (obfuscated package, not served by
 * any registry); the tree only tests fragments against it.
 */
package sidepage

interface HomeSidePage
