/*
 * Shared compile-time constants: device type codes, a user icon file name, two Google sign-in
 * client IDs, broadcast action names with one extra key, and nine meditation audio URLs each
 * paired with an MD5 digest. Because every field is a static final primitive or String, the
 * compiler copies its value into each caller, so changing one requires recompiling the code that
 * reads it.
 */
package com.pridalia.smart.base;

public class SysConstant {

    /**
     * Device type codes; a new type needs an int that neither of these uses.
     */
    public final static int DEVICE_TYPE_GLASS = 0;
    public final static int DEVICE_TYPE_HEARING_AID = 1;

    /**
     * A bare file name with no directory part.
     */
    public final static String USER_ICON_NAME = "user_icon.png";

    /**
     * Google issues a separate OAuth client ID for each client type, so the web and Android IDs
     * are kept apart and are not interchangeable.
     */
    public final static String GOOGLE_AUTH_KEY_WEB = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
    public final static String GOOGLE_AUTH_KEY_ANDROID = "YOUR_ANDROID_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Begin and end form a pair of distinct actions, so a receiver must register for both to see a
     * whole interaction.
     */
    public final static String BROADCAST_VOICE_INTERACTION_BEGIN = "VOICE_INTERACTION_BEGIN";  //语音交互开始
    public final static String BROADCAST_VOICE_INTERACTION_END = "VOICE_INTERACTION_END";  //语音交互结束

    /**
     * This action string contains a space, and receivers must match it exactly.
     */
    public final static String BROADCAST_LANGUAGE_CHANGE = "LANGUAGE CHANGE"; //语言变化

    public final static String BROADCAST_SPP_CONNECTION_STATE = "BROADCAST_SPP_CONNECTION_STATE"; //Spp蓝牙（glasses）连接状态
    public final static String BROADCAST_SPP_CONNECTION_STATE_KEY = "BROADCAST_SPP_CONNECTION_STATE_KEY"; //Spp蓝牙（glasses）连接状态

    /**
     * Each URL_MEDITATION_n matches URL_MEDITATION_n_MD5 below by its number n, from 1 to 9.
     */
    public final static String URL_MEDITATION_1 = "http://203.0.113.10/audio/1.mp3";
    public final static String URL_MEDITATION_2 = "http://203.0.113.10/audio/2.mp3";
    public final static String URL_MEDITATION_3 = "http://203.0.113.10/audio/3.mp3";
    public final static String URL_MEDITATION_4 = "http://203.0.113.10/audio/4.mp3";
    public final static String URL_MEDITATION_5 = "http://203.0.113.10/audio/5.mp3";
    public final static String URL_MEDITATION_6 = "http://203.0.113.10/audio/6.mp3";
    public final static String URL_MEDITATION_7 = "http://203.0.113.10/audio/7.mp3";
    public final static String URL_MEDITATION_8 = "http://203.0.113.10/audio/8.mp3";
    public final static String URL_MEDITATION_9 = "http://203.0.113.10/audio/9.mp3";

    /**
     * Each digest is 32 hex characters (128 bits); replacing an audio file requires updating its
     * digest too.
     */
    public final static String URL_MEDITATION_1_MD5 = "9e8e0540cf0922f090266605effec775";
    public final static String URL_MEDITATION_2_MD5 = "4d5ef9c250f411a3a57d25e1dc8227ee";
    public final static String URL_MEDITATION_3_MD5 = "e888042d53d00d63bee2b6d4be18c066";
    public final static String URL_MEDITATION_4_MD5 = "ea53479b7c0b554c3dc6e1feed0e53db";
    public final static String URL_MEDITATION_5_MD5 = "bfe2ebd3731df5f30a69b251c171dbac";
    public final static String URL_MEDITATION_6_MD5 = "6753040b83a17cb71c10f7c6007f21ee";
    public final static String URL_MEDITATION_7_MD5 = "54a57d95d66e02de93bb588bc1e7e090";
    public final static String URL_MEDITATION_8_MD5 = "bf52cbe6006f2bf0fbad70bc1f2c8da1";
    public final static String URL_MEDITATION_9_MD5 = "6e6bd5575604800a44df7468dd58e281";
}
