/*
 * Prompts the user about a newer version and, if accepted, downloads the package and hands it to
 * the installer. checkUpdate shows the prompt, and its positive button calls downloadApk, which
 * opens a progress dialog and starts an asynchronous OkHttp request. The response is streamed to a
 * file on OkHttp's background thread, and progress updates are posted to the main thread through
 * mHandler. Success and I/O failure both end in finish, which closes the progress dialog on the
 * main thread. mProgressDialog and mProgressBar are created in downloadApk, so finish relies on
 * downloadApk having run first.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.jalvevex.kanbaijia.util.FileUtils;
import com.jalvevex.kanbaijia.util.IOUtil;
import com.jalvevex.kanbaijia.util.LogsUtil;
import com.jalvevex.kanbaijia.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * New-version notice of the home page: shows the version and its notes, and on "update" downloads
 * the installation package from the given url with a progress bar, then opens it for installing.
 */
public class UpdateManager {

    /**
     * Fixed file name, so each download overwrites the previous package in the base path.
     */
    private static final String APK_NAME = "kanbaijia.apk";

    private final Context mContext;
    private final String mVersionName;
    private final String mUrl;
    private final String mComment;
    /**
     * Bound to the main looper so that work posted from OkHttp's worker thread can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlertDialog mProgressDialog;
    private ProgressBar mProgressBar;

    public UpdateManager(Context context, String versionName, String url, String comment) {
        mContext = context;
        mVersionName = versionName;
        mUrl = url;
        mComment = comment;
    }

    /** Called once the server reported a newer version: asks the user whether to update now. */
    public void checkUpdate() {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + mVersionName)
                .setMessage(mComment)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void downloadApk() {
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Not cancelable, so the dialog stays until finish dismisses it.
        mProgressDialog = new AlertDialog.Builder(mContext).setTitle("正在下载新版本")
                .setView(mProgressBar).setCancelable(false).show();
        final File apk = new File(FileUtils.getInst().getBasePath(), APK_NAME);
        new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, "下载失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // A non-2xx reply is turned into an IOException so it takes the same failure
                    // path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // OkHttp reports -1 when the length is unknown; the loop below then skips
                    // progress updates, and the bar stays at 0 until the download ends.
                    long total = response.body().contentLength();
                    in = response.body().byteStream();
                    out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Computed in long before the cast so large files don't overflow:
                            // 4,194,304 of 8,388,608 bytes gives 50.
                            final int percent = (int) (done * 100 / total);
                            // The value is copied into a final local because the Runnable runs
                            // later on the main thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setProgress(percent);
                                }
                            });
                        }
                    }
                    // Reached only after the whole body has been written.
                    finish(apk, null);
                } catch (IOException e) {
                    finish(null, "下载失败: " + e.getMessage());
                } finally {
                    // Streams and the response are closed on success and failure alike.
                    IOUtil.closeStream(in);
                    IOUtil.closeStream(out);
                    response.close();
                }
            }
        });
    }

    /** Back on the main thread: closes the progress and installs the file, or shows the error. */
    private void finish(final File apk, final String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Dismissed first in both cases so the user is never left with a stuck progress
                // dialog.
                mProgressDialog.dismiss();
                if (apk == null) {
                    LogsUtil.error("UpdateManager " + error);
                    ToastUtil.DisplayToast(mContext, error);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A file Uri of the package with its MIME type asks the system to open it with the
                // package installer.
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                // Needed because mContext may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
