package com.yanzhenjie.permission;

/**
 * <p>Executor that continues a request after its rationale.</p>
 */
public interface e_2 {

    void b();

}
