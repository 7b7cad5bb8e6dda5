package com.pridalia.smart.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A device bound to the app, one row per Bluetooth address.
 */
@Entity(tableName = "bind_device")
public class BindDevice {
    @PrimaryKey
    @NonNull
    public String address = "";
    public String name;
}
