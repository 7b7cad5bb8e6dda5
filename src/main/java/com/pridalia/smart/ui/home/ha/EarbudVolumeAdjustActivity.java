/*
 * Presents and edits the hearing-aid settings of a connected earbud pair: per-ear volume and mute,
 * balance, programs, several noise reductions, own-voice, feedback and de-howling options, an
 * output limiter, EQ modes and a multi-band graphic EQ. Device state comes in through LiveData
 * singletons observed in registerLiveData, whose update methods write it into the views. User
 * edits go out through listener fields that build parameter objects, often starting from clone()
 * of the current program config in HearingAidDeviceInfo, and pass them to mHearingAidViewModel.
 * onCreate registers the observers and then calls initUiParameters, which shows a progress bar and
 * asks the view model to read the device; the init-state observer removes the bar or shows a
 * failure dialog. Several controls keep state in view tags, such as program indexes, NR tab
 * positions and the selected list indexes for limiter times and EQ modes.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pridalia.smart.R;
import com.pridalia.smart.databinding.EarbudActivityEarbudVolumeAdjustBinding;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.home.ha.entity.BudConnectStateInfo;
import com.pridalia.smart.ui.home.ha.entity.GraphicEqInfo;
import com.pridalia.smart.ui.home.ha.entity.MuteStateInfo;
import com.pridalia.smart.ui.view.AppPromptDialog;
import com.pridalia.smart.ui.view.AppSwitchView;
import com.pridalia.smart.ui.view.EqualizerBar;
import com.google.android.material.tabs.TabLayout;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.AlgorithmConfig;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.BeamformingEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.FeedbackCancellation;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.GraphicEqConfiguration;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.HaEqMode;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.ImpulseNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.NoiseReductionEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OutputLimiter;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.OwnVoiceReduction;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.RealNaturalSound;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.SoundEffect;
import com.realsil.sdk.audioconnect.hearingaid.algorithm.WindNoiseReduction;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramExtraInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

public class EarbudVolumeAdjustActivity extends BaseHearingAidActivity {

    /**
     * Created in setContainer; every listener and update method reaches the views through it, so
     * setContainer has to run before any of them fires.
     */
    private EarbudActivityEarbudVolumeAdjustBinding mViewBinding;
    /**
     * Attached only to the left and right EQ checkboxes in setListener. It refreshes that ear's
     * graphic EQ bars, but updateGraphicEqSeekbarEnableState reads the checkbox state back itself,
     * so the isChecked value passed here is effectively superseded by it.
     */
    private final CompoundButton.OnCheckedChangeListener mOnEqTypeChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int viewId = buttonView.getId();
            if (viewId == mViewBinding.cbEqTypeLeft.getId()) {
                Log.i("xp.chen", "mViewBinding.cbEqTypeLeft, isChecked: " + isChecked);
                updateGraphicEqSeekbarEnableState(0, isChecked);
            } else if (viewId == mViewBinding.cbEqTypeSync.getId()) {
                Log.i("xp.chen", "mViewBinding.cbEqTypeSync, isChecked: " + isChecked);
            } else if (viewId == mViewBinding.cbEqTypeRight.getId()) {
                Log.i("xp.chen", "mViewBinding.cbEqTypeRight, isChecked: " + isChecked);
                updateGraphicEqSeekbarEnableState(1, isChecked);
            }
        }
    };
    /**
     * Only the release sends anything; dragging sends nothing.
     */
    private final SeekBar.OnSeekBarChangeListener mOnBalanceChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // The balance bar moves in steps of five: the device value is progress times five, and
            // updateBalance divides by five. For example, progress 7 sends 35, while a reported 37
            // shows as progress 7 because integer division drops the remainder.
            int balance = progress * 5;
            Log.i("xp.chen", "set progress >>>  " + progress + ", balance: " + balance);
            mHearingAidViewModel.setBalanceValue(balance);
        }
    };
    /**
     * While volume sync is active, a user drag on the left bar moves the right bar live. SeekBar
     * reports that programmatic setProgress with fromUser false, so the right listener does not
     * mirror it back, and values pushed in by updateLeftEarVolume are not mirrored either.
     */
    private final SeekBar.OnSeekBarChangeListener mOnLeftEarVolumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && isVolumeSync()) {
                mViewBinding.sbRightEarVolume.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            Log.i("xp.chen", "[leftVol] onStopTrackingTouch: progress: " + progress);
            // The second argument is 2 whenever sync is active, otherwise 0 from the left bar and
            // 1 from the right bar. Sync is evaluated again at release, so a change of sync state
            // during a drag decides which value is sent.
            if (isVolumeSync()) {
                mHearingAidViewModel.setEnvironmentVolume(progress, 2);
            } else {
                mHearingAidViewModel.setEnvironmentVolume(progress, 0);
            }
        }
    };
    /**
     * Mirror image of the left-ear listener: while synced, a user drag moves the left bar, and the
     * release sends 2 when synced and 1 otherwise.
     */
    private final SeekBar.OnSeekBarChangeListener mOnRightEarVolumeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && isVolumeSync()) {
                mViewBinding.sbLeftEarVolume.setProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            Log.i("xp.chen", "[rightVol] onStopTrackingTouch: progress: " + progress);
            if (isVolumeSync()) {
                mHearingAidViewModel.setEnvironmentVolume(progress, 2);
            } else {
                mHearingAidViewModel.setEnvironmentVolume(progress, 1);
            }
        }
    };
    /**
     * Program tabs built in updateDisplayedProgramInfo carry their zero-based index under the
     * earbud_program_index tag. The index is narrowed to a byte and sent; the tab highlight
     * follows only when ProgramIndexLiveData reports back through updateCurrentSelectedProgram.
     */
    private final View.OnClickListener mOnProgramClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag(R.id.earbud_program_index);
            ZLogger.w("----------------- click program [" + index + "] -----------------");
            mHearingAidViewModel.setCurrentProgramId((byte) index);
        }
    };
    /**
     * Reads the tab's index and its current name tag, which starts as the generated P label and is
     * replaced by names the device reports, then opens the rename fragment. Returning true
     * consumes the long press, so no program click follows it.
     */
    private final View.OnLongClickListener mEditProgramNameListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int index = (int) v.getTag(R.id.earbud_program_index);
            String name = (String) v.getTag(R.id.earbud_program_name);
            showEditProgramNameFragment(index, name);
            return true;
        }
    };
    /**
     * Each NR tab view is tagged with its position in setListener. The tab's visible text is
     * mapped back to a mode byte by getNrModeByName, so the sent value depends on the tab labels
     * matching the string resources compared there. Tabs selected programmatically in updateNr do
     * not go through this view click listener and send nothing.
     */
    private final View.OnClickListener mOnNrModeChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            TabLayout.Tab tab = mViewBinding.tlNrMode.getTabAt(position);
            String nrName = tab.getText().toString();
            byte nrMode = getNrModeByName(getApplicationContext(), nrName);

            Log.w("xp.chen", "nr mode changed to >>> " + nrName + ", nrMode: " + nrMode + ", position: " + position);
            mHearingAidViewModel.setNrMode(nrMode);
        }
    };
    /**
     * Shows or hides the NR detail panel together with the switch, then sends the on/off state on
     * its own, without level or mode.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnNrOnOffStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(final AppSwitchView view, final boolean isOn) {
            if (isOn) {
                mViewBinding.llNrDetailSettings.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llNrDetailSettings.setVisibility(View.GONE);
            }
            mHearingAidViewModel.setNrOnOff(isOn);
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnNrLevelChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // The NR level is sent only when the finger lifts, as the raw bar progress.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            ZLogger.i("tab level change: level: " + progress);
            mHearingAidViewModel.setNrLevel(progress);
        }
    };
    /**
     * Starts from clone() of the current program's own-voice settings and changes only the on
     * flag, so fields such as the level are sent as the current config holds them. The level bar
     * is shown only while the feature is on.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnOvpStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            if (isOn) {
                mViewBinding.sbOvpLevel.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.sbOvpLevel.setVisibility(View.GONE);
            }

            OwnVoiceReduction param = (OwnVoiceReduction) HearingAidDeviceInfo.getInstance()
                    .getProgramConfigInfo()
                    .getOvp()
                    .clone();
            param.setOn(isOn);

            mHearingAidViewModel.setOwnVoiceProcessingParam(param);
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnOvpLevelChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Releasing the level bar forces the on flag to true together with the new level, since
        // the bar is only visible while the switch is on.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            OwnVoiceReduction param = (OwnVoiceReduction) HearingAidDeviceInfo.getInstance()
                    .getProgramConfigInfo()
                    .getOvp()
                    .clone();
            param.setOn(true);
            param.setLevel(progress);

            mHearingAidViewModel.setOwnVoiceProcessingParam(param);
        }
    };
    /**
     * Same clone-and-modify pattern as own-voice: only the beamforming on flag changes before
     * sending.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnBeamformingStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            BeamformingEffect param = (BeamformingEffect) HearingAidDeviceInfo.getInstance()
                    .getProgramConfigInfo()
                    .getBfEffect()
                    .clone();
            param.setOn(isOn);
            mHearingAidViewModel.setBeamformingEffectParam(param);
        }
    };
    /**
     * Wind noise reduction is sent as a plain on/off value with no other fields.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnWnrStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            mHearingAidViewModel.setWindNrOnOff(isOn);
        }
    };
    /**
     * The intensity and sensitivity rows are visible only while impulse noise reduction is on,
     * matching what updateInr does with device values.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnInrStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            if (isOn) {
                mViewBinding.llInrIntensityContainer.setVisibility(View.VISIBLE);
                mViewBinding.llInrSensitivityContainer.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llInrIntensityContainer.setVisibility(View.GONE);
                mViewBinding.llInrSensitivityContainer.setVisibility(View.GONE);
            }

            mHearingAidViewModel.setImpulseNrOnOff(isOn);
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnInrIntensityLevelChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Intensity and sensitivity each go out through their own view-model call when their bar
        // is released; neither touches the on/off state.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            mHearingAidViewModel.setImpulseNrIntensityLevel(progress);
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnInrSensitivityLevelChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            mHearingAidViewModel.setImpulseNrSensitivityLevel(progress);
        }
    };
    /**
     * Switching on sends listening mode 4 and switching off sends 1. These are the only two values
     * updateListeningMode accepts without raising the warning dialog.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnOccStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            if (isOn) {
                mHearingAidViewModel.setListeningMode((byte) 4);
            } else {
                mHearingAidViewModel.setListeningMode((byte) 1);
            }
        }
    };
    /**
     * Builds a new FeedbackCancellation rather than cloning the program config, setting only the
     * on flag. The choice is stored in preferences, which initUiParameters reads to restore this
     * switch the next time the screen opens.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnFbcStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            FeedbackCancellation param = new FeedbackCancellation();
            if (isOn) {
                param.setOn(true);
                SharePreferManager.setOpenHaFeedbackCancellation(getApplicationContext(), true);
            } else {
                param.setOn(false);
                SharePreferManager.setOpenHaFeedbackCancellation(getApplicationContext(), false);
            }
            mHearingAidViewModel.setFeedbackCancellationParam(param);
        }
    };
    /**
     * Always sends feedback cancellation as on. Turning the test option on enables the gain bar
     * and sends its current progress as performance; turning it off disables the bar and sends
     * performance 0.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnFbcTestOptionsChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            // fbc option test
            FeedbackCancellation param = new FeedbackCancellation();
            param.setOn(true);
            if (isOn) {
                mViewBinding.sbFbcGain.setEnabled(true);
                int level = mViewBinding.sbFbcGain.getProgress();
                param.setFbcTest(true);
                param.setPerformance(level);
            } else {
                mViewBinding.sbFbcGain.setEnabled(false);
                param.setFbcTest(false);
                param.setPerformance(0);
            }
            mHearingAidViewModel.setFeedbackCancellationParam(param);
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnFbcGainChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // The gain bar is enabled only while the test option is on, so a release here always sends
        // on, test mode and the bar's level together.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int level = seekBar.getProgress();
            FeedbackCancellation param = new FeedbackCancellation();
            param.setOn(true);
            param.setFbcTest(true);
            param.setPerformance(level);
            mHearingAidViewModel.setFeedbackCancellationParam(param);
        }
    };
    /**
     * Clones the current SoundEffect and flips only the de-howling flag, so the de-howling level
     * and FBC state are sent as the config holds them.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnDeHowlingStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            SoundEffect param = (SoundEffect) HearingAidDeviceInfo.getInstance()
                    .getProgramConfigInfo()
                    .getSoundEffect()
                    .clone();
            param.setDeHowlingOnOff(isOn);

            mHearingAidViewModel.setSoundEffectParam(param);
        }
    };
    private final SeekBar.OnSeekBarChangeListener mOnDeHowlingLevelChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Releasing the level bar sends de-howling as on along with the new level.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            SoundEffect param = (SoundEffect) HearingAidDeviceInfo.getInstance()
                    .getProgramConfigInfo()
                    .getSoundEffect()
                    .clone();
            param.setDeHowlingOnOff(true);
            param.setDeHowlingLevel(progress);

            mHearingAidViewModel.setSoundEffectParam(param);
        }
    };
    /**
     * Sends an AlgorithmConfig with only the test flag set and stores the choice in preferences.
     * initUiParameters turns this switch on at start rather than reading the preference back.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnHaTestStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            AlgorithmConfig param = new AlgorithmConfig();
            if (isOn) {
                param.setHaTest(true);
                SharePreferManager.setOpenHaByPassAlgorithm(getApplicationContext(), true);
            } else {
                param.setHaTest(false);
                SharePreferManager.setOpenHaByPassAlgorithm(getApplicationContext(), false);
            }

            mHearingAidViewModel.setHearingAidAlgorithmConfigParam(param);
        }
    };
    /**
     * Real natural sound is sent as a plain enable flag.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnRnsStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            mHearingAidViewModel.setRealNaturalSoundEnable(isOn);
        }
    };
    /**
     * Bars sit in llEqContainer in left/right pairs built by updateGraphicEq: even positions are
     * the left ear, odd positions the right, and each pair shares one frequency index.
     */
    private final EqualizerBar.OnSeekBarChangeListener mOnGraphicEqChangeListener = new EqualizerBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(EqualizerBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) return;

            // With sync checked, a user drag is mirrored to the partner bar: a left bar at
            // position p moves the bar at p + 1, and a right bar at p moves p - 1. For example,
            // the left bar at position 4 moves the right bar at position 5, both for frequency
            // index 2.
            if (mViewBinding.cbEqTypeSync.isChecked()) {
                int earType = seekBar.getEarType();
                int position = seekBar.getPosition();
                View nextEqBar;
                if (earType == 0) {
                    nextEqBar = mViewBinding.llEqContainer.getChildAt(position + 1);
                } else {
                    nextEqBar = mViewBinding.llEqContainer.getChildAt(position - 1);
                }

                // Guards against a partner position outside the container's child range.
                if (nextEqBar != null) {
                    EqualizerBar bar = (EqualizerBar) nextEqBar;
                    bar.setProgress(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(EqualizerBar seekBar) {

        }

        // On release, both ears' arrays are cloned from the program config, and the touched
        // frequency index is written for the dragged ear, and also for the other ear when sync is
        // checked. Both arrays are always sent together; working on the int[] clones leaves
        // HearingAidDeviceInfo's arrays unchanged until the device reports back.
        @Override
        public void onStopTrackingTouch(EqualizerBar seekBar) {
            int progress = seekBar.getProgress();
            int earType = seekBar.getEarType();
            int index = seekBar.getFrequencyIndex();

            int[] leftEqParam = HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getLeftParam().clone();
            int[] rightEqParam = HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getRightParam().clone();
            if (earType == 0) {
                leftEqParam[index] = progress;
                if (mViewBinding.cbEqTypeSync.isChecked()) {
                    rightEqParam[index] = progress;
                }
            } else {
                rightEqParam[index] = progress;
                if (mViewBinding.cbEqTypeSync.isChecked()) {
                    leftEqParam[index] = progress;
                }
            }
            ZLogger.d("set left param: " + Arrays.toString(leftEqParam));
            ZLogger.d("set right param: " + Arrays.toString(rightEqParam));
            LogUtils.i("EarbudVolumeAdjustActivity leftEqParam-->" + Arrays.toString(leftEqParam));
            LogUtils.i("EarbudVolumeAdjustActivity rightEqParam-->" + Arrays.toString(rightEqParam));
            mHearingAidViewModel.setEqParam(leftEqParam, rightEqParam);
        }
    };
    /**
     * Both turning on and turning off send the limiter values currently in the controls through
     * setOutputDrcParam; the switch state itself is not placed in the OutputLimiter, only the
     * panel visibility changes.
     */
    private final AppSwitchView.OnSwitchStateChangeListener mOnOutputDrcStateChangeListener = new AppSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(AppSwitchView view, final boolean isOn) {
            if (isOn) {
                mViewBinding.llOutputDrcDetailSettings.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llOutputDrcDetailSettings.setVisibility(View.GONE);
            }

            setOutputDrcParam();
        }
    };
    /**
     * Either threshold bar sends the whole limiter on release, so the ordering check on the two
     * thresholds runs each time.
     */
    private final SeekBar.OnSeekBarChangeListener mOnOutputDrcThresholdChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            setOutputDrcParam();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Only the Done action is handled. An invalid value returns true, so the editor keeps the
     * event and the error shown by getOutputDrcSlope0InputValue stays in place. A valid value
     * makes setOutputDrcParam read and send all limiter fields, and false lets the default Done
     * handling continue.
     */
    private final TextView.OnEditorActionListener mOnOutputDrcSlope0ActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                float value = getOutputDrcSlope0InputValue();
                if (value == -10000f) return true;

                setOutputDrcParam();
            }

            return false;
        }
    };
    /**
     * Same handling as the first slope field, applied to the second slope.
     */
    private final TextView.OnEditorActionListener mOnOutputDrcSlope1ActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                float value = getOutputDrcSlope1InputValue();
                if (value == -10000f) return true;

                setOutputDrcParam();
            }

            return false;
        }
    };

    @Override
    protected void init() {

    }

    @Override
    protected void setContainer() {
        // Inflates the generated binding and makes its root the content view; the layout's views
        // exist only after this point.
        mViewBinding = EarbudActivityEarbudVolumeAdjustBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void setListener() {
        // The finish control closes the screen through onClick. The long-press handler calls
        // enterDeveloperMode, whose body is empty, and returns false, so the platform still
        // delivers the click after a long press and the screen closes.
        mViewBinding.tvFinish.setOnClickListener(EarbudVolumeAdjustActivity.this);
        mViewBinding.tvFinish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                enterDeveloperMode();
                return false;
            }
        });
        mViewBinding.ivLeftEarVolumeState.setOnClickListener(EarbudVolumeAdjustActivity.this);
        mViewBinding.ivRightEarVolumeState.setOnClickListener(EarbudVolumeAdjustActivity.this);

        mViewBinding.svNoiseReduction.setOnSwitchStateChangeListener(mOnNrOnOffStateChangeListener);
        mViewBinding.sbNrLevel.setOnSeekBarChangeListener(mOnNrLevelChangeListener);
        // 设置tab的点击事件
        for (int i = 0; i < mViewBinding.tlNrMode.getTabCount(); i++) {
            TabLayout.Tab tab = mViewBinding.tlNrMode.getTabAt(i);
            if (tab != null) {
                tab.view.setTag(i);
                tab.view.setOnClickListener(mOnNrModeChangeListener);
            }
        }
        mViewBinding.svOvpReduction.setOnSwitchStateChangeListener(mOnOvpStateChangeListener);
        mViewBinding.sbOvpLevel.setOnSeekBarChangeListener(mOnOvpLevelChangeListener);

        mViewBinding.svBeamforming.setOnSwitchStateChangeListener(mOnBeamformingStateChangeListener);
        mViewBinding.svWnr.setOnSwitchStateChangeListener(mOnWnrStateChangeListener);
        mViewBinding.svInr.setOnSwitchStateChangeListener(mOnInrStateChangeListener);
        mViewBinding.sbInrIntensityLevel.setOnSeekBarChangeListener(mOnInrIntensityLevelChangeListener);
        mViewBinding.sbInrSensitivityLevel.setOnSeekBarChangeListener(mOnInrSensitivityLevelChangeListener);
        mViewBinding.svRns.setOnSwitchStateChangeListener(mOnRnsStateChangeListener);
        mViewBinding.svOcc.setOnSwitchStateChangeListener(mOnOccStateChangeListener);
        mViewBinding.svHaTest.setOnSwitchStateChangeListener(mOnHaTestStateChangeListener);
        mViewBinding.svFbc.setOnSwitchStateChangeListener(mOnFbcStateChangeListener);
        mViewBinding.svFbcTest.setOnSwitchStateChangeListener(mOnFbcTestOptionsChangeListener);
        mViewBinding.sbFbcGain.setOnSeekBarChangeListener(mOnFbcGainChangeListener);
        mViewBinding.svDeHowling.setOnSwitchStateChangeListener(mOnDeHowlingStateChangeListener);
        mViewBinding.sbDeHowlingLevel.setOnSeekBarChangeListener(mOnDeHowlingLevelChangeListener);

        mViewBinding.sbBalanceSettings.setOnSeekBarChangeListener(mOnBalanceChangeListener);
        mViewBinding.btnReset.setOnClickListener(this);
        mViewBinding.ibVolumeSync.setOnClickListener(EarbudVolumeAdjustActivity.this);
        mViewBinding.sbLeftEarVolume.setOnSeekBarChangeListener(mOnLeftEarVolumeChangeListener);
        mViewBinding.sbRightEarVolume.setOnSeekBarChangeListener(mOnRightEarVolumeChangeListener);

        mViewBinding.cbEqTypeLeft.setOnClickListener(this);
        mViewBinding.cbEqTypeSync.setOnClickListener(this);
        mViewBinding.cbEqTypeRight.setOnClickListener(this);
        // Only the left and right boxes get a checked-change listener; the sync box's checked
        // state has effect through the click path in updateLeftRightEarCheckState, which checks
        // both side boxes.
        mViewBinding.cbEqTypeLeft.setOnCheckedChangeListener(mOnEqTypeChangeListener);
        mViewBinding.cbEqTypeRight.setOnCheckedChangeListener(mOnEqTypeChangeListener);

        // The switch is set on before its listener is attached, so this initial state cannot
        // trigger setOutputDrcParam.
        mViewBinding.svOutputDrc.setOn(true);
        mViewBinding.svOutputDrc.setOnSwitchStateChangeListener(mOnOutputDrcStateChangeListener);
        mViewBinding.sbOutputDrcThreshold0.setOnSeekBarChangeListener(mOnOutputDrcThresholdChangeListener);
        mViewBinding.sbOutputDrcThreshold1.setOnSeekBarChangeListener(mOnOutputDrcThresholdChangeListener);
        mViewBinding.etOutputDrcSlope0.setOnEditorActionListener(mOnOutputDrcSlope0ActionListener);
        mViewBinding.etOutputDrcSlope1.setOnEditorActionListener(mOnOutputDrcSlope1ActionListener);
        // These two labels open the time selection dialogs; their tags hold indexes into
        // OutputLimiter.SUPPORT_SELECT_TIME_LIST set by updateOutputLimiter or by the dialogs.
        mViewBinding.tvOutputDrcAttackTime.setOnClickListener(this);
        mViewBinding.tvOutputDrcReleaseTime.setOnClickListener(this);

        mViewBinding.tvEqModeValue.setOnClickListener(this);
        mViewBinding.tvBandwithModeValue.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are attached before initUiParameters issues the device read, and the
        // init-state observer is what removes the progress bar that initUiParameters shows.
        registerLiveData();

        initUiParameters();
    }

    /**
     * 注册LiveData，各监听在能实时更新UI
     */
    private void registerLiveData() {
        ProgramExtraInfoLiveData.INSTANCE.observe(this, this::updateDisplayedProgramInfo);
        ProgramIndexLiveData.INSTANCE.observe(this, this::updateCurrentSelectedProgram);
        LeftVolumeLiveData.INSTANCE.observe(this, this::updateLeftEarVolume);
        RightVolumeLiveData.INSTANCE.observe(this, this::updateRightEarVolume);
        BalanceLiveData.INSTANCE.observe(this, this::updateBalance);
        NoiseReductionEffectLiveData.INSTANCE.observe(this, this::updateNr);
        WindNoiseReductionLiveData.INSTANCE.observe(this, this::updateWnr);
        ImpulseNoiseReductionLiveData.INSTANCE.observe(this, this::updateInr);
        RealNaturalSoundLiveData.INSTANCE.observe(this, this::updateRNS);
        OutputLimiterLiveData.INSTANCE.observe(this, this::updateOutputLimiter);
        OwnVoiceReductionLiveData.INSTANCE.observe(this, this::updateOVP);
        BeamformingEffectLiveData.INSTANCE.observe(this, this::updateBeamForming);
        SoundEffectLiveData.INSTANCE.observe(this, this::updateOtherSettings);
        MuteStateInfoLiveData.INSTANCE.observe(this, this::updateMuteState);
        GraphicEqInfoLiveData.INSTANCE.observe(this, this::updateGraphicEq);
        BudConnectStateInfoLiveData.INSTANCE.observe(this, this::updateBudConnectState);
        // Any value other than 1 shows the failure dialog, whose confirm closes the screen; the
        // progress bar is cancelled in both cases.
        InitStateLiveData.INSTANCE.observe(this, integer -> {
            cancelProgressBar();
            if (integer.intValue() != 1) {
                // 初始化失败弹窗
                showInitFailDialog();
            }
        });
        // Volume sync and listening mode are observed like the others; an invalid listening mode
        // raises a blocking dialog in updateListeningMode.
        VolumeSyncLiveData.INSTANCE.observe(this, this::updateVolumeSyncState);
        ListeningModeLiveData.INSTANCE.observe(this, this::updateListeningMode);
    }

    /**
     * 初始化耳机UI参数
     */
    private void initUiParameters() {
        // 发起命令，读取监听的设置队列
        showProgressBar("Init Device Params ...");
        // The results of this read are not returned here; they reach the screen through the
        // LiveData observers registered in registerLiveData.
        mHearingAidViewModel.initHearingAidParam();

        // These initial states are not read from the device: the test switch starts on, FBC comes
        // from preferences, and the FBC test option starts off with the gain bar disabled, the
        // same state mOnFbcTestOptionsChangeListener sets when turned off.
        mViewBinding.svHaTest.setOn(true);
        // 从SP读取FBC开关状态
        boolean fbcActive = SharePreferManager.isOpenHaFeedbackCancellation(getApplicationContext());
        mViewBinding.svFbc.setOn(fbcActive);
        mViewBinding.svFbcTest.setOn(false);
        mViewBinding.sbFbcGain.setEnabled(false);

        // 展示语音增强设置
        if (HearingAidModelClient.getInstance().isSupportSpeechEnhancement()) {
            // Own-voice, output limiter and EQ mode sections are shown only when the client
            // reports support for them.
            mViewBinding.llOvp.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llOvp.setVisibility(View.GONE);
        }

        // 展示输出限幅设置
        if (HearingAidModelClient.getInstance().isSupportOutputLimiter()) {
            mViewBinding.llOutputDrcSettings.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llOutputDrcSettings.setVisibility(View.GONE);
        }

        // 展示EQ模式设置
        if (HearingAidModelClient.getInstance().isSupportHearingAidEqMode()) {
            mViewBinding.llEqModeSettings.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llEqModeSettings.setVisibility(View.GONE);
        }
        // Both EQ mode tags start at 0 as indexes into the HaEqMode lists. Each selection dialog
        // reads both tags, so they have to be set before either dialog can open.
        mViewBinding.tvEqModeValue.setText("Mode-0");
        mViewBinding.tvEqModeValue.setTag(0);
        mViewBinding.tvBandwithModeValue.setText("Mode-0");
        mViewBinding.tvBandwithModeValue.setTag(0);
    }

    /**
     * 更新program
     * 更新placeholder为program name
     *
     * @param extraInfo program信息
     */
    private void updateDisplayedProgramInfo(ProgramExtraInfo extraInfo) {
        // Tabs are added when the layout has none or a count different from getSupportProgramNum.
        // Each new tab gets a default label P1, P2 and so on, its index and name as tags, and the
        // click and long-press listeners.
        int tabLayoutCount = mViewBinding.tlScenesType.getTabCount();
        int tabData = extraInfo.getSupportProgramNum();
        if (tabLayoutCount == 0 || tabLayoutCount != tabData) {
            for (int i = 0; i < tabData; i++) {
                TabLayout.Tab tab = mViewBinding.tlScenesType.newTab();
                String name = String.format(Locale.getDefault(), "P%d", (i + 1));
                tab.setText(name);
                tab.setIcon(R.drawable.earbud_scene_mode_favorites_normal);
                tab.view.setTag(R.id.earbud_program_index, i);
                tab.view.setTag(R.id.earbud_program_name, name);
                tab.view.setOnClickListener(mOnProgramClickListener);
                tab.view.setOnLongClickListener(mEditProgramNameListener);
                mViewBinding.tlScenesType.addTab(tab);
            }
        }

        // Device names then replace the defaults. The loop calls get(i) for i from 0 to size() -
        // 1, so names are matched by key as tab positions; a missing key returns null and, like an
        // empty name, keeps the current label.
        SparseArray<String> programName = extraInfo.getAllProgramName();
        if (programName != null && programName.size() != 0) {
            for (int i = 0; i < programName.size(); i++) {
                String name = programName.get(i);
                TabLayout.Tab tab = mViewBinding.tlScenesType.getTabAt(i);
                if (tab != null && !TextUtils.isEmpty(name)) {
                    tab.setText(name);
                    tab.view.setTag(R.id.earbud_program_name, name);
                }
            }
        }
    }

    private void updateCurrentSelectedProgram(int index) {
        // An index with no tab gives null and changes nothing; a tab that is already selected is
        // not selected again.
        TabLayout.Tab tab = mViewBinding.tlScenesType.getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    private void updateBalance(int balance) {
        // Inverse of the times-five mapping in mOnBalanceChangeListener; a remainder is dropped,
        // so 37 shows as 7.
        mViewBinding.sbBalanceSettings.setProgress(balance / 5);
    }

    private void updateLeftEarVolume(int volume) {
        mViewBinding.sbLeftEarVolume.setProgress(volume);
    }

    private void updateRightEarVolume(int volume) {
        mViewBinding.sbRightEarVolume.setProgress(volume);
    }

    private void updateOVP(OwnVoiceReduction param) {
        // The switch, the level bar's visibility and its progress are all taken from the device
        // value.
        mViewBinding.svOvpReduction.setOn(param.isOn());
        if (param.isOn()) {
            mViewBinding.sbOvpLevel.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.sbOvpLevel.setVisibility(View.GONE);
        }

        // Levels above the bar's maximum are clamped for display; for example, a level of 12 on a
        // bar with maximum 10 shows 10, while the device value itself is left as reported.
        if (param.getLevel() > mViewBinding.sbOvpLevel.getMax()) {
            mViewBinding.sbOvpLevel.setProgress(mViewBinding.sbOvpLevel.getMax());
        } else {
            mViewBinding.sbOvpLevel.setProgress(param.getLevel());
        }
    }

    /**
     * 更新耳机FBC、DeHowling状态
     */
    private void updateOtherSettings(SoundEffect param) {
        // fbc
        boolean fbcState = param.isFbcOnOff();
        // The FBC switch follows the device's SoundEffect here, which can override the preference
        // value applied in initUiParameters.
        mViewBinding.svFbc.setOn(fbcState);
        // de-howling
        boolean onOff = param.isDeHowlingOnOff();
        int level = param.getDeHowlingLevel();
        mViewBinding.svDeHowling.setOn(onOff);
        mViewBinding.sbDeHowlingLevel.setProgress(level);
    }

    private void updateBeamForming(BeamformingEffect param) {
        mViewBinding.svBeamforming.setOn(param.isOn());
    }

    private void updateMuteState(MuteStateInfo info) {
        // A null info leaves the icons unchanged. Any nonzero state shows the off icon, while
        // handleMuteButtonClickEvent treats only 1 as muted when it toggles.
        if (info == null) return;

        if (info.getLeftMuteState() != 0) {
            mViewBinding.ivLeftEarVolumeState.setImageResource(R.drawable.earbud_ear_volume_left_off);
        } else {
            mViewBinding.ivLeftEarVolumeState.setImageResource(R.drawable.earbud_ear_volume_left_on);
        }
        if (info.getRightMuteState() != 0) {
            mViewBinding.ivRightEarVolumeState.setImageResource(R.drawable.earbud_ear_volume_right_off);
        } else {
            mViewBinding.ivRightEarVolumeState.setImageResource(R.drawable.earbud_ear_volume_right_on);
        }
    }

    private void updateNr(NoiseReductionEffect nrEffect) {
        // nr activation
        boolean on = nrEffect.isOn();
        mViewBinding.svNoiseReduction.setOn(on);
        // The NR detail panel is visible only while NR is on, matching
        // mOnNrOnOffStateChangeListener.
        if (on) {
            mViewBinding.llNrDetailSettings.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llNrDetailSettings.setVisibility(View.GONE);
        }

        // nr level
        int level = nrEffect.getLevel();
        // A level above the bar's maximum is shown at the maximum.
        if (level > mViewBinding.sbNrLevel.getMax()) {
            mViewBinding.sbNrLevel.setProgress(mViewBinding.sbNrLevel.getMax());
        } else {
            mViewBinding.sbNrLevel.setProgress(level);
        }

        // nr mode
        int nrMode = nrEffect.getMode();
        // The two custom mode values come from DeviceInfoModel and are the same values
        // getNrModeByName returns for the first two tab labels, so reading and writing agree on
        // tabs 0 and 1.
        byte customAmbientMode = DeviceInfoModel.getInstance().getCustomAmbientModeValue();
        byte customHighLatencyMode = DeviceInfoModel.getInstance().getCustomHighLatencyModeValue();

        Log.w("xp.chen", "read nr mode: " + nrMode
                + ", custom_ambient: " + customAmbientMode
                + ", custom_high_latency: " + customHighLatencyMode);
        // The ambient value is checked first, so if both custom values are equal, tab 0 wins. Any
        // other mode, including the fixed 2 to 5 that getNrModeByName can produce, also lands on
        // tab 0.
        if (nrMode == customAmbientMode) {
            if (!mViewBinding.tlNrMode.getTabAt(0).isSelected()) {
                mViewBinding.tlNrMode.getTabAt(0).select();
            }
        } else if (nrMode == customHighLatencyMode) {
            if (!mViewBinding.tlNrMode.getTabAt(1).isSelected()) {
                mViewBinding.tlNrMode.getTabAt(1).select();
            }
        } else {
            if (!mViewBinding.tlNrMode.getTabAt(0).isSelected()) {
                mViewBinding.tlNrMode.getTabAt(0).select();
            }
        }
    }

    private void updateLeftRightEarCheckState(int viewID) {
        // Left or right alone makes the choice exclusive, while sync checks all three boxes;
        // through the checked-change listener, checking both side boxes enables both ears' EQ
        // bars.
        if (viewID == mViewBinding.cbEqTypeLeft.getId()) {
            mViewBinding.cbEqTypeLeft.setChecked(true);
            mViewBinding.cbEqTypeSync.setChecked(false);
            mViewBinding.cbEqTypeRight.setChecked(false);
        } else if (viewID == mViewBinding.cbEqTypeRight.getId()) {
            mViewBinding.cbEqTypeLeft.setChecked(false);
            mViewBinding.cbEqTypeSync.setChecked(false);
            mViewBinding.cbEqTypeRight.setChecked(true);
        } else if (viewID == mViewBinding.cbEqTypeSync.getId()){
            mViewBinding.cbEqTypeLeft.setChecked(true);
            mViewBinding.cbEqTypeSync.setChecked(true);
            mViewBinding.cbEqTypeRight.setChecked(true);
        }
    }

    private void updateWnr(WindNoiseReduction wnr) {
        // Only the wind NR switch is updated; it has no level controls here.
        mViewBinding.svWnr.setOn(wnr.isOn());
    }

    private void updateInr(ImpulseNoiseReduction inr) {
        // Visibility of the intensity and sensitivity rows follows the on state, as in
        // mOnInrStateChangeListener.
        mViewBinding.svInr.setOn(inr.isOn());

        if (inr.isOn()) {
            mViewBinding.llInrIntensityContainer.setVisibility(View.VISIBLE);
            mViewBinding.llInrSensitivityContainer.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llInrIntensityContainer.setVisibility(View.GONE);
            mViewBinding.llInrSensitivityContainer.setVisibility(View.GONE);
        }

        int intensityLevel = inr.getIntensity();
        int sensitivityLevel = inr.getSensitivity();
        // Both levels are clamped to their bar's maximum for display, in the same way as the NR
        // and own-voice levels.
        if (intensityLevel > mViewBinding.sbInrIntensityLevel.getMax()) {
            mViewBinding.sbInrIntensityLevel.setProgress(mViewBinding.sbInrIntensityLevel.getMax());
        } else {
            mViewBinding.sbInrIntensityLevel.setProgress(intensityLevel);
        }
        if (sensitivityLevel > mViewBinding.sbInrSensitivityLevel.getMax()) {
            mViewBinding.sbInrSensitivityLevel.setProgress(mViewBinding.sbInrSensitivityLevel.getMax());
        } else {
            mViewBinding.sbInrSensitivityLevel.setProgress(sensitivityLevel);
        }
    }

    private void updateRNS(RealNaturalSound rns) {
        mViewBinding.svRns.setOn(rns.isEnable());
    }

    private void updateOutputLimiter(OutputLimiter limiter) {
        ZLogger.d("limiter: " + limiter);
        // The threshold bars show threshold + 150, the inverse of the - 150 in setOutputDrcParam;
        // for example, a threshold of -60 sets progress 90.
        mViewBinding.sbOutputDrcThreshold0.setProgress(limiter.getThreshold_0() + 150);
        mViewBinding.sbOutputDrcThreshold1.setProgress(limiter.getThreshold_1() + 150);

        float slope0 = limiter.getSlope_0();
        float slope1 = limiter.getSlope_1();
        // Slopes are shown rounded to four decimals HALF_UP, for example 0.33333334 becomes
        // 0.3333, the same rounding the slope readers apply to typed input.
        slope0 = BigDecimal.valueOf(slope0).setScale(4, RoundingMode.HALF_UP).floatValue();
        slope1 = BigDecimal.valueOf(slope1).setScale(4, RoundingMode.HALF_UP).floatValue();
        mViewBinding.etOutputDrcSlope0.setText(String.valueOf(slope0));
        mViewBinding.etOutputDrcSlope1.setText(String.valueOf(slope1));

        int attackTime = limiter.getAttackTime();
        int releaseTime = limiter.getReleaseTime();
        // Arrays.binarySearch gives a meaningful result only when the list is sorted ascending,
        // and returns a negative value when the time is absent.
        int attackIndex = Arrays.binarySearch(OutputLimiter.SUPPORT_SELECT_TIME_LIST, attackTime);
        int releaseIndex = Arrays.binarySearch(OutputLimiter.SUPPORT_SELECT_TIME_LIST, releaseTime);
        mViewBinding.tvOutputDrcAttackTime.setText(String.format(Locale.getDefault(), "%dms", attackTime));
        // 不在支持列表中的时间使用第一项
        mViewBinding.tvOutputDrcAttackTime.setTag(Math.max(attackIndex, 0));
        mViewBinding.tvOutputDrcReleaseTime.setText(String.format(Locale.getDefault(), "%dms", releaseTime));
        mViewBinding.tvOutputDrcReleaseTime.setTag(Math.max(releaseIndex, 0));
    }

    /**
     * The dialog preselects the index stored in the label's tag. Choosing an item updates the tag
     * and the label, then sends the whole limiter at once; selectTimeValue is used only for the
     * log line.
     */
    private void showOutputDrcSelectAttackTimeDialog() {
        final int[] selectTimeValue = OutputLimiter.SUPPORT_SELECT_TIME_LIST;
        final String[] selectTimeStrArr = OutputLimiter.getOutputLimiterSelectTimeStrArr();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.earbud_output_attack_time);
        builder.setSingleChoiceItems(selectTimeStrArr, (int) mViewBinding.tvOutputDrcAttackTime.getTag(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mViewBinding.tvOutputDrcAttackTime.setTag(which);
                mViewBinding.tvOutputDrcAttackTime.setText(selectTimeStrArr[which]);
                ZLogger.w("select attack time: " + selectTimeValue[which]);

                setOutputDrcParam();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same flow as the attack-time dialog, applied to the release-time label and its tag.
     */
    private void showOutputDrcSelectReleaseTimeDialog() {
        final int[] selectTimeValue = OutputLimiter.SUPPORT_SELECT_TIME_LIST;
        final String[] selectTimeStrArr = OutputLimiter.getOutputLimiterSelectTimeStrArr();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.earbud_output_release_time);
        builder.setSingleChoiceItems(selectTimeStrArr, (int) mViewBinding.tvOutputDrcReleaseTime.getTag(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                mViewBinding.tvOutputDrcReleaseTime.setTag(which);
                mViewBinding.tvOutputDrcReleaseTime.setText(selectTimeStrArr[which]);
                ZLogger.w("select release time: " + selectTimeValue[which]);

                setOutputDrcParam();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 返回-10000（异常时），否则返回合法slope0
     *
     * @return slope0 保留4位小数后的浮点数
     */
    private float getOutputDrcSlope0InputValue() {
        // Empty or non-numeric text throws and ends in the number error, and values outside 0 to 1
        // inclusive get the range error. Both cases select the text, focus the field and return
        // the sentinel -10000, which callers compare against. A valid value is rounded to four
        // decimals HALF_UP and written back, so '0.123456' becomes 0.1235, then focus is cleared.
        String slope0InputValue = mViewBinding.etOutputDrcSlope0.getText().toString();

        try {
            float floatValue = Float.parseFloat(slope0InputValue);
            if (floatValue < 0 || floatValue > 1) {
                mViewBinding.etOutputDrcSlope0.selectAll();
                mViewBinding.etOutputDrcSlope0.requestFocus();
                mViewBinding.etOutputDrcSlope0.setError("input range: 0~1");
                return -10000;
            }

            // The text 'NaN' passes the range test because every comparison with NaN is false, but
            // BigDecimal.valueOf rejects it with NumberFormatException, so it also ends in the
            // number error.
            floatValue = BigDecimal.valueOf(floatValue).setScale(4, RoundingMode.HALF_UP)
                    .floatValue();
            mViewBinding.etOutputDrcSlope0.setText(String.valueOf(floatValue));
            mViewBinding.etOutputDrcSlope0.clearFocus();
            return floatValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewBinding.etOutputDrcSlope0.selectAll();
        mViewBinding.etOutputDrcSlope0.requestFocus();
        mViewBinding.etOutputDrcSlope0.setError("input must be a number");

        return -10000;
    }

    /**
     * 返回-10000（异常时），否则返回合法slope1
     *
     * @return slope1 保留4位小数后的浮点数
     */
    private float getOutputDrcSlope1InputValue() {
        // Same parsing, range, rounding and sentinel rules as the first slope reader, applied to
        // the second slope field.
        String slope1InputValue = mViewBinding.etOutputDrcSlope1.getText().toString();

        try {
            float floatValue = Float.parseFloat(slope1InputValue);
            if (floatValue < 0 || floatValue > 1) {
                mViewBinding.etOutputDrcSlope1.selectAll();
                mViewBinding.etOutputDrcSlope1.requestFocus();
                mViewBinding.etOutputDrcSlope1.setError("input range: 0~1");
                return -10000;
            }

            floatValue = BigDecimal.valueOf(floatValue).setScale(4, RoundingMode.HALF_UP)
                    .floatValue();
            mViewBinding.etOutputDrcSlope1.setText(String.valueOf(floatValue));
            mViewBinding.etOutputDrcSlope1.clearFocus();
            return floatValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewBinding.etOutputDrcSlope1.selectAll();
        mViewBinding.etOutputDrcSlope1.requestFocus();
        mViewBinding.etOutputDrcSlope1.setError("input must be a number");

        return -10000;
    }

    /**
     * 获取UI中开关、seekBar的参数，设置参数
     */
    private void setOutputDrcParam() {
        // Progress is converted back to thresholds by subtracting 150, the inverse of
        // updateOutputLimiter; for example, progress 90 gives -60.
        int threshold0 = mViewBinding.sbOutputDrcThreshold0.getProgress() - 150;
        int threshold1 = mViewBinding.sbOutputDrcThreshold1.getProgress() - 150;
        // The first slope is validated before the second, so when both fields are invalid, only
        // the first shows its error and takes focus; nothing is sent.
        float slope0 = getOutputDrcSlope0InputValue();
        if (slope0 == -10000) return;

        float slope1 = getOutputDrcSlope1InputValue();
        if (slope1 == -10000) return;

        // Equal thresholds are rejected too: two bars both at progress 90 give -60 and -60 and
        // show the toast without sending.
        if (threshold1 <= threshold0) {
            Toast.makeText(getApplicationContext(), "The value of threshold(1) must be greater than threshold(0)", Toast.LENGTH_SHORT).show();
            return;
        }

        // The tags have to be set by updateOutputLimiter or a time dialog before this runs, since
        // they are used directly as list indexes.
        int attackIndex = (int) mViewBinding.tvOutputDrcAttackTime.getTag();
        int attackTime = OutputLimiter.SUPPORT_SELECT_TIME_LIST[attackIndex];
        int releaseIndex = (int) mViewBinding.tvOutputDrcReleaseTime.getTag();
        int releaseTime = OutputLimiter.SUPPORT_SELECT_TIME_LIST[releaseIndex];

        OutputLimiter limiter = new OutputLimiter();
        // The limiter is always sent as two threshold and slope pairs, with the attack and release
        // times looked up from the selected indexes.
        limiter.setNumberOfSet(2);
        limiter.setThreshold_0(threshold0);
        limiter.setSlope_0(slope0);
        limiter.setThreshold_1(threshold1);
        limiter.setSlope_1(slope1);
        limiter.setAttackTime(attackTime);
        limiter.setReleaseTime(releaseTime);
        ZLogger.w("set output limiter: " + limiter);
        mHearingAidViewModel.setOutputLimiterParam(limiter);
    }

    /**
     * Preselects the index in the EQ mode tag. A choice updates that tag and label, then sends the
     * new EQ mode together with the bandwidth mode looked up from the other label's tag, so each
     * change sends both values.
     */
    private void showEqModeSelectDialog() {
        final int[] supportEqMode = HaEqMode.SUPPORT_EQ_MODE_LIST;
        final String[] selectStrArr = HaEqMode.getEqModeSelectStrArr();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.earbud_hearing_eq_mode_value);
        builder.setSingleChoiceItems(selectStrArr, (int) mViewBinding.tvEqModeValue.getTag(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mViewBinding.tvEqModeValue.setTag(which);
                mViewBinding.tvEqModeValue.setText(selectStrArr[which]);
                int eqMode = supportEqMode[which];
                int index = (int) mViewBinding.tvBandwithModeValue.getTag();
                int bandwithMode = HaEqMode.SUPPORT_BAND_WITH_MODE_LIST[index];
                ZLogger.w("select eq mode: " + eqMode + ", bandwith mode: " + bandwithMode);
                mHearingAidViewModel.setHearingAidEqMode(eqMode, bandwithMode);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Counterpart of the EQ mode dialog: a bandwidth choice is sent together with the EQ mode
     * currently held in the EQ mode label's tag.
     */
    private void showBandwithModeSelectDialog() {
        final int[] supportBandWithMode = HaEqMode.SUPPORT_BAND_WITH_MODE_LIST;
        final String[] selectStrArr = HaEqMode.getBandWithModeSelectStrArr();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.earbud_hearing_bandwith_mode_value);
        builder.setSingleChoiceItems(selectStrArr, (int) mViewBinding.tvBandwithModeValue.getTag(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mViewBinding.tvBandwithModeValue.setTag(which);
                mViewBinding.tvBandwithModeValue.setText(selectStrArr[which]);
                int bandwithMode = supportBandWithMode[which];
                int index = (int) mViewBinding.tvEqModeValue.getTag();
                int eqMode = HaEqMode.SUPPORT_EQ_MODE_LIST[index];
                ZLogger.w("select eq mode: " + eqMode + ", bandwith mode: " + bandwithMode);
                mHearingAidViewModel.setHearingAidEqMode(eqMode, bandwithMode);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method then dispatches by view id, and ids
        // it does not list fall through with no effect.
        super.onClick(v);

        int viewId = v.getId();
        if (viewId == mViewBinding.tvFinish.getId()) {
            finish();
        } else if (viewId == mViewBinding.ivLeftEarVolumeState.getId()) {
            // mute/unmute left ear volume
            handleMuteButtonClickEvent(mViewBinding.ivLeftEarVolumeState.getId());
        } else if (viewId == mViewBinding.ivRightEarVolumeState.getId()) {
            // mute/unmute right ear volume
            handleMuteButtonClickEvent(mViewBinding.ivRightEarVolumeState.getId());
        } else if (viewId == mViewBinding.btnReset.getId()) {
            // reset current program params
            showConfirmResetDialog();
        } else if (viewId == mViewBinding.cbEqTypeLeft.getId()) {
            // EQ checkbox clicks re-apply the exclusive or all-checked state; the resulting
            // checked changes drive the bars' enabled state.
            updateLeftRightEarCheckState(mViewBinding.cbEqTypeLeft.getId());
        } else if (viewId == mViewBinding.cbEqTypeSync.getId()) {
            updateLeftRightEarCheckState(mViewBinding.cbEqTypeSync.getId());
        } else if (viewId == mViewBinding.cbEqTypeRight.getId()) {
            updateLeftRightEarCheckState(mViewBinding.cbEqTypeRight.getId());
        } else if (viewId == mViewBinding.tvOutputDrcAttackTime.getId()) {
            showOutputDrcSelectAttackTimeDialog();
        } else if (viewId == mViewBinding.tvOutputDrcReleaseTime.getId()) {
            showOutputDrcSelectReleaseTimeDialog();
        } else if (viewId == mViewBinding.tvEqModeValue.getId()) {
            showEqModeSelectDialog();
        } else if (viewId == mViewBinding.tvBandwithModeValue.getId()) {
            showBandwithModeSelectDialog();
        } else if (viewId == mViewBinding.ibVolumeSync.getId()) {
            handleVolumeSyncButtonClickEvent();
        }
    }

    private void showConfirmResetDialog() {
        // Back can cancel the dialog but a touch outside cannot; only confirm sends the reset of
        // the current program, and the dialog closes afterwards.
        final AppPromptDialog dialog = new AppPromptDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(new AppPromptDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                mHearingAidViewModel.resetCurrentProgramParam();
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setConfirmText(R.string.confirm);
        dialog.setStatusText(R.string.earbud_volume_adjustment_reset_tips);
    }

    /**
     * 处理静音/取消静音按钮点击事件。
     *
     * @param viewId mute/unmute button view ID
     */
    private void handleMuteButtonClickEvent(int viewId) {
        // Uses the last mute state the device reported. A state of 1 becomes 0 and any other value
        // becomes 1; the first argument is 0 for the left icon and 1 for the right. The icon
        // changes only when MuteStateInfoLiveData reports the new state back.
        MuteStateInfo muteStateInfo = MuteStateInfoLiveData.INSTANCE.getValue();

        if (muteStateInfo != null) {
            if (viewId == mViewBinding.ivLeftEarVolumeState.getId()) {
                int state = muteStateInfo.getLeftMuteState();
                int newState;
                if (state == 1) {
                    newState = 0;
                } else {
                    newState = 1;
                }

                Log.w("xp.chen", "click[Left] mute/unMute btn, origin state: " + state + ", new state: " + newState);
                mHearingAidViewModel.setAptVolumeMuteUnMuteState(0, newState);
            } else if (viewId == mViewBinding.ivRightEarVolumeState.getId()) {
                int state = muteStateInfo.getRightMuteState();
                int newState;
                if (state == 1) {
                    newState = 0;
                } else {
                    newState = 1;
                }

                Log.w("xp.chen", "click[right] mute/unmute btn, origin state: " + state + ", new state: " + newState);
                mHearingAidViewModel.setAptVolumeMuteUnMuteState(1, newState);
            }
        } else {
            // Without a reported mute state, the click is logged and nothing is sent.
            ZLogger.e("handle mute button fail, mute state is null");
        }
    }

    private void handleVolumeSyncButtonClickEvent() {
        // The toggle is based on isVolumeSync, which also requires RWS to be engaged; so when the
        // device sync flag is true but RWS is not engaged, a click sends true rather than false.
        if (isVolumeSync()) {
            ZLogger.d("disable volume sync...");
            mHearingAidViewModel.setHearingAidVolumeSync(false);
        } else {
            ZLogger.d("enable volume sync...");
            mHearingAidViewModel.setHearingAidVolumeSync(true);
        }
    }

    private void showEditProgramNameFragment(int index, String name) {
        // The fragment receives the program index narrowed to a byte and the current name under
        // the keys index and name.
        EditProgramNameFragment customProgramNameFragment = new EditProgramNameFragment();
        if (getFragmentManager() != null) {
            Bundle arguments = new Bundle();
            arguments.putByte("index", (byte) index);
            arguments.putString("name", name);
            customProgramNameFragment.setArguments(arguments);
            customProgramNameFragment.show(getSupportFragmentManager(), "CustomProgramNameFragment");
        }
    }

    /**
     * Compares the label with localized strings. The first two labels map to the device-specific
     * custom values from DeviceInfoModel, the next four map to fixed values 2 to 5, and an empty
     * or unmatched label gives 0.
     */
    public byte getNrModeByName(Context context, String nrName) {
        if (TextUtils.isEmpty(nrName)) return 0;
        if (TextUtils.equals(context.getString(R.string.earbud_volume_adjustment_ambient_nr), nrName)) {
            return DeviceInfoModel.getInstance().getCustomAmbientModeValue();
        } else if (TextUtils.equals(context.getString(R.string.earbud_volume_adjustment_ambient_comfort_mode), nrName)) {
            return DeviceInfoModel.getInstance().getCustomHighLatencyModeValue();
        } else if (TextUtils.equals(context.getString(R.string.earbud_volume_adjustment_nn_nr), nrName)) {
            return 2;
        } else if (TextUtils.equals(context.getString(R.string.earbud_volume_adjustment_mode3), nrName)) {
            return 3;
        } else if (TextUtils.equals(context.getString(R.string.earbud_volume_adjustment_mode4), nrName)) {
            return 4;
        } else if (TextUtils.equals(context.getString(R.string.earbud_volume_adjustment_mode5), nrName)) {
            return 5;
        } else {
            return 0;
        }
    }

    private void enterDeveloperMode() {
    }

    private void updateBudConnectState(BudConnectStateInfo stateInfo) {
        // Decides EQ target and volume control availability from which buds are connected. With
        // neither connected, no branch runs and the views keep their previous state.
        boolean leftEarConnect = stateInfo.isLeftEarConnect();
        boolean rightEarConnect = stateInfo.isRightEarConnect();
        ZLogger.d("update bud connect state: left: " + leftEarConnect + ", right: " + rightEarConnect);

        // Both connected enables every EQ checkbox and volume bar; the EQ bars are then enabled
        // according to each side's checkbox, since updateGraphicEqSeekbarEnableState reads the
        // checkbox itself.
        if (leftEarConnect && rightEarConnect) {
            mViewBinding.cbEqTypeLeft.setEnabled(true);
            mViewBinding.cbEqTypeRight.setEnabled(true);
            mViewBinding.cbEqTypeSync.setEnabled(true);
            updateGraphicEqSeekbarEnableState(0, true);
            updateGraphicEqSeekbarEnableState(1, true);

            mViewBinding.sbLeftEarVolume.setEnabled(true);
            mViewBinding.sbRightEarVolume.setEnabled(true);
            mViewBinding.ibVolumeSync.setEnabled(true);

            // The sync icon here comes from HearingAidDeviceInfo, separately from the
            // VolumeSyncLiveData path in updateVolumeSyncState.
            if (HearingAidDeviceInfo.getInstance().getBothEarVolumeSyncState()) {
                mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_checked);
            } else {
                mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_no_check);
            }
        } else if (leftEarConnect) {
            mViewBinding.cbEqTypeLeft.setEnabled(true);
            // The missing ear's boxes are unchecked before the bars are refreshed; because the
            // refresh reads checkbox state, unchecking first is what disables that ear's bars.
            mViewBinding.cbEqTypeRight.setChecked(false);
            mViewBinding.cbEqTypeRight.setEnabled(false);
            mViewBinding.cbEqTypeSync.setChecked(false);
            mViewBinding.cbEqTypeSync.setEnabled(false);
            updateGraphicEqSeekbarEnableState(0, true);
            updateGraphicEqSeekbarEnableState(1, false);

            // With only one bud connected, volume sync is disabled and shown unchecked, and only
            // that ear's volume bar stays usable.
            mViewBinding.ibVolumeSync.setEnabled(false);
            mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_no_check);
            mViewBinding.sbLeftEarVolume.setEnabled(true);
            mViewBinding.sbRightEarVolume.setEnabled(false);
        } else if (rightEarConnect) {
            // Mirror of the left-only case: the left and sync boxes are unchecked and disabled
            // first, so the left bars are disabled by the refresh.
            mViewBinding.cbEqTypeLeft.setChecked(false);
            mViewBinding.cbEqTypeLeft.setEnabled(false);
            mViewBinding.cbEqTypeRight.setEnabled(true);
            mViewBinding.cbEqTypeSync.setEnabled(false);
            mViewBinding.cbEqTypeSync.setChecked(false);
            updateGraphicEqSeekbarEnableState(0, false);
            updateGraphicEqSeekbarEnableState(1, true);

            mViewBinding.ibVolumeSync.setEnabled(false);
            mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_no_check);
            mViewBinding.sbLeftEarVolume.setEnabled(false);
            mViewBinding.sbRightEarVolume.setEnabled(true);
        }
    }

    private void updateListeningMode(int listeningMode) {
        // Only modes 1 and 4, the two values the OCC switch sends, are treated as valid; any other
        // value shows the blocking warning, and a valid value closes it.
        if (listeningMode != 1
                && listeningMode != 4) {
            showInvalidListeningModeWarningDialog();
        } else {
            closeInvalidListeningModeWarningDialog();
        }
    }

    private void updateVolumeSyncState(boolean enable) {
        // The sync button is usable only when the RWS info shows both buds connected; otherwise it
        // is disabled and shown unchecked whatever enable says.
        RwsInfo rwsStateInfo = HearingAidModelClient.getInstance().getVendorDeviceInfo()
                .getDeviceStatusInfo().toRwsInfo();

        Log.i("xp.chen", "update vol sync state: left: "
                + rwsStateInfo.leftConnected + ", right: "
                + rwsStateInfo.rightConnected + ", isSync: " + enable);
        if (rwsStateInfo.leftConnected && rwsStateInfo.rightConnected) {
            mViewBinding.ibVolumeSync.setEnabled(true);
            if (enable) {
                mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_checked);
            } else {
                mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_no_check);
            }
        } else {
            mViewBinding.ibVolumeSync.setEnabled(false);
            mViewBinding.ibVolumeSync.setBackgroundResource(R.drawable.earbud_eq_type_sync_no_check);
        }
    }

    private void updateGraphicEq(GraphicEqInfo graphicEqInfo) {
        int[] leftEqParam = graphicEqInfo.getLeftParam();
        int[] rightEqParam = graphicEqInfo.getRightParam();

        // Missing arrays for either ear abort the update, leaving the existing bars unchanged.
        if (null == leftEqParam || null == rightEqParam) {
            ZLogger.e("inner error, can't read graphic eq data.");
            return;
        }
        GraphicEqConfiguration config = HearingAidDeviceInfo.getInstance()
                .getGraphicEqConfiguration();
        int bandNum = config.getEqChannelNumber();
        ZLogger.d(String.format(Locale.getDefault(), "graphic eq band num: %d, leftParam: %s, rightParam: %s",
                bandNum, Arrays.toString(leftEqParam), Arrays.toString(rightEqParam)));

        // Each band gets one bar per ear, so five bands give ten bars; the title shows the band
        // count, not the bar count.
        int totalBandNum = bandNum * 2;
        double[] frequencyValue = config.getEqChannelCenterFrequency();
        mViewBinding.tvMultiBandTitle.setText(String.format(Locale.getDefault(), "%d Band EQ", bandNum));

        int addedBandNumber = mViewBinding.llEqContainer.getChildCount();
        // Bars are rebuilt only when their count differs from the needed count, so a refresh with
        // the same band count keeps the existing bars and only updates progress.
        if (addedBandNumber != totalBandNum) {
            ZLogger.e("band(exist): " + addedBandNumber + ", band(need): " + totalBandNum + ", add new band...");
            // 移除旧的EQ，重新添加左右耳交替的多段EQ seekbar
            mViewBinding.llEqContainer.removeAllViews();

            for (int i = 0; i < totalBandNum; i++) {
                EqualizerBar graphicEqSeekbar = new EqualizerBar(this);

                // Four dp of horizontal margin, converted to pixels for the current display
                // density.
                int paddingValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, EarbudVolumeAdjustActivity.this.getResources().getDisplayMetrics());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                lp.setMargins(paddingValue, 0, paddingValue, 0);
                graphicEqSeekbar.setLayoutParams(lp);
                // Even positions become left-ear bars and odd positions right-ear bars, and
                // frequencyValue[i / 2] gives each pair one frequency; for example, i = 5 is the
                // right bar for frequency index 2.
                if (i % 2 == 0) {
                    graphicEqSeekbar.setThumb(R.drawable.earbud_seekbar_eq_left_thumb_drawable);
                    graphicEqSeekbar.setProgressDrawable(R.drawable.earbud_seekbar_eq_left_progress_drawable);
                    graphicEqSeekbar.setEarType(0);
                } else {
                    graphicEqSeekbar.setThumb(R.drawable.earbud_seekbar_eq_right_thumb_drawable);
                    graphicEqSeekbar.setProgressDrawable(R.drawable.earbud_seekbar_eq_right_progress_drawable);
                    graphicEqSeekbar.setEarType(1);
                }
                graphicEqSeekbar.setFrequency(frequencyValue[i / 2]);
                graphicEqSeekbar.setFrequencyIndex(i / 2);
                graphicEqSeekbar.setPosition(i);
                graphicEqSeekbar.setOnSeekBarChangeListener(mOnGraphicEqChangeListener);

                mViewBinding.llEqContainer.addView(graphicEqSeekbar);
            }
        }

        // Progress is taken from the ear's array at the bar's frequency index, whether the bars
        // were just built or already present.
        for (int i = 0; i < mViewBinding.llEqContainer.getChildCount(); i++) {
            EqualizerBar seekbar = (EqualizerBar) mViewBinding.llEqContainer.getChildAt(i);
            int index = seekbar.getFrequencyIndex();
            int earType = seekbar.getEarType();
            if (earType == 0) {
                seekbar.setProgress(leftEqParam[index]);
            } else {
                seekbar.setProgress(rightEqParam[index]);
            }
        }
    }

    /**
     * 更新多段EQ，指定单耳模块的进度条启用/禁用状态
     */
    private void updateGraphicEqSeekbarEnableState(int earType, boolean enable) {
        // For ear type 0 or 1 the enable argument is replaced by that ear's checkbox state, so
        // callers effectively request a refresh; for example, passing true for the left ear still
        // disables its bars when the left box is unchecked. Any other ear type uses the argument
        // as given.
        boolean checked;
        if (earType == 0) {
            checked = mViewBinding.cbEqTypeLeft.isChecked();
            ZLogger.d("update eq[LEFT] enable state, type: " + earType + ", is_checked: " + checked + ", is_enable: " + enable);
            enable = checked;
        } else if (earType == 1) {
            checked = mViewBinding.cbEqTypeRight.isChecked();
            ZLogger.d("update eq[RIGHT] enable state, type: " + earType + ", is_checked: " + checked + ", is_enable: " + enable);
            enable = checked;
        }

        // Only bars whose ear type matches are changed; the other ear's bars keep their state.
        for (int i = 0; i < mViewBinding.llEqContainer.getChildCount(); i++) {
            EqualizerBar graphicEqSeekbar = (EqualizerBar) mViewBinding.llEqContainer.getChildAt(i);
            if (graphicEqSeekbar.getEarType() == earType) {
                graphicEqSeekbar.setEnabled(enable);
            }
        }
    }

    /**
     * 初始化声音参数失败时，展示弹窗，点击确认，关闭当前页面
     */
    private void showInitFailDialog() {
        // Back can cancel the dialog but a touch outside cannot. Confirm closes it and the screen,
        // while cancelling leaves the screen open with the values it has.
        final AppPromptDialog dialog = new AppPromptDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(new AppPromptDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                EarbudVolumeAdjustActivity.this.finish();
            }
        });
        dialog.show();
        dialog.setConfirmText(R.string.confirm);
        dialog.setStatusText(R.string.earbud_volume_adjustment_init_fail);
    }

    /**
     * @return 是否同步耳机音量
     */
    private boolean isVolumeSync() {
        // Sync counts only when the device's both-ear sync flag is set and RWS is engaged; either
        // one false makes the volume bars act per ear.
        boolean volSyncState = HearingAidDeviceInfo.getInstance()
                .getBothEarVolumeSyncState();
        boolean rwsState = HearingAidModelClient.getInstance()
                .getVendorDeviceInfo()
                .getDeviceStatusInfo()
                .toRwsInfo()
                .isRwsEngaged();
        ZLogger.d("headset vol sync state: " + volSyncState + ", rwsEngaged: " + rwsState);

        return volSyncState && rwsState;
    }


    /**
     * Held so repeated invalid-mode reports reuse one dialog;
     * closeInvalidListeningModeWarningDialog clears it, so the next invalid report builds a new
     * one.
     */
    private AppPromptDialog mInvalidListeningModeWaringDialog;

    /**
     * 非有效监听模式下(必须是环境声或增强模式)无法做监听设置，需要展示弹窗提示
     */
    private void showInvalidListeningModeWarningDialog() {
        // Built lazily and not cancelable by back or outside touch, so the only exit is confirm,
        // which closes the screen.
        if (mInvalidListeningModeWaringDialog == null) {
            mInvalidListeningModeWaringDialog = new AppPromptDialog(this);
            mInvalidListeningModeWaringDialog.setCancelable(false);
            mInvalidListeningModeWaringDialog.setCanceledOnTouchOutside(false);
            mInvalidListeningModeWaringDialog.setOnConfirmListener(new AppPromptDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        }

        // Shown again on every invalid listening-mode report, and its texts and single-button
        // layout are applied after each show.
        mInvalidListeningModeWaringDialog.show();
        mInvalidListeningModeWaringDialog.setConfirmText(R.string.confirm);
        mInvalidListeningModeWaringDialog.setSingleButton();
        mInvalidListeningModeWaringDialog.setStatusText(R.string.earbud_volume_adjustment_invalid_listening_mode);
    }

    private void closeInvalidListeningModeWarningDialog() {
        // Dismisses only when the dialog is showing, but always drops the reference.
        if (mInvalidListeningModeWaringDialog != null && mInvalidListeningModeWaringDialog.isShowing()) {
            mInvalidListeningModeWaringDialog.dismiss();
        }
        mInvalidListeningModeWaringDialog = null;
    }
}
