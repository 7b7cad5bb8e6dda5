/*
 * Room queries for per-device APT records keyed by address.
 */
package com.realsil.sdk.audioconnect.repository.database.apt

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AptInfoDao {

    /**
     * With IGNORE, inserting an address that already has a row leaves that row unchanged, so
     * changes go through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(aptInfoEntity: AptInfoEntity)

    @Query("SELECT * FROM apt_info_table WHERE address = :address")
    fun getAptInfo(address: String): AptInfoEntity

    @Update
    fun update(aptInfoEntity: AptInfoEntity)

    @Query("DELETE FROM apt_info_table")
    fun deleteAll()
}
