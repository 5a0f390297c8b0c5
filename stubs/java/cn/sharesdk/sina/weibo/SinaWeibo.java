/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: the name of the Sina Weibo platform, as
 * ShareSDK.getPlatform takes it.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
