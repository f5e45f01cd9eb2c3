/*
 * Stand-in for the maker's DMC push message (its .proto is not published): a Wire 1.x message
 * holding a DMC message type and its JSON body.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DmcMsgReq extends Message {
    public static final Integer DEFAULT_MSG_TYPE = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer msg_type;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String msg_body;

    private DmcMsgReq(Builder builder) {
        msg_type = builder.msg_type;
        msg_body = builder.msg_body;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DmcMsgReq> {
        public Integer msg_type;
        public String msg_body;

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_body(String msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        @Override
        public DmcMsgReq build() {
            return new DmcMsgReq(this);
        }
    }
}
