// Stand-in for the Realtek hearing-aid SDK class DeHowling (not served by any registry):
// the de-howling setting (type 9 payload, Type9PayloadGenerator). The app only passes it through.
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class DeHowling {
    boolean mOn;
    int mLevel;
}
