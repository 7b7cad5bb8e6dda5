/*
 * Turns ANC scenario bytes and listening-mode values from the device into display names and choice
 * items. Each method formats a value as hex into a resource name such as anc_name_%02X and looks
 * it up with getIdentifier. A result of 0 falls back to a numbered "undefined" string. A null
 * context returns an empty list, null or "" instead of throwing. The two AncGroup methods count
 * indices the same way, so an entry from getSupportedScenario has the index that getActiveScenario
 * compares with activeGroupIndex.
 */
package com.pridalia.smart.ui.home.ha

import android.content.Context
import com.pridalia.smart.R
import com.realsil.sdk.bbpro.model.AncGroup
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.ui.ChoiceEntity
import com.realsil.sdk.support.ui.ChoiceItem

object AncHelper{
    /**
     * Applies no -1 or -2 filtering: every byte becomes a GroupScenario carrying its array
     * position i.
     */
    fun wrapperGroupScenarios(context: Context?, groupScenario: ByteArray?): ArrayList<GroupScenario> {
    val groupScenarios = ArrayList<GroupScenario>()
    if (context == null) {
        ZLogger.v("context == null")
        return groupScenarios
    }
    // A null or empty array returns the empty list.
    if (groupScenario != null && groupScenario.size != 0) {
        for (i in groupScenario.indices) {
            val type = groupScenario[i]
            val resources = context.resources
            // Formatting a Byte with %02X gives its unsigned value: 0x0A gives "anc_name_0A", and
            // -126 gives "anc_name_82".
            val id = resources.getIdentifier(
                String.format("anc_name_%02X", type),
                "string",
                context.packageName
            )
            val name: String
            // An id of 0 means no such string exists; the fallback is numbered from 1, so the
            // third entry shows 3.
            name = if (id == 0) {
                context.getString(R.string.anc_name_undefined, i + 1)
            } else {
                context.getString(id)
            }
            groupScenarios.add(GroupScenario(name, i, type, true))
        }
    }
    return groupScenarios
}
    /**
     * 提供每个通道可供使用的声音场景模式选择
     *
     * @param ancGroup AncGroup
     */
    fun getSupportedScenario(context: Context?, ancGroup: AncGroup?): ArrayList<ChoiceItem> {
        val items = ArrayList<ChoiceItem>()
        if (context == null || ancGroup == null) {
            ZLogger.d("context == null || ancGroup == null")
            return items
        }
        if (ancGroup.groupScenario == null || ancGroup.groupScenario.size == 0) {
            ZLogger.d("no anc groupScenario exist")
            return items
        }
        // Example: scenario [0x01, -1, -2, 0x05] lists 0x01 at index 0, skips -1 without counting
        // it, gives -2 index 1 without listing it, and lists 0x05 at index 2.
        var index = 0
        for (ancModeInfoId in ancGroup.groupScenario) {
            // -1 entries are skipped entirely; -2 entries take an index but are not listed
            if (ancModeInfoId == (-1).toByte()) {
                continue
            }
            if (ancModeInfoId != (-2).toByte()) {
                val resources = context.resources
                val id = resources.getIdentifier(
                    String.format("anc_name_%02X", ancModeInfoId),
                    "string",
                    context.packageName
                )
                val name: String
                name = if (id == 0) {
                    // The fallback number is the counted index plus one, not the array position.
                    context.getString(R.string.anc_name_undefined, index + 1)
                } else {
                    context.getString(id)
                }
                items.add(ChoiceEntity(index, ancModeInfoId, name))
            }
            index = index + 1
        }
        return items
    }

    /**
     * 获取指定通道的当前声音场景模式
     *
     * @param context Context
     * @param ancGroup AncGroup
     */
    fun getActiveScenario(context: Context?, ancGroup: AncGroup?): ChoiceEntity? {
        if (context == null || ancGroup == null) {
            ZLogger.d("context == null || ancGroup == null")
            return null
        }
        if (ancGroup.groupScenario == null || ancGroup.groupScenario.size == 0) {
            ZLogger.d("no anc groupScenario exist")
            return null
        }
        var index = 0
        for (ancModeInfoId in ancGroup.groupScenario) {
            if (ancModeInfoId == (-1).toByte()) {
                continue
            }
            // Only -1 is skipped here, so the index matches getSupportedScenario; a -2 entry at
            // the active index is returned like any other entry.
            if (ancGroup.activeGroupIndex == index) {
                val resources = context.resources
                val id = resources.getIdentifier(
                    String.format("anc_name_%02X", ancModeInfoId),
                    "string",
                    context.packageName
                )
                val name: String
                name = if (id == 0) {
                    context.getString(R.string.anc_name_undefined, index + 1)
                } else {
                    context.getString(id)
                }
                return ChoiceEntity(index, ancModeInfoId, name)
            }
            index = index + 1
        }
        // Reached when activeGroupIndex matches no counted slot, for example when it is negative
        // or past the last one.
        return null
    }
    /**
     * 将模式转化为具备明确语义的字符串描述
     *
     * @param context Context
     * @param mode 模式序号
     */
    fun wrapperListeningModeCycle(context: Context?, mode: Int): String {
        // A null context gives "", which differs from the "--" returned for an unknown mode.
        if (context == null) {
            ZLogger.d("context == null")
            return ""
        }
        val resources = context.resources
        // mode is an Int, so 5 gives "listening_mode_cycle_name_05", while values above 0xFF
        // produce more than two hex digits.
        val id = resources.getIdentifier(
            String.format("listening_mode_cycle_name_%02X", mode),
            "string",
            context.packageName
        )
        return if (id == 0) {
            "--"
        } else context.getString(id)
    }

    /**
     * 提供可供使用的声音场景模式选择
     *
     * @param context Context
     */
    fun getSupportedListeningModeCycle(
        context: Context?,
        supportedModes: ByteArray?,
    ): ArrayList<ChoiceItem> {
        val items = ArrayList<ChoiceItem>()
        if (context == null) {
            ZLogger.d("context == null")
            return items
        }
        // A null array gives the empty list; unlike getSupportedScenario, no values are skipped,
        // so the index is each mode's array position.
        if (supportedModes != null) {
            var index = 0
            for (mode in supportedModes) {
                val resources = context.resources
                val id = resources.getIdentifier(
                    String.format("listening_mode_cycle_name_%02X", mode),
                    "string",
                    context.packageName
                )
                val name: String
                if (id == 0) {
                    // The fallback uses the zero-based index as it is, so an unknown first mode is
                    // numbered 0, while the ANC fallbacks add one.
                    name = context.getString(R.string.listening_mode_cycle_name_undefined, index)
                } else {
                    name = context.getString(id)
                }
                items.add(ChoiceEntity(index, mode, name))
                index++
            }
        }
        return items
    }
}
