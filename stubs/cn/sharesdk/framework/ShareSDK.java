/*
 * Stand-in for the share SDK (no registry serves it): hands out the platform of a name.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
