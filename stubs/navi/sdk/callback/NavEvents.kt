/* Stand-in for the navigation engine's event data (the maker's SDK; no registry serves it): callers use these only as types. */
package navi.sdk.callback

class EventParam

class PassPointState

class GuideItem
