/*
 * Holds one follow record between users: its ID, user_id, follow_user_id and create_time, three
 * boolean follow-state flags, and the avatar, name, signature and id of the looked-up user. Unlike
 * the other VOs it extends no model class, so every field it carries is declared here. The
 * accessors only store and return values.
 */
package com.calveno.roboapp.entity.pojoVO;

import java.io.Serializable;

public class UserFollowUserVO implements Serializable {
	/**
	 * Named in capitals, so JavaBeans introspection keeps the property name ID for getID instead
	 * of lowercasing it.
	 */
	private long ID;
	private long user_id;      //用户id
	private long follow_user_id;    //收藏用户的id
	/**
	 * A primitive long, so an unset time reads 0.
	 */
	private long create_time;	//创建时间

	/**
	 * The three flags are stored independently; nothing here derives is_mutual_attent from
	 * is_follow and is_followed.
	 */
	private boolean is_follow;//用户之间的关注状态
	private boolean is_followed;
	private boolean is_mutual_attent;//用户之间是否相互关注

	private String followed_avatar;//用户的头像 地址
	private String followed_name;//用户的名字
	private String followed_signature;//个性签名

	private long followed_id;//被查找用户的id

	public boolean isIs_mutual_attent() {
		return is_mutual_attent;
	}

	public void setIs_mutual_attent(boolean is_mutual_attent) {
		this.is_mutual_attent = is_mutual_attent;
	}

	public String getFollowed_avatar() {
		return followed_avatar;
	}

	public void setFollowed_avatar(String followed_avatar) {
		this.followed_avatar = followed_avatar;
	}

	public String getFollowed_name() {
		return followed_name;
	}

	public void setFollowed_name(String followed_name) {
		this.followed_name = followed_name;
	}

	public String getFollowed_signature() {
		return followed_signature;
	}

	public void setFollowed_signature(String followed_signature) {
		this.followed_signature = followed_signature;
	}

	public long getFollowed_id() {
		return followed_id;
	}

	public void setFollowed_id(long followed_id) {
		this.followed_id = followed_id;
	}

	public boolean isIs_followed() {
		return is_followed;
	}

	public void setIs_followed(boolean is_followed) {
		this.is_followed = is_followed;
	}

	public boolean isIs_follow() {
		return is_follow;
	}

	public void setIs_follow(boolean is_follow) {
		this.is_follow = is_follow;
	}

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public long getFollow_user_id() {
		return follow_user_id;
	}

	public void setFollow_user_id(long follow_user_id) {
		this.follow_user_id = follow_user_id;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
}
