/*
 * Holds the app's caches behind one instance made by init: a map in memory from key to loaded
 * data, answer text on disk under the http folder named by a hash of the URL, and an ImageLoader
 * with a memory and a disk cache. getInstance returns null until init has run, and clearCache
 * empties both the cache folder and the map.
 */
package unnamed;

import com.zenravio.snacks.app.Snacks;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's caches: loaded data by key in memory, answers by URL and images on disk.
 */
public class CacheManager {

	private static CacheManager instance;
	private final Map<AddressOption, Object> values = new HashMap<AddressOption, Object>();
	private final File cacheDir;
	private final ImageLoader imageLoader;

	private CacheManager(Snacks app) {
		cacheDir = app.getCacheDir();
		// The image memory cache gets an eighth of the heap limit, capped to fit an int; e.g. a
		// 256 MB limit gives 32 MB.
		int memory = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		imageLoader = new ImageLoader(app.getResources(), new MemoryCache(memory),
				new DiskCache(new File(cacheDir, "images").getAbsolutePath(), 1));
	}

	public static void init(Snacks app) {
		instance = new CacheManager(app);
	}

	public static CacheManager getInstance() {
		return instance;
	}

	public Object get(AddressOption key) {
		return values.get(key);
	}

	public void put(AddressOption key, Object value) {
		values.put(key, value);
	}

	public void remove(AddressOption key) {
		values.remove(key);
	}

	private File answerFile(String url) {
		return new File(cacheDir, "http" + File.separator + KeyHasher.hash(url));
	}

	/**
	 * The answer last stored for url, or null.
	 */
	public String get(String url) {
		byte[] bytes = FileUtils.readBytes(answerFile(url));
		// The bytes are decoded with the platform's default charset, the same one json.getBytes()
		// uses in put.
		return bytes == null ? null : new String(bytes);
	}

	public void put(String json, String url) {
		// A null answer is not written, so an older file for the same URL stays.
		if (json != null) {
			FileUtils.writeBytes(answerFile(url), json.getBytes());
		}
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public Uploader getUploader() {
		return new Uploader();
	}

	public FileManager getFileManager() {
		return new FileManager();
	}

	/**
	 * Size of the files in the cache folder, such as "1.2M".
	 */
	public String getCacheSize() {
		// Only file lengths count, and folders add nothing of their own; e.g. 1,258,291 bytes
		// gives 1.2M. String.format uses the default locale, so the decimal mark can differ.
		return String.format("%.1fM", size(cacheDir) / 1024f / 1024f);
	}

	public void clearCache() {
		delete(cacheDir);
		values.clear();
	}

	private static long size(File file) {
		long total = file.isFile() ? file.length() : 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				total += size(child);
			}
		}
		return total;
	}

	private static void delete(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are emptied before they are deleted, since File.delete fails on a
				// folder that still has files; cacheDir itself is kept.
				delete(child);
				child.delete();
			}
		}
	}
}
