/*
 * Base for response messages; every subclass instance starts with type "resp".
 */
package com.xj.hlmwn.http;

public class BaseResp extends BaseEntity {

    public String type = TYPE_RESPONSE;
}
