/*
 * Shares what ResourcesManager keeps to one platform through the share SDK.
 */
package com.app.youzhuang.widgets.share;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

public class ShareTypeManager {
    private final Activity activity;
    private final String platform;

    /**
     * platform is a name handed to the share SDK's Platform each time shareShow runs.
     */
    public ShareTypeManager(Activity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    public void shareShow(int shareType) {
        // Title, text and URL are read from the shared holder at call time, so its setters must
        // run first. shareType is passed to the SDK as given.
        ResourcesManager resources = ResourcesManager.getInstance(activity);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(shareType);
        params.setTitle(resources.getTitle());
        params.setText(resources.getText());
        params.setUrl(resources.getUrl());
        new Platform(platform).share(params);
    }
}
