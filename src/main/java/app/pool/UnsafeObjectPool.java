package app.pool;

import java.util.ArrayDeque;
import java.util.Queue;

import sun.misc.Unsafe;

import util.HexDigits;

/**
 * An object pool managing instances of [PooledObject].
 */
public abstract class UnsafeObjectPool {
    /**
     * The queue of reusable objects, or the {@link Unsafe} instance when built with one.
     */
    public final Object pool;

    /**
     * Builds a queue-backed pool. obtain and recycle cast pool to Queue, so they need this
     * constructor.
     */
    public UnsafeObjectPool() {
        // Reading this field makes sure HexDigits is initialized first.
        char[] hexDigits = HexDigits.DIGITS;
        // The initial capacity matches the cap of 20 in recycle, so the deque never has to grow.
        pool = new ArrayDeque<>(20);
    }

    public UnsafeObjectPool(Unsafe unsafe) {
        this.pool = unsafe;
    }

    /**
     * Creates a new instance of [PooledObject] to be added to the pool when needed.
     *
     * @return A new [PooledObject] instance.
     */
    public abstract PooledObject create();

    /**
     * Obtains an instance from the pool, or creates a new one if the pool is empty.
     *
     * @return A reusable [PooledObject] instance.
     */
    public final PooledObject obtain() {
        PooledObject obj = (PooledObject) ((Queue) pool).poll();
        // poll returns null on an empty queue, which makes create supply a fresh object.
        return obj == null ? create() : obj;
    }

    /**
     * Returns an object to the pool for reuse.
     * If the pool is full, the object is discarded.
     *
     * @param obj The [PooledObject] instance to be recycled.
     */
    public final void recycle(PooledObject obj) {
        // Once 20 objects are held, further objects are dropped. An object recycled twice is
        // queued twice and can be handed out twice. ArrayDeque rejects null, so recycle(null)
        // throws.
        int maxPoolSize = 20;
        if (((Queue) pool).size() < maxPoolSize) {
            ((Queue) pool).offer(obj);
        }
    }

    // Abstract methods to be implemented by subclasses
    public abstract boolean getBoolean(Object obj, long offset);
    public abstract void putBoolean(Object obj, long offset, boolean value);
    public abstract void putByte(Object obj, long offset, byte value);
    public abstract double getDouble(Object obj, long offset);
    public abstract void putDouble(Object obj, long offset, double value);
    public abstract float getFloat(Object obj, long offset);
    public abstract void putFloat(Object obj, long offset, float value);
}
