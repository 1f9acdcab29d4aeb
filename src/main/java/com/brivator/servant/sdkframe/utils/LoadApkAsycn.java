/*
 * Downloads an APK over HTTP on a background thread while a centered dialog shows progress, then
 * opens the saved file or deletes it. onPreExecute builds the dialog and keeps the progress views
 * in fields that onProgressUpdate and onPostExecute later update. doInBackground streams the body
 * to a file and returns 0 on success, or -1 on an HTTP error status, cancellation or I/O failure.
 * The cancel button and the download loop share the volatile isCancel flag. onPostExecute rebuilds
 * the file path from AppName and versionName, so those must stay the same for the whole task.
 */
package com.brivator.servant.sdkframe.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivator.commsdk.utils.Misc;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.servant.sdkframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//apk异步任务 下载apk并安装
public class LoadApkAsycn extends AsyncTask<Integer, Integer, Integer> {
    private String loadUrl;
    private String AppName;
    private String versionName;
    ProgressBar progress;
    TextView show_progress;
    private Dialog load;
    private Context context;
    /**
     * Written on the UI thread by the cancel button and read by the download loop between chunks,
     * hence volatile.
     */
    public volatile boolean isCancel;

    //监听取消下载处理
    private View.OnClickListener listener;

    public LoadApkAsycn(Context context, String url, String name, String versionName, View.OnClickListener listener) {
        this.context = context;
        loadUrl = url;
        this.versionName = versionName;
        AppName = name;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the views and dialog exist before the
        // first progress update arrives.
        View view = LayoutInflater.from(context).inflate(R.layout.update_load, null);
        TextView tv_title = view.findViewById(R.id.text_title);
        progress = view.findViewById(R.id.progressBar);
        progress.setProgress(0);
        show_progress = view.findViewById(R.id.text_progress);
        show_progress.setText("正在下载:   0%");

        TextView runOnBackView = view.findViewById(R.id.runOnBack);
        runOnBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load.cancel();
            }
        });
        // The run-in-background button is hidden; its handler only closes the dialog and does not
        // stop the download.
        runOnBackView.setVisibility(View.INVISIBLE);

        TextView cancelView = view.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag stops the read loop at its next chunk, cancel(true) also interrupts the
                // worker thread, and the caller's listener runs after the dialog closes.
                isCancel = true;
                cancel(true);
                load.cancel();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        //获取屏幕宽度和高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //等比缩放
        load = new Dialog(context, R.style.bottom_dialog);
        load.setContentView(view);
        // Back presses and outside touches do not dismiss the dialog, so the visible cancel button
        // is the user's only way to stop it.
        load.setCancelable(false);
        load.setCanceledOnTouchOutside(false);
        load.show();

        Window window = load.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The size follows the screen: a 1080x1920 display gives a dialog of 864x576 pixels.
        layoutParams.width = (int) (width * 0.8);
        layoutParams.height = (int) (height * 0.3);
        window.setAttributes(layoutParams);
    }

    @Override
    protected Integer doInBackground(Integer... integers) {

        //下载文件保存路径
        String files = Misc.createFilePath("Install_File_Apk");

        // No separator is added, so the name goes straight onto the returned directory string;
        // AppName Foo and versionName 1.2 give Foo1.2.apk.
        String path = files + AppName + versionName + ".apk";
        Log.e("开始下载", "开始下载" + "path = " + path + ";loadUrl = " + loadUrl);
        try {
            URL url = new URL(loadUrl);
            //远程链接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            //超时设置
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(300000);
            conn.connect();
            // getContentLength returns -1 when the server sends no length, which makes total
            // non-positive and keeps reported progress at 0 until the final 100.
            float total = conn.getContentLength();

            //文件输出流
            InputStream inputStream = conn.getInputStream();
            File file = new File(path);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] data = new byte[4048];
            int length;
            long loaded = 0;

            //响应码不小于400时不能正常访问到文件，就不往下走
            if (conn.getResponseCode() >= 400) {
                conn.disconnect();
                inputStream.close();
                fileOutputStream.close();
                return -1;
            }

            //输出文件
            Log.e("开始下载", "开始下载");
            // read returns -1 at end of stream, which ends the loop; setting isCancel stops it
            // after the chunk already being handled.
            while ((length = inputStream.read(data)) > 0 && !isCancel) {
                loaded += length;
                // Percent of bytes so far: 2024 loaded of 4048 total gives 50.0, truncated to 50
                // when published.
                float progressR = total > 0 ? 100 * loaded / total : 0;
                fileOutputStream.write(data, 0, length);

                //传递progress数据并刷新进度
                publishProgress((int) progressR);
                Log.e("开始下载", "开始下载" + progressR);
            }

            //isCancel就是手动结束线程的方法
            if (isCancel) {
                if (file.exists()) {
                    //如有文件就删除文件
                    file.delete();
                }
            }

            //提示总长度
            System.out.println("total = " + loaded);
            conn.disconnect();
            inputStream.close();
            fileOutputStream.close();

            // A cancelled download returns -1 after its partial file was deleted above; only a
            // completed one publishes 100.
            if (isCancel) {
                return -1;
            } else {
                publishProgress(100);
            }
            Log.e("下载结束", "下载结束");
        } catch (MalformedURLException e) {
            Log.e("下载结束", "下载结束,异常=>" + e.getMessage());
            ToastUtils.showLongToast(context, "网络错误");
            return -1;
        } catch (IOException e2) {
            Log.e("下载结束", "下载结束,异常2=>" + e2.toString());
            ToastUtils.showLongToast(context, "网络错误");
            return -1;
        }
        // 0 is the success code that onPostExecute checks before opening the file.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        try {
            Log.e("结束s", "结束start" + result);
            // The dialog is closed for every result before the file is handled.
            load.cancel();
            if (result == 0) {
                progress.setProgress(100);
                show_progress.setText("正在下载:   100%");

                // This is the same path doInBackground wrote to, rebuilt because the task keeps no
                // reference to that file.
                String files = Misc.createFilePath("Install_File_Apk");
                String path = files + AppName + versionName + ".apk";
                File file = new File(path);
                if (file.exists()) {
                    Log.d("COD--Install", "文件存在");
                } else {
                    Log.d("COD--Install", "文件不存在");
                }
                // Misc.openFiles gets the file whether or not it exists; the existence check above
                // only logs.
                Misc.openFiles(context, file);
            } else {
                Log.e("结束s", "结束start2");
                if (isCancel) {
                    Log.e("LoadApkAsycn", "文件下载取消");
                }
                // Any failure result removes a partial file left at the download path.
                String files = Misc.createFilePath("Install_File_Apk");
                String path = files + AppName + versionName + ".apk";
                File file = new File(path);
                if (file.exists()) {
                    //如有文件就删除文件
                    file.delete();
                }
            }

            // After either outcome the screen is left through the Activity's back handling, so
            // context must be an Activity; a failed cast or any other exception lands in the catch
            // below and shows a toast.
            Log.e("结束e", "结束");
            ((Activity) context).onBackPressed();
        } catch (Exception ex) {
            Log.d("COD--Install", ex.toString());
            ToastUtils.showLongToast(context, "网络错误");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int intProgress = values[0];
        progress.setProgress(intProgress);
        show_progress.setText("正在下载:   " + intProgress + "%");
    }
}
