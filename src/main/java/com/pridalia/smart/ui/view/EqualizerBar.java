/*
 * A compound equalizer control made of a vertical seek bar, a frequency label and a value label,
 * inflated straight into this LinearLayout. The displayed value is the seek bar progress offset by
 * -50, so progress 0 shows -50. Progress and touch events are forwarded to OnSeekBarChangeListener
 * with this bar as the source. Ear type, frequency index and position are only stored for callers;
 * this class never reads them.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.pridalia.smart.R;

public class EqualizerBar extends LinearLayout {

    /**滚动条显示最低值*/
    public static final int SEEKBAR_DISPLAY_MIN_VALUE = -50;

    /**
     * Values for mEarType; setEarType accepts any int without checking.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;

    private int mEarType = TYPE_LEFT;
    private TextView tv_frequency,tv_value;
    private VerticalSeekBar sb_seekbar;
    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    /**频率索引*/
    private int mFrequencyIndex;
    /**频率下标*/
    private int mPosition;

    public EqualizerBar(Context context) {
        this(context, null);
    }

    public EqualizerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualizerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with this view as the root attaches the layout's children directly to the bar.
        View rootView = LayoutInflater.from(context).inflate(R.layout.earbud_view_equalizer_bar, this);
        sb_seekbar = rootView.findViewById(R.id.sb_seekbar);
        tv_frequency = rootView.findViewById(R.id.tv_frequency);
        tv_value = rootView.findViewById(R.id.tv_value);
        // The initial text matches progress 0.
        tv_value.setText(String.valueOf(SEEKBAR_DISPLAY_MIN_VALUE));
        sb_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 62 shows "12".
                tv_value.setText(String.valueOf(progress + SEEKBAR_DISPLAY_MIN_VALUE));
                if(mOnSeekBarChangeListener!=null){
                    // Forwards the VerticalSeekBar's own getFromUser() value rather than this
                    // callback's fromUser argument.
                    mOnSeekBarChangeListener.onProgressChanged(EqualizerBar.this,progress,sb_seekbar.getFromUser());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(mOnSeekBarChangeListener!=null){
                    mOnSeekBarChangeListener.onStartTrackingTouch(EqualizerBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mOnSeekBarChangeListener!=null){
                    mOnSeekBarChangeListener.onStopTrackingTouch(EqualizerBar.this);
                }
            }
        });
    }

    public void setFrequency(double frequency){
        // The cast truncates, so 62.5 is shown as "62".
        tv_frequency.setText(String.valueOf((int)frequency));
    }

    public void setThumb(int resId){
        sb_seekbar.setThumb(ResourcesCompat.getDrawable(getResources(),resId,null));
    }

    public void setProgressDrawable(int resId){
        sb_seekbar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(),resId,null));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener){
        this.mOnSeekBarChangeListener = listener;
    }

    public interface OnSeekBarChangeListener{
        void onProgressChanged(EqualizerBar view, int progress, boolean fromUser);
        void onStartTrackingTouch(EqualizerBar bar);
        void onStopTrackingTouch(EqualizerBar bar);
    }


    public void setValue(int value){
        // Writes the label only; the seek bar does not move, and the next progress change replaces
        // this text.
        tv_value.setText(String.valueOf(value));
    }

    public int getProgress(){
        return sb_seekbar.getProgress();
    }

    public void setProgress(int progress){
        // When the value changes, the listener above updates the label and notifies
        // mOnSeekBarChangeListener.
        sb_seekbar.setProgress(progress);
    }

    public int getEarType() {
        return mEarType;
    }

    public void setEarType(int earType) {
        this.mEarType = earType;
    }

    public int getFrequencyIndex() {
        return mFrequencyIndex;
    }

    public void setFrequencyIndex(int frequencyIndex) {
        this.mFrequencyIndex = frequencyIndex;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // LinearLayout does not pass enabled state to its children, so the seek bar is set
        // explicitly to block dragging.
        sb_seekbar.setEnabled(enabled);
    }
}
