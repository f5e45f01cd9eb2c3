/* Stand-in for the POI SDK's common-address display options (no registry serves it). */
package com.sdk.poibase.model;

public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW, HIDE_COMMON_ADDRESS_VIEW
}
