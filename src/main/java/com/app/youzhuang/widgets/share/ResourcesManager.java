/*
 * Keeps the title, text and link of the next share.
 */
package com.app.youzhuang.widgets.share;

import android.content.Context;

/**
 * One shared holder for the next share. Each field is null until its setter runs, and a later set
 * replaces the earlier value.
 */
public class ResourcesManager {
    private static ResourcesManager mInstance;
    private String title;
    private String text;
    private String url;

    /**
     * Synchronized so that concurrent first calls create only one instance. context is not read,
     * so every caller gets the same object.
     */
    public static synchronized ResourcesManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ResourcesManager();
        }
        return mInstance;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
