/*
 * Opens one shared Room database holding the favourites table and hands out its DAO. getInstance
 * builds it on the first call and returns that same object on every later one.
 */
package com.rallalio.zangyu.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rallalio.zangyu.bean.CollectBean;

/**
 * The app's database of favourites. The pages query it on the main thread.
 */
@Database(entities = {CollectBean.class}, version = 1, exportSchema = false)
public abstract class TibetanDatabase extends RoomDatabase {
    // volatile makes the double-checked lock publish a fully built database to other threads.
    private static volatile TibetanDatabase instance;

    public abstract CollectDao getCollectDao();

    public static TibetanDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TibetanDatabase.class) {
                if (instance == null) {
                    // Using the application context keeps the singleton from pinning an activity
                    // in memory.
                    instance = Room.databaseBuilder(context.getApplicationContext(), TibetanDatabase.class, "tibetan.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
