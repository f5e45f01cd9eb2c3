/* Stand-in for the POI SDK's park-line request parameters (no registry serves it); callers read no field. */
package com.sdk.poibase.model.parkline;

public class ParkLineParam {
}
