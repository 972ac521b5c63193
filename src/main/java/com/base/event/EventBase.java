package com.base.event;

import java.io.Serializable;

/**
 * 全局EventBus事件参数基类
 */
public class EventBase implements Serializable {

}
