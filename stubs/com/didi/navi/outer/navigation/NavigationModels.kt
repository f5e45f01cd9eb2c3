/* Stand-in for the navigation SDK's traffic and way-point data (the maker's SDK; no registry serves it): callers use these only as types. */
package com.didi.navi.outer.navigation

class NavigationTrafficResult

class TrafficCauseInfo

class NavigationNodeDescriptor
