/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from this
 * app's calls (ui/main/SettingActivity and its layout act_setting.xml).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a line (3dp high) along its bottom edge under the selected title, following the pager
 * while it is dragged or settling. The line is drawn in colour colors[page % colors.length]; with
 * no colours set nothing is drawn.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content (for a TextView, the width of its text). */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titleViews = new ArrayList<>();
    private int selectedPosition;
    private int scrollPosition;
    private float scrollOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** MODE_MATCH_EDGE or MODE_WRAP_CONTENT. */
    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no room of its own: it is laid over the titles and sized by its parent.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onTitleViewsLaidOut(List<View> titleViews) {
        this.titleViews = titleViews == null ? new ArrayList<>() : titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            return; // Only a drag or a settle moves the line; otherwise it stays on the selection.
        }
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = position;
            scrollOffset = 0f;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = selectedPosition;
            scrollOffset = 0f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleViews.size();
        if (count == 0 || colors.isEmpty() || scrollPosition < 0 || scrollPosition >= count) {
            return;
        }
        float[] from = lineBounds(titleViews.get(scrollPosition));
        float left = from[0];
        float right = from[1];
        if (scrollOffset > 0f && scrollPosition + 1 < count) {
            float[] to = lineBounds(titleViews.get(scrollPosition + 1));
            left += (to[0] - left) * scrollOffset;
            right += (to[1] - right) * scrollOffset;
        }
        if (right <= left) {
            return;
        }
        int colorIndex = (scrollOffset > 0.5f ? scrollPosition + 1 : scrollPosition) % colors.size();
        Integer color = colors.get(colorIndex);
        paint.setColor(color == null ? 0 : color);
        float bottom = getHeight();
        canvas.drawRect(left, bottom - lineHeight, right, bottom, paint);
    }

    /** Left and right of the line under a title, in this view's coordinates. */
    private float[] lineBounds(View title) {
        float offsetX = -getLeft();
        if (title.getParent() instanceof View) {
            offsetX += ((View) title.getParent()).getLeft();
        }
        float left = title.getLeft() + offsetX;
        float right = title.getRight() + offsetX;
        if (mode == MODE_WRAP_CONTENT) {
            float contentLeft = left + title.getPaddingLeft();
            float contentRight = right - title.getPaddingRight();
            float contentWidth = Math.max(0f, contentRight - contentLeft);
            float width = contentWidth;
            if (title instanceof TextView) {
                CharSequence text = ((TextView) title).getText();
                float textWidth = text == null ? 0f
                        : ((TextView) title).getPaint().measureText(text.toString());
                width = Math.min(textWidth, contentWidth);
            }
            float center = (contentLeft + contentRight) / 2f;
            left = center - width / 2f;
            right = center + width / 2f;
        }
        return new float[]{left, right};
    }
}
