/*
 * Room stores each saved phrase in table collect, keyed by uid, and builds objects through the
 * constructor, whose parameter names match the fields; every field, playing included, is a column.
 */
package com.rallalio.zangyu.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favourite phrase, one database row per uid.
 */
@Entity(tableName = "collect")
public class CollectBean {
    private boolean collect;
    private boolean playing;
    private String title;
    private String mp3;
    @PrimaryKey
    @NonNull
    private String uid;
    private String content;

    public CollectBean(boolean collect, boolean playing, String title, String mp3, @NonNull String uid, String content) {
        this.collect = collect;
        this.playing = playing;
        this.title = title;
        this.mp3 = mp3;
        this.uid = uid;
        this.content = content;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The only setter: playing can change after construction, while the other values are fixed
     * once built.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getTitle() {
        return title;
    }

    public String getMp3() {
        return mp3;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }
}
