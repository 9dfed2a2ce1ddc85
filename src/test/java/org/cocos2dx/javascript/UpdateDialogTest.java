/*
 * Checks the version dialog that AppActivity.handleVersion fills in. A local HttpServer on a free
 * port serves a fixed APK body. Confirm starts a download on another thread, and idleUntil runs
 * the main looper until the Version leaves DOING. The cases then check the status (INIT or DONE),
 * the dialog texts, toasts, and which activities were started. A bad md5, a missing file and
 * having no network each leave the dialog at INIT, while an APK already on disk with the right md5
 * opens straight at DONE.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.TestSupport.idleUntil;
import static org.cocos2dx.javascript.TestSupport.scripts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.norrovex.dnzzz.R;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.permission.PermissionActivity;

import org.cocos2dx.javascript.model.Version;
import org.cocos2dx.javascript.utils.FileUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * The update dialog: download from a local server, md5 check and install.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /**
     * "apk bytes " is ten characters, so the body is 50,000 bytes. The download reads it in
     * several 8192-byte chunks.
     */
    private static final byte[] APK = "apk bytes ".repeat(5000).getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. version() reads it back to build each downUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The length is sent up front, so the download knows its total size and can report
            // progress in percent.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        activity = TestSupport.startApp();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Version version(String path, String md5, int forceUpdate) {
        Version version = new Version();
        version.title = "新版本";
        version.infoCode = "修复问题";
        version.confirmText = "更新";
        version.cancelText = "取消";
        version.downUrl = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        version.md5 = md5;
        version.forceUpdate = forceUpdate;
        return version;
    }

    private static String md5(byte[] bytes) throws Exception {
        // %032x pads the digest to 32 hex digits, so a digest that starts with zero bytes keeps
        // its leading zeros.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Taps confirm and runs the download until it has ended. */
    private Version download(Version version) throws Exception {
        activity.handleVersion(version);
        activity.findViewById(R.id.tvSure).performClick();
        // The download runs on a worker thread and reports through the main looper. Waiting on the
        // status ends on both success and failure.
        idleUntil(() -> !version.isStatus(Version.DownloadStatus.DOING));
        return version;
    }

    private void assertInstallStarted() throws Exception {
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent points to a content URI. Reading it back must give exactly the bytes
        // the server sent.
        assertEquals("content", install.getData().getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(APK, in.readAllBytes());
        }
    }

    @Test
    public void dialogShowsTheVersionAndCancelOrCloseSendVersionCancel() {
        // forceUpdate 0 shows Cancel and the close icon. An md5 of "0" cannot match any 32-digit
        // digest.
        activity.handleVersion(version("/app.apk", "0", 0));
        assertEquals(View.VISIBLE, visibility(R.id.rlVersion));
        assertEquals("新版本 修复问题 更新 取消", text(R.id.tvTitle) + " " + text(R.id.tvContent) + " " + text(R.id.tvSure) + " " + text(R.id.tvCancel));
        activity.findViewById(R.id.tvCancel).performClick();
        assertEquals(View.GONE, visibility(R.id.rlVersion));

        activity.handleVersion(version("/app.apk", "0", 0));
        assertEquals(View.VISIBLE, visibility(R.id.ivClose));
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals(View.GONE, visibility(R.id.rlVersion));
        // Both Cancel and close send VersionCancel, and the looper must run before the bridge has
        // logged them both.
        TestSupport.idleFor(10);
        assertEquals(Collections.nCopies(2, "VersionCancel"), scripts());

        // forceUpdate 1 hides every way out: Cancel, its divider and the close icon.
        activity.handleVersion(version("/app.apk", "0", 1));
        assertEquals(View.GONE, visibility(R.id.tvCancel));
        assertEquals(View.GONE, visibility(R.id.divider));
        assertEquals(View.GONE, visibility(R.id.ivClose));
    }

    @Test
    public void confirmDownloadsChecksAndInstalls() throws Exception {
        // Once installs from this app are allowed, the install starts right after the md5 check,
        // with no permission step.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        Version version = download(version("/app.apk", md5(APK), 0));
        assertTrue(version.isStatus(Version.DownloadStatus.DONE));
        assertEquals("已下载 100%", text(R.id.tvProgress));
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
        assertEquals("立即安装", text(R.id.tvSure));
        assertInstallStarted();
    }

    @Test
    public void installAsksForUnknownSourcesFirstWhenNotAllowed() throws Exception {
        // When installs are not allowed, the PermissionActivity is started before any install.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        download(version("/app.apk", md5(APK), 0));
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        Activity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The settings screen the permission activity opens is also recorded as the app activity's
        // next start. Nothing else is started until the result comes back.
        assertEquals(settings.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Allowing installs and then returning RESULT_OK finishes the permission activity. The
        // install follows after the looper runs.
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(permission.isFinishing());
        TestSupport.idleFor(200);
        assertInstallStarted();
    }

    @Test
    public void failuresBringTheDialogBackToInit() throws Exception {
        // The md5 of a single zero byte does not match the served body. The file is deleted and
        // the dialog returns to INIT with its original confirm text.
        Version badMd5 = download(version("/app.apk", md5(new byte[1]), 0));
        assertTrue(badMd5.isStatus(Version.DownloadStatus.INIT));
        assertFalse(new File(FileUtil.getDownloadApkFile()).exists());
        assertEquals("更新", text(R.id.tvSure));

        // The server only answers /app.apk, so this path fails. The failure ends in INIT and a
        // "Download failed!" toast.
        Version missing = download(version("/missing.apk", md5(APK), 0));
        assertTrue(missing.isStatus(Version.DownloadStatus.INIT));
        assertEquals("Download failed!", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, confirm does not start a download. The status stays INIT, the
        // no-network toast shows and no activity is started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Version offline = version("/app.apk", md5(APK), 0);
        activity.handleVersion(offline);
        activity.findViewById(R.id.tvSure).performClick();
        assertTrue(offline.isStatus(Version.DownloadStatus.INIT));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadedApkWithTheRightMd5OpensAtDone() throws Exception {
        // With the right bytes already in the download file, handleVersion opens the dialog at
        // DONE without downloading.
        Files.write(new File(FileUtil.getDownloadApkFile()).toPath(), APK);
        Version version = version("/app.apk", md5(APK), 0);
        activity.handleVersion(version);
        assertTrue(version.isStatus(Version.DownloadStatus.DONE));
        assertEquals("立即安装", text(R.id.tvSure));
    }
}
