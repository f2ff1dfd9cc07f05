// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), a share service that can't be had
// here; see Platform.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
