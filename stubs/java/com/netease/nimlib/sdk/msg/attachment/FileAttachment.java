/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in a form that runs
 * (see NIMClient): the attachment of a file message: the local path and the name shown.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {

    private final String path;
    private final String displayName;

    public FileAttachment(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
