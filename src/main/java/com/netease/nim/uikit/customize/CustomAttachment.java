/*
 * Base for custom attachments: a subclass fixes its type number in the constructor and supplies
 * parseData and packData, and toJson joins the type and packData's object through
 * CustomAttachParser.packData.
 */
package com.netease.nim.uikit.customize;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件基类。
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * 解析附件内容
     * @param data
     */
    public void fromJson(JSONObject data){
        // A null object is ignored, leaving the fields as they were.
        if(data != null) {
            parseData(data);
        }
    }

    /**
     * 生成json格式的附件内容
     * @return
     */
    @Override
    public String toJson(boolean send) {
        // The send flag is not used, so the same text is produced whatever its value.
        return CustomAttachParser.packData(type, packData());
    }

    /**
     * 供子类实现
     */
    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    /**
     * 获取自定义消息类型
     * @return
     */
    public int getType(){
        return type;
    }
}
