package lannotro.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation of {@link ByteArrayOutputStream} that uses a pool of byte[]
 * objects for the purpose of backing the buffer.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * Minimum size of the initial buffer.
     */
    private static final int DEFAULT_SIZE = 256;

    /**
     * A buffer pool to help reduce further garbage creation; the buffer created
     * here will be used to back {@link ByteArrayOutputStream#buf}.
     */
    private final ByteArrayPool pool;

    /**
     * Constructs a new {@link PoolingByteArrayOutputStream} with a default size
     * of <code>size</code>. If more bytes are written to this instance, the
     * underlying byte array will expand.
     * 
     * @param size
     *            initial size for the underlying byte array. The value will be
     *            pinned to a default minimum size.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // The pooled buffer may be longer than requested and may still hold old bytes. Only the
        // first count bytes are meaningful.
        buf = this.pool.getBuffer(Math.max(size, DEFAULT_SIZE));
    }

    /**
     * When expanding array for new data, get new byte array from pool,
     * arraycopy old to new, and return old to pool.
     */
    private void ensureCapacity(int minCapacity) {
        // Grows to twice the required length, e.g. count 256 plus 10 asks for 532. The old buffer
        // is copied before it goes back to the pool.
        if (count + minCapacity > buf.length) {
            byte[] newbuf = pool.getBuffer((count + minCapacity) * 2);
            System.arraycopy(buf, 0, newbuf, 0, count);
            pool.returnBuffer(buf);
            buf = newbuf;
        }
    }

    @Override
    public void close() throws IOException {
        // Releases the buffer once; finalize later passes null, which the pool ignores.
        pool.returnBuffer(buf);
        buf = null;
        super.close();
    }

    // As we can't rely on our callers calling close, return the buffer at
    // finalize time
    @Override
    public void finalize() {
        pool.returnBuffer(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        // Ensures capacity before the superclass write so the superclass never has to grow buf
        // itself with an unpooled array.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
