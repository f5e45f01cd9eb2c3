/*
 * Stand-in for the maker's long-link frame message (its .proto is not published): a Wire 1.x
 * message, encoded and parsed by the real wire-runtime. It carries a push type and its payload
 * (the message of that type) and, on what the app sends, the driver's city.
 */
package com.didi.sdk.tpush.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * Builds a five-field Wire message through its Builder. Unlike a message that Wire 1.x generates,
 * it overrides neither equals nor hashCode, so two messages with the same field values are equal
 * only when they are the same object.
 */
public final class BinaryMsg extends Message {
    public static final Long DEFAULT_CITY_ID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString payload;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long city_id;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String location_country;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String location_cityid;

    private BinaryMsg(Builder builder) {
        type = builder.type;
        payload = builder.payload;
        city_id = builder.city_id;
        location_country = builder.location_country;
        location_cityid = builder.location_cityid;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<BinaryMsg> {
        public Integer type;
        public ByteString payload;
        public Long city_id;
        public String location_country;
        public String location_cityid;

        public Builder() {
        }

        public Builder(BinaryMsg message) {
            super(message);
            if (message == null) return;
            type = message.type;
            payload = message.payload;
            city_id = message.city_id;
            location_country = message.location_country;
            location_cityid = message.location_cityid;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder payload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        public Builder city_id(Long city_id) {
            this.city_id = city_id;
            return this;
        }

        public Builder location_country(String location_country) {
            this.location_country = location_country;
            return this;
        }

        public Builder location_cityid(String location_cityid) {
            this.location_cityid = location_cityid;
            return this;
        }

        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
