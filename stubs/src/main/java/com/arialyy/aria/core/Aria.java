/*
 * Small working replacement for the Aria download library (com.arialyy.aria), which is served only
 * with an annotation compiler that no reachable registry has: Aria.download(target) downloads
 * over HTTP and calls the target's onTaskRunning, onTaskComplete and onTaskFail(DownloadTask).
 */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static DownloadReceiver download(Object target) {
        return new DownloadReceiver(target);
    }
}
