/*
 * Callback taking an int, such as a clicked row index, and a value.
 */
package com.xj.hlmwn.ui.adapter;

public interface ItemClickAdapter<T>{

    void onItemClick(int type, T t);
}
