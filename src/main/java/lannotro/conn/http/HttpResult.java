/*
 * A mutable holder for response data that a client fills through setters. Until each field is set
 * it holds a default: length -1, status INVALID and null for the rest. toString reports these
 * values in a multi-line summary.
 */
package lannotro.conn.http;

import java.io.InputStream;

public class HttpResult {

    public HttpResult() {
    }

    public final void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public final void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setBody(byte[] body) {
        this.body = body;
    }

    public final byte[] getBody() {
        return body;
    }

    public final void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    /**
     * -1 means the length is unknown or not yet set.
     */
    private long contentLength = -1;


    private String contentType = null;
    private String contentEncoding = null;

    private String responseMessage = null;
    private byte[] body = null;
    private Exception exception = null;
    private InputStream stream = null;

    /**
     * Starts as INVALID, code -1. toString calls getCode, so setting null here makes toString
     * throw NullPointerException.
     */
    private StatusCode statusCode = StatusCode.INVALID;

    @Override
    public String toString() {
        // Starts with Object.toString, which is the class name and a hex hash code.
        StringBuilder builder = new StringBuilder(super.toString());
        // Produces lines like "StatusCode: 200" and "ContentLength: -1". A missing exception
        // prints as "null".
        builder.append("\n").append("StatusCode: ").append(statusCode.getCode()).append("\n")
                .append("ContentLength: ").append(contentLength).append("\n")
                .append("ContentType: ").append(contentType).append("\n")
                .append("ContentEncoding: ").append(contentEncoding).append("\n")
                .append("ResponseMessage: ").append(responseMessage).append("\n")
                .append("Exception: ").append(exception == null ? "null" : exception.getMessage());
        return builder.toString();
    }
}
