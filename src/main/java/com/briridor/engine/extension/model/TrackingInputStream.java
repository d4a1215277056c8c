/*
 * A byte-array stream that counts the bytes consumed, so the loader knows the offset of the next
 * unread byte in the backing array. Each read, skip and reset keeps the count in step with the
 * stream's own read position.
 */
package com.briridor.engine.extension.model;

import java.io.ByteArrayInputStream;

class TrackingInputStream extends ByteArrayInputStream {
    int position;

    public TrackingInputStream(byte[] buffer) {
        super(buffer);
    }

    int getPosition() { return position; }

    @Override
    public int read() {
        int value = super.read();
        if (value >= 0) ++position;
        return value;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        // Adds the count actually read, which falls short of the request at the end of the data.
        int count = super.read(buffer, byteOffset, byteCount);
        // End of data returns -1 and leaves the count unchanged.
        if (count > 0) position += count;
        return count;
    }

    @Override
    public void reset() {
        // mark is the offset the superclass returns to, so the count follows it.
        position = mark;
        super.reset();
    }

    @Override
    public long skip(long byteCount) {
        long skipped = super.skip(byteCount);
        position += skipped;
        return skipped;
    }
}
