package com.base.entity;

import java.io.Serializable;

/**
 * 所有实体引用的基类
 */
public abstract class AbsBaseEntity implements Serializable {
}
