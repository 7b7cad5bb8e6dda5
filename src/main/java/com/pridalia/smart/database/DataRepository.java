/*
 * Gives the UI layer the list of bound devices as observable LiveData.
 */
package com.pridalia.smart.database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pridalia.smart.database.entity.BindDevice;

import java.util.List;

public class DataRepository {

    private LiveData<List<BindDevice>> mAllDevices;

    public DataRepository(Application application) {

    }

    public LiveData<List<BindDevice>> getAllBindDevices() {
        return mAllDevices;
    }

    /**
     * Package-private, so only classes in the database package can call it.
     */
    void insert(BindDevice device) {
    }
}
