/*
 * Holds one feed entry as the UI reads it: author name and avatar, creation time, summary text,
 * and attachments typed by a string code. It has getters only and implements Serializable. For
 * Java serialization to succeed, the runtime attachment list and each of its elements must also be
 * serializable.
 */
package com.calveno.roboapp.entity.pojoVO;

import com.calveno.roboapp.entity.homepage.HomeMomentsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 朋友圈
 */
public class MomentVO implements Serializable {
    private long ID;
    private String createDisplayName;
    private String create_user_avatar;
    private long create_time;
    private String summary;
    private String attachment_type;//0 文字，1 图片，2 视频，3 链接
    /**
     * Reuses the home feed's attachment item type, so code written for home-feed attachments can
     * read these entries.
     */
    private List<HomeMomentsEntity.DataBean.AttachmentIdsBean> attachment_ids;

    public long getID() {
        return ID;
    }

    public String getCreateDisplayName() {
        return createDisplayName;
    }

    public String getCreate_user_avatar() {
        return create_user_avatar;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getSummary() {
        return summary;
    }

    public String getAttachment_type() {
        return attachment_type;
    }

    public List<HomeMomentsEntity.DataBean.AttachmentIdsBean> getAttachment_ids() {
        return attachment_ids;
    }
}
