/*
 * Turns custom attachment JSON into objects and back. parse reads the "data" object of the
 * incoming text into a LinkAttachment. packData wraps a type number and a data object into the
 * text that CustomAttachment.toJson returns.
 */
package com.netease.nim.uikit.customize;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析类。
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        JSONObject object = JSONObject.parseObject(json);
        // 所有自定义附件都按链接附件解析
        JSONObject data = object.getJSONObject(KEY_DATA);
        // The "type" value is not read here. fastjson maps the keys of data onto LinkAttachment's
        // setters, so fromJson and parseData are not run on this path.
        attachment = JSONObject.toJavaObject(data, LinkAttachment.class);

        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        // For type 7 and data {"title":"a"} this yields {"type":7,"data":{"title":"a"}}; a null
        // data gives only {"type":7}.
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
