/*
 * Base class for HTTP clients that holds the result, content handler and body flag for subclasses
 * to use. execute returns whatever result a subclass has stored, which is null until one is
 * assigned. Progress reports go through notifyProgress to the listener set, if any. applyMethod
 * must run before sendsBody is read, because the flag starts out false.
 */
package lannotro.conn.http.client;

import lannotro.conn.http.ContentHandler;
import lannotro.conn.http.HttpExecutor;
import lannotro.conn.http.HttpExecutor$OnProgressListener;
import lannotro.conn.http.HttpExecutor$Stage;
import lannotro.conn.http.HttpParams;
import lannotro.conn.http.HttpResult;
import lannotro.conn.http.Method;

/**
 * http 客户端抽象
 */
public abstract class AbsHttpClient implements HttpExecutor {
    protected HttpResult result;
    protected ContentHandler contentHandler;
    protected boolean sendsBody = false;

    @Override
    public HttpResult execute() {
        return result;
    }

    @Override
    public void setProgressListener(HttpExecutor$OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void notifyProgress(HttpExecutor$Stage stage, long cur, long total) {
        // With no listener set, progress reports are dropped.
        if (null != progressListener) {
            progressListener.onProgress(stage, cur, total);
        }
    }

    protected void applyMethod(HttpParams params) {
        // Only POST and PUT send a body; GET and DELETE leave the flag false.
        sendsBody = params.getMethod() == Method.POST || params.getMethod() == Method.PUT;
    }


    private HttpExecutor$OnProgressListener progressListener;
}
