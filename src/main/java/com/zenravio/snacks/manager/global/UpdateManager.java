/*
 * Checks for an app update and downloads its package. The calls depend on order. checkUpdate loads
 * UpdateInfo into updateHelper, and fetchUpdateInfo copies it into a field. isDownloaded derives
 * the URL, directory and file name from it, and downloadUpdate then uses those derived fields.
 * getFilePath returns a value only once isDownloaded has run.
 */
package com.zenravio.snacks.manager.global;

import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.app.DirContext;
import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadHelper;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.model.bean.UpdateInfo;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.download.DownloadTask;
import com.zenravio.snacks.view.module.person.setting.UpdateController;

import lannotro.security.Md5;
import lannotro.task.AsyncTaskManager;
import lannotro.task.TaskFailure;
import lannotro.task.TaskHandler;

import java.io.File;

/**
 * @desc 检测更新接口类
 */

public class UpdateManager {


    private String downloadUrl;
    private String downloadDir;
    private String filePath;
    private String fileName;
    private UpdateInfo updateInfo;

    public String getFilePath() {
        return filePath;
    }

    /**
     * 启动下载
     */
    public void downloadUpdate(final ILoadingListener listener) {
        // Uses the URL, directory and name set by isDownloaded; until then these fields are null.
        final DownloadTask task = new DownloadTask(downloadUrl, downloadDir, fileName);
        AsyncTaskManager.INSTANCE.execute(task, new TaskHandler() {
            // Progress updates are ignored; only completion or failure reach the listener.
            @Override
            public void onProgress(Object... values) {

            }

            @Override
            public void onResult(Object object) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(TaskFailure failure) {
                // The message comes from the task, not from the TaskFailure object.
                listener.onFail(task.getFailureMessage());
            }
        });
    }


    /**
     * 检测更新
     */
    public void checkUpdate(final UpdateController.OnUpdateListener listener) {
        // onStart fires before the load begins; onError or onFinish follows from the helper
        // callback.
        listener.onStart();
        updateHelper.load(false, new AbsLoadHelper.HelperListener() {
            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * 是否已经下载
     */
    public boolean isDownloaded() {
        downloadUrl = updateInfo.url;
        // Naming the file by the MD5 of its URL keeps the name stable for each URL, so exists()
        // finds a package already fetched for the same update.
        fileName = Md5.encode(downloadUrl) + ".apk";
        downloadDir = DirContext.getInstance().getDir(DirContext.DirEnum.DOWNLOAD).getAbsolutePath();
        filePath = downloadDir + File.separator + fileName;

        File file = new File(downloadDir, fileName);
        return file.exists();
    }


    /**
     * 初始化更新数据
     */
    public UpdateInfo fetchUpdateInfo() {
        // Returns whatever updateHelper last loaded. isDownloaded reads this field, so this must
        // be called first.
        updateInfo = (UpdateInfo) updateHelper.getData();
        return updateInfo;
    }

    /**
     * 当前版本信息
     */
    public String getAppVersion() {
        return AppContext.versionName;
    }

    private AbsBeanHelper updateHelper = new AbsBeanHelper(BaseDataType.AppDataType.UPDATE) {
        @Override
        public void fetch(boolean refresh, Object arg, DaoListener l) {
            SnacksDao.checkUpdate(l);
        }
    };
}
