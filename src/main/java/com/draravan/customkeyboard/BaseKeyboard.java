package com.draravan.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An in-app keyboard drawn by a {@link KeyboardView} at the bottom of an activity, used in place
 * of the system keyboard for the EditTexts bound with
 * {@link KeyboardUtils#bindEditTextEvent(BaseKeyboard, EditText)}.
 *
 * <p>The view is inflated from {@code layout_keyboardview} (a KeyboardView with id
 * {@code keyboard_view}) and added, GONE, to the activity's {@code android.R.id.content} frame with
 * {@link Gravity#BOTTOM}. An activity holds at most one such view: a later keyboard created for
 * the same activity reuses it and takes it over (the view's tag {@code R.id.keyboard_view} names
 * the keyboard that owns it, and the view's action listener is that keyboard).
 *
 * <p>Keys: those accepted by {@link #isInsertKey(int)} insert their character at the cursor of the
 * attached EditText (through {@link Editable#replace}, so its InputFilters apply);
 * {@link Keyboard#KEYCODE_DELETE} removes the selection or the character before the cursor;
 * {@link Keyboard#KEYCODE_DONE} runs the OK callback and then hides the keyboard;
 * {@link Keyboard#KEYCODE_CANCEL} hides the keyboard. Hiding also takes the focus off the attached
 * EditText.
 */
@SuppressWarnings("deprecation")
public abstract class BaseKeyboard implements KeyboardView.OnKeyboardActionListener {

    /** Told when the keyboard shows and hides. */
    public interface onKeyboardVisibilityChange {
        /**
         * The keyboard became visible, or was shown again for another EditText. The EditText
         * already has focus when this runs.
         */
        void onKeyboardShow();

        /** The keyboard was hidden. */
        void onKeyboardHide();
    }

    /** Run by the OK key, before the keyboard hides and before the EditText loses focus. */
    public interface OnOkClick {
        void onOkClick();
    }

    private final Activity activity;
    private final Keyboard keyboard;
    private final KeyboardView keyboardView;

    private EditText editText;
    private onKeyboardVisibilityChange visibilityListener;
    private OnOkClick okClick;

    /** Whether this keyboard considers itself shown (and has told its listener so). */
    private boolean showing;
    /** The EditText for which onKeyboardShow was last reported. */
    private EditText shownFor;
    /** True while hide() moves the focus away, so the focus change does not show us again. */
    private boolean hiding;

    protected BaseKeyboard(Activity activity, int keyboardXmlResId) {
        if (activity == null) {
            throw new IllegalArgumentException("activity == null");
        }
        this.activity = activity;
        this.keyboard = new Keyboard(activity, keyboardXmlResId);
        this.keyboardView = obtainKeyboardView(activity);
        keyboardView.setPreviewEnabled(false);
        takeOverView();
    }

    // ---------------------------------------------------------------- view

    private static ViewGroup findContent(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null && activity.getWindow() != null) {
            content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (!(content instanceof ViewGroup)) {
            throw new IllegalStateException("activity has no android.R.id.content frame");
        }
        return (ViewGroup) content;
    }

    /** The activity's keyboard view: the one already in its content frame, or a new one. */
    private static KeyboardView obtainKeyboardView(Activity activity) {
        ViewGroup content = findContent(activity);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof KeyboardView && child.getId() == R.id.keyboard_view) {
                return (KeyboardView) child;
            }
        }
        View inflated = LayoutInflater.from(activity).inflate(R.layout.layout_keyboardview, content, false);
        KeyboardView view = inflated instanceof KeyboardView
                ? (KeyboardView) inflated
                : (KeyboardView) inflated.findViewById(R.id.keyboard_view);
        if (view == null) {
            throw new IllegalStateException("layout_keyboardview holds no KeyboardView keyboard_view");
        }
        view.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(view, lp);
        return view;
    }

    /** Makes this keyboard the owner of the shared view: its keys, its listener. */
    private void takeOverView() {
        Object owner = keyboardView.getTag(R.id.keyboard_view);
        if (owner != this) {
            if (owner instanceof BaseKeyboard) {
                ((BaseKeyboard) owner).lostView();
            }
            keyboardView.setTag(R.id.keyboard_view, this);
        }
        if (keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
        keyboardView.setOnKeyboardActionListener(this);
    }

    /** Another keyboard took the view over; a shown keyboard reports that it is hidden. */
    private void lostView() {
        if (showing) {
            showing = false;
            shownFor = null;
            if (visibilityListener != null) {
                visibilityListener.onKeyboardHide();
            }
        }
    }

    private boolean ownsView() {
        return keyboardView.getTag(R.id.keyboard_view) == this;
    }

    // ---------------------------------------------------------------- public API

    public Activity getActivity() {
        return activity;
    }

    /** The activity's KeyboardView (id {@code R.id.keyboard_view}). */
    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    /** The EditText the keys edit, or null before any was attached. */
    public EditText getEditText() {
        return editText;
    }

    /** Makes the keys edit {@code editText} (does not show the keyboard). */
    public void attachTo(EditText editText) {
        this.editText = editText;
    }

    /** Whether this keyboard is shown. */
    public boolean isShowing() {
        return showing && ownsView() && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void setOnKeyboardVisibilityChangeListener(onKeyboardVisibilityChange listener) {
        this.visibilityListener = listener;
    }

    /** Sets what the OK key runs before the keyboard hides. */
    public void setOnOkClick(OnOkClick okClick) {
        this.okClick = okClick;
    }

    /**
     * Shows the keyboard at the bottom of the activity and hides the system keyboard. The
     * listener's onKeyboardShow runs when the keyboard was hidden or the attached EditText changed.
     */
    public void show() {
        takeOverView();
        hideSystemKeyboard();
        boolean wasVisible = isShowing();
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
        if (keyboardView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) keyboardView.getParent();
            if (parent.indexOfChild(keyboardView) != parent.getChildCount() - 1) {
                keyboardView.bringToFront();
            }
        }
        showing = true;
        if (!wasVisible || shownFor != editText) {
            shownFor = editText;
            if (visibilityListener != null) {
                visibilityListener.onKeyboardShow();
            }
        }
    }

    /**
     * Hides the keyboard and takes the focus off the attached EditText. The listener's
     * onKeyboardHide runs if the keyboard was shown.
     */
    public void hide() {
        boolean wasShowing = isShowing();
        if (ownsView()) {
            keyboardView.setVisibility(View.GONE);
        }
        showing = false;
        shownFor = null;
        releaseFocus();
        if (wasShowing && visibilityListener != null) {
            visibilityListener.onKeyboardHide();
        }
    }

    /** Whether a focus change or touch on an EditText should show the keyboard now. */
    boolean isHiding() {
        return hiding;
    }

    /**
     * Takes the focus off the attached EditText. In touch mode clearFocus leaves nothing focused;
     * outside touch mode clearFocus would hand focus to the first focusable view (possibly another
     * bound EditText), so the focus is parked on the activity's content frame instead.
     */
    private void releaseFocus() {
        EditText et = editText;
        if (et == null || !et.hasFocus()) {
            return;
        }
        hiding = true;
        try {
            if (et.isInTouchMode()) {
                et.clearFocus();
            } else {
                ViewGroup content = findContent(activity);
                content.setFocusable(true);
                content.setFocusableInTouchMode(true);
                if (!content.requestFocus()) {
                    et.clearFocus();
                }
            }
        } finally {
            hiding = false;
        }
    }

    private void hideSystemKeyboard() {
        View target = editText != null ? editText : activity.getCurrentFocus();
        if (target == null || target.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- keys

    /** Whether {@code primaryCode} is a character key that inserts {@code (char) primaryCode}. */
    protected abstract boolean isInsertKey(int primaryCode);

    /**
     * Handles one key: the key codes of {@code keyboard_number} (see the class comment). Also the
     * way for code (and tests) to press a key.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_DONE:
                OnOkClick ok = okClick;
                if (ok != null) {
                    ok.onOkClick();
                }
                hide();
                break;
            case Keyboard.KEYCODE_CANCEL:
                hide();
                break;
            case Keyboard.KEYCODE_DELETE:
                deleteBackward();
                break;
            default:
                if (isInsertKey(primaryCode)) {
                    insert(String.valueOf((char) primaryCode));
                }
                break;
        }
    }

    @Override
    public void onText(CharSequence text) {
        if (text != null && text.length() > 0) {
            insert(text);
        }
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

    /** Replaces the selection (or inserts at the cursor) of the attached EditText with {@code text}. */
    protected void insert(CharSequence text) {
        EditText et = editText;
        if (et == null) {
            return;
        }
        Editable editable = et.getText();
        if (editable == null) {
            return;
        }
        int[] sel = selection(et, editable);
        int start = sel[0];
        int end = sel[1];
        int before = editable.length();
        // replace runs the Editable's InputFilters, which may shorten or refuse the text.
        editable.replace(start, end, text);
        int inserted = editable.length() - before + (end - start);
        int cursor = Math.max(0, Math.min(start + Math.max(inserted, 0), editable.length()));
        et.setSelection(cursor);
    }

    /** Deletes the selection, or the one character before the cursor, of the attached EditText. */
    protected void deleteBackward() {
        EditText et = editText;
        if (et == null) {
            return;
        }
        Editable editable = et.getText();
        if (editable == null) {
            return;
        }
        int[] sel = selection(et, editable);
        int start = sel[0];
        int end = sel[1];
        if (start != end) {
            editable.delete(start, end);
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    /** The ordered selection of {@code et}, or the end of the text when it has none. */
    private static int[] selection(EditText et, Editable editable) {
        int a = et.getSelectionStart();
        int b = et.getSelectionEnd();
        int len = editable.length();
        if (a < 0 || b < 0) {
            a = len;
            b = len;
        }
        a = Math.min(Math.max(a, 0), len);
        b = Math.min(Math.max(b, 0), len);
        return new int[]{Math.min(a, b), Math.max(a, b)};
    }
}
