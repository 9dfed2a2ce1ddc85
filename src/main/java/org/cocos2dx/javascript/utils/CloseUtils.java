/*
 * Closes any number of streams, skipping null entries and a null array.
 */
package org.cocos2dx.javascript.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /**
     * 关闭IO，跳过null
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // A failed close is only printed, and the loop goes on, so the later entries
                    // still get closed.
                    e.printStackTrace();
                }
            }
        }
    }
}
