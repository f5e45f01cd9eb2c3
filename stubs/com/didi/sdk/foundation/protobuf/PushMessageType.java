/*
 * Stand-in for the maker's push message types (its .proto is not published): which message a
 * push frame's payload holds, for the common and the HH common channel (CommonMsgReq) and the DMC
 * and HH DMC channel (DmcMsgReq). The value numbers are this stand-in's own.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeDmcMsgReq(2),
    kPushMessageTypeHhCommonMsgReq(3),
    kPushMessageTypeHhDmcMsgReq(4);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
