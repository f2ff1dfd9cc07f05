// Stand-in for ShareSDK (cn.sharesdk.framework), a share service that can't be had here: a place
// to share to. Nothing can reach it, so share() reports onError (ACTION_SHARE, "<name> 分享不可用")
// to the listener on the main thread; it never reports a success.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_SHARE, new IllegalStateException(getName() + " 分享不可用"));
            }
        });
    }

    /** What to share: a titled web page with text and an image. */
    public static class ShareParams {
        private String title, titleUrl, text, url, imageUrl;
        private int shareType = SHARE_WEBPAGE;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
