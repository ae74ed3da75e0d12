/*
 * Stand-in for a share SDK platform (no registry serves it): keeps each share in SHARED.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.List;

public class Platform {
    public static final List<ShareParams> SHARED = new ArrayList<>();
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    /**
     * Only records the params in SHARED, while the real SDK sends the share out.
     */
    public void share(ShareParams params) {
        params.platform = name;
        SHARED.add(params);
    }

    public static class ShareParams {
        public String platform, title, text, url;
        public int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
