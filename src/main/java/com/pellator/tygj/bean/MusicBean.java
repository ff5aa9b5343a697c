/*
 * Describes one music track by URL, name, an int image field and a download name. It also tracks a
 * download's progress through a cancelable handle and a running size count. The constructor sets
 * the four descriptive fields, leaving cancelable null and down_current 0 until their setters run.
 */
package com.pellator.tygj.bean;

import org.xutils.common.Callback;

public class MusicBean {

    private String music_http_url;
    private String music_name;
    private int music_img;
    private String music_download_name;
    /**
     * Handle from the xUtils Callback API. It is null until setCancelable runs, so calling cancel
     * on it before then throws NullPointerException.
     */
    private Callback.Cancelable cancelable;
    /**
     * Declared as a long, so counts above Integer.MAX_VALUE, about 2.1 billion, still fit.
     */
    private long down_current;//当前下载音乐大小

    public MusicBean(String music_http_url, String music_name, int music_img, String music_download_name) {
        this.music_http_url = music_http_url;
        this.music_name = music_name;
        this.music_img = music_img;
        this.music_download_name = music_download_name;
    }

    public String getMusic_http_url() {
        return music_http_url;
    }

    public void setMusic_http_url(String music_http_url) {
        this.music_http_url = music_http_url;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public int getMusic_img() {
        return music_img;
    }

    public void setMusic_img(int music_img) {
        this.music_img = music_img;
    }

    public String getMusic_download_name() {
        return music_download_name;
    }

    public void setMusic_download_name(String music_download_name) {
        this.music_download_name = music_download_name;
    }

    public Callback.Cancelable getCancelable() {
        return cancelable;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public long getDown_current() {
        return down_current;
    }

    public void setDown_current(long down_current) {
        this.down_current = down_current;
    }
}
