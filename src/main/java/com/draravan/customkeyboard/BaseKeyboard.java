package com.draravan.customkeyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A keyboard drawn by a KeyboardView at the bottom of the activity, used in place of the system
 * keyboard by the EditTexts bound with {@link KeyboardUtils#bindEditTextEvent}: character keys
 * insert at the cursor (the EditText's InputFilters still apply), delete removes one character,
 * OK runs the OK callback and hides the keyboard, hide hides it.
 */
@SuppressWarnings("deprecation")
public abstract class BaseKeyboard implements KeyboardView.OnKeyboardActionListener {

    /** Told when the keyboard shows and hides. */
    public interface onKeyboardVisibilityChange {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    /** Run by the OK key while the edited EditText still has focus. */
    public interface OnOkClick {
        void onOkClick();
    }

    private final KeyboardView keyboardView;
    private EditText editText;
    private onKeyboardVisibilityChange visibilityListener;
    private OnOkClick okClick;

    protected BaseKeyboard(Activity activity, int keyboardXmlResId) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        keyboardView = (KeyboardView) LayoutInflater.from(activity).inflate(R.layout.layout_keyboardview, content, false);
        keyboardView.setKeyboard(new Keyboard(activity, keyboardXmlResId));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        content.addView(keyboardView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnKeyboardVisibilityChangeListener(onKeyboardVisibilityChange listener) {
        this.visibilityListener = listener;
    }

    public void setOnOkClick(OnOkClick okClick) {
        this.okClick = okClick;
    }

    /** Shows the keyboard over the bottom of the activity; its keys edit editText. */
    void show(EditText editText) {
        this.editText = editText;
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.bringToFront();
        if (visibilityListener != null) {
            visibilityListener.onKeyboardShow();
        }
    }

    /** Hides the keyboard and ends the edit (the EditText loses focus). */
    void hide() {
        keyboardView.setVisibility(View.GONE);
        if (visibilityListener != null) {
            visibilityListener.onKeyboardHide();
        }
        if (editText != null) {
            editText.clearFocus();
        }
    }

    /** Whether the key with this code inserts the character (char) code. */
    protected abstract boolean isInsertKey(int primaryCode);

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (okClick != null) {
                okClick.onOkClick();
            }
            hide();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hide();
        } else if (editText != null) {
            Editable text = editText.getText();
            int start = editText.getSelectionStart() < 0 ? text.length() : editText.getSelectionStart();
            int end = Math.max(start, editText.getSelectionEnd());
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                text.delete(start == end ? Math.max(0, start - 1) : start, end);
            } else if (isInsertKey(primaryCode)) {
                int before = text.length();
                text.replace(start, end, String.valueOf((char) primaryCode));
                // The cursor goes after what the filters let in.
                editText.setSelection(start + text.length() - before + end - start);
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
