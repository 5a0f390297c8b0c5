/*
 * Describes a change to one moment by id: a type string, an isDo flag and a model object whose
 * class depends on type. The static strings name the type values. The constructor sets id, type
 * and flag, and model stays null until setModel is called.
 */
package com.calveno.roboapp.entity;

public class MomentChangeDataBean {
    /**
     * 删除朋友圈删除动态
     */
    public static String DELETE = "delete";

    /**
     * 从列表页或者详情页点击收藏或取消收藏
     */
    public static String COLLECT = "collect";

    /**
     * 评论朋友圈
     */
    public static String COMMENT = "comment";

    /**
     * 我的收藏 移除 精华
     */
    public static String ESSENCE = "essence";

    public static String LIKE = "like";

    /**
     * 朋友圈动态id
     */
    private Long moment_id;

    /**
     * 数据修改or删除标识
     * 如果type为 delete 则model为null
     * 如果type为 collect 则model 为存有收藏状态的实体类
     * 如果type为 comment 则model 为存有评论的动态实体类
     */
    private String type;

    /**
     * true 表示该动态被你删除或者取消收藏,false表示没有改动
     */
    private boolean isDo;

    /**
     * Held as Object, so readers must cast it to the class that matches type before use.
     */
    private Object model;

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public Long getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(Long moment_id) {
        this.moment_id = moment_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDo() {
        return isDo;
    }

    public void setDo(boolean aDo) {
        isDo = aDo;
    }

    /**
     * The primitive long is boxed into the Long field, so moment_id starts non-null.
     */
    public MomentChangeDataBean( long moment_id, String type, boolean isDo) {
        this.moment_id = moment_id;
        this.type = type;
        this.isDo = isDo;
    }
}
