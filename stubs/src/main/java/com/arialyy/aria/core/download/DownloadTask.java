/*
 * Part of the small working replacement for the Aria download library: one download's progress.
 */
package com.arialyy.aria.core.download;

public class DownloadTask {

    private final int percent;

    DownloadTask(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
