/*
 * Turns raw acknowledgement and setting bytes from the audio device into display text and UI
 * choices. parseAckStatus builds an English debug label from an operation code and a status byte.
 * wrapperAckResult renders the same status codes through localized string resources.
 * getToggleStatus supplies the on/off choice list, parseRwsChannel names a channel byte, and
 * getBatteryLevel buckets a level into a 0 to 5 scale. No method keeps state, so they can be
 * called in any order.
 */
package com.pridalia.smart.ui.home.ha

import android.content.Context
import com.pridalia.smart.R
import com.realsil.sdk.support.ui.ChoiceEntity
import com.realsil.sdk.support.ui.ChoiceItem

object AudioConnectHelper {

    /**
     * Appends the operation name first, then the hex status and its name. An operation code not
     * listed adds no prefix, so operation 99 with status 0 yields just "0x00, COMPLETE".
     */
    fun parseAckStatus(operation: Int, status: Byte): String {
        val sb = StringBuilder()
        when (operation) {
            1 -> {
                sb.append("SET_FIND_ME_STATE:")
            }
            4 -> {
                sb.append("SET_VOLUME:")
            }
            45 -> {
                sb.append("GET_GAMING_MODE_STATE:")
            }
            6 -> {
                sb.append("ENABLE_VIBRATOR:")
            }
            7 -> {
                sb.append("DISABLE_VIBRATOR:")
            }
            8 -> {
                sb.append("TOGGLE_VIBRATOR_AND_VP:")
            }
            9 -> {
                sb.append("STOP_VIBRATOR:")
            }
            10 -> {
                sb.append("GET_VIBRATOR_STATUS:")
            }
            11 -> {
                sb.append("CHECK_VIBRATOR:")
            }
            12 -> {
                sb.append("GET_VIBRATOR_MODE_PARAMETERS:")
            }
            13 -> {
                sb.append("SET_VIBRATOR_MODE_PARAMETERS:")
            }
            16 -> {
                sb.append("GET_SUPPORTED_MMI_LIST:")
            }
            17 -> {
                sb.append("GET_SUPPORTED_CLICK_TYPE:")
            }
            18 -> {
                sb.append("GET_SUPPORTED_CALL_STATUS:")
            }
            19 -> {
                sb.append("GET_KEY_MMI_MAP:")
            }
            20 -> {
                sb.append("SET_KEY_MMI_MAP:")
            }
        }

        // Byte.toInt() sign-extends, so a status byte of 0xFF becomes -1 and falls to UNKNOWN.
        // %02X on a Byte still prints the unsigned form, giving "0xFF, UNKNOWN".
        when (status.toInt()) {
            0 -> {
                sb.append(String.format("0x%02X, COMPLETE", status))
            }
            1 -> {
                sb.append(String.format("0x%02X, DISALLOW", status))
            }
            2 -> {
                sb.append(String.format("0x%02X, UNKNOWN_COMMAND", status))
            }
            3 -> {
                sb.append(String.format("0x%02X, PARAMETERS_ERROR", status))
            }
            4 -> {
                sb.append(String.format("0x%02X, BUSY", status))
            }
            5 -> {
                sb.append(String.format("0x%02X, PROCESS_FAIL", status))
            }
            else -> {
                sb.append(String.format("0x%02X, UNKNOWN", status))
            }
        }
        return sb.toString()
    }

    /**
     * Uses the same status codes as parseAckStatus, but reads the name from string resources so it
     * follows the device locale. For example, status 4 becomes "0x04, " followed by the busy
     * string.
     */
    fun wrapperAckResult(status: Byte, context: Context): String {
        return when (status.toInt()) {
            0 -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_status_complete)
                )
            }
            1 -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_status_disallow)
                )
            }
            2 -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_status_unknown_command)
                )
            }
            3 -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_status_parameters_error)
                )
            }
            4 -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_status_busy)
                )
            }
            5 -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_process_fail)
                )
            }
            else -> {
                String.format(
                    "0x%02X, %s",
                    status,
                    context.getString(R.string.audioconnect_support_ack_status_unknown)
                )
            }
        }
    }

    /**
     * Builds a new list on each call, so callers may change it freely. Value 0x00 maps to the
     * disabled label and 0x01 to the enabled label.
     */
    fun getToggleStatus(): ArrayList<ChoiceItem> {
        val list = ArrayList<ChoiceItem>()
        list.add(ChoiceEntity(0x00.toByte(), R.string.text_status_disabled))
        list.add(ChoiceEntity(0x01.toByte(), R.string.text_status_enabled))
        return list
    }

    /**
     * Return the channel based on the rws channel value
     *
     * @param channel rws channel value
     * @return channel
     */
    fun parseRwsChannel(context: Context?, channel: Byte): String {
        // Without a Context no resource can be read, so an empty string is returned rather than
        // throwing.
        if (context == null) {
            return ""
        }
        // Only values 1, 2 and 3 have named channels. Zero, negative values from sign extension,
        // and anything above 3 get the unknown string.
        return when (channel.toInt()) {
            1 -> context.getString(R.string.rws_channel_let)
            2 -> context.getString(R.string.rws_channel_right)
            3 -> context.getString(R.string.rws_channel_mix)
            else -> context.getString(R.string.rws_channel_unknown)
        }
    }

    /**
     * The thresholds are strict, so each boundary value belongs to the lower step. 81 gives 5, 80
     * gives 4, 21 gives 2, 20 and 2 give 1, and 1, 0 or any negative value give 0.
     */
    fun getBatteryLevel(value: Int): Int {
        var batteryLevel = 0
        if (value > 80) {
            batteryLevel = 5
        } else if (value > 60) {
            batteryLevel = 4
        } else if (value > 40) {
            batteryLevel = 3
        } else if (value > 20) {
            batteryLevel = 2
        } else if (value > 1) {
            batteryLevel = 1
        }
        return batteryLevel
    }
}
