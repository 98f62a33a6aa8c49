/*
 * Background task that downloads a URL with a GET request and writes the response bytes to a file
 * of the given name in the given directory, but only when the file can be prepared.
 */
package unnamed;

import java.io.File;

public class FileDownloadTask extends BackgroundTask {

	private String url;
	private String directory;
	private String fileName;
	
	public FileDownloadTask(String url, String directory, String fileName){
		this.url = url;
		this.directory = directory;
		this.fileName = fileName;
	}
	
	@Override
	protected Object doInBackground() {
		try {
			HttpRequest request = new HttpRequestBuilder(HttpMethod.GET, url).build();
			HttpClient client = new HttpClient();
			client.execute(request);
			byte[] bytes = client.getResponse().getContent();
			File file = new File(directory, fileName);
			boolean prepareFile = ImageUtils.prepareFile(file);
			if(prepareFile){
				FileUtils.writeBytes(file, bytes);
			}
		} catch (Exception e) {
			// Errors are only printed; the task always returns null, so a caller cannot tell from
			// the result whether the file was written.
			e.printStackTrace();
		}
		return null;
	}

}
