/*
 * One message with subject, content, sender id, time and a link to a resource by model name and
 * id; is_read is the only field that can change once the message is built.
 */
package com.calveno.roboapp.entity.model;

import java.io.Serializable;

/**
 * 消息（系统消息、互动消息）
 */
public class Message implements Serializable {
    private long ID;
    private String subject;
    private String content;
    private String message_type;//like、collect，其余为文字
    private long create_uid;
    private long create_time;
    private String res_model_name;//rt_moment 为朋友圈，其余为评论
    /**
     * res_model_id is a boxed Long and may be null, while ID and create_uid are primitive longs
     * that default to 0.
     */
    private Long res_model_id;
    private String action_url;
    private boolean is_read;

    public long getID() {
        return ID;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getMessage_type() {
        return message_type;
    }

    public long getCreate_uid() {
        return create_uid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getRes_model_name() {
        return res_model_name;
    }

    public Long getRes_model_id() {
        return res_model_id;
    }

    public String getAction_url() {
        return action_url;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
