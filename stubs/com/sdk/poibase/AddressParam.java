/* Stand-in for the POI SDK's address-page parameters (no registry serves it): the address type, the region flag and the signed-in user source. */
package com.sdk.poibase;

public class AddressParam<T, R> implements Cloneable {
    /** 3 home, 4 company. */
    public int addressType;
    public boolean isGlobalRequest;
    public UserInfoCallback userInfoCallback;

    @SuppressWarnings("unchecked")
    @Override
    public AddressParam<T, R> clone() {
        try {
            return (AddressParam<T, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
