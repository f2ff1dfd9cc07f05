// Stand-in for AppUpdate 2.x (com.azhon.appupdate), which no registry serves here. download()
// compares the given version code with the app's: when newer, it shows an update dialog (an
// android.app.AlertDialog: title "发现新版本<name>", the size and description, "升级" and, unless
// the upgrade is forced, "取消"); "升级" downloads the APK URL with HttpURLConnection on a worker
// thread to <downloadPath>/<apkName>, reporting start, downloading(max, progress), done(file) or
// error(e) to the OnDownloadListener on the main thread. When not newer it toasts
// "当前已是最新版本" if asked to.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName = "", apkUrl = "", downloadPath, apkVersionName = "", apkSize = "", apkDescription = "";
    private int smallIcon = -1, apkVersionCode = Integer.MIN_VALUE;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    /** The one manager, now working for the given context (the activity showing the dialog). */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        // An unset version code (Integer.MIN_VALUE) never passes this test, so nothing is
        // downloaded, whereas the library then starts the download at once without a dialog; the
        // library's checks on the URL, APK name and small icon are not made here either.
        if (apkVersionCode > appVersionCode()) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private long appVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showDialog() {
        final boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "\n\n" + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click(OnButtonClickListener.UPDATE);
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    click(OnButtonClickListener.CANCEL);
                }
            });
        }
        // This AlertDialog closes on either button even when the upgrade is forced, whereas the
        // library keeps a forced-upgrade dialog open, showing progress while it downloads.
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        update.setTextColor(configuration.getDialogButtonTextColor());
        // The button background is fixed here, whereas the library takes it from the
        // configuration's dialog button colour.
        update.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) {
            configuration.getButtonClickListener().onButtonClick(id);
        }
    }

    /**
     * Nothing here stops a started download, so the listener's cancel() is never called, whereas
     * the library calls it when a download is cancelled.
     */
    private void startDownload() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final String url = apkUrl;
        final File file = new File(downloadPath != null ? downloadPath
                : context.getExternalCacheDir() != null ? context.getExternalCacheDir().getPath()
                : context.getCacheDir().getPath(), apkName);
        if (listener != null) {
            listener.start();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, file, listener);
                    report(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.done(file);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    file.delete();
                    report(listener, new Runnable() {
                        @Override
                        public void run() {
                            listener.error(e);
                        }
                    });
                }
            }
        }, "AppUpdate download").start();
    }

    private void fetch(String url, File file, final OnDownloadListener listener) throws IOException {
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final int max = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int total = 0, reported = -1, n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    // Progress goes out at most once per percent.
                    if (max > 0 && total * 100L / max != reported) {
                        reported = (int) (total * 100L / max);
                        final int progress = total;
                        report(listener, new Runnable() {
                            @Override
                            public void run() {
                                listener.downloading(max, progress);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void report(OnDownloadListener listener, Runnable call) {
        if (listener != null) {
            main.post(call);
        }
    }
}
