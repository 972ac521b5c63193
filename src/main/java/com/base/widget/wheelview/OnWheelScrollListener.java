package com.base.widget.wheelview;

/**
 *当前轮转换监听
 */

public interface OnWheelScrollListener {
    /**
     *当滚动开始发生回调
     * @param wheel 车轮规模
     */
     void onScrollingStarted(WheelView wheel);
    /**
     *回调方法调用滚动结束
     * @param wheel 车轮规模
     */
     void onScrollingFinished(WheelView wheel);
}
