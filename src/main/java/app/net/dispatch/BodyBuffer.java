package app.net.dispatch;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.ParcelableInputStream;

import app.net.repeater.RequestConfig;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Response body handed to the listener as a stream: the network thread writes chunks, the reader
 * blocks until a chunk or the end marker arrives (up to the request's read timeout).
 */
public class BodyBuffer extends ParcelableInputStream.Stub {
    /**
     * Sentinel compared by identity: it marks the end of the body and fills the slots of chunks
     * already consumed.
     */
    private static final ByteArray EOS = ByteArray.create(0);

    private final AtomicBoolean isClosed = new AtomicBoolean(false);
    /**
     * Chunks in arrival order; blockIndex is the chunk being read and blockOffset the next byte in
     * it. Slots before blockIndex hold EOS, so indices never shift.
     */
    private LinkedList<ByteArray> byteList = new LinkedList<>();
    private int blockIndex;
    private int blockOffset;
    private int contentLength;
    /**
     * Read timeout in ms used until init sets the request's own.
     */
    private int rto = 10000;
    private String seqNo = "";
    /**
     * The lock guards byteList, blockIndex and blockOffset between the writing network thread and
     * the reader.
     */
    final ReentrantLock lock = new ReentrantLock();
    final Condition newDataArrive = lock.newCondition();

    public void init(RequestConfig config, int length) {
        this.contentLength = length;
        this.seqNo = config.seqNo;
        this.rto = config.readTimeout;
    }

    public void write(ByteArray data) {
        // Writes after close are dropped, including the end marker.
        if (isClosed.get()) {
            return;
        }
        lock.lock();
        try {
            byteList.add(data);
            // Wakes one reader waiting for data.
            newDataArrive.signal();
        } finally {
            lock.unlock();
        }
    }

    public void writeEnd() {
        write(EOS);
    }

    private void recycleCurrentItem() {
        lock.lock();
        try {
            // set returns the replaced chunk, which is recycled; the slot keeps EOS so the list
            // size stays the same.
            byteList.set(blockIndex, EOS).recycle();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int available() throws RemoteException {
        if (isClosed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        int total = 0;
        lock.lock();
        try {
            // The reader has caught up with the writer: nothing is buffered yet.
            if (blockIndex == byteList.size()) {
                return 0;
            }
            ListIterator<ByteArray> iterator = byteList.listIterator(blockIndex);
            while (iterator.hasNext()) {
                total += iterator.next().getDataLength();
            }
            // Example: chunks of 100 and 50 bytes left with blockOffset 30 gives 120.
            total -= blockOffset;
        } finally {
            lock.unlock();
        }
        return total;
    }

    @Override
    public void close() throws RemoteException {
        // compareAndSet makes only the first close free the chunks; EOS is shared by all instances
        // and is never recycled.
        if (isClosed.compareAndSet(false, true)) {
            lock.lock();
            try {
                for (ByteArray item : byteList) {
                    if (item != EOS) {
                        item.recycle();
                    }
                }
                byteList.clear();
                // After close the list is gone and the indices are -1; the read methods check
                // isClosed before touching them.
                byteList = null;
                blockIndex = -1;
                blockOffset = -1;
                contentLength = 0;
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public int readByte() throws RemoteException {
        if (isClosed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        int result;
        lock.lock();
        try {
            while (true) {
                // When caught up, waits up to rto ms for a write; a timeout closes the stream and
                // throws.
                if (blockIndex == byteList.size() && !newDataArrive.await(rto, TimeUnit.MILLISECONDS)) {
                    close();
                    throw new RuntimeException("await timeout.");
                }
                ByteArray item = byteList.get(blockIndex);
                // The end marker is not consumed, so every later read also returns -1.
                if (item == EOS) {
                    result = -1;
                    break;
                }
                if (blockOffset < item.getDataLength()) {
                    result = item.getBuffer()[blockOffset];
                    blockOffset++;
                    break;
                }
                // Chunk exhausted: free it and move on to the next one.
                recycleCurrentItem();
                blockIndex++;
                blockOffset = 0;
            }
        } catch (InterruptedException e) {
            close();
            throw new RuntimeException("await interrupt");
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int count) throws RemoteException {
        if (isClosed.get()) {
            throw new RuntimeException("Stream is closed");
        }
        if (buffer == null) {
            throw new NullPointerException();
        }
        // Rejects ranges outside the buffer before taking the lock.
        if (offset < 0 || count < 0 || offset + count > buffer.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int position = offset;
        int end = offset + count;
        lock.lock();
        try {
            while (position < end) {
                if (blockIndex == byteList.size() && !newDataArrive.await(rto, TimeUnit.MILLISECONDS)) {
                    close();
                    throw new RuntimeException("await timeout.");
                }
                ByteArray item = byteList.get(blockIndex);
                if (item == EOS) {
                    break;
                }
                int left = item.getDataLength() - blockOffset;
                int wanted = end - position;
                // Example: wanting 10 bytes with 4 left copies 4 and moves on to the next chunk;
                // with 12 left it copies 10 and stays in the chunk.
                if (left < wanted) {
                    System.arraycopy(item.getBuffer(), blockOffset, buffer, position, left);
                    position += left;
                    recycleCurrentItem();
                    blockIndex++;
                    blockOffset = 0;
                } else {
                    System.arraycopy(item.getBuffer(), blockOffset, buffer, position, wanted);
                    blockOffset += wanted;
                    position += wanted;
                }
            }
        } catch (InterruptedException e) {
            close();
            throw new RuntimeException("await interrupt");
        } finally {
            lock.unlock();
        }
        int read = position - offset;
        // -1 whenever no byte was copied.
        return read > 0 ? read : -1;
    }

    @Override
    public int read(byte[] buffer) throws RemoteException {
        return readBytes(buffer, 0, buffer.length);
    }

    @Override
    public long skip(int count) throws RemoteException {
        int skipped = 0;
        lock.lock();
        try {
            // Never waits: stops at the end of what is buffered or at the end marker, so it may
            // return less than count.
            while (skipped < count && blockIndex != byteList.size()) {
                ByteArray item = byteList.get(blockIndex);
                if (item == EOS) {
                    break;
                }
                int length = item.getDataLength();
                if (length - blockOffset < count - skipped) {
                    skipped += length - blockOffset;
                    recycleCurrentItem();
                    blockIndex++;
                    blockOffset = 0;
                } else {
                    blockOffset += count - skipped;
                    skipped = count;
                }
            }
        } finally {
            lock.unlock();
        }
        return skipped;
    }

    @Override
    public int length() throws RemoteException {
        // The length given to init, not the bytes buffered; 0 after close.
        return contentLength;
    }
}
