/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves: the name of the QQ platform, as
 * ShareSDK.getPlatform takes it.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
