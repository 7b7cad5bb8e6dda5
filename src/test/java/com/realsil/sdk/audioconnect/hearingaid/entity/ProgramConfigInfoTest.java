/*
 * Round-trips one fully populated hearing-aid program through convert2Payload and
 * ProgramConfigInfo.parsingConfigInfo, then checks each field it set on the parsed copy. The
 * builder gets the gain, band, volume, balance and per-band settings plus one instance of each
 * effect object, so a field dropped or shifted in either direction shows up as a mismatch. The
 * tool data size is set on the HearingAidDeviceInfo instance before the program is built.
 */
package com.realsil.sdk.audioconnect.hearingaid.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A program block written by convert2Payload parses back to the same settings (every trailer payload). */
@RunWith(RobolectricTestRunner.class)
public class ProgramConfigInfoTest {

    @Test
    public void convertedBlockParsesBackToTheSameProgram() {
        // The size is set on the process-wide instance from getInstance() before anything is built
        // or converted, and it stays on that instance after the test ends.
        HearingAidDeviceInfo.getInstance().setAppToolDataSize(80);
        SoundEffect soundEffect = new SoundEffect();
        soundEffect.setDeHowlingOnOff(true);
        soundEffect.setDeHowlingLevel(7);
        NoiseReductionEffect nr = new NoiseReductionEffect();
        nr.setOn(true);
        nr.setMode(2);
        nr.setLevel(9);
        OwnVoiceReduction ovp = new OwnVoiceReduction();
        ovp.setOn(true);
        ovp.setLevel(3);
        BeamformingEffect bf = new BeamformingEffect();
        bf.setOn(true);
        WindNoiseReduction wnr = new WindNoiseReduction();
        wnr.setOn(true);
        ImpulseNoiseReduction inr = new ImpulseNoiseReduction();
        inr.setOn(true);
        inr.setIntensity(4);
        inr.setSensitivity(6);
        RealNaturalSound rns = new RealNaturalSound();
        rns.setEnable(true);
        OutputLimiter limiter = new OutputLimiter();
        // Two limiter sets are declared and both sets get a threshold and a slope; the negative
        // thresholds check that the sign survives the payload.
        limiter.setNumberOfSet(2);
        limiter.setThreshold_0(-120);
        limiter.setSlope_0(0.3333f);
        limiter.setThreshold_1(-35);
        limiter.setSlope_1(1f);
        limiter.setAttackTime(20);
        limiter.setReleaseTime(1000);
        // Eight bands with eight values per side; the right side runs opposite to the left, so an
        // order or side swap would fail the array checks.
        ProgramConfigInfo config = new ProgramConfigInfo.Builder()
                .setGainMode(1).setBandNum(8).setLeftVolume(70).setRightVolume(35).setBalance(45)
                .setLeftParam(new int[]{0, 10, 20, 30, 40, 60, 80, 100})
                .setRightParam(new int[]{100, 90, 70, 50, 50, 50, 20, 5})
                .setSoundEffect(soundEffect).setNrEffect(nr).setOvp(ovp).setBfEffect(bf)
                .setWindNoiseReduction(wnr).setImpulseNoiseReduction(inr).setRealNaturalSound(rns)
                .setOutputLimiter(limiter).build();

        // The whole round trip is this one line; every later assert reads from the program rebuilt
        // from the bytes and compares it with the literals set above or with config's own arrays.
        ProgramConfigInfo parsed = ProgramConfigInfo.parsingConfigInfo(config.convert2Payload());

        assertEquals(1, parsed.getGainMode());
        assertEquals(8, parsed.getBandNum());
        assertEquals(70, parsed.getLeftVolume());
        assertEquals(35, parsed.getRightVolume());
        assertEquals(45, parsed.getBalance());
        assertArrayEquals(config.getLeftParam(), parsed.getLeftParam());
        assertArrayEquals(config.getRightParam(), parsed.getRightParam());
        assertTrue(parsed.getSoundEffect().isDeHowlingOnOff());
        // Feedback cancellation was never switched on, so the parsed flag must stay false while
        // the neighbouring de-howling flag reads true.
        assertFalse(parsed.getSoundEffect().isFbcOnOff());
        assertEquals(7, parsed.getSoundEffect().getDeHowlingLevel());
        assertTrue(parsed.getNrEffect().isOn());
        assertEquals(2, parsed.getNrEffect().getMode());
        assertEquals(9, parsed.getNrEffect().getLevel());
        assertTrue(parsed.getOvp().isOn());
        assertEquals(3, parsed.getOvp().getLevel());
        assertTrue(parsed.getBfEffect().isOn());
        assertTrue(parsed.getWindNoiseReduction().isOn());
        assertTrue(parsed.getImpulseNoiseReduction().isOn());
        assertEquals(4, parsed.getImpulseNoiseReduction().getIntensity());
        assertEquals(6, parsed.getImpulseNoiseReduction().getSensitivity());
        assertTrue(parsed.getRealNaturalSound().isEnable());
        OutputLimiter parsedLimiter = parsed.getOutputLimiter();
        assertEquals(2, parsedLimiter.getNumberOfSet());
        assertEquals(-120, parsedLimiter.getThreshold_0());
        // A delta of 0 demands the exact float back, so the payload must carry 0.3333f without
        // rounding.
        assertEquals(0.3333f, parsedLimiter.getSlope_0(), 0f);
        assertEquals(-35, parsedLimiter.getThreshold_1());
        assertEquals(1f, parsedLimiter.getSlope_1(), 0f);
        assertEquals(20, parsedLimiter.getAttackTime());
        assertEquals(1000, parsedLimiter.getReleaseTime());
    }
}
