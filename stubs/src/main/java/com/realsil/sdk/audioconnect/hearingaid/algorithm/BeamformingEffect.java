// Stand-in for the Realtek hearing-aid SDK class BeamformingEffect (not served by any registry):
// the beam-forming on/off setting of a program (type 6 payload, Type6PayloadGenerator).
package com.realsil.sdk.audioconnect.hearingaid.algorithm;

public class BeamformingEffect extends OnOffSetting {
}
