/*
 * File stream used by DownloadTask's copy. Each block write adds its length to the task's
 * bytesWritten and publishes the new byte total through postProgress, and onProgressUpdate
 * converts that total to KB.
 */
package com.oplus.launcher.theme.store.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ProgressFileOutputStream extends FileOutputStream {
    final DownloadTask task;

    public ProgressFileOutputStream(DownloadTask downloadtask, File file) throws FileNotFoundException {
        super(file);
        task = downloadtask;
    }

    public final void write(byte stuff[], int offset, int length) throws IOException {
        super.write(stuff, offset, length);
        task.bytesWritten = task.bytesWritten + length;
        task.postProgress(new Integer[]{
                task.bytesWritten
        });
    }
}
