// Stand-in for the Realtek hearing-aid SDK class Type3PayloadGeneratorProxy (not served by any registry):
// converts a SoundEffect to and from its 12-byte type 3 payload (layout in Type3PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class Type3PayloadGeneratorProxy {

    public static byte[] generate_type3_payload(SoundEffect effect) {
        return Type3PayloadGenerator.native_generate_type3_payload(effect);
    }

    public static SoundEffect parse_type3_payload(byte[] payload) {
        SoundEffect effect = new SoundEffect();
        effect.mNormalMode = payload[0] != 0;
        effect.mFbcOnOff = payload[1] != 0;
        effect.mDeHowlingOnOff = payload[2] != 0;
        effect.mDeHowlingLevel = payload[3] & 0xff;
        return effect;
    }
}
