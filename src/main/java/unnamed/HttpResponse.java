/*
 * Mutable result of an HTTP exchange, filled in through setters and read through getContent and
 * toString. Fields start at marker values: content length -1, status INVALID, and null for
 * everything else.
 */
package unnamed;

import java.io.InputStream;

public class HttpResponse {
	private long contentLength = -1;
	private String contentType = null;
	private String contentEncoding = null;
	private String responseMessage = null;
	private byte[] content = null;
	private Exception exception = null;
	private InputStream stream = null;

	public final void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public final void setStatusCode(StatusCode statusCode) {
		this.statusCode = statusCode;
	}

	private StatusCode statusCode = StatusCode.INVALID;

	public final void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public final void setContent(byte[] content) {
		this.content = content;
	}

	public final byte[] getContent() {
		return this.content;
	}

	public final void setContentEncoding(String contentEncoding) {
		this.contentEncoding = contentEncoding;
	}

	/**
	 * Starts from Object's toString, the class name and hash, and adds one line per field; a null
	 * exception prints "null", otherwise only its message is printed.
	 */
	public String toString() {
		StringBuilder out = new StringBuilder(super.toString());

		// Status line and code
		out.append("\n").append("StatusCode: ").append(statusCode.getCode());

		// Everything else
		out.append("\n").append("ContentLength: ").append(contentLength).append("\n").append("ContentType: ").append(contentType)
				.
		append("\n").append("ContentEncoding: ").append(contentEncoding).append("\n").append("ResponseMessage: ")
				.append(responseMessage).append("\n").append("Exception: ").append(exception == null ? "null" : exception.getMessage
				());
		return out.toString();
	}
}
