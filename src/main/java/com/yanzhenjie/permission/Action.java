package com.yanzhenjie.permission;

/**
 * <p>Action called with the request's data.</p>
 */
public interface Action<T> {

    void onAction(T data);

}
