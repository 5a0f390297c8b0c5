/*
 * Extends the Message model with who created a message and what it refers to: the creator's avatar
 * and name, an img_url string, a related Comment and a related MomentVO. All five are plain fields
 * with accessors and stay null until set.
 */
package com.calveno.roboapp.entity.pojoVO;

import com.calveno.roboapp.entity.model.Comment;
import com.calveno.roboapp.entity.model.Message;

import java.io.Serializable;

public class MessageVO extends Message implements Serializable {
    private String create_user_avatar;
    private String create_user_name;
    private String img_url;
    /**
     * Declared as the base Comment model rather than CommentVO, so only Comment's own accessors
     * are reachable without a cast.
     */
    private Comment comment;
    private MomentVO momentVO;

    public MomentVO getMomentVO() {
        return momentVO;
    }

    public void setMomentVO(MomentVO momentVO) {
        this.momentVO = momentVO;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getCreate_user_avatar() {
        return create_user_avatar;
    }

    public void setCreate_user_avatar(String create_user_avatar) {
        this.create_user_avatar = create_user_avatar;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
