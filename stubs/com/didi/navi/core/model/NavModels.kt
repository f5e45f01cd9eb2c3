/* Stand-in for the navigation engine's event models (the maker's SDK; no registry serves it): callers use these only as types. */
package com.didi.navi.core.model

class DriverYawReason

class NavArrivedEventBackInfo

class NavHighwayFacility

class NavLostVoicesInfo

class NavSpeedInfo

class NavTrafficSection

class NavTrafficSectionSegments

class ParallelRoadInfo
