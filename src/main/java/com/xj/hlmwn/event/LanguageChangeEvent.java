/*
 * Event carrying the newly chosen language as a plain string in lang.
 */
package com.xj.hlmwn.event;

/**
 * 语言改变
 */
public class LanguageChangeEvent {

    public String lang;

    public LanguageChangeEvent(String lang) {
        this.lang = lang;
    }
}
