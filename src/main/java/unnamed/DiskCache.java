/*
 * Stores byte arrays as files named by key under one directory, writing each one to a temporary
 * "~" file first and then renaming it into place.
 */
package unnamed;

import java.io.File;

public class DiskCache implements DiskCacheStore<String, byte[]> {
	private String cacheDir;
	private int version;

	public DiskCache(String path, int verCode) {
		this.cacheDir = path;
		this.version = verCode;
	}

	private File getFile(String key) {
		return new File(cacheDir + File.separator + key);
	}

	@Override
	public String getCacheDir() {
		return cacheDir;
	}

	@Override
	public synchronized void put(String key, CacheEntry<byte[]> entry) {
		File file = getFile(key);
		// The final name only appears once writing has finished, and the rename is only attempted
		// if the temporary file was created.
		File tmpFile = new File(file.getAbsolutePath() + "~");
		FileUtils.writeBytes(tmpFile, entry.data);
		if (tmpFile.exists()) {
			tmpFile.renameTo(file);
		}
	}
}
