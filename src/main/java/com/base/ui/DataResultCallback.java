/*
 * Receives a request's outcome: the entity on success, a message on failure.
 */
package com.base.ui;

/**
 * 数据请求结果模板。<br/>
 * 成功的时候，需要返回数据类型<br/>
 * 失败的时候，需要返回错误内容
 */
public interface DataResultCallback<T> {
    void onSuccess(T entity);

    void onFail(String tip);
}
