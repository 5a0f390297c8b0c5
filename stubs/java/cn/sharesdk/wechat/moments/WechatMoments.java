/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: the name of the WeChat moments platform, as
 * ShareSDK.getPlatform takes it.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
