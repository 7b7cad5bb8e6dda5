/*
 * Lists VoiceToTextBean records, showing each record's text and a formatted timestamp, and wires
 * each row's controls. The play icon speaks the text through the shared SpeechUtils instance; taps
 * on the text, time, copy and delete views go to the ItemVoiceToText listener with the bind-time
 * position and bean. During playback the play icon gets ic_speech_play when speaking begins and
 * ic_speech_pause when the engine reports completion.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pridalia.smart.R;
import com.pridalia.smart.databinding.ItemVttBinding;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.bean.VoiceToTextBean;
import com.pridalia.smart.utils.SpeechUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VttAdapter extends BaseQuickAdapter<VoiceToTextBean, VttAdapter.ViewHolder> {

    public VttAdapter(List<? extends VoiceToTextBean> items) {
        super(items);
    }

    @Override
    protected VttAdapter.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemVttBinding vb = ItemVttBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(vb.getRoot(), vb);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, VoiceToTextBean bean) {
        // Both formatters are created on every bind with the default locale. The one that is
        // displayed renders the time as year-month-day hour:minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat simpleDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A null bean leaves the title and time showing the recycled row's earlier values. The
        // click handlers below are still installed for that row.
        if(null != bean) {
            String time = simpleDateFormat.format(new Date(bean.getTime()));
            viewHolder.title.setText(bean.getContent());
            // getTime is passed to Date, so it is read as milliseconds since the epoch.
            viewHolder.time.setText(simpleDateTime.format(new Date(bean.getTime())));
        }
        viewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is neither spoken nor allowed to change the icon.
                if(null != bean && !bean.getContent().isEmpty()) {
                    viewHolder.play.setBackgroundResource(R.drawable.ic_speech_play);
                    // The progress listener is registered before speak is called, so onDone below
                    // can switch this holder's play icon to the pause drawable when the utterance
                    // finishes.
                    SpeechUtils.getInstance().setListen(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // Text-to-speech progress callbacks may arrive off the main thread.
                            // This flag records which thread reported completion, and the icon
                            // change is posted to the main thread.
                            boolean isMian = Looper.getMainLooper().getThread() == Thread.currentThread();
                            // The log records the utterance id, the bind-time position and which
                            // thread delivered completion.
                            LogUtils.i("VttAdapter speak onDone : " + utteranceId + " , position : " + position + " , isMain : " + isMian);
                            new Handler(Looper.getMainLooper()).post(() -> viewHolder.play.setBackgroundResource(R.drawable.ic_speech_pause));
                        }

                        @Override
                        public void onError(String utteranceId) {

                        }
                    });
                    SpeechUtils.getInstance().speak(bean.getContent(), SpeechUtils.TYPE_DEFAULT);
                }
            }
        });

        // Taps on the title and on the time both open details with the same bind-time position and
        // bean.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemVoiceToText.setVttDetails(position, bean);
            }
        });
        viewHolder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemVoiceToText.setVttDetails(position, bean);
            }
        });

        // Copy and delete forward the bind-time position and bean. The listener decides what
        // happens, such as removing the item and notifying the adapter.
        viewHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemVoiceToText.setVttCopy(position, bean);
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemVoiceToText.setVttDelete(position, bean);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        ImageView play;
        ImageView copy;
        ImageView delete;

        public ViewHolder(@NonNull View itemView, ItemVttBinding vb) {
            super(itemView);
            title = vb.itemVttTitle;
            time = vb.itemVttTime;
            play = vb.itemVttPlay;
            copy = vb.itemVttCopy;
            delete = vb.itemVttDelete;
        }
    }
    /**
     * Receiver for title, time, copy and delete taps. It is used without a null check, so
     * setItemChildListener must be called before those views can be tapped.
     */
    private ItemVoiceToText mItemVoiceToText;
    public void setItemChildListener(ItemVoiceToText itemChildListener){
        this.mItemVoiceToText = itemChildListener;
    }

    /**
     * Callbacks for row actions. Each receives the bind-time position and the bean bound to that
     * row.
     */
    public interface ItemVoiceToText {
        void setVttPlay(int position, VoiceToTextBean bean);
        void setVttCopy(int position, VoiceToTextBean bean);
        void setVttDelete(int position, VoiceToTextBean bean);
        void setVttDetails(int position, VoiceToTextBean bean);
    }
}
