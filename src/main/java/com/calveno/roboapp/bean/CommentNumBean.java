/*
 * Immutable holder of three ints, position, num and zan_num, set only by the constructor and read
 * through getters.
 */
package com.calveno.roboapp.bean;

public class CommentNumBean {
    private int position;
    private int num;

    public int getZan_num() {
        return zan_num;
    }

    private int zan_num;

    public int getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }

    public CommentNumBean(int position, int num, int zan_num) {
        this.position = position;
        this.num = num;
        this.zan_num = zan_num;
    }
}
