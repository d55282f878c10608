// Stand-in for Umeng share's ShareAction (not on Maven Central): hands the picture to WeChat through
// the WeChat SDK, or to the system share sheet for MORE.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (platform == SHARE_MEDIA.MORE) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(image.asFileImage()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, null));
            // Reports a result as soon as the chooser opens, before the user picks any app.
            listener.onResult(platform);
            return;
        }
        WXImageObject picture = new WXImageObject();
        picture.imagePath = image.asFileImage().getPath();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = new WXMediaMessage(picture);
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq only says WeChat took the request, so success here comes before any share is
        // made.
        if (WXAPIFactory.createWXAPI(activity, null).sendReq(req)) {
            listener.onResult(platform);
        } else {
            listener.onError(platform, new IllegalStateException("WeChat is not installed"));
        }
    }
}
