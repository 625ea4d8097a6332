/*
 * Shows a centred dialog that offers a new app version, downloads the APK with FileDownloader,
 * shows its progress on the confirm button and then opens the system installer. The first confirm
 * click clears the download folder, disables the button and starts a task. The listener writes
 * progress and installPath and posts messages to mHandler, which updates the button. After
 * completion downFlag is true, so later clicks install the file instead of downloading it again.
 * Errors and warnings remove the partial file and re-enable the button so the user can retry. A
 * mandatory update hides the cancel button.
 */
package com.quavifen.qiaoke.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.UpdateInfo;
import com.quavifen.qiaoke.util.SystemUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdataVersionPopupView extends CenterPopupView {

    TextView btn_update_sure;
    LinearLayout btn_update_cancel;
    TextView tv_title;
    TextView tv_now_version;
    TextView tv_content;

    Context mContext;
    UpdateInfo info;

    //下载进度
    int progress;
    /**
     * Id returned by start(), used later by pause_single and delete_single.
     */
    public int singleTaskId = 0;
    String singleFileSaveName = "QiaoMaiKeApp.apk";
    /**
     * Fixed target file. setPath with false tells FileDownloader that this is a file path, not a
     * folder.
     */
    String mSinglePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apkdir" + File.separator +
            singleFileSaveName;
    String mSaveFolder = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apkdir";
    /**
     * Written in blockComplete and read by mHandler and the click handler.
     */
    String installPath;
    /**
     * Switches the confirm button from downloading to installing once a download has finished.
     */
    boolean downFlag=false;
    private boolean cancelUpdate = false;

    String mSavePath;

    /**
     * Message codes that mHandler switches on.
     */
    private static final int DOWNLOAD = 1;//下载中
    private static final int DOWNLOAD_FINISH = 2;//下载结束

    public UpdataVersionPopupView(Context context,UpdateInfo info) {
        super(context);
        mContext=context;
        this.info=info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btn_update_sure=findViewById(R.id.btn_update_sure);
        btn_update_cancel=findViewById(R.id.btn_update_cancel);
        tv_title=findViewById(R.id.tv_title);
        tv_now_version=findViewById(R.id.tv_now_version);
        tv_content=findViewById(R.id.tv_content);

        tv_title.setText("发现新版本"+info.getVersion());
        tv_now_version.setText("你当前版本"+SystemUtil.getAPPLocalVersionName(mContext));
        tv_content.setText(info.getUpdate_content());
        // "1" marks a mandatory update. INVISIBLE hides the cancel button but keeps its space in
        // the layout.
        if (info.getIs_mandatory().equals("1")){
            //强制更新
            btn_update_cancel.setVisibility(View.INVISIBLE);
        }else {
            btn_update_cancel.setVisibility(View.VISIBLE);
        }
        btn_update_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_update_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button stops a second task from starting. Only the error, warn and
                // finish paths enable it again.
                if (!downFlag){
                    //下载更新包
                    deleteDir();
                    btn_update_sure.setEnabled(false);
                    singleTaskId = createDownloadTask().start();
                }else {
                    // Lets the user reopen the installer after the download, for example if they
                    // left it earlier.
                    if (!TextUtils.isEmpty(installPath)){
                        installAPK(installPath);
                    }
                }

            }
        });
    }


    private BaseDownloadTask createDownloadTask() {
        String url = info.getDown_url();
        // FileDownloader makes up to 300 progress callbacks and measures speed at least 400 ms
        // apart.
        BaseDownloadTask task= FileDownloader.getImpl().create(url)
                .setPath(mSinglePath,false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("qiaoke_tag", "pending taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + ((double) soFarBytes) / totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // For example, 5,000,000 of 20,000,000 bytes gives 25. The long
                        // multiplication keeps soFarBytes times 100 from overflowing int on large
                        // files. An unknown total shows 0.
                        progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                        // Views are updated only through mHandler.
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        //通知栏进度请参看lib包内的FileDownloadNotificationHelper使用示例
                        Log.d("qiaoke_tag", "progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + ((double) soFarBytes) / totalBytes + ",speed:" + task.getSpeed());
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // FileDownloader runs blockComplete on a worker thread before completed,
                        // so the install step goes through mHandler instead of touching views
                        // here.
                        installPath = task.getPath();
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        Log.d("qiaoke_tag", "blockComplete taskId:" + task.getId() + ",filePath:" + task.getPath() +
                                ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.reuse());

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("qiaoke_tag", "completed taskId:" + task.getId() + ",isReuse:" + task.reuse());

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Passes the pause on to FileDownloader for the same task id.
                        pause_single();
                        Log.d("qiaoke_tag", "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + ((double) soFarBytes) / totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Removes the task record and the partial file, then restores the button.
                        // downFlag is still false, so the next click starts a fresh download.
                        delete_single();
                        btn_update_sure.setEnabled(true);
                        btn_update_sure.setText("立即更新");
                        Log.d("qiaoke_tag", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // Resets the dialog the same way as an error, so the user can start again.
                        delete_single();
                        btn_update_sure.setEnabled(true);
                        btn_update_sure.setText("立即更新");
                        Log.d("qiaoke_tag", "warn taskId:" + task.getId());
                    }
                });

        return task;
    }

    public void pause_single() {
        Log.d("qiaoke_tag", "pause_single task:" + singleTaskId);
        FileDownloader.getImpl().pause(singleTaskId);
    }

    /**
     * 删除指定目录文件
     */
    private void deleteDir() {
        // Nothing is cleared when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(mSaveFolder);
            // A missing folder is created with mkdir, which needs its parent to exist, and there
            // is nothing to delete.
            if (dir == null || !dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
                return;
            }
            // Deletes only plain files and leaves subfolders in place.
            for (File file : dir.listFiles()) {
                if (file.isFile())
                    file.delete(); // 删除文件
            }
        }
    }

    public void delete_single() {
        // clear removes the task's stored record and its file. The explicit deletes below also
        // remove the target file and the temp file if they are left over.
        boolean deleteDataBase = FileDownloader.getImpl().clear(singleTaskId, mSaveFolder);//删除时下载的文件
        boolean deleted = false;
        File file = new File(mSinglePath);
        if (file.exists()) {
            deleted = file.delete();
        }
        Log.d("qiaoke_tag", "delete_single file,deleteDataBase:" + deleteDataBase + ",mSinglePath:" + mSinglePath + ",delate:" + deleted);
        // FileDownloader writes data in progress to this temp path before renaming it to the
        // target.
        new File(FileDownloadUtils.getTempPath(mSinglePath)).delete();
    }


    //消息处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    //更新下载进度
                    btn_update_sure.setText(progress+"%");
                    break;
                // Re-enables the button as an install action and opens the installer right away.
                case DOWNLOAD_FINISH:
                    //下载完成，自动安装apk
                    btn_update_sure.setEnabled(true);
                    downFlag=true;
                    btn_update_sure.setText("立即安装");
                    if (!TextUtils.isEmpty(installPath)){
                        installAPK(installPath);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getMaxWidth() {
        // Limits the dialog to 80% of the window width.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_update_verison;
    }
    /**
     * 安装新版本软件
     */
    private void installApk() {
        //设置安装路径
        File file=new File(mSavePath,"qiaoke");

        if (!file.exists())
            return;
        Intent intent = new Intent();
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);

    }

    private void installAPK(String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            ToastUtil.showShort("更新失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0及以上
            uri = FileProvider.getUriForFile(mContext, "com.quavifen.qiaoke.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }


    //下载apk
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                //判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    //获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    URL url = new URL(info.getDown_url());
                    //创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    //获取文件大小
                    int length = conn.getContentLength();
                    //创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(mSavePath);
                    //判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, "qiaoke");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    //缓存
                    byte buf[] = new byte[1024];
                    //写入到文件中
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        //计算进度条的当前位置
                        progress = (int) (((float) count / length) * 100);
                        //更新进度条
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        //下载完成
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        //写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);//取消更新时停止下载
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
