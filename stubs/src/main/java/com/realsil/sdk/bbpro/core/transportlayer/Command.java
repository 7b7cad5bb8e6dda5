// Stand-in for the Realtek BeePro SDK class Command (not served by any registry): one vendor
// command (opcode + payload) as written to the earbud, with the event id its answer comes under.
package com.realsil.sdk.bbpro.core.transportlayer;

public class Command {
    private final int writeType;
    private final short opcode;
    private final byte[] payload;
    private final short eventId;

    private Command(Builder builder) {
        this.writeType = builder.writeType;
        this.opcode = builder.opcode;
        this.payload = builder.payload != null ? builder.payload : new byte[0];
        this.eventId = builder.eventId;
    }

    public int getWriteType() {
        return writeType;
    }

    public short getOpcode() {
        return opcode;
    }

    /** Never null; an empty array when the command carries no parameters. */
    public byte[] getPayload() {
        return payload;
    }

    /** 0 when no answer event is expected. */
    public short getEventId() {
        return eventId;
    }

    public static class Builder {
        private int writeType = 2;
        private short opcode;
        private byte[] payload;
        private short eventId;

        public Builder writeType(int writeType) {
            this.writeType = writeType;
            return this;
        }

        public Builder packet(short opcode, byte[] payload) {
            this.opcode = opcode;
            this.payload = payload;
            return this;
        }

        public Builder eventId(short eventId) {
            this.eventId = eventId;
            return this;
        }

        public Command build() {
            return new Command(this);
        }
    }
}
