package com.yanzhenjie.permission;

/**
 * <p>Executor that continues a request after its rationale.</p>
 */
public interface RequestExecutor {

    void execute();

}
