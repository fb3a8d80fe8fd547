// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves: the
// share targets the app offers (QQ friend, Qzone, Weibo, WeChat session, WeChat moments).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
