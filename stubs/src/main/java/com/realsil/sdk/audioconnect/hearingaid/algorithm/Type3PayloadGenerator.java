// Stand-in for the Realtek hearing-aid SDK class Type3PayloadGenerator (not served by any registry):
// the 12-byte type 3 payload of a SoundEffect: normal mode, FBC on, de-howling on, de-howling level,
// then zeros (Type3PayloadGeneratorProxy parses it back).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type3PayloadGenerator {

    public static byte[] native_generate_type3_payload(SoundEffect effect) {
        byte[] payload = new byte[12];
        payload[0] = (byte) (effect.mNormalMode ? 1 : 0);
        payload[1] = (byte) (effect.mFbcOnOff ? 1 : 0);
        payload[2] = (byte) (effect.mDeHowlingOnOff ? 1 : 0);
        payload[3] = (byte) effect.mDeHowlingLevel;
        return payload;
    }
}
