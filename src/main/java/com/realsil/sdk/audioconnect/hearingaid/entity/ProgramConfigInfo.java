/*
 * Converts one hearing-aid program configuration between its raw device byte layout and an object
 * with named fields. parsingConfigInfo reads a header from the start of the buffer and eight
 * fixed-size effect payloads counted back from its end. It passes each payload to its Type-N
 * generator and assembles the result through Builder. convert2Payload reverses this, writing the
 * same regions into a buffer sized by the HearingAidDeviceInfo singleton. Builder.build fills any
 * effect left null with a default instance and sizes empty EQ arrays from the device's graphic EQ
 * configuration. clone deep-copies the arrays and effect objects so edits to a copy leave the
 * source alone.
 */
package com.realsil.sdk.audioconnect.hearingaid.entity;

import android.util.Log;
import android.util.SparseArray;

import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidUtil;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type10PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type11PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type12PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type14PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type3PayloadGeneratorProxy;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type4PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type5PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.Type6PayloadGenerator;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Holds every field the raw layout carries, plus a volume-sync flag that the raw layout neither
 * reads nor writes. Instances come from Builder or parsingConfigInfo, and the constructor is
 * private. Fields are public and also have setters, so they can be set to null or to arrays whose
 * length differs from mBandNum; convert2Payload and clone assume neither has happened.
 */
public class ProgramConfigInfo implements Cloneable {
    public static final String TAG = "ProgramCfgInfo";

    public SparseArray<String> mStringArray;
    /**
     * The gain mode.
     */
    public int mGainMode;
    /**
     * The graphic equalizer band number.
     */
    public int mBandNum;
    /**
     * Volume value of left channel.
     */
    public int mLeftVolume;
    /**
     * Volume value of right channel.
     */
    public int mRightVolume;
    /**
     * Graphic equalizer left channel gain parameter.
     */
    public int[] mLeftParam;
    /**
     * Graphic equalizer right channel gain parameter.
     */
    public int[] mRightParam;
    /**
     * Whether left and right channels synchronize volume value.
     */
    public boolean mVolumeSync;
    /**
     * Program balance value.
     */
    public int mBalance;
    /**
     * Parsed from the last 12 bytes of the raw data; parsingConfigInfo also sets its normal mode
     * from whether the gain mode is 0.
     */
    public SoundEffect mSoundEffect;
    /**
     * Stored as the 4 bytes ending 12 bytes before the end of the raw data.
     */
    public NoiseReductionEffect mNrEffect;
    /**
     * Own Voice Processing Function
     */
    public OwnVoiceReduction mOvp;
    /**
     * Beamforming
     */
    public BeamformingEffect mBfEffect;
    /**
     * Wind Noise Reduction
     */
    public WindNoiseReduction mWindNoiseReduction;
    /**
     * Stored as the 4 bytes starting 32 bytes before the end of the raw data.
     */
    public ImpulseNoiseReduction mImpulseNoiseReduction;
    /**
     * Stored as the 4 bytes starting 36 bytes before the end of the raw data.
     */
    public RealNaturalSound mRealNaturalSound;
    /**
     * Stored as the 16 bytes starting 52 bytes before the end, the first byte of the trailing
     * payload region.
     */
    public OutputLimiter mOutputLimiter;

    /**
     * Copies the builder's references as they are, so the arrays and effect objects are shared
     * with the builder rather than duplicated.
     */
    private ProgramConfigInfo(Builder builder) {
        mGainMode = builder.mGainMode;
        mBandNum = builder.mBandNum;
        mBalance = builder.mBalance;
        mLeftVolume = builder.mLeftVolume;
        mRightVolume = builder.mRightVolume;
        mLeftParam = builder.mLeftParam;
        mRightParam = builder.mRightParam;
        mSoundEffect = builder.mSoundEffect;
        mNrEffect = builder.mNrEffect;
        mOvp = builder.mOvp;
        mBfEffect = builder.mBfEffect;
        mWindNoiseReduction = builder.mWindNoiseReduction;
        mImpulseNoiseReduction = builder.mImpulseNoiseReduction;
        mRealNaturalSound = builder.mRealNaturalSound;
        mOutputLimiter = builder.mOutputLimiter;
        mVolumeSync = builder.mVolumeSync;
    }

