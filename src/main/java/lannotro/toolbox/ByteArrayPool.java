package lannotro.toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * ByteArrayPool is a source and repository of <code>byte[]</code> objects. Its
 * purpose is to supply those buffers to consumers who need to use them for a
 * short period of time and then dispose of them. This pool implements a
 * bounded maximum size; buffers larger than that size are not kept.
 */
public class ByteArrayPool {

    /**
     * Ascending by length, so getBuffer's linear scan finds the smallest buffer that fits.
     */
    protected static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    /**
     * List of available items in lru order.
     */
    private List<byte[]> lruList = new LinkedList<byte[]>();
    /** List of available items sorted by size. */
    private List<byte[]> bySize = new ArrayList<byte[]>(64);

    /** Current total size of the elements being tracked */
    private int currentSize = 0;
    /** Pool size limit. */
    private final int sizeLimit;

    public ByteArrayPool(int size) {
        sizeLimit = size;
    }

    /**
     * Removes caches over limit size.
     */
    private synchronized void trim() {
        // Evicts from the head of lruList, the oldest returned buffer. With limit 100, returning
        // 60 then 50 brings the total to 110 and evicts the 60.
        while (currentSize > sizeLimit) {
            byte[] buf = lruList.remove(0);
            // Arrays use identity equality, so this removes exactly the evicted instance.
            bySize.remove(buf);
            currentSize -= buf.length;
        }
    }

    /**
     * Caches a buffer
     * 
     * @param buf The buffer to cache
     */
    public synchronized void returnBuffer(byte[] buf) {
        // Null is ignored, so returning an already released buffer is harmless. Buffers larger
        // than the limit are never kept.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        lruList.add(buf);
        int pos = Collections.binarySearch(bySize, buf, sizeComparator);
        if (pos < 0) {
            // Converts binarySearch's negative result into the insertion point, keeping bySize
            // sorted. Equal lengths are inserted at the matching position.
            pos = -pos - 1;
        }
        bySize.add(pos, buf);
        currentSize += buf.length;
        trim();
    }

    /**
     * Returns a buffer from caches to a minimum requested size, or allocate a
     * new one if no cached buffer is large enough.
     * 
     * @param len The minimum length of the requested buffer in bytes
     * @return A buffer of at least the requested size
     */
    public synchronized byte[] getBuffer(int len) {
        // A newly allocated buffer is not counted toward currentSize until it is returned.
        for (int i = 0; i < bySize.size(); i++) {
            byte[] buf = bySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                bySize.remove(i);
                lruList.remove(buf);
                return buf;
            }
        }

        return new byte[len];
    }
}
