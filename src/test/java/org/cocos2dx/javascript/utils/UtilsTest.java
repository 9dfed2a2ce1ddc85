/*
 * Checks the helpers under the update dialog and the ad config. It covers FileUtils read and
 * write, FileUtil copying (both inline and with a callback from another thread), and SystemUtils
 * md5, verify, the XOR-and-Base64 encoding, version facts and the clipboard. It also checks that
 * the cache file lands in a folder with a .nomedia marker and that a bitmap saves there.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.norrovex.starryadbase.FileUtils;

import org.cocos2dx.javascript.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The file, md5 and system helpers the update dialog and the ad config rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @Test
    public void fileUtilsWriteThenReadJoinsLinesAndTrims() throws Exception {
        File file = new File(dir, "sub/config.json");
        FileUtils.writeFile("old content", file);
        // The second write replaces the first. Reading joins the lines with nothing between them
        // and trims the ends, so " {\"a\":" + " 1}" becomes "{\"a\": 1}". A missing file reads as
        // null.
        FileUtils.writeFile(" {\"a\":\n 1}\n", file);
        assertEquals("{\"a\": 1}", FileUtils.readFile(file));
        assertNull(FileUtils.readFile(new File(dir, "missing.json")));
    }

    @Test
    public void copiesFilesInPlaceAndOnAWorkerThread() throws Exception {
        File src = new File(dir, "src.bin");
        Files.write(src.toPath(), new byte[5000]);
        File copy = new File(dir, "copy.bin");
        FileUtil.copyFile(src, copy);
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(copy.toPath()));

        List<Boolean> results = new ArrayList<>();
        FileUtil.copyFileThread(src.getPath(), new File(dir, "thread.bin").getPath(), results::add);
        // A missing source reports false, while the real copy reports true. The results can come
        // back in either order, so only their presence is checked.
        FileUtil.copyFileThread(new File(dir, "none.bin").getPath(), new File(dir, "none-copy.bin").getPath(), results::add);
        // The callbacks come from a worker thread, so the main looper is run until both have
        // arrived.
        TestSupport.idleUntil(() -> results.size() == 2);
        assertTrue(results.contains(true) && results.contains(false));
        assertEquals(5000, new File(dir, "thread.bin").length());
    }

    @Test
    public void md5VerifyDeletesAMismatchedFile() throws Exception {
        // The md5 of "abc" comes back as 32 upper-case hex digits. verify deletes the file when
        // the digest does not match.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", SystemUtils.encryptMD5Str("abc"));
        File apk = new File(dir, "a.apk");
        Files.write(apk.toPath(), "abc".getBytes());
        assertTrue(SystemUtils.verify(apk, "900150983CD24FB0D6963F7D28E17F72"));
        assertFalse(SystemUtils.verify(apk, "00000000000000000000000000000000"));
        assertFalse(apk.exists());
    }

    @Test
    public void encryptXiaomiXorsWithTheRepeatedKeyThenBase64() {
        // 'a','b','c' XOR 'k' gives the bytes 0A 09 08, which Base64-encode to "CgkI". With key
        // "ab" the key repeats: a^a, b^b, c^a gives 00 00 02, or "AAAC". Empty input gives null.
        assertEquals("CgkI", SystemUtils.encryptXiaomi("abc", "k"));
        assertEquals("AAAC", SystemUtils.encryptXiaomi("abc", "ab"));
        assertNull(SystemUtils.encryptXiaomi("", "k"));
    }

    @Test
    public void cacheFilesBitmapsAndAppFacts() {
        File cached = SDCardUtil.getCacheFile(FileUtil.DirEnum.IMAGE_CACHE, "a.jpg");
        assertEquals("ImageCache", cached.getParentFile().getName());
        assertTrue(new File(cached.getParentFile(), ".nomedia").exists());

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals(cached.getAbsolutePath(), FileUtil.saveNetBitmapToLocal(bitmap, cached));
        assertTrue(cached.length() > 0);

        // These values are the version name and code the test build reports.
        assertEquals("1.0", SystemUtils.getVersionName());
        assertEquals(1, SystemUtils.getVersionCode());
        assertTrue(SystemUtils.copy("邀请码"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
