/*
 * Link card attachment holding a title, description, image path, askId and toyCode. The
 * constructor fixes the type to LINK. parseData reads the five values from a data object and
 * packData writes them back under the same keys, so a packed card reads back with the same values.
 */
package com.netease.nim.uikit.customize;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class LinkAttachment extends CustomAttachment implements Serializable {

    private String title;
    /**
     * One field backs two accessor pairs, getDescription/setDescription and
     * getDescribe/setDescribe, and is carried under the JSON key "describe".
     */
    private String description;
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    private String askId;

    public String getToyCode() {
        return toyCode;
    }

    public void setToyCode(String toyCode) {
        this.toyCode = toyCode;
    }

    private String toyCode;

    public LinkAttachment() {
        super(CustomAttachmentType.LINK);
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String guess) {
        this.description = guess;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key, so any absent value clears the matching field.
        title = data.getString("title");
        description = data.getString("describe");
        imageUrl = data.getString("imageUrl");
        askId = data.getString("askId");
        toyCode = data.getString("toyCode");
    }

    @Override
    protected JSONObject packData() {
        // Null fields are put as well; fastjson leaves null entries out of toJSONString by
        // default, so unset values do not appear in the packed text.
        JSONObject data = new JSONObject();
        data.put("title", getTitle());
        data.put("describe", getDescribe());
        data.put("imageUrl", getImageUrl());
        data.put("askId", getAskId());
        data.put("toyCode", getToyCode());
        return data;
    }
}
