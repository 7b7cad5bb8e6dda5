// Stand-in for the Realtek hearing-aid SDK class H2dParamGenerator (not served by any registry):
// frames hearing-aid payloads for the earbud's segmented 0x0209 command. A frame is
// [type][data length, little-endian 16 bit][data]; the types are the constants below.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class H2dParamGenerator {
    public static final int TYPE_HEARING_COMPENSATION = 0;
    /** data: a whole program block (ProgramConfigInfo.convert2Payload) for the current program */
    public static final int TYPE_PROGRAM_CONFIG = 1;
    /** data: [left length][left payload][right length][right payload][program block] */
    public static final int TYPE_SOUND_EFFECT = 3;
    /** data: [0, volume] or [1, balance]; the segment direction names the ear (0 left, 1 right, 2 both) */
    public static final int TYPE_VOLUME_BALANCE = 16;
    public static final int TYPE_VOLUME_REQUEST = 31;
    /** data: [operation] (0 create, 1 set, 2 start, 3 stop, 4 destroy); set adds frequency, gain, timeout */
    public static final int TYPE_AUDIO_TRACK = 32;
    public static final int TYPE_DSP_GAIN = 33;
    /** data: custom vendor bytes, passed on as given */
    public static final int TYPE_VENDOR = 0xFF;
    public static final int HEADER_LENGTH = 3;

    public static int native_generate_ha_effect_params(int type, byte[] leftPayload, byte[] rightPayload,
                                                       byte[] commonPayload, byte[] out) {
        byte[] data = new byte[2 + leftPayload.length + rightPayload.length + commonPayload.length];
        data[0] = (byte) leftPayload.length;
        System.arraycopy(leftPayload, 0, data, 1, leftPayload.length);
        int pos = 1 + leftPayload.length;
        data[pos++] = (byte) rightPayload.length;
        System.arraycopy(rightPayload, 0, data, pos, rightPayload.length);
        System.arraycopy(commonPayload, 0, data, pos + rightPayload.length, commonPayload.length);
        return native_generate_h2d_payload_data(data, type, out);
    }

    public static byte[] native_generate_h2d_volume_request_data() {
        return frame(TYPE_VOLUME_REQUEST, new byte[0]);
    }

    public static int native_generate_h2d_payload_data(byte[] data, int type, byte[] out) {
        byte[] frame = frame(type, data);
        System.arraycopy(frame, 0, out, 0, frame.length);
        return frame.length;
    }

    public static int native_generate_vendor_payload_data(byte[] data, byte[] out) {
        return native_generate_h2d_payload_data(data, TYPE_VENDOR, out);
    }

    public static byte[] frame(int type, byte[] data) {
        int length = data == null ? 0 : data.length;
        byte[] frame = new byte[HEADER_LENGTH + length];
        frame[0] = (byte) type;
        frame[1] = (byte) length;
        frame[2] = (byte) (length >> 8);
        if (length > 0) {
            System.arraycopy(data, 0, frame, HEADER_LENGTH, length);
        }
        return frame;
    }
}
