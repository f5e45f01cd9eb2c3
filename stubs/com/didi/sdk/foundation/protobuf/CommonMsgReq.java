/*
 * Stand-in for the maker's common push message (its .proto is not published): a Wire 1.x message
 * holding a common-message type and its text.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonMsgReq extends Message {
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String recommond_msg;

    private CommonMsgReq(Builder builder) {
        recommond_type = builder.recommond_type;
        recommond_msg = builder.recommond_msg;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder recommond_type(Integer recommond_type) {
            this.recommond_type = recommond_type;
            return this;
        }

        public Builder recommond_msg(String recommond_msg) {
            this.recommond_msg = recommond_msg;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
