package com.draravan.customkeyboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.EditText;

/** Binds EditTexts to a {@link BaseKeyboard}. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * The EditText no longer opens the system keyboard; when it gains focus or is touched, the
     * keyboard shows and its keys edit it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindEditTextEvent(final BaseKeyboard keyboard, final EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.show(editText);
            }
        });
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                keyboard.show(editText);
            }
            return false;
        });
    }
}
