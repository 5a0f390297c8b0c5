/*
 * Value holder for position, moment_id, msg, num, zan_num and a collect flag, all set by the
 * constructor. Afterwards only position can change, through setPosition.
 */
package com.calveno.roboapp.entity;

public class DraftBean {
    private int position;
    private long moment_id;


    public void setPosition(int position) {
        this.position = position;
    }

    public long getMoment_id() {
        return moment_id;
    }

    public int getMsg() {
        return mMsg;
    }

    private int mMsg;

    public boolean isCollect() {
        return isCollect;
    }

    private boolean isCollect;


    public int getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }

    private int num;

    public int getZan_num() {
        return zan_num;
    }

    private int zan_num;

    /**
     * The msg value comes first, before position; it is stored in mMsg and read back through
     * getMsg.
     */
    public DraftBean(int msg, int position, int num, int zan_num, boolean isCollect,long moment_id) {
        mMsg = msg;
        this.position = position;
        this.num = num;
        this.zan_num = zan_num;
        this.isCollect = isCollect;
        this.moment_id = moment_id;
    }
}
