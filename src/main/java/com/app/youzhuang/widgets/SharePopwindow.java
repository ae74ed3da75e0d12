/*
 * Builds a bottom share sheet as a PopupWindow that sends taps on its four share rows to the
 * caller's listener and closes itself on cancel. Building it fades the host activity to half
 * opacity, and the dismiss listener restores full opacity, so the popup should be shown right
 * after it is built and every close path brings the screen back.
 */
package com.app.youzhuang.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.youzhuang.R;

public class SharePopwindow extends PopupWindow{
    private View mView;

    public SharePopwindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        initView(context, itemsOnClick);
    }

    private void initView(final Activity context, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's own layout params are dropped, which is why width and
        // height are set explicitly below.
        mView = inflater.inflate(R.layout.popupwindow_share, null);
        LinearLayout llWechatFriendsShare = mView.findViewById(R.id.ll_wechat_friends);
        LinearLayout llWechatShare = mView.findViewById(R.id.ll_wechat);
        LinearLayout llQQShare = mView.findViewById(R.id.ll_qq_friends);
        LinearLayout llWeiboShare = mView.findViewById(R.id.ll_weibo);
        TextView btnCancel = mView.findViewById(R.id.btn_cancel);
        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All four rows share one listener, which tells them apart by view id and must dismiss the
        // popup itself, as OneKeyShareManager does.
        llWechatFriendsShare.setOnClickListener(itemsOnClick);
        llWechatShare.setOnClickListener(itemsOnClick);
        llQQShare.setOnClickListener(itemsOnClick);
        llWeiboShare.setOnClickListener(itemsOnClick);

        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(context,0.5f);  //透明度
        // Runs on every dismissal, whether from cancel or from the caller, undoing the fade
        // applied at construction.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context,1f);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        // Changing lp alone does nothing until setAttributes pushes it back to the window; 0.5
        // halves the opacity of the whole activity window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
