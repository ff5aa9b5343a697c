/*
 * Checks a server for a newer app version, downloads its APK into the external cache, and launches
 * the system installer for it. checkUpdate sends the installed versionCode through Volley and
 * stores a successful reply as JSON under the "upgradeInfo" preference. It then calls
 * checkUpgrade, which reads that stored reply back and shows the version dialog. The dialog's
 * update button either installs an already cached APK or opens the download dialog, whose button
 * drives downApk through pause, resume and retry. Every APK is checked with isSignedLikeThisApp
 * before an install intent is sent, and isDownIng is the one piece of shared instance state.
 */
package com.pellator.tygj.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.open.utils.Global;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.request.CheckUpdate;
import com.pellator.tygj.request.CheckUpdateRequest;
import com.pellator.tygj.request.CheckUpdateResponse;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.view.MyProcessDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpgradeUtil {
    /**
     * Set to true when the new-version dialog or the download dialog is shown, and back to false
     * when the app is up to date, when the update button is pressed, or when a download succeeds.
     */
    public boolean isDownIng = false;

    /**
     * 检查更新版本
     */
    public static void checkUpdate(Context context) {
        // The progress dialog is shown before the request, so each exit path must dismiss it: the
        // response, the Volley error and the local exception.
        final MyProcessDialog dialog = new MyProcessDialog(context);
        dialog.show("版本检测中...");

        CheckUpdateRequest req = new CheckUpdateRequest();
        try {
            //获取应用包名
            PackageInfo info = App.getApp().getApplicationContext().getPackageManager().getPackageInfo(Global.getPackageName(), 0);
            req.setVersionCode(info.versionCode);

            // A new RequestQueue is created on every call, not shared across calls.
            RequestQueue mQueue = Volley.newRequestQueue(App.getContext());
            mQueue.add(new CheckUpdate(req, new Response.Listener<CheckUpdateResponse>() {
                @Override
                public void onResponse(CheckUpdateResponse response) {
                    dialog.dismiss();
                    // Code 0 is the update-available case. The whole response is serialized to
                    // JSON so checkUpgrade can rebuild it from preferences without a second
                    // request.
                    if (response.getCode() == 0) {
                        Gson mGson = new GsonBuilder().create();
                        String jsonStr = mGson.toJson(response);
                        SharedPreferencesUtils mSharedPreferencesUtils = new SharedPreferencesUtils(App.getApp().getApplicationContext());
                        mSharedPreferencesUtils.setParam("upgradeInfo", jsonStr);
                        //检查
                        UpgradeUtil upgradeUtil = new UpgradeUtil();
                        // isNotice is true here, so an "already latest" result is reported to the
                        // user with a toast.
                        upgradeUtil.checkUpgrade(context, true);
                    } else {
                        ToastUtil.showToastLongMainThread("已是最新版本");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    ToastUtil.showToastLongMainThread("网络不给力!");
                    dialog.dismiss();
                }
            }));
        } catch (Exception e) {
            ToastUtil.showToastLongMainThread("网络不给力!");
            dialog.dismiss();
        }

    }


    /**
     * 检测更新信息
     *
     * @param isNotice 是否提示前来的的方法
     */
    public Dialog checkUpgrade(final Context context, boolean isNotice) {
        Dialog result = null;
        SharedPreferencesUtils mSharedPreferencesUtils = new SharedPreferencesUtils(context);
        // The default "" is returned when nothing has been stored yet. In that case the method
        // skips all checks and returns null.
        Object responseStr = mSharedPreferencesUtils.getParam("upgradeInfo", "");

        if (responseStr != "") {
            Gson gson = new GsonBuilder().create();
            CheckUpdateResponse response = gson.fromJson(responseStr.toString(), CheckUpdateResponse.class);
            try {
                //获取应用包名
                PackageInfo info = App.getApp().getApplicationContext().getPackageManager().getPackageInfo(Global.getPackageName(), 0);
                // Example: installed versionCode 12 and stored versionCode 13 gives 12 < 13, so
                // the dialog is built and shown. Equal or higher installed codes only toast when
                // isNotice is set.
                if (info.versionCode < response.getVersionCode()) {
                    result = VersionInfoDialog(context, response.getVersionName(), response.getNotice(), response.getDownloadAddress());
                    result.show();
                    isDownIng = true;
                } else {
                    if (isNotice) {
                        ToastUtil.showToastShort("当前已是最新版本");
                    }
                    isDownIng = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isDownIng = false;
                if (isNotice) {
                    ToastUtil.showToastShort("当前已是最新版本");
                }
            }
        }
        return result;
    }

    /**
     * 清除下载的APP缓存
     */
    public static void deleteAll(File file) {
        try {
            // If file is not a directory, listFiles returns null. The resulting exception is
            // swallowed below, so nothing is deleted.
            File[] arr = file.listFiles();
            for (int i = 0; i < arr.length; i++) {
                // Only plain files directly inside the directory are removed. Subdirectories and
                // their contents are left in place.
                if (arr[i].isFile()) {
                    arr[i].delete();
                }
            }

        } catch (Exception err) {
        }
    }

    /**
     * Returns the app's external cache directory, or null if storage is not mounted or has fewer
     * than space MB free. A space of 0 or less skips the free-space check.
     */
    public static File getCacheDirectory(Context context, int space) {
        File appCacheDir = null;

        // From KitKat on, the app-specific external cache directory needs no storage permission,
        // so only older releases check WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                appCacheDir = getExternalCacheDir(context);
                if (space > 0 && appCacheDir != null) {
                    // Example: with space 15 and getDirSpcace returning 10, 15 > 10 makes the
                    // result null. A return of 15 or more keeps the directory.
                    if (space > getDirSpcace(appCacheDir)) {
                        appCacheDir = null;
                    }
                }
            }

        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && hasExternalStoragePermission(context)) {
                appCacheDir = getExternalCacheDir(context);
                if (space > 0 && appCacheDir != null) {
                    if (space > getDirSpcace(appCacheDir)) {
                        appCacheDir = null;
                    }
                }
            }
        }

        if (appCacheDir == null) {
            L.w("Can't define system cache directory! The app should be re-installed.");
        }

        return appCacheDir;
    }

    private static File getExternalCacheDir(Context context) {
        File appCacheDir = context.getExternalCacheDir();
        // A null context directory is passed through unchanged. Only a failed mkdirs on a missing
        // directory turns into null.
        if (appCacheDir != null && !appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                L.w("Unable to create external cache directory");
                return null;
            }
        }
        return appCacheDir;
    }

    /**
     * Accepts the APK only if it parses with at least one signature, declares the same package
     * name as the installed app, and carries exactly the installed app's signature set. Any
     * exception counts as rejection.
     */
    private static boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = App.getApp().getApplicationContext().getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(Global.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || !installed.packageName.equals(archive.packageName)) {
                return false;
            }
            // The signature arrays are compared as sets, so their order does not matter and
            // duplicates collapse.
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // This check is reached only on releases before KitKat.
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取目录所在存储的可用空间（MB）
     */
    @SuppressWarnings("deprecation")
    public static int getDirSpcace(File path) {
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        long availCount = sf.getAvailableBlocks();
        // Free space in whole MB, rounded down. Example: 25600 available blocks of 4096 bytes is
        // 104857600 bytes, which divided by 1048576 gives 100.
        return (int) (availCount * blockSize / (1024 * 1024));
    }

    /**
     * 下载APK
     */
    public Callback.Cancelable downApk(Dialog dialog, ProgressBar pd, TextView textProcess, TextView notice, Button btn_left, String downLoadUrl) {
        Callback.Cancelable cancelable = null;
        // Example: "a/upgrade/version/b.apk" becomes "a/b.apk", so the request goes to "a/b.apk"
        // and the saved file name is "b.apk".
        downLoadUrl = downLoadUrl.replaceAll("upgrade/version/", "");
        RequestParams params = new RequestParams(downLoadUrl);
        // Auto-resume continues a partial file after a pause or cancel. With auto-rename off, the
        // file keeps the URL's last segment, the name VersionInfoDialog looks for.
        params.setAutoResume(true);
        params.setAutoRename(false);
        String[] pathArray = downLoadUrl.split("/");
        String fileName = pathArray[pathArray.length - 1];
        // At least 15 MB of free space is required, or the directory comes back as null.
        File pathDir = getCacheDirectory(App.getContext(), 15);

        // No download starts on this path, so the returned Cancelable stays null. The "重试" label
        // makes the next button press call downApk again.
        if (pathDir == null) {
            btn_left.setText("重试");
            notice.setText("未发现足够可用存储空间！");
        } else {
            String path = pathDir.getPath();
            params.setSaveFilePath(path + "/apk/" + fileName);
            // A five-thread priority executor is handed to xUtils for this request.
            params.setExecutor(new PriorityExecutor(5, true));

            params.setCancelFast(true);   //true 可以立即取消(强制取消不会回调onCancelled()方法了

            long start = System.currentTimeMillis();
            cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    isDownIng = false;
                    // A file that fails the signature check is deleted and never installed. The
                    // retry label lets the user download it again.
                    if (!isSignedLikeThisApp(result)) {
                        result.delete();
                        btn_left.setText("重试");
                        notice.setText("安装包校验失败，请重试！");
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        //7.0以上，通过FileProvider装载
                        Uri apkUri = FileProvider.getUriForFile(App.getContext(),
                                "com.pellator.tygj.fileprovider", result);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        App.getContext().startActivity(install);
                    } else {
                        //7.0以下，直接通过URI指向文件
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getContext().startActivity(install);
                    }
                    // The download dialog is dismissed only after a verified install launch. On an
                    // error it stays open with the retry label.
                    dialog.dismiss();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("tag", "onError: 失败" + Thread.currentThread().getName());
                    // Setting the label to "重试" is what startDownViewDialog's listener reads to
                    // start a fresh downApk call.
                    btn_left.setText("重试");
                    notice.setText("网络异常，请确保网络通畅！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Log.i("tag", "取消" + Thread.currentThread().getName());
                }

                @Override
                public void onWaiting() {
                    Log.i("tag", "等待,在onStarted方法之前执行" + Thread.currentThread().getName());
                }

                @Override
                public void onStarted() {
                    Log.i("tag", "开始下载的时候执行" + Thread.currentThread().getName());
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    if (isDownloading) {
                        // current * 100L keeps the multiplication in long. Example: 3,000,000 of
                        // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25, shown as "25%" and
                        // set as the bar position.
                        textProcess.setText((int) (current * 100L / total) + "%");
                        pd.setProgress((int) (current * 100L / total));
                        Log.i("tag", "下载中,会不断的进行回调:" + Thread.currentThread().getName());
                    }
                }

                @Override
                public void onFinished() {
                    Log.i("tag", "完成,每次取消下载也会执行该方法" + Thread.currentThread().getName());
                }

            });

        }

        return cancelable;
    }


    /**
     * 获取文件mimetype
     */
    public String getMIMEType(File file) {

        // The extension is taken after the last dot and lowercased. Example: "b.APK" becomes
        // "apk". A name with no dot gives lastIndexOf -1, so the whole name is used.
        String fName = file.getName();
        /* 获取扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
                .toLowerCase();
        /* 在MIME和文件类型的匹配表中找到对应的MIME类型 */
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // MimeTypeMap returns null for an extension it does not know.
        String type = mime.getMimeTypeFromExtension(end);

        return type;
    }

    /**
     * 发现新版本,更新提示
     */
    public Dialog VersionInfoDialog(final Context context, String versionName, String notice, final String downLoadUrl) {
        // Builds, but does not show, a non-cancellable dialog with the version name and a
        // scrollable notice. Its update button installs a matching cached APK or starts a
        // download.
        final Dialog loadingDialog = new Dialog(context, R.style.Theme_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_versioninfo_dialog, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.progress_message);// 提示文字
        tipTextView.setText("发现新版本" + versionName);
        TextView noticeTextView = (TextView) v.findViewById(R.id.text_notice);
        noticeTextView.setFocusable(true);
        noticeTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        noticeTextView.setText(notice);
        Button btnLeft = (Button) v.findViewById(R.id.btn_left);
        btnLeft.setText("更新");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
                isDownIng = false;

                // Takes the same last URL segment that downApk uses for the saved file. Stripping
                // "upgrade/version/" there does not change that segment, so both name the same
                // file.
                String[] pathArray = downLoadUrl.split("/");
                String fileName = pathArray[pathArray.length - 1];

                // Space 0 skips the free-space check here. The 15 MB requirement is applied only
                // when downApk runs.
                File fileDir = getCacheDirectory(App.getApp().getApplicationContext(), 0);
                if (fileDir == null) {
                    ToastUtil.showToastShort("未发现足够可用存储空间");
                    return;
                } else {
                    String path = fileDir.getPath();
                    File file = new File(path + "/apk/" + fileName);
                    // A cached APK is reused only if it exists and passes the signature check.
                    // Otherwise the download path below runs.
                    if (file.exists() && isSignedLikeThisApp(file)) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            //7.0以上，通过FileProvider装载
                            Uri apkUri = FileProvider.getUriForFile(App.getContext(),
                                    "com.pellator.tygj.fileprovider", file);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //添加这一句表示对目标应用临时授权该Uri所代表的文件
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            App.getContext().startActivity(install);
                        } else {
                            //7.0以下，直接通过URI指向文件
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addCategory(Intent.CATEGORY_DEFAULT);
                            String mimeType = getMIMEType(file);
                            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.getContext().startActivity(install);
                        }
                    } else {
                        // Clears every file in the apk folder, including a partial or rejected
                        // download, before starting a new download.
                        deleteAll(new File(path + "/apk/"));
                        Dialog dialog = startDownViewDialog(context, downLoadUrl);
                        dialog.show();
                        isDownIng = true;
                    }
                }

            }
        });
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }


    /**
     * 下载ing 提示
     */
    public Dialog startDownViewDialog(final Context context, String downLoadUrl) {
        // Builds the download dialog with a progress bar and one button whose label holds the
        // download state.
        final  Dialog loadingDialog = new Dialog(context, R.style.Theme_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_process_dialog, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        final TextView tipTextView = (TextView) v.findViewById(R.id.progress_message);// 提示文字
        tipTextView.setText("下载中,请稍后");
        final TextView processTextView = (TextView) v.findViewById(R.id.text_process);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        final Button btnLeft = (Button) v.findViewById(R.id.btn_left);
        btnLeft.setText("暂停");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            // This field initializer runs when the listener is created, so the download starts as
            // soon as the dialog is built, before show is called.
            Callback.Cancelable cancelable = downApk(loadingDialog, progressBar, processTextView, tipTextView, btnLeft, downLoadUrl);

            @Override
            public void onClick(View v) {
                Button btn = (Button) v;
                // The button label is the state: "暂停" pauses, "继续" resumes, and "重试" is set by
                // downApk on failure. A label matching none of these does nothing.
                if (btn.getText().toString().equals("暂停")) {
                    // cancelable is null if downApk found no cache directory. Pausing relies on
                    // auto-resume to continue the partial file on the next downApk call.
                    cancelable.cancel();
                    btn.setText("继续");
                    tipTextView.setText("已暂停下载");
                } else if (btn.getText().toString().equals("继续")) {
                    btn.setText("暂停");
                    tipTextView.setText("下载中,请稍后");
                    cancelable = downApk(loadingDialog, progressBar, processTextView, tipTextView, btnLeft, downLoadUrl);
                } else if (btn.getText().toString().equals("重试")) {
                    btn.setText("暂停");
                    tipTextView.setText("下载中,请稍后");
                    cancelable = downApk(loadingDialog, progressBar, processTextView, tipTextView, btnLeft, downLoadUrl);
                }

            }
        });

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new android.widget.RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }
}
