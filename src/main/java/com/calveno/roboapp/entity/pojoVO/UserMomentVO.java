/*
 * Stand-alone serializable holder for one user's action on one moment: like, collect and watch
 * counts, an is_add flag, the ids of the user and the moment, and a type string. All are plain
 * fields with accessors; ints and longs read 0 and type reads null until set.
 */
package com.calveno.roboapp.entity.pojoVO;

import java.io.Serializable;

public class UserMomentVO implements Serializable {
    private int like;
    private int collect;
    private int watch;

    private boolean is_add;//是否点赞或收藏
    private long user_id;//创作用户id
    private long moment_id;

    /**
     * A free-form String with no validation here; any value, null included, is stored as given.
     */
    private String type;

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getWatch() {
        return watch;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(long moment_id) {
        this.moment_id = moment_id;
    }

    public boolean isIs_add() {
        return is_add;
    }

    public void setIs_add(boolean is_add) {
        this.is_add = is_add;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
