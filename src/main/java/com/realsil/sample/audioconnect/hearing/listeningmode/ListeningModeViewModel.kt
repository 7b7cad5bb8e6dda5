/*
 * Turns the listening-mode codes reported by a device into labelled choice items, and holds the
 * currently active mode as LiveData for observers. Each label comes from a string resource found
 * by the mode's hex code, with a numbered fallback when none exists.
 */
package com.realsil.sample.audioconnect.hearing.listeningmode

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.pridalia.smart.R
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.ui.ChoiceEntity
import com.realsil.sdk.support.ui.ChoiceItem

class ListeningModeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written with postValue, so refreshListeningMode can be called from a background thread while
     * observers receive the value on the main thread.
     */
    var activeListeningMode: MutableLiveData<Byte> = MutableLiveData()

    fun refreshListeningMode(mode: Byte) {
        activeListeningMode.postValue(mode)
    }

    fun getSupportedListeningModes(
        context: Context?,
        supportedListeningModes: ByteArray?,
        activeListeningModes: Byte
    ): ArrayList<ChoiceItem> {
        val list = ArrayList<ChoiceItem>()
        context ?: run {
            ZLogger.d("context == null")
            return list
        }

        supportedListeningModes?.let{
            var index = 0
            for(mode: Byte in supportedListeningModes){
                // For example, mode 0x1A looks up the string "listening_mode_cycle_name_1A";
                // getIdentifier returns 0 when no such resource exists.
                val resId = context.resources.getIdentifier(
                    String.format("listening_mode_cycle_name_%02X",mode),
                    "string",
                    context.packageName)
                list.add(
                    ChoiceEntity(
                        index,
                        mode,
                        if(resId == 0){
                            // The fallback label is numbered by the mode's position in the list,
                            // not by its code.
                            context.getString(R.string.listening_mode_cycle_name_undefined,index)
                        }else{
                            context.getString(resId)
                        })
                )
                index++
            }
        }
        return list
    }
}
