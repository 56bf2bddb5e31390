// Stand-in for the Umeng share SDK's platform enum (not served by any registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