    /**
     * Widens each byte with sign extension, so a stored 0xFE becomes -2 and not 254; EQ gains are
     * treated as signed values.
     */
    public static int[] bytesToIntArray(byte[] sourceBytes) {
        int[] targetInts = new int[sourceBytes.length];
        for (int i = 0; i < sourceBytes.length; i++) {
            targetInts[i] = sourceBytes[i];
        }
        return targetInts;
    }

    /**
     * Keeps only the low 8 bits of each int, so 200 becomes -56. Feeding that back through
     * bytesToIntArray yields -56, so values outside -128..127 do not survive a round trip.
     */
    public static byte[] intArrayToBytes(int[] sourceInts) {
        byte[] targetBytes = new byte[sourceInts.length];
        for (int i = 0; i < sourceInts.length; i++) {
            targetBytes[i] = (byte) sourceInts[i];
        }
        return targetBytes;
    }

    /**
     * Parsing configuration information from the original data.
     *
     * @param sourceData The input original data.
     * @return The parsed configuration information.
     */
    public static ProgramConfigInfo parsingConfigInfo(byte[] sourceData) {
        // Reads use absolute indexes, so the buffer position never moves and the order of the
        // reads below does not matter.
        ByteBuffer buffer = ByteBuffer.wrap(sourceData);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int gainMode;
        int bandNum;
        int[] leftParam = null;
        int[] rightParam = null;
        int balance = 0;
        SoundEffect soundEffect;
        NoiseReductionEffect nrEffect;
        OwnVoiceReduction ovp;
        BeamformingEffect bfEffect;
        WindNoiseReduction windEffect;
        ImpulseNoiseReduction impulseNoise;
        RealNaturalSound realNaturalSound;
        OutputLimiter outputLimiter;

        // 解析说明：
        // |    1字节   |    1字节    |   1字节   |     1字节      |    mBandNum 字节             |    mBandNum 字节        |    1 字节      |
        // |  mGainMode | mBandNum    | Left音量  |    Right音量   |   mLeftParam               |  mRightParam         | mBalance      |
        //
        // 数据末尾 52 字节（位置从末尾倒数）：
        // |16 个字节  | 4 个字节      | 4 个字节     | 4 个字节 | 4 个字节     | 4 个字节  | 4 个字节 | 12 个字节 |
        // |输出限制器 | NaturalSound | 脉冲噪声降噪 | 风噪降噪 | Beamforming | Own Voice | 降噪     | 音频增强  |

        gainMode = buffer.get(0) & 0xff;
        // Gain mode and band count are masked to 0..255, but the two volume bytes stay signed, so
        // 0xF6 becomes a volume of -10 when widened to int for the builder.
        bandNum = buffer.get(1) & 0xff;
        byte leftVolume = buffer.get(2);
        byte rightVolume = buffer.get(3);
        // With a band count of 0 the EQ arrays stay null and balance stays 0. build then
        // substitutes zero-filled arrays sized from the device EQ configuration, while mBandNum
        // remains 0.
        if (bandNum != 0) {
            byte[] bytes = new byte[bandNum];
            System.arraycopy(sourceData, 4, bytes, 0, bandNum);
            // Right gains follow the left ones, and balance follows them at 4 + 2 * bandNum. For
            // example, bandNum 8 puts the left gains at 4..11, the right gains at 12..19 and
            // balance at 20.
            int pos = 4 + bandNum;
            byte[] bytes2 = new byte[bandNum];
            System.arraycopy(sourceData, pos, bytes2, 0, bandNum);
            leftParam = bytesToIntArray(bytes);
            rightParam = bytesToIntArray(bytes2);
            balance = buffer.get(pos + bandNum) & 0xff;
        }
        // Each offset is the start of a payload counted from the end, so the header length never
        // shifts them. With 100 bytes, sound effect occupies 88..99, noise reduction 84..87, own
        // voice 80..83, beamforming 76..79, wind 72..75, impulse 68..71, natural sound 64..67 and
        // the output limiter 48..63.
        int totalLength = sourceData.length;
        int nrPos = totalLength - 16;
        int ovpPos = totalLength - 20;
        int bfPos = totalLength - 24;
        int windEffectPos = totalLength - 28;
        int impulseNoisePos = totalLength - 32;
        int realNaturalSoundPos = totalLength - 36;
        int outputLimiterPos = totalLength - 52;

        // Sound effect takes the final TYPE3_PAYLOAD_LENGTH bytes. The input must hold at least 52
        // bytes, or the negative offsets here and below make arraycopy throw.
        byte[] payloadType3 = new byte[H2dPayloadLength.TYPE3_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, totalLength - H2dPayloadLength.TYPE3_PAYLOAD_LENGTH,
                payloadType3, 0, H2dPayloadLength.TYPE3_PAYLOAD_LENGTH);
        soundEffect = Type3PayloadGeneratorProxy.parse_type3_payload(payloadType3);
        // The sound-effect parser's result is checked for null before use. A null result, like a
        // null from any parser below, is replaced with a default object by build.
        if (soundEffect != null) {
            soundEffect.setNormalMode(gainMode == 0);
        }

        byte[] payloadType4 = new byte[H2dPayloadLength.TYPE4_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, nrPos, payloadType4, 0, H2dPayloadLength.TYPE4_PAYLOAD_LENGTH);
        nrEffect = Type4PayloadGenerator.native_parse_type4_payload(payloadType4);

        byte[] payloadType5 = new byte[H2dPayloadLength.TYPE5_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, ovpPos, payloadType5, 0, H2dPayloadLength.TYPE5_PAYLOAD_LENGTH);
        ovp = Type5PayloadGenerator.native_parse_type5_payload(payloadType5);

        byte[] payloadType6 = new byte[H2dPayloadLength.TYPE6_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, bfPos, payloadType6, 0, H2dPayloadLength.TYPE6_PAYLOAD_LENGTH);
        bfEffect = Type6PayloadGenerator.native_parse_type6_payload(payloadType6);

        byte[] payloadType11 = new byte[H2dPayloadLength.TYPE11_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, windEffectPos, payloadType11, 0, H2dPayloadLength.TYPE11_PAYLOAD_LENGTH);
        windEffect = Type11PayloadGenerator.native_parse_type11_payload(payloadType11);

        byte[] payloadType12 = new byte[H2dPayloadLength.TYPE12_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, impulseNoisePos, payloadType12, 0, H2dPayloadLength.TYPE12_PAYLOAD_LENGTH);
        impulseNoise = Type12PayloadGenerator.native_parse_type12_payload(payloadType12);

        byte[] payloadType14 = new byte[H2dPayloadLength.TYPE14_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, realNaturalSoundPos, payloadType14, 0, H2dPayloadLength.TYPE14_PAYLOAD_LENGTH);
        realNaturalSound = Type14PayloadGenerator.native_parse_type14_payload(payloadType14);

        byte[] payloadType10 = new byte[H2dPayloadLength.TYPE10_PAYLOAD_LENGTH];
        System.arraycopy(sourceData, outputLimiterPos, payloadType10, 0, H2dPayloadLength.TYPE10_PAYLOAD_LENGTH);
        outputLimiter = Type10PayloadGenerator.native_parse_type10_payload(payloadType10);

        // The volume-sync flag is not part of the raw data, so Builder leaves it false.
        return new ProgramConfigInfo.Builder()
                .setGainMode(gainMode).setBandNum(bandNum).setBalance(balance).setLeftVolume(leftVolume)
                .setRightVolume(rightVolume).setLeftParam(leftParam).setRightParam(rightParam)
                .setSoundEffect(soundEffect).setNrEffect(nrEffect).setOvp(ovp).setBfEffect(bfEffect)
                .setWindNoiseReduction(windEffect).setImpulseNoiseReduction(impulseNoise)
                .setRealNaturalSound(realNaturalSound).setOutputLimiter(outputLimiter).build();
    }

