/*
 * Wraps an unbounded LinkedBlockingQueue to give a producer-consumer queue that can be closed,
 * with batchTake as the consumer's main entry. close appends a private sentinel object under
 * closeLock. Every adding method holds the same lock and checks the closed flag, so nothing can be
 * queued behind the sentinel. After close, most standard methods throw IllegalStateException,
 * while batchTake and batchPoll keep draining the remaining elements and report -1 once they reach
 * the sentinel. Whenever the sentinel is taken it is put back, so every later consumer also sees
 * the end.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * BufferedBlockingQueue.
 *
 * @param <E> The element type.
 */
public class BufferedBlockingQueue<E> implements BlockingQueue<E> {

    /**
     * Gap in milliseconds that batchTake waits for the next element before it returns a batch
     * already holding at least min elements.
     */
    public static final int TIMEOUT = 200;

    // Marks the end of the queue once it is closed
    private final Object sentinel = new Object();

    /**
     * The element type is Object so the sentinel can share the queue with elements of type E.
     */
    private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

    /**
     * Volatile so that abortIfClosed, in unsynchronized methods, sees a close made from another
     * thread.
     */
    private volatile boolean closed = false;

    /**
     * Held by close and by the methods that add elements, so no element lands behind the sentinel.
     */
    private final Object closeLock = new Object();

    /**
     * Close the queue.
     */
    public void close() {
        synchronized (closeLock) {
            closed = true;
            queue.add(sentinel);
        }
    }

    /**
     * Get closed identification.
     *
     * @return Closed identification.
     */

    public boolean isClosed() {
        return closed;
    }

    /**
     * Batch poll.
     *
     * @param buf The buff to discharge.
     * @return The number of elements taken, or -1 if the queue is closed and empty.
     */
    public synchronized int batchPoll(List<E> buf) {
        try {
            // With min 0 the call returns at the first 200 ms gap, giving 0 for an empty buffer
            // instead of blocking. An interrupt returns the count collected so far instead of
            // throwing.
            return batchTake(buf, 0, Integer.MAX_VALUE);
        } catch (InterruptedException e) {
            return buf.size();
        }
    }

    /**
     * Batch take.
     *
     * @param buf The buff to discharge.
     * @param min The minimum number of elements to take.
     * @param max The maximum number of elements to take.
     * @return The number of elements taken, or -1 if the queue is closed and empty.
     * @throws InterruptedException If the current thread was interrupted while waiting.
     */
    public synchronized int batchTake(List<E> buf, int min, int max) throws InterruptedException {
        // Valid arguments satisfy 0 <= min <= max with max at least 1.
        if (min < 0) {
            throw new IllegalArgumentException("min = " + min);
        }
        if (max <= 0) {
            throw new IllegalArgumentException("max = " + max);
        }
        if (min > max) {
            throw new IllegalArgumentException("min(" + min + ") > max(" + max + ")");
        }

        // The caller's list is emptied first, so afterwards it holds only this batch.
        buf.clear();

        while (buf.size() < max) {
            // Example with min 1 and max 1000: elements are taken until 1000 are held, or until
            // 200 ms pass with no new element while at least one is held. With an empty buffer the
            // call blocks in take instead.
            Object element = queue.poll(TIMEOUT, TimeUnit.MILLISECONDS);

            if (element == sentinel) {
                // Put back before returning so that the next batchTake, batchPoll, take or poll
                // also meets the end marker. A partial batch is returned first, and -1 comes on
                // the following call.
                queue.add(sentinel);
                return buf.isEmpty() ? -1 : buf.size();
            } else if (element == null) {
                if (buf.size() >= min) {
                    return buf.size();
                }
                // Fewer than min elements after a timeout, so this waits without limit. Only an
                // element, the sentinel or an interrupt ends the wait.
                element = queue.take();
                if (element == sentinel) {
                    queue.add(sentinel);
                    return buf.isEmpty() ? -1 : buf.size();
                }
            }

            @SuppressWarnings("unchecked")
            E e = (E) element;
            buf.add(e);
        }

        // Reached when max elements were taken. buf is non-empty here because max is at least 1.
        return buf.isEmpty() ? -1 : buf.size();
    }

