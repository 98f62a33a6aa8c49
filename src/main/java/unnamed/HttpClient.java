/*
 * Sends one HttpRequest over HttpURLConnection and returns an HttpResponse with the status,
 * content headers and the whole body. execute() calls connect() in a loop and hands each
 * HttpException to the request's retry policy, so the loop ends only by returning a response or by
 * retry throwing. A request must be set, by setRequest or execute(HttpRequest), before execute()
 * runs. The last response is kept for getResponse, and read() reports download progress to the
 * optional listener.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Transport over HttpURLConnection. A failed attempt is retried while the request's retry policy
 * allows it.
 */
public class HttpClient implements Transport {

	private HttpRequest request;
	private HttpResponse response;
	private TransferListener listener;

	@Override
	public void setRequest(HttpRequest request) {
		this.request = request;
	}

	@Override
	public void setProgressListener(TransferListener listener) {
		this.listener = listener;
	}

	public HttpResponse execute(HttpRequest request) throws HttpException {
		setRequest(request);
		return execute();
	}

	public HttpResponse getResponse() {
		return response;
	}

	@Override
	public HttpResponse execute() throws HttpException {
		// The only exits are a successful connect or an exception thrown from retry(e).
		while (true) {
			try {
				response = connect();
				return response;
			} catch (HttpException e) {
				request.getRetryPolicy().retry(e);
			}
		}
	}

	private HttpResponse connect() throws HttpException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			conn.setConnectTimeout(request.getConnectTimeout());
			conn.setReadTimeout(request.getReadTimeout());
			conn.setRequestMethod(request.getMethod().name());
			for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			// Params go into a form-encoded body only for methods other than GET. For example,
			// name "a b" and id 3 give "name=a+b&id=3".
			if (request.getMethod() != HttpMethod.GET && !request.getParams().isEmpty()) {
				StringBuilder body = new StringBuilder();
				for (RequestParam p : request.getParams()) {
					body.append(body.length() == 0 ? "" : "&")
							.append(URLEncoder.encode(String.valueOf(p.name), "UTF-8")).append("=")
							.append(URLEncoder.encode(String.valueOf(p.value), "UTF-8"));
				}
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// A status of 400 or above becomes an HttpException, which execute() hands to the
			// retry policy like a network failure.
			if (code >= 400) {
				throw new HttpException("HTTP " + code + " " + request.getUrl());
			}
			HttpResponse result = new HttpResponse();
			result.setStatusCode(StatusCode.fromCode(code));
			result.setContentType(conn.getContentType());
			result.setContentEncoding(conn.getContentEncoding());
			result.setContentLength(conn.getContentLength());
			result.setContent(read(conn.getInputStream(), conn.getContentLength()));
			return result;
		} catch (HttpException e) {
			throw e;
		} catch (Exception e) {
			throw new HttpException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * total is the Content-Length, or -1 when the server sends none. Progress is reported after
	 * every buffer as the bytes read so far.
	 */
	private byte[] read(InputStream in, long total) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[request.getBufferSize()];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			if (listener != null) {
				listener.onProgress(TransferType.DOWNLOAD, out.size(), total);
			}
		}
		in.close();
		return out.toByteArray();
	}
}
