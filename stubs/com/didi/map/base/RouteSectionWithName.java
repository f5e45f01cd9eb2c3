/* Stand-in for the map SDK's named route section (no registry serves it); callers use it only as a type. */
package com.didi.map.base;

public class RouteSectionWithName {
}
