/* Stand-in for the navigation engine's road-segment tag (the maker's SDK; no registry serves it): callers use these only as types. */
package segment

class InstSegmentIntervalTag
