// Stand-in for the Realtek BeePro SDK request base class (not served by any registry): every
// Get*Req/Set*Req passed to VendorModelClient.sendAppReq or EqModelClient turns into one Command.
package com.realsil.sdk.bbpro.core;

import com.realsil.sdk.bbpro.core.transportlayer.Command;

public abstract class AppReq {
    private final short opcode;
    private final byte[] payload;
    private final short eventId;

    protected AppReq(short opcode, byte[] payload) {
        this(opcode, payload, opcode);
    }

    protected AppReq(short opcode, byte[] payload, short eventId) {
        this.opcode = opcode;
        this.payload = payload;
        this.eventId = eventId;
    }

    public Command toCommand() {
        return new Command.Builder().packet(opcode, payload).eventId(eventId).build();
    }
}
