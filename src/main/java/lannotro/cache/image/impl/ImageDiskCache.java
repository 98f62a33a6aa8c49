/*
 * Stores byte arrays on disk, one file per key under the cache directory. put is synchronized, so
 * concurrent writes to this instance run one at a time. It writes to a temporary file first and
 * then renames that file onto the real name.
 */
package lannotro.cache.image.impl;

import lannotro.cache.DiskCache;
import lannotro.cache.DiskCache$Entry;
import lannotro.utils.IOUtil;

import java.io.File;

public class ImageDiskCache implements DiskCache<String, byte[]> {
    private String directory;
    private int capacity;

    public ImageDiskCache(String directory, int capacity) {
        this.directory = directory;
        this.capacity = capacity;
    }

    private File fileFor(String fileName) {
        return new File(this.directory + File.separator + fileName);
    }

    @Override
    public String getCacheDir() {
        return directory;
    }

    @Override
    public synchronized void put(String key, DiskCache$Entry<byte[]> entry) {
        // The temporary file sits beside the target with "~" appended, for example "/c/a.png"
        // becomes "/c/a.png~".
        File file = fileFor(key), temp = new File(file.getAbsolutePath() + "~");
        IOUtil.writeFile(temp, entry.value);
        if (temp.exists()) {
            temp.renameTo(file);
        }
    }
}
