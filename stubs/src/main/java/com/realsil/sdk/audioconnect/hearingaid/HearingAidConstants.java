// Stand-in for the Realtek hearing-aid SDK class HearingAidConstants (not served by any registry).
package com.realsil.sdk.audioconnect.hearingaid;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HearingAidConstants {
    /** Program names are stored on the earbud in this charset ... */
    public static final Charset PROGRAM_NAME_DEFAULT_CHARSET = StandardCharsets.UTF_8;
    /** ... in slots of this many bytes. */
    public static final int PROGRAM_NAME_MAX_LENGTH = 10;
}
