/*
 * Collects string key names used across the program for target, argument, status, language, IP,
 * port, item, record and output format values, so code that stores a value and code that reads it
 * can share the same key.
 */
package com.base.constants;

public class KeyConsts {
    public static final String KEY_TARGET = "target";
    public static final String KEY_ARG = "arg";
    public static final String KEY_STATUS = "status";
    public static final String KEY_LANGUAGE = "language";             //当前语言
    public static final String KEY_IP = "ip";                   //IP
    public static final String KEY_PORT = "port";               //端口
    public static final String KEY_ITEM = "item";               //ITEM
    public static final String KEY_RECORD = "record";           //RECORD
    public static final String KEY_OUTPUT_FORMAT = "output_format";

}
