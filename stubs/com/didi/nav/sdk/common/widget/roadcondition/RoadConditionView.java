/* Stand-in for the navigation SDK's road-condition view contract (no registry serves it); callers call no member of it. */
package com.didi.nav.sdk.common.widget.roadcondition;

public interface RoadConditionView {
}
