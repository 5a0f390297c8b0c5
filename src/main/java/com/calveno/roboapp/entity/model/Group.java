package com.calveno.roboapp.entity.model;

import java.io.Serializable;

/**
 * 圈子
 */
public class Group implements Serializable {
}
