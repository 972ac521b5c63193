/*
 * Defines the string names for the Chinese and English language settings.
 */
package com.base.constants;

public class CommonConsts {

    public static final String LANG_CHINESE = "chinese";
    public static final String LANG_ENGLISH = "english";

}
