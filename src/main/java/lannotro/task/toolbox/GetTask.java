/*
 * Downloads the body of one URL as a byte array over a fresh ApacheHttpClient and reports transfer
 * progress as a percentage. When the request throws TinyError, the error message goes to onFail
 * and the method returns null.
 */
package lannotro.task.toolbox;

import lannotro.conn.http.HttpExecutor;
import lannotro.conn.http.HttpExecutor.OnProgressListener;
import lannotro.conn.http.HttpExecutor.Stage;
import lannotro.conn.http.HttpParams;
import lannotro.conn.http.HttpResult;
import lannotro.conn.http.TinyError;
import lannotro.conn.http.client.ApacheHttpClient;
import lannotro.log.LogUtil;
import lannotro.task.SyncTask;

/**
 * Gets a {@code byte[]} from a url.
 * 
 */
public class GetTask extends SyncTask {
    
    private static final String tag = GetTask.class.getSimpleName();
    private HttpParams params;
    
    public GetTask(String url) {
        // Only the URL is given to the builder; no other request settings are supplied.
        params = new HttpParams.Builder(url).build();
    }

    @Override
    public Object doInBackground() {
        return fetchBytes();
    }

    /**
     * Fetch bytes from server.
     * @return bytes.
     */
    public byte[] fetchBytes() {
        long start = System.currentTimeMillis();
        HttpExecutor httpClient = new ApacheHttpClient();
        httpClient.setProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Stage stage, long currentSize, long totalSize) {
                // The ratio is taken in double arithmetic before truncating to a whole percentage,
                // e.g. 512 of 2048 bytes gives 25.
                publishProgress((int) (currentSize * 100.0 / totalSize));
            }
        });
        try {
            httpClient.setParams(params);
            HttpResult result = httpClient.execute();
            // The elapsed time is measured from before the client was created, so it covers setup
            // as well as the request.
            LogUtil.logVerbose(tag, "execute elapsed:" + (System.currentTimeMillis() - start) + ", url:" + params.getUrl());
            return result.getBody();
        } catch (TinyError e) {
            e.printStackTrace();
            onFail(e.getMessage());
        }
        return null;
    }
}
