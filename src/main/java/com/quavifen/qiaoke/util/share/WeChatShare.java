/*
 * Shows a share sheet and sends the chosen web page to WeChat. The popup callback picks the scene,
 * and share checks for the app and registers the app id. It then sends at once or first loads a
 * thumbnail with Glide. send builds the web-page message and hands it to the SDK. The thumbnail is
 * optional at every step.
 */
package com.quavifen.qiaoke.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.widget.popup.SharePopupView;
import com.quavifen.qiaoke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat: the share sheet picks friends (1) or moments (2).
 */
public class WeChatShare {
    /**
     * Requested width and height of the thumbnail bitmap, in pixels.
     */
    private static final int THUMB_SIZE = 120;

    public static void showShareDialog(Context context, String dialogTitle, String title, String description, String imageUrl, String linkUrl) {
        new XPopup.Builder(context)
                .asCustom(new SharePopupView(context, dialogTitle, new SharePopupView.CallBack() {
                    @Override
                    public void onCallBack(int type) {
                        // Type 2 chooses moments; any other value, including 1, sends to a chat
                        // session.
                        share(context, type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession,
                                title, description, imageUrl, linkUrl);
                    }
                }))
                .show();
    }

    private static void share(Context context, int scene, String title, String description, String imageUrl, String linkUrl) {
        // A new API object is made for each share, using the app id constant from WXEntryActivity.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID, false);
        if (!api.isWXAppInstalled()) {
            // Nothing is sent when WeChat is not installed; only this toast tells the user.
            ToastUtil.showShort("您的设备未安装微信客户端");
            return;
        }
        api.registerApp(WXEntryActivity.APP_ID);
        if (TextUtils.isEmpty(imageUrl)) {
            send(api, scene, title, description, null, linkUrl);
            return;
        }
        // The thumbnail is fetched first; without it the page is shared all the same.
        Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).override(THUMB_SIZE, THUMB_SIZE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Called once the resized bitmap is loaded; it becomes the message
                        // thumbnail.
                        send(api, scene, title, description, resource, linkUrl);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image load still shares the page, only without a thumbnail.
                        send(api, scene, title, description, null, linkUrl);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static void send(IWXAPI api, int scene, String title, String description, Bitmap thumb, String linkUrl) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(linkUrl));
        message.title = title;
        message.description = description;
        // With a null thumb the message goes out without an image.
        if (thumb != null) message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" plus the current milliseconds, so shares made in
        // different milliseconds get different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
