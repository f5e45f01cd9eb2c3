/* Stand-in for the navigation engine's route data (the maker's SDK; no registry serves it): callers use these only as types. */
package navicore

class AttachInfo

class RouteConfig
