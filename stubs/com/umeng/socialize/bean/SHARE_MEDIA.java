// Stand-in for Umeng share's platforms (not on Maven Central): the ones the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, MORE
}
