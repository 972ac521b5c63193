package com.draravan.customkeyboard;

import android.app.Activity;

/**
 * The digit keyboard ({@code R.xml.keyboard_number}): keys '0'..'9' (codes 48..57) insert digits,
 * DEL ({@code Keyboard.KEYCODE_DELETE}) deletes, OK ({@code Keyboard.KEYCODE_DONE}) runs the OK
 * callback and hides, Hide ({@code Keyboard.KEYCODE_CANCEL}) hides.
 */
public class KeyboardNumber extends BaseKeyboard {

    public KeyboardNumber(Activity activity) {
        super(activity, R.xml.keyboard_number);
    }

    @Override
    protected boolean isInsertKey(int primaryCode) {
        return primaryCode >= '0' && primaryCode <= '9';
    }
}
