/*
 * Models one phrase entry. Only collect and playing have setters, so uid, title, mp3 and content
 * are fixed once the object is built, while the favourite and playback flags can be flipped in
 * place as the user acts.
 */
package com.rallalio.zangyu.bean;

import java.util.List;

/**
 * One phrase from data.json: its uid (the audio is min_&lt;uid&gt;.mp3), title and content lines.
 */
public class TibetanBean {
    private String uid;
    private String title;
    private String mp3;
    private List<String> content;
    private boolean collect;
    private boolean playing;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getMp3() {
        return mp3;
    }

    public List<String> getContent() {
        return content;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
