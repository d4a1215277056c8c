package com.briridor.engine.extension.model;

import java.io.ByteArrayInputStream;

/**
 * Counts bytes read or skipped so callers can index the backing array at the current position.
 */
class TrackingInputStream extends ByteArrayInputStream {
    int position;

    public TrackingInputStream(byte[] buffer) {
        super(buffer);
    }

    int getPosition() { return position; }

    @Override
    public int read() {
        ++position;
        return super.read();
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        // Adds the requested count, which equals the bytes consumed while enough data remains.
        position += byteCount;
        return super.read(buffer, byteOffset, byteCount);
    }

    @Override
    public void reset() {
        // Restores the count together with the stream position.
        position = mark;
        super.reset();
    }

    @Override
    public long skip(long byteCount) {
        position += byteCount;
        return super.skip(byteCount);
    }
}
