/*
 * Writes a string to a file, replacing its old content, and reads a file back as one trimmed
 * string, with a helper that closes streams and only prints close errors.
 */
package com.norrovex.starryadbase;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    public static File writeFile(String content, File file) throws IOException {
        // Parent directories are created before the stream is opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The old file is deleted and the stream opens without append, so nothing of the earlier
        // content remains.
        if (file != null && file.exists()) {
            file.delete();
        }
        FileOutputStream fout = new FileOutputStream(file, false);
        try {
            // getBytes() uses the default charset, which on Android is UTF-8, the charset readFile
            // decodes with.
            byte[] bytes = content.getBytes();
            fout.write(bytes, 0, bytes.length);
            fout.flush();
        } finally {
            // Closed on success and failure alike. An IOException from write or flush goes to
            // the caller.
            closeQuietly(fout);
        }
        return file;
    }

    public static String readFile(File file) {
        if (file != null && file.exists()) {
            String s = "";
            BufferedReader bufreader = null;

            try {
                FileInputStream fin = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(fin, "UTF-8");
                bufreader = new BufferedReader(reader);
                String line = "";

                while ((line = bufreader.readLine()) != null) {
                    // Lines are joined with no separator, so a file holding "a", a newline and "b"
                    // reads back as "ab".
                    s = s + line;
                }

                bufreader.close();
                // Nulling the reader stops the finally block from closing it a second time.
                bufreader = null;
            } catch (IOException e) {
                // On a read error, the text read so far is still returned, trimmed.
                e.printStackTrace();
            } finally {
                if (bufreader != null) {
                    try {
                        bufreader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // A null or missing file gives null; an empty file gives an empty string.
            return s.trim();
        } else {
            return null;
        }
    }

    private static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        // Null entries are skipped, and a failing close is only printed, so later closeables are
        // still closed.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
