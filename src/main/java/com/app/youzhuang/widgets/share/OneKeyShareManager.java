/*
 * Keeps one shared instance that opens the share sheet over a given activity and starts a platform
 * share when a row is tapped. shareUri or sharePath stores the activity in mActivity and shows a
 * new SharePopwindow at the bottom of its decor view. The itemsOnClick listener later reads
 * mActivity to build a ShareTypeManager for the chosen platform. Both fields are overwritten on
 * each call, so the listener always acts on the most recently opened sheet.
 */
package com.app.youzhuang.widgets.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.view.Gravity;
import android.view.View;

import com.app.youzhuang.R;
import com.app.youzhuang.widgets.SharePopwindow;
import com.mob.MobSDK;

public class OneKeyShareManager {
    private static OneKeyShareManager mInstance;
    private SharePopwindow mPopwindow;
    private Activity mActivity;
    private String path;
    private String uri;


    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static OneKeyShareManager getInstance() {
        if(mInstance == null) {
            synchronized (ActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new OneKeyShareManager();
                }
            }
        }
        return mInstance;
    }



    /**
     * Dismisses first, which restores the activity's opacity, then maps the tapped row to a
     * platform name, for example ll_wechat to "WechatMoments". Every platform calls shareShow with
     * the same argument, and an unknown id only closes the sheet.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            mPopwindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_wechat_friends:
                    new ShareTypeManager(mActivity, "Wechat").shareShow(4);
                    break;
                case R.id.ll_wechat:
                    new ShareTypeManager(mActivity, "WechatMoments").shareShow(4);
                    break;
                case R.id.ll_qq_friends:
                    new ShareTypeManager(mActivity, "QQ").shareShow(4);
                    break;
                case R.id.ll_weibo:
                    new ShareTypeManager(mActivity, "SinaWeibo").shareShow(4);
                    break;
                default:
                    break;
            }
        }
    };
    // 底部弹出PopupWindow
    private void showPopWindow() {
        //显示窗口
        mPopwindow = new SharePopwindow(mActivity, itemsOnClick);
        // Anchored to the decor view so the sheet spans the whole window, centered horizontally at
        // the bottom with no offset.
        mPopwindow.showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    public void shareUri(Activity activity, String uri) {
        mActivity = activity;
        // Title, text and link are written before the sheet opens, so they are in place by the
        // time a row is tapped.
        ResourcesManager.getInstance(MobSDK.getContext()).setTitle("邀请新人");
        ResourcesManager.getInstance(MobSDK.getContext()).setText("邀请得好礼");
        ResourcesManager.getInstance(MobSDK.getContext()).setUrl(uri);
        showPopWindow();
    }

    /**
     * Unlike shareUri, writes only the link, the given path, before opening the sheet.
     */
    public void sharePath(Activity activity, String path) {
        mActivity = activity;
        ResourcesManager.getInstance(MobSDK.getContext()).setUrl(path);
        showPopWindow();
    }
}
