/*
 * Base for request messages; every subclass instance starts with type "req".
 */
package com.xj.hlmwn.http;

public class BaseReq extends BaseEntity {

    public String type = TYPE_REQUEST;
}
