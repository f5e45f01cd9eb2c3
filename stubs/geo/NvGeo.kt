/* Stand-in for the navigation engine's geometry types (the maker's SDK; no registry serves it): callers use these only as types. */
package geo

class NvLatLng

class NvLatLngHeading

class NvLatLngZ

class NvPoint
