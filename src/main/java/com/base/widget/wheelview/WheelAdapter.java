package com.base.widget.wheelview;

/**
 * 滚动适配器接口
 */
public interface WheelAdapter {
    /**
     *返回项目的数量
     * @return 项目数量
     */
    int getItemsCount();

    /**
     *返回一个项目
     * @param index 项索引
     * @return 所需项的页面视图（可以不可能）
     */
    String getItem(int index);

    /**
     * 获取项目的最大长度。
     * 长度可以是好的参考效果不可见的滚轮尺寸
     * @return 最大长度
     */
    int getMaximumLength();
}
