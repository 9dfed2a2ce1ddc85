/*
 * Builds an update dialog on top of the app's content and drives it through a download state held
 * in a Version object, going from INIT to DOING to DONE. handleVersion shows the dialog and sets
 * DONE at once if an APK already on disk matches the expected md5. The confirm button then either
 * starts an Aria download or verifies and installs the finished APK. The three onTask callbacks
 * update percent and status and redraw through setViewStatus, and completion goes straight to
 * installation. initADView must run before handleVersion, because it binds every view the dialog
 * uses.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.norrovex.dnzzz.R;

import java.io.File;

import org.cocos2dx.javascript.model.Version;
import org.cocos2dx.javascript.utils.FileUtil;
import org.cocos2dx.javascript.utils.NetworkUtils;
import org.cocos2dx.javascript.utils.SystemUtils;

/**
 * 版本更新Activity
 */
public abstract class BaseVersionActivity extends ADActivity {

    private static final String TAG = "jswrapperBVActivity";
    private TextView tvCancel;
    private View ivClose;
    private TextView tvContent;
    private TextView tvSure;
    private LinearLayout llDouble;
    private RelativeLayout parentViewGroup;
    private ViewStub viewProgress;

    private ProgressBar mProgressBar;
    private TextView tvProgress;
    private ViewGroup versionLayout;
    private Version version;
    private TextView tvTitle;
    private View divider;

    /**
     * Attaches the inflated layout to android.R.id.content so it sits above the game view. Calling
     * initBaseADView here also starts the splash ad.
     */
    public ViewGroup initADView() {

        parentViewGroup = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.app_view, null);

        //添加布局
        ((ViewGroup) findViewById(android.R.id.content)).addView(parentViewGroup);

        initBaseADView(parentViewGroup);

