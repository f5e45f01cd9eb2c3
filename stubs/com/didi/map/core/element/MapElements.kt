/* Stand-in for the map engine's element data (the maker's SDK; no registry serves it): callers use these only as types. */
package com.didi.map.core.element

class ClickBlockBubbleParam

class StreetViewOfDest
