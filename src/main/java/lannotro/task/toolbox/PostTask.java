/*
 * Sends a POST request described by caller-supplied HttpParams and returns the response body as
 * bytes. The constructor rejects params that are null or not POST, so postBytes can rely on both.
 * Progress is scaled against the task's current progress. A successful body is passed to onSuccess
 * before it is returned; a TinyError is passed to onFail and yields null.
 */
package lannotro.task.toolbox;

import lannotro.conn.http.HttpExecutor;
import lannotro.conn.http.HttpExecutor.OnProgressListener;
import lannotro.conn.http.HttpExecutor.Stage;
import lannotro.conn.http.HttpParams;
import lannotro.conn.http.HttpResult;
import lannotro.conn.http.Method;
import lannotro.conn.http.TinyError;
import lannotro.conn.http.client.ApacheHttpClient;
import lannotro.log.LogUtil;
import lannotro.task.SyncTask;

/**
 * Post some data to url from {@link HttpParams}.
 * 
 */
public class PostTask extends SyncTask {
    
    private static final String tag = PostTask.class.getSimpleName();
    private HttpParams params;
    
    public PostTask(HttpParams params) {
        this.params = params;
        if (this.params == null || this.params.getMethod() != Method.POST) {
            throw new IllegalArgumentException("PostTask 的参数 HttpParams 不能为null 且 Method 必须为 POST");
        }
    }
    
    @Override
    public Object doInBackground() {
        return postBytes();
    }

    /**
     * Post some data collected from {@code HttpParams} and fetch response {@code byte[]}.
     * @return the response {@code byte[]} body.
     */
    public byte[] postBytes() {
        HttpExecutor httpClient = new ApacheHttpClient();
        httpClient.setProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Stage stage, long currentSize, long totalSize) {
                // Here this is the listener instance. The value is getProgress() times the
                // transferred fraction, e.g. 50 with 30 of 60 bytes sent gives 25.
                notifyProgress(this, (int) (getProgress() * currentSize / totalSize)); //总的进度乘以当前进度为最终进度
            }
        });
        try {
            httpClient.setParams(params);
            HttpResult result = httpClient.execute();
            LogUtil.logDebug(tag, "download to file:" + Thread.currentThread().getId());
            onSuccess(result.getBody());
            return result.getBody();
        } catch (TinyError e) {
            e.printStackTrace();
            onFail(e.getMessage());
        }
        return null;
    }
}
