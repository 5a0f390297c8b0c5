/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: the name of the WeChat friends platform, as
 * ShareSDK.getPlatform takes it.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
