/*
 * A comment's text and its moment id, boxed as Long so the id can be null when absent.
 */
package com.calveno.roboapp.entity.model;

import java.io.Serializable;

/**
 * 评论
 */
public class Comment implements Serializable {
    private String content;
    private Long moment_id;

    public String getContent() {
        return content;
    }

    public Long getMoment_id() {
        return moment_id;
    }
}
