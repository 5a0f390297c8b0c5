/*
 * Holds the current user in one eagerly created instance and mirrors that user's id into
 * SharedPreferences under "userId" on every set.
 */
package com.calveno.roboapp.singleton;

import com.blankj.utilcode.util.SPUtils;
import com.calveno.roboapp.entity.UserinfoEntity;

/**
 * 当前登录用户（单例）。每条登录路径都把用户交给 setUserinfoEntity，
 * 所以在这里让 SP 的 "userId" 与该用户保持一致。
 */
public class UserManager {

    private static final UserManager singleton = new UserManager();

    private UserinfoEntity userinfoEntity;

    public static UserManager getSingleton() {
        return singleton;
    }

    public UserinfoEntity getUserinfoEntity() {
        return userinfoEntity;
    }

    /**
     * Every call writes SP, including with null. For example, an entity with id 42 stores 42,
     * while null or an entity with id 0 stores -1.
     */
    public void setUserinfoEntity(UserinfoEntity userinfoEntity) {
        this.userinfoEntity = userinfoEntity;
        // 读取方都用 getLong("userId", -1)，-1 表示没有登录用户；过期和退出时传入的空实体 id 为 0
        long id = userinfoEntity == null || userinfoEntity.getId() == 0 ? -1 : userinfoEntity.getId();
        SPUtils.getInstance().put("userId", id);
    }
}
