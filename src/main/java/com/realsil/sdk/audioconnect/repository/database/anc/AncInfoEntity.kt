/*
 * One row per device address, holding a scenario group count and info, plus the active group's
 * index, count and info.
 */
package com.realsil.sdk.audioconnect.repository.database.anc

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "anc_info_table")
data class AncInfoEntity(
    @PrimaryKey var address: String,
    @ColumnInfo var scenarioGroupNum: Int,
    @ColumnInfo var scenarioGroupInfo: String,
    @ColumnInfo var activeScenarioGroupIndex: Int,
    @ColumnInfo var activeScenarioGroupNum: Int,
    @ColumnInfo var activeScenarioGroupInfo: String,
)
