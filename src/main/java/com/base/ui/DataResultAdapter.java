/*
 * Both callbacks are empty, so callers override only onSuccess or onFail as needed.
 */
package com.base.ui;

/**
 * 数据请求结果模板。<br/>
 * 成功的时候，需要返回数据类型<br/>
 * 失败的时候，需要返回错误内容
 */
public class DataResultAdapter<T> implements DataResultCallback<T> {
    @Override
    public void onSuccess(T entity) {

    }

    @Override
    public void onFail(String tip) {

    }
}