        versionLayout = parentViewGroup.findViewById(R.id.rlVersion);
        // Setting a click listener makes the overlay clickable, so taps on the dialog area are
        // taken by it and do not reach views beneath.
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Stays hidden until handleVersion is called.
        versionLayout.setVisibility(View.GONE);
        tvTitle = versionLayout.findViewById(R.id.tvTitle);
        llDouble = versionLayout.findViewById(R.id.llDouble);
        divider = versionLayout.findViewById(R.id.divider);
        ivClose = versionLayout.findViewById(R.id.ivClose);
        tvCancel = versionLayout.findViewById(R.id.tvCancel);
        // Close and cancel act the same way: hide the dialog and send VersionCancel to the script
        // side.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionLayout.setVisibility(View.GONE);
                SDKWrapper.evalString("VersionCancel");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionLayout.setVisibility(View.GONE);
                SDKWrapper.evalString("VersionCancel");
            }
        });
        tvSure = versionLayout.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInstall();
            }
        });
        tvContent = versionLayout.findViewById(R.id.tvContent);
        viewProgress = versionLayout.findViewById(R.id.viewProgress);


        return parentViewGroup;
    }

    /**
     * Needs version set by handleVersion. DONE verifies the APK against md5 and installs it. If
     * verification fails, the state goes back to INIT and the button shows confirmText, so the
     * next tap downloads again. INIT starts a download, and DOING does nothing.
     */
    private void clickInstall() {
        if (version.isStatus(Version.DownloadStatus.DONE)) {
            boolean isSuccess = SystemUtils.verifyAndInstallApk(this, version.md5);
            if (!isSuccess) { // 防止被篡改的文件被安装
                version.setStatus(Version.DownloadStatus.INIT);
                setViewVisibility(version.confirmText);
            }
        } else if (version.isStatus(Version.DownloadStatus.INIT)) {
            update();
        }
    }

    public void handleVersion(Version version) {
        // 验证文件是否存在
        if (version.isStatus(Version.DownloadStatus.INIT)) {
            // Reuses an earlier download only when the file exists and its md5 matches; otherwise
            // the state stays INIT.
            File apkFile = new File(FileUtil.getDownloadApkFile());
            if (apkFile.exists() &&
                    SystemUtils.verify(apkFile, version.md5))
                // 更新dowdloadStatus状态
                version.setStatus(Version.DownloadStatus.DONE);

        }

        Log.d(TAG, "DONE ? " + version.isStatus(Version.DownloadStatus.DONE));
        this.version = version;
        versionLayout.setVisibility(View.VISIBLE);

        setViewStatus();
    }

    private void update() {
        // Without a network a toast is shown and the state stays INIT, so the user can tap again.
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        // The cancel option is removed once a download starts; setViewStatus keeps it hidden while
        // the state is DOING.
        divider.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        version.setPercent(0);
        version.setStatus(Version.DownloadStatus.DOING);
        setViewStatus();

        //开始下载
        String downloadTargetPath = FileUtil.getDownloadApkFile();
        Log.d(TAG, "downloadPath: " + downloadTargetPath);
        Log.d(TAG, "downloadUrl: " + version.downUrl);
        // Progress, success and failure come back through onTaskRunning, onTaskComplete and
        // onTaskFail.
        Aria.download(this)
                .load(version.downUrl)
                .setFilePath(downloadTargetPath)
                .start();
    }

    /**
     * While DOING, percent is cast to int for the bar and label, so 42.9 shows as 42, with a "%"
     * appended after the formatted text.
     */
    private void setViewStatus() {
        if (version.isStatus(Version.DownloadStatus.DOING)) { // 下载中...
            setViewVisibility(getString(R.string.dialog_download_background));
            mProgressBar.setProgress((int) version.percent);
            tvProgress.setText(String.format(getString(R.string.dialog_download_percent),
                    (int) version.percent) + "%");


        } else if (version.isStatus(Version.DownloadStatus.DONE)) {
            setViewVisibility(version.getCompleteText());


        } else if (version.isStatus(Version.DownloadStatus.INIT)) { // 现在最新版本
            setViewVisibility(version.confirmText);


        }
    }

    /**
     * The ViewStub has a parent only until it is inflated, so the progress views are inflated and
     * looked up once, on the first call.
     */
    private void setViewVisibility(String text) {
        if (viewProgress.getParent() != null) {
            viewProgress.inflate();
            mProgressBar = findViewById(R.id.progressBar);
            tvProgress = findViewById(R.id.tvProgress);
        }

        // While DOING, only the progress area shows, and the content text and buttons are hidden.
        viewProgress.setVisibility(version.isStatus(Version.DownloadStatus.DOING) ? View.VISIBLE : View.GONE);
        tvContent.setVisibility(version.isStatus(Version.DownloadStatus.DOING) ? View.GONE : View.VISIBLE);
        if (tvContent.getVisibility() == View.VISIBLE) {
            tvContent.setText(version.infoCode);
        }

        tvTitle.setText(version.title);
        llDouble.setVisibility(version.isStatus(Version.DownloadStatus.DOING) ? View.GONE : View.VISIBLE);
        // Cancel shows only in INIT for an update that is not forced. Close is hidden while
        // downloading or when the update is forced. The divider follows cancel.
        tvCancel.setVisibility(version.isStatus(Version.DownloadStatus.INIT) && !version.isForce() ?
                View.VISIBLE : View.GONE);
        ivClose.setVisibility(version.isStatus(Version.DownloadStatus.DOING) || version.isForce() ?
                View.GONE : View.VISIBLE);
        divider.setVisibility(tvCancel.getVisibility());
        tvSure.setText(text);
        tvCancel.setText(version.cancelText);
    }

    /**
     * Each progress report sets the state back to DOING and redraws with the task's percent.
     */
    public void onTaskRunning(DownloadTask task) {
        Log.d(TAG, "running............");
        int p = task.getPercent();    //任务进度百分比
        version.setPercent(p);
        version.setStatus(Version.DownloadStatus.DOING);
        setViewStatus();
    }

    //任务完成
    public void onTaskComplete(DownloadTask task) {
        Log.d(TAG, "taskComplete");
        version.setPercent(100);
        version.setStatus(Version.DownloadStatus.DONE);
        setViewStatus();
        clickInstall();
    }

    //任务失败
    public void onTaskFail(DownloadTask task) {
        Toast.makeText(this, "Download failed!", Toast.LENGTH_SHORT).show();
        version.setStatus(Version.DownloadStatus.INIT);
        version.setPercent(0);
        setViewStatus();
    }
}
