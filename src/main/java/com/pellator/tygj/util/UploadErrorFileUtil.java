/*
 * Shows a confirmation dialog and, once the user confirms, streams the local database file "tygj"
 * to the server URL in the upload_db_url string resource from an AsyncTask. The file is read in
 * 1024-byte chunks and sent as a series of POST requests. Each request carries up to 1024 chunks
 * and a startPosition header with its byte offset. Each request must be answered with the body
 * "successful" before progress is published and the next request begins. A modal progress dialog,
 * held in fields, is built in onPreExecute, updated in onProgressUpdate and dismissed in
 * onPostExecute. Any failed request stops the loop and offers a retry dialog, which restarts the
 * whole upload from offset zero.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadErrorFileUtil {
    /**
     * Must be an Activity: it inflates the dialogs, and uploadAgainDialog casts it to Activity so
     * it can post work onto the UI thread.
     */
    private Activity context;

    public UploadErrorFileUtil(Activity context) {
        this.context = context;
    }

    /**
     * Read once when the class is loaded, so App.getApp() must already be set up before this class
     * is first touched.
     */
    private static String urlString = App.getApp().getString(R.string.upload_db_url);
    private static final String FILE_NAME = "/data/data/com.pellator.screening/databases/screening";
    /**
     * The progress widgets and the progress dialog are fields because onPreExecute creates them on
     * the UI thread and onProgressUpdate and onPostExecute use them later; starting a second
     * upload overwrites them.
     */
    private ProgressBar progressbar = null;
    private TextView tv_uploadState;
    private TextView tv_uploadProgress;
    private Dialog dialog = null;
    /**
     * Size of the database file in bytes, set in doInBackground and used as the divisor for the
     * percentage; it is static, so every instance and every running upload shares it.
     */
    private static long length;

    /**
     * Only the confirm button starts uploadFile; cancel just closes the dialog.
     */
    public void uploadErrorDBDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_db, null);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure_upload);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle_upload);
        final Dialog dialog = new Dialog(context, R.style.loadDialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The dialog is sized from the screen, with integer division done before the multiply: on
        // a 1080 x 1920 screen the width is 1080 / 5 * 4 = 864 pixels and the height is 1920 / 5 =
        // 384 pixels.
        params.width = screenWidth / 5 * 4;
        params.height = screenHeight / 5;
        dialog.getWindow().setAttributes(params);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            //取消上传
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // uploadFile returns at once because the work runs on a background thread, so this
                // dialog closes while the progress dialog appears.
                uploadFile();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void uploadFile() {
        new AsyncTask<String, Long, String>() {
            @Override
            protected void onPreExecute() {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_db_progress, null);
                progressbar = (ProgressBar) view.findViewById(R.id.progressBar);
                tv_uploadState = (TextView) view.findViewById(R.id.uploadState);
                tv_uploadProgress = (TextView) view.findViewById(R.id.uploadProgress);
                dialog = new Dialog(context, R.style.loadDialog);
                dialog.setContentView(view);
                // Not cancelable, so the progress dialog stays up until onPostExecute dismisses
                // it.
                dialog.setCancelable(false);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                params.width = screenWidth / 5 * 4;
                params.height = screenHeight / 5;
                dialog.getWindow().setAttributes(params);
                // The bar works in percent from 0 to 100, matching the values computed in
                // onProgressUpdate.
                progressbar.setProgress(0);
                progressbar.setMax(100);
                tv_uploadState.setText("正在上传......");
                tv_uploadProgress.setText("0%");
                dialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                long startPosition = 0;
                //获取客户编号
                CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, context).getCustArchive();
                // Without a customer archive there is no id for the file name, so nothing is sent
                // and onPostExecute just closes the progress dialog.
                if (custArchive == null) {
                    return null;
                }
                long userId = custArchive.getId();
                File dbDir = new File("data/data/com.pellator.tygj/databases");
                File dbFile = new File(dbDir, "tygj");
                // If the file does not exist, the FileInputStream below throws, which lands in the
                // IOException handler and shows its retry dialog.
                length = dbFile.length();
                // Counts the chunks written on the current connection; 0 means a new connection
                // must be opened before the next write.
                int flag = 0;
                InputStream is = null;
                URL url = null;
                // With a 1024-byte buffer and a new request every 1024 chunks, each POST carries
                // at most 1024 * 1024 = 1,048,576 bytes.
                byte[] buff = new byte[1024];
                OutputStream os = null;
                ByteArrayOutputStream baos = null;
                long total = 0;
                HttpURLConnection conn = null;
                FileInputStream fis = null;
                try {
                    url = new URL(urlString);
                    fis = new FileInputStream(dbFile);
                    int len = -1;
                    while ((len = fis.read(buff)) != -1) {
                        if (flag == 0) {
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setRequestMethod("POST");
                            conn.setUseCaches(false);
                            // The byte offset of this request's first byte in the file. For a
                            // 2,500,000-byte file the requests start at 0, 1,048,576 and
                            // 2,097,152, and the last one carries the remaining 402,848 bytes.
                            conn.setRequestProperty("startPosition", String.valueOf(startPosition));
                            // The server-side name is the customer id, an underscore, then the app
                            // version name.
                            conn.setRequestProperty("fileName", userId +"_"+ GetAppVersionUtil.getVersionName(context));
                            conn.setConnectTimeout(30000);
                            conn.setReadTimeout(180000);
                            os = conn.getOutputStream();
                        }
                        flag++;
                        os.write(buff, 0, len);
                        os.flush();
                        total += len;
                        // A request ends after 1024 chunks or once every byte of the file has been
                        // sent; an empty file never enters the loop, so nothing is posted.
                        if (flag == 1024 || total == length) {
                            flag = 0;
                            // Closing the output stream completes the request body;
                            // getResponseCode then waits for the reply, up to the 180-second read
                            // timeout.
                            os.close();
                            if (conn.getResponseCode() == 200) {
                                is = conn.getInputStream();
                                baos = new ByteArrayOutputStream();
                                byte[] bMessage = new byte[1024];
                                int m = 0;
                                while ((m = is.read(bMessage)) != -1) {
                                    baos.write(bMessage, 0, m);
                                }
                                // The body is decoded with the platform default charset and must
                                // equal "successful" exactly.
                                String inputStr = new String(baos.toByteArray());
                                is.close();
                                baos.close();
                                if ("successful".equals(inputStr)) {
                                    // Publishes the running byte total, not a percentage;
                                    // onProgressUpdate converts it.
                                    publishProgress(new Long[]{total});
                                } else {
                                    // This runs on the background thread, so uploadAgainDialog
                                    // posts the dialog to the UI thread; break then ends the
                                    // upload, and onPostExecute closes the progress dialog.
                                    uploadAgainDialog("上传失败,是否重新上传", context);
                                    fis.close();
                                    break;
                                }
                            } else {
                                uploadAgainDialog("上传失败,是否重新上传", context);
                                break;
                            }
                        }
                        // Advanced after every chunk, so when the next connection opens, its
                        // header holds the count of bytes already sent.
                        startPosition += len;
                    }
                } catch (IOException e) {
                    Log.i("AAAA", "=IOException=" + e.toString());
                    // Covers connection, timeout and file-read failures, including a missing
                    // database file, and shows the retry dialog with a network error message.
                    uploadAgainDialog("网络异常,上传失败,是否重新上传", context);
                    e.printStackTrace();
                } finally {
                    // Closes whichever streams were opened; if one close fails, the rest are
                    // skipped and the error is only printed.
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                        if (baos != null) {
                            baos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                // Integer percentage of bytes sent, for example 1,048,576 * 100 / 2,500,000 = 41;
                // the long multiply keeps large files from overflowing int.
                progressbar.setProgress((int) (values[0] * (long) 100 / length));
                tv_uploadProgress.setText((int) (values[0] * (long) 100 / length) + "%");
                // The completion text appears only when the last request succeeded, because
                // progress is published only after a "successful" reply.
                if (values[0] == length)
                    tv_uploadState.setText("上传完成");
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs after success, failure or a missing archive, so the progress dialog always
                // closes; a retry dialog may already be showing.
                dialog.dismiss();
            }

        }.execute("");
    }

    /**
     * @Description: 重新上传
     */
    private void uploadAgainDialog(final String title, final Context context) {
        // The context must be an Activity or this cast throws; the dialog is built through
        // runOnUiThread because the caller is doInBackground.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_db, null);
                Button btn_sure = (Button) view.findViewById(R.id.btn_sure_upload);
                Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle_upload);
                TextView tv_title = (TextView) view.findViewById(R.id.dialogTitle);
                // The message passed in replaces the dialog title, so the same layout serves both
                // the first prompt and the retry prompt.
                tv_title.setText(title);
                final Dialog dialog = new Dialog(context, R.style.loadDialog);
                dialog.setContentView(view);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                params.width = screenWidth / 5 * 4;
                params.height = screenHeight / 5;
                dialog.getWindow().setAttributes(params);
                btn_cancle.setOnClickListener(new View.OnClickListener() {
                    //取消上传
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry starts a new AsyncTask from the beginning, so the server
                        // receives startPosition 0 again.
                        uploadFile();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
