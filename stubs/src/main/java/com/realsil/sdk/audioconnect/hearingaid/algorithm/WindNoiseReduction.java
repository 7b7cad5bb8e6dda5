// Stand-in for the Realtek hearing-aid SDK class WindNoiseReduction (not served by any registry):
// the wind-noise-reduction on/off setting of a program (type 11 payload, Type11PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class WindNoiseReduction extends OnOffSetting {
}
