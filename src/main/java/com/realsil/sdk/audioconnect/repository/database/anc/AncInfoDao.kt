/*
 * Room queries for per-device ANC records keyed by address.
 */
package com.realsil.sdk.audioconnect.repository.database.anc

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AncInfoDao {

    /**
     * With IGNORE, inserting an address that already has a row leaves that row unchanged, so
     * changes go through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(ancInfoEntity: AncInfoEntity)

    @Query("SELECT * FROM anc_info_table WHERE address = :address")
    fun getAncInfo(address: String): AncInfoEntity

    @Update
    fun update(ancInfoEntity: AncInfoEntity)

    @Query("DELETE FROM anc_info_table")
    fun deleteAll()
}
