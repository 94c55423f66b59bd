/*
 * Room queries for the favourites table, where uid is the value that lookups and removals match
 * on.
 */
package com.rallalio.zangyu.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rallalio.zangyu.bean.CollectBean;

import java.util.List;

@Dao
public interface CollectDao {
    @Query("SELECT * FROM collect")
    List<CollectBean> getCollectList();

    /**
     * Room returns null when no row has this uid.
     */
    @Query("SELECT * FROM collect WHERE uid = :uid")
    CollectBean getCollectByUid(String uid);

    /**
     * REPLACE overwrites a clashing row instead of throwing, so saving the same favourite twice is
     * harmless.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void collect(CollectBean collectBean);

    @Query("DELETE FROM collect WHERE uid = :uid")
    void unCollectByUid(String uid);
}
