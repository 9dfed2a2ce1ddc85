package com.yanzhenjie.permission;

/**
 * <p>Action called with the request's data.</p>
 */
public interface a_2<T> {

    void a(T data);

}
