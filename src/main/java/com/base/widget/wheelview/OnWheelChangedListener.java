package com.base.widget.wheelview;

/**
 *滚轮改变监听器（改变时被激发）
 */

public interface OnWheelChangedListener {
    /**
     *回调方法被调用，无论何时改变
     * @param wheel 车轮规模
     * @param oldValue 旧值
     * @param newValue 新值
     */
     void onChanged(WheelView wheel, int oldValue, int newValue);
}