    /**
     * Deep-copies the EQ arrays and every effect so that editing the copy leaves this instance
     * unchanged. Each of those fields must be non-null, which build guarantees but the public
     * setters do not. mStringArray is not copied, so the clone shares its reference.
     */
    @Override
    public Object clone() {
        try {
            ProgramConfigInfo configInfo = (ProgramConfigInfo) super.clone();
            // mLeftParam
            configInfo.mLeftParam = mLeftParam.clone();
            // mRightParam
            configInfo.mRightParam = mRightParam.clone();
            // mSoundEffect
            configInfo.mSoundEffect = (SoundEffect) mSoundEffect.clone();
            // mNrEffect
            configInfo.mNrEffect = (NoiseReductionEffect) mNrEffect.clone();
            // mOvp
            configInfo.mOvp = (OwnVoiceReduction) mOvp.clone();
            // mBfEffect
            configInfo.mBfEffect = (BeamformingEffect) mBfEffect.clone();
            // mWindNoiseReduction
            configInfo.mWindNoiseReduction = (WindNoiseReduction) mWindNoiseReduction.clone();
            // mImpulseNoiseReduction
            configInfo.mImpulseNoiseReduction = (ImpulseNoiseReduction) mImpulseNoiseReduction.clone();
            // mRealNaturalSound
            configInfo.mRealNaturalSound = (RealNaturalSound) mRealNaturalSound.clone();
            // mOutputLimiter
            configInfo.mOutputLimiter = (OutputLimiter) mOutputLimiter.clone();
            return configInfo;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so super.clone is not expected to throw. If it did,
            // callers would receive null instead of a copy.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts configuration information to raw data
     *
     * @return The converted raw data
     */
    public byte[] convert2Payload() {
        // The output length comes from the device info singleton, not from this object. The header
        // is written first and the payloads afterward, so the header (5 + 2 * band count bytes)
        // must end before dataSize - 52 or the payload copies overwrite it.
        int dataSize = HearingAidDeviceInfo.getInstance().getAppToolDataSize();
        Log.w(TAG, "convert program config info, tool data size: " + dataSize);
        // A new Java array starts zero-filled, so any bytes between the balance byte and the
        // payload region are sent as zero.
        byte[] appToolData = new byte[dataSize];
        ByteBuffer buffer = ByteBuffer.wrap(appToolData);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int bandNum = mBandNum;
        int leftVolume = mLeftVolume;
        int rightVolume = mRightVolume;
        // Both arrays must be non-null here. A Builder given a non-zero band count but no arrays
        // leaves them null, and intArrayToBytes then throws.
        byte[] leftParam = intArrayToBytes(mLeftParam);
        byte[] rightParam = intArrayToBytes(mRightParam);

        byte[] payloadType3 = Type3PayloadGeneratorProxy.generate_type3_payload(mSoundEffect);
        byte[] payloadType4 = Type4PayloadGenerator.native_generate_type4_payload(mNrEffect);
        byte[] payloadType5 = Type5PayloadGenerator.native_generate_type5_payload(mOvp);
        byte[] payloadType6 = Type6PayloadGenerator.native_generate_type6_payload(mBfEffect);
        byte[] payloadType11 = Type11PayloadGenerator.native_generate_type11_payload(mWindNoiseReduction);
        byte[] payloadType12 = Type12PayloadGenerator.native_generate_type12_payload(mImpulseNoiseReduction);
        byte[] payloadType14 = Type14PayloadGenerator.native_generate_type14_payload(mRealNaturalSound);
        byte[] payloadType10 = Type10PayloadGenerator.native_generate_type10_payload(mOutputLimiter);
        buffer.put(0, (byte) mGainMode);
        // The header records mBandNum, but the copies below use the actual array lengths. A
        // mismatch would write a count that disagrees with the data that follows.
        buffer.put(1, (byte) bandNum);
        // The volumes are truncated to one byte, so 300 is written as 44 and -10 as 0xF6, which
        // parsing reads back as -10.
        buffer.put(2, (byte) leftVolume);
        buffer.put(3, (byte) rightVolume);
        System.arraycopy(leftParam, 0, appToolData, 4, leftParam.length);
        int pos = 4 + leftParam.length;
        System.arraycopy(rightParam, 0, appToolData, pos, rightParam.length);
        pos = pos + rightParam.length;

        // Balance sits directly after the right gains, at 4 + left length + right length. This
        // matches where parsingConfigInfo reads it when both arrays have the band-count length.
        buffer.put(pos, (byte) mBalance);
        // payloads are placed counting back from the end of the data
        int payloadType3Pos = dataSize - 12;
        // These offsets mirror those used by parsingConfigInfo, so a payload written here parses
        // back from the same place. The eight lengths sum to 52, which fills the trailing region
        // exactly.
        int payloadType4Pos = dataSize - 16;
        int payloadType5Pos = dataSize - 20;
        int payloadType6Pos = dataSize - 24;
        int payloadType11Pos = dataSize - 28;
        int payloadType12Pos = dataSize - 32;
        int payloadType14Pos = dataSize - 36;
        int payloadType10Pos = dataSize - 52;

        // Assertions run only when enabled at runtime. When they are off, a null payload instead
        // raises a NullPointerException from the matching arraycopy below.
        assert payloadType3 != null;
        assert payloadType4 != null;
        assert payloadType5 != null;
        assert payloadType6 != null;
        assert payloadType11 != null;
        assert payloadType12 != null;
        assert payloadType14 != null;
        assert payloadType10 != null;

        // Each copy takes exactly the declared length. A generator returning fewer bytes makes
        // arraycopy throw, and any extra bytes are ignored.
        System.arraycopy(payloadType3, 0, appToolData, payloadType3Pos, H2dPayloadLength.TYPE3_PAYLOAD_LENGTH);
        System.arraycopy(payloadType4, 0, appToolData, payloadType4Pos, H2dPayloadLength.TYPE4_PAYLOAD_LENGTH);
        System.arraycopy(payloadType5, 0, appToolData, payloadType5Pos, H2dPayloadLength.TYPE5_PAYLOAD_LENGTH);
        System.arraycopy(payloadType6, 0, appToolData, payloadType6Pos, H2dPayloadLength.TYPE6_PAYLOAD_LENGTH);
        System.arraycopy(payloadType11, 0, appToolData, payloadType11Pos, H2dPayloadLength.TYPE11_PAYLOAD_LENGTH);
        System.arraycopy(payloadType12, 0, appToolData, payloadType12Pos, H2dPayloadLength.TYPE12_PAYLOAD_LENGTH);
        System.arraycopy(payloadType14, 0, appToolData, payloadType14Pos, H2dPayloadLength.TYPE14_PAYLOAD_LENGTH);
        System.arraycopy(payloadType10, 0, appToolData, payloadType10Pos, H2dPayloadLength.TYPE10_PAYLOAD_LENGTH);
        // Logs the entire encoded buffer as hex at debug level.
        Log.d(TAG, "AppToolData: " + HearingAidUtil.convertHexByteArrToStr(appToolData));
        return appToolData;
    }

    public int getBalance() {
        return mBalance;
    }

    public int getBandNum() {
        return mBandNum;
    }

    public BeamformingEffect getBfEffect() {
        return mBfEffect;
    }

    public int getGainMode() {
        return mGainMode;
    }

    public ImpulseNoiseReduction getImpulseNoiseReduction() {
        return mImpulseNoiseReduction;
    }

    public int[] getLeftParam() {
        return mLeftParam;
    }

    public int getLeftVolume() {
        return mLeftVolume;
    }

    public NoiseReductionEffect getNrEffect() {
        return mNrEffect;
    }

    public OutputLimiter getOutputLimiter() {
        return mOutputLimiter;
    }

    public OwnVoiceReduction getOvp() {
        return mOvp;
    }

    public RealNaturalSound getRealNaturalSound() {
        return mRealNaturalSound;
    }

    public int[] getRightParam() {
        return mRightParam;
    }

    public int getRightVolume() {
        return mRightVolume;
    }

    public SoundEffect getSoundEffect() {
        return mSoundEffect;
    }

    public WindNoiseReduction getWindNoiseReduction() {
        return mWindNoiseReduction;
    }

    public boolean isVolumeSync() {
        return mVolumeSync;
    }

    public void setBalance(int mBalance) {
        this.mBalance = mBalance;
    }

    public void setBandNum(int mBandNum) {
        this.mBandNum = mBandNum;
    }

    public void setBfEffect(BeamformingEffect mBfEffect) {
        this.mBfEffect = mBfEffect;
    }

    public void setGainMode(int mGainMode) {
        this.mGainMode = mGainMode;
    }

    public void setImpulseNoiseReduction(ImpulseNoiseReduction mImpulseNoiseReduction) {
        this.mImpulseNoiseReduction = mImpulseNoiseReduction;
    }

    public void setLeftParam(int[] mLeftParam) {
        this.mLeftParam = mLeftParam;
    }

    public void setLeftVolume(int mLeftVolume) {
        this.mLeftVolume = mLeftVolume;
    }

    public void setNrEffect(NoiseReductionEffect mNrEffect) {
        this.mNrEffect = mNrEffect;
    }

    public void setOutputLimiter(OutputLimiter mOutputLimiter) {
        this.mOutputLimiter = mOutputLimiter;
    }

    public void setOvp(OwnVoiceReduction mOvp) {
        this.mOvp = mOvp;
    }

    public void setRealNaturalSound(RealNaturalSound realNaturalSound) {
        this.mRealNaturalSound = realNaturalSound;
    }

    public void setRightParam(int[] mRightParam) {
        this.mRightParam = mRightParam;
    }

    public void setRightVolume(int mRightVolume) {
        this.mRightVolume = mRightVolume;
    }

    public void setSoundEffect(SoundEffect mSoundEffect) {
        this.mSoundEffect = mSoundEffect;
    }

    public void setVolumeSync(boolean mVolumeSync) {
        this.mVolumeSync = mVolumeSync;
    }

    public void setWindNoiseReduction(WindNoiseReduction windNoiseReduction) {
        this.mWindNoiseReduction = windNoiseReduction;
    }

    @Override
    public String toString() {
        // Puts each field on its own line, prefixed with a comma. Arrays go through
        // Arrays.toString so their contents appear rather than an identity hash.
        return "ProgramConfigInfo{" + "\n" + ", mGainMode=" + mGainMode +
                "\n" + ", mBandNum=" + mBandNum +
                "\n" + ", mLeftVolume=" + mLeftVolume +
                "\n" + ", mRightVolume=" + mRightVolume +
                "\n" + ", mLeftParam=" + Arrays.toString(mLeftParam) +
                "\n" + ", mRightParam=" + Arrays.toString(mRightParam) +
                "\n" + ", mBalance=" + mBalance + "\n" + ", mSoundEffect=" + mSoundEffect +
                "\n" + ", mNrEffect=" + mNrEffect + "\n" + ", mOvp=" + mOvp +
                "\n" + ", mBfEffect=" + mBfEffect +
                "\n" + ", mWindNoiseReduction=" + mWindNoiseReduction +
                "\n" + ", mImpulseNoiseReduction=" + mImpulseNoiseReduction +
                "\n" + ", mRealNaturalSound=" + mRealNaturalSound +
                "\n" + ", mOutputLimiter=" + mOutputLimiter + '}';
    }

    /**
     * Collects field values before construction. Setters return the builder for chaining, and
     * build supplies defaults for anything left unset.
     */
    public static class Builder {
        public int mGainMode;
        public int mBandNum;
        public int mLeftVolume;
        public int mRightVolume;
        public int[] mLeftParam;
        public int[] mRightParam;
        public int mBalance;
        public SoundEffect mSoundEffect;
        public NoiseReductionEffect mNrEffect;
        public OwnVoiceReduction mOvp;
        public BeamformingEffect mBfEffect;
        public WindNoiseReduction mWindNoiseReduction;
        public ImpulseNoiseReduction mImpulseNoiseReduction;
        public RealNaturalSound mRealNaturalSound;
        public OutputLimiter mOutputLimiter;
        public boolean mVolumeSync;


        public ProgramConfigInfo.Builder setBandNum(int mBandNum) {
            this.mBandNum = mBandNum;
            return this;
        }

        public ProgramConfigInfo.Builder setBalance(int mBalance) {
            this.mBalance = mBalance;
            return this;
        }

        public ProgramConfigInfo.Builder setSoundEffect(SoundEffect mSoundEffect) {
            this.mSoundEffect = mSoundEffect;
            return this;
        }

        public ProgramConfigInfo.Builder setGainMode(int mGainMode) {
            this.mGainMode = mGainMode;
            return this;
        }

        public ProgramConfigInfo.Builder setLeftParam(int[] mLeftParam) {
            this.mLeftParam = mLeftParam;
            return this;
        }

        public ProgramConfigInfo.Builder setLeftVolume(int mLeftVolume) {
            this.mLeftVolume = mLeftVolume;
            return this;
        }

        public ProgramConfigInfo.Builder setNrEffect(NoiseReductionEffect mNrEffect) {
            this.mNrEffect = mNrEffect;
            return this;
        }

        public ProgramConfigInfo.Builder setOvp(OwnVoiceReduction mOvp) {
            this.mOvp = mOvp;
            return this;
        }

        public ProgramConfigInfo.Builder setBfEffect(BeamformingEffect mBfEffect) {
            this.mBfEffect = mBfEffect;
            return this;
        }

        public ProgramConfigInfo.Builder setWindNoiseReduction(WindNoiseReduction windNoiseReduction) {
            this.mWindNoiseReduction = windNoiseReduction;
            return this;
        }

        public ProgramConfigInfo.Builder setImpulseNoiseReduction(ImpulseNoiseReduction impulseNoiseReduction) {
            this.mImpulseNoiseReduction = impulseNoiseReduction;
            return this;
        }

        public ProgramConfigInfo.Builder setRealNaturalSound(RealNaturalSound realNaturalSound) {
            this.mRealNaturalSound = realNaturalSound;
            return this;
        }

        public ProgramConfigInfo.Builder setOutputLimiter(OutputLimiter outputLimiter) {
            this.mOutputLimiter = outputLimiter;
            return this;
        }

        public ProgramConfigInfo.Builder setRightParam(int[] mRightParam) {
            this.mRightParam = mRightParam;
            return this;
        }

        public ProgramConfigInfo.Builder setRightVolume(int mRightVolume) {
            this.mRightVolume = mRightVolume;
            return this;
        }

        public ProgramConfigInfo.Builder setVolumeSync(boolean mVolumeSync) {
            this.mVolumeSync = mVolumeSync;
            return this;
        }

        /**
         * build writes its defaults back into the builder's own fields before constructing, so
         * reusing the builder keeps those defaults.
         */
        public ProgramConfigInfo build() {
            // Only a band count of 0 triggers the default arrays. A builder given a non-zero count
            // keeps whatever arrays were set, including null.
            if (mBandNum == 0) {
                // Zero-filled arrays are sized to the device's EQ channel count; for example, 10
                // channels gives two arrays of ten zeros.
                int bandNum = HearingAidDeviceInfo.getInstance().getGraphicEqConfiguration()
                        .getEqChannelNumber();
                Log.w(TAG, "current band num is 0, use default band num: " + bandNum);
                mLeftParam = new int[bandNum];
                mRightParam = new int[bandNum];
            }
            // Each effect left null becomes a default instance, so clone and convert2Payload can
            // use every effect without null checks.
            if (mSoundEffect == null) {
                mSoundEffect = new SoundEffect();
            }
            if (mNrEffect == null) {
                mNrEffect = new NoiseReductionEffect();
            }
            if (mOvp == null) {
                mOvp = new OwnVoiceReduction();
            }
            if (mBfEffect == null) {
                mBfEffect = new BeamformingEffect();
            }
            if (mWindNoiseReduction == null) {
                mWindNoiseReduction = new WindNoiseReduction();
            }
            if (mImpulseNoiseReduction == null) {
                mImpulseNoiseReduction = new ImpulseNoiseReduction();
            }
            if (mRealNaturalSound == null) {
                mRealNaturalSound = new RealNaturalSound();
            }
            if (mOutputLimiter == null) {
                mOutputLimiter = new OutputLimiter();
            }
            ProgramConfigInfo configInfo = new ProgramConfigInfo(this);
            Log.w(TAG, "create a new config info: " + configInfo);
            return configInfo;
        }
    }

    /**
     * Byte sizes of the payloads read and written by parsingConfigInfo and convert2Payload. The
     * fixed end offsets in both methods (12, 16, 20, 24, 28, 32, 36, 52) are running totals of
     * these sizes, so changing any size requires updating those offsets as well.
     */
    public interface H2dPayloadLength {
        /**
         * Sound Effect
         */
        int TYPE3_PAYLOAD_LENGTH = 12;
        /**
         * Noise Reduction Configuration
         */
        int TYPE4_PAYLOAD_LENGTH = 4;
        /**
         * OVP Configuration
         */
        int TYPE5_PAYLOAD_LENGTH = 4;
        /**
         * BF Configuration
         */
        int TYPE6_PAYLOAD_LENGTH = 4;
        /**
         * WNR Configuration
         */
        int TYPE11_PAYLOAD_LENGTH = 4;
        /**
         * Impulse Noise Reduction Configuration
         */
        int TYPE12_PAYLOAD_LENGTH = 4;
        /**
         * Real Natural Sound Configuration
         */
        int TYPE14_PAYLOAD_LENGTH = 4;
        /**
         * Output Limiter Configuration
         */
        int TYPE10_PAYLOAD_LENGTH = 16;
    }
}
