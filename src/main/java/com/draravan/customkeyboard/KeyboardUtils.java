package com.draravan.customkeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Binds EditTexts to a {@link BaseKeyboard}. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Makes {@code editText} use {@code keyboard} instead of the system keyboard: the system
     * keyboard no longer opens on focus, and when the EditText gains focus, is touched while
     * focused, or is clicked, the keyboard attaches to it and shows. A focus listener already set
     * on the EditText keeps being called.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindEditTextEvent(final BaseKeyboard keyboard, final EditText editText) {
        if (keyboard == null || editText == null) {
            return;
        }
        editText.setShowSoftInputOnFocus(false);

        final View.OnFocusChangeListener previous = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !keyboard.isHiding()) {
                    keyboard.attachTo(editText);
                    keyboard.show();
                }
                if (previous != null) {
                    previous.onFocusChange(v, hasFocus);
                }
            }
        });

        // A touch on an unfocused EditText gives it focus (handled above); a touch on the focused
        // one (e.g. after the keyboard was hidden) shows the keyboard again.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && editText.hasFocus()
                        && !keyboard.isHiding()) {
                    keyboard.attachTo(editText);
                    keyboard.show();
                }
                return false;
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editText.hasFocus()) {
                    editText.requestFocus();
                }
                keyboard.attachTo(editText);
                keyboard.show();
            }
        });
    }

    /** The keyboard that owns {@code activity}'s keyboard view, or null if it has none. */
    public static BaseKeyboard getKeyboard(Activity activity) {
        if (activity == null) {
            return null;
        }
        View view = activity.findViewById(R.id.keyboard_view);
        Object owner = view == null ? null : view.getTag(R.id.keyboard_view);
        return owner instanceof BaseKeyboard ? (BaseKeyboard) owner : null;
    }

    /**
     * Presses one key of {@code activity}'s keyboard, as a tap on it would: a digit code 48..57,
     * {@code Keyboard.KEYCODE_DELETE}, {@code Keyboard.KEYCODE_DONE} (OK) or
     * {@code Keyboard.KEYCODE_CANCEL} (hide). Returns false if the activity has no keyboard.
     */
    public static boolean pressKey(Activity activity, int primaryCode) {
        BaseKeyboard keyboard = getKeyboard(activity);
        if (keyboard == null) {
            return false;
        }
        keyboard.onKey(primaryCode, new int[]{primaryCode});
        return true;
    }
}
