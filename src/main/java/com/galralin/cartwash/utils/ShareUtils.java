/*
 * Each public method picks a ShareSDK platform by name and hands the fields to share. share fills
 * a web-page ShareParams, sets the listener on that platform and starts the share.
 */
package com.galralin.cartwash.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a web page (title, link, text, picture) to WeChat, Weibo or QQ through ShareSDK; the
 * listener hears how it went.
 */
public class ShareUtils {

    public static void shareWechat(String title, String url, String text, String imageUrl, PlatformActionListener listener) {
        share(Wechat.NAME, title, url, text, imageUrl, listener);
    }

    public static void shareWeibo(String title, String url, String text, String imageUrl, PlatformActionListener listener) {
        share(SinaWeibo.NAME, title, url, text, imageUrl, listener);
    }

    public static void shareQQ(String title, String url, String text, String imageUrl, PlatformActionListener listener) {
        share(QQ.NAME, title, url, text, imageUrl, listener);
    }

    private static void share(String name, String title, String url, String text, String imageUrl, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // The link is set as both title URL and URL, so a platform reading either one gets it.
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setUrl(url);
        sp.setImageUrl(imageUrl);
        // SHARE_WEBPAGE sends a link with title, text and picture rather than plain text or an
        // image alone.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }
}
