/* Stand-in for the navigation engine's behaviour event (the maker's SDK; no registry serves it): callers use these only as types. */
package xbs

class XbsEvent
