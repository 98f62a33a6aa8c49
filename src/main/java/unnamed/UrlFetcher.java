package unnamed;

/**
 * GETs a URL and returns its body as text, or null when the request fails.
 */
public class UrlFetcher {

	private final String url;

	public UrlFetcher(String url) {
		this.url = url;
	}

	public String fetch() {
		try {
			HttpResponse response = new HttpClient().execute(new HttpRequestBuilder(url).build());
			return new String(response.getContent(), "UTF-8");
		} catch (Exception e) {
			LogUtils.e("UrlFetcher", e);
			return null;
		}
	}
}
