package com.base.utils.http;

/**
 * Http请求HelpUtil的View结果回调
 */
public interface IHttpView {
    
    /**
     * 数据请求前的初始化操作
     *
     */
    void onIHttpViewShow(Object o);
    
    /**
     * 数据请求结束后的收尾工作
     */
    void onIHttpViewClose();
    
    /**
     * 请求到数据后优先判断view状态
     *
     * @return 绑定到的view是否还存在
     */
    boolean isViewCanceled();
}