    @Override
    public boolean remove(Object o) {
        abortIfClosed();
        return queue.remove(o);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E remove() {
        abortIfClosed();
        return (E) queue.remove();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E element() {
        abortIfClosed();
        return (E) queue.element();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E peek() {
        abortIfClosed();
        return (E) queue.peek();
    }

    @Override
    public int size() {
        abortIfClosed();
        return queue.size();
    }

    @Override
    public boolean isEmpty() {
        abortIfClosed();
        return queue.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        abortIfClosed();
        final Iterator<Object> itr = queue.iterator();

        return new Iterator<E>() {

            @Override
            public boolean hasNext() {
                return itr.hasNext();
            }

            @SuppressWarnings("unchecked")
            @Override
            public E next() {
                Object e = itr.next();
                // The sentinel appears only after close, so an iterator created before close fails
                // when it reaches it.
                if (e == null || e == sentinel) {
                    throw new IllegalStateException();
                }

                return (E) e;
            }

            @Override
            public void remove() {
                itr.remove();
            }
        };
    }

    @Override
    public Object[] toArray() {
        abortIfClosed();
        return queue.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        abortIfClosed();
        return queue.toArray(a);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        abortIfClosed();
        return queue.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // Holding closeLock here and in close means an addition either finishes before the
        // sentinel is queued or sees closed and throws.
        synchronized (closeLock) {
            abortIfClosed();
            return queue.addAll(c);
        }
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        abortIfClosed();
        return queue.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        abortIfClosed();
        return queue.retainAll(c);
    }

    @Override
    public void clear() {
        abortIfClosed();
        queue.clear();
    }

    @Override
    public boolean add(E e) {
        synchronized (closeLock) {
            abortIfClosed();
            return queue.add(e);
        }
    }

    @Override
    public void put(E e) throws InterruptedException {
        synchronized (closeLock) {
            abortIfClosed();
            queue.put(e);
        }
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
        synchronized (closeLock) {
            abortIfClosed();
            return queue.offer(e, timeout, unit);
        }
    }

    @Override
    public boolean offer(E e) {
        synchronized (closeLock) {
            abortIfClosed();
            return queue.offer(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public E take() throws InterruptedException {
        abortIfClosed();
        Object element = queue.take();
        // Taking the sentinel means the queue was closed meanwhile. It is re-queued for other
        // consumers, and the caller gets IllegalStateException.
        if (element == null || element == sentinel) {
            queue.add(sentinel);
            throw new IllegalStateException();
        }
        return (E) element;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E poll() {
        abortIfClosed();
        return (E) queue.poll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        abortIfClosed();
        Object element = queue.poll(timeout, unit);
        // As in take, a sentinel is returned to the queue and reported as IllegalStateException. A
        // null still means the timeout elapsed.
        if (element == sentinel) {
            queue.add(sentinel);
            throw new IllegalStateException();
        }
        return (E) element;
    }

    @Override
    public int remainingCapacity() {
        // The wrapped queue has no bound, so this reports Integer.MAX_VALUE while the queue is
        // open.
        abortIfClosed();
        return queue.remainingCapacity();
    }

    @Override
    public boolean contains(Object o) {
        abortIfClosed();
        return queue.contains(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int drainTo(Collection<? super E> c) {
        abortIfClosed();
        List<Object> drained = new ArrayList<Object>();
        // Elements are drained into a raw list so that each can be cast to E as it is added to c.
        int count = queue.drainTo(drained);
        for (Object element : drained) {
            c.add((E) element);
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int drainTo(Collection<? super E> c, int maxElements) {
        abortIfClosed();
        List<Object> drained = new ArrayList<Object>();
        int count = queue.drainTo(drained, maxElements);
        for (Object element : drained) {
            c.add((E) element);
        }
        return count;
    }

    /**
     * Shared guard that turns any use after close into an IllegalStateException with a fixed
     * message.
     */
    private void abortIfClosed() {
        if (closed) {
            throw new IllegalStateException("The queue is closed.");
        }
    }

    @Override
    public Spliterator<E> spliterator() {
        // Built on this collection, so traversal goes through iterator and size and fails the same
        // way once the queue is closed.
        return Spliterators.spliterator(this, 0);
    }

}
