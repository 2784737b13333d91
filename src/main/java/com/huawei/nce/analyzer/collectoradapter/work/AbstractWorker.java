package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.bsp.exception.OSSException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * AbstractWorker.
 *
 * @param <T> The result type.
 * @param <V> The type of published intermediate results.
 */
public abstract class AbstractWorker<T, V> implements RunnableFuture<T>, Serializable {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractWorker.class);

    private static final int MAX_NOTIFY_THREADS = 1;

    private static final long serialVersionUID = -7162681352457682773L;

    private final String workerName;

    private final int nThreads;

    private final FutureTask<T> future;

    private final PropertyChangeSupport propertyChangeSupport;

    /**
     * Created on first use, one pool per worker. execute() runs this worker on it, and subclasses
     * may submit helper tasks to the same pool, so nThreads has to cover those too.
     */
    private volatile ExecutorService workersExecutorService;

    private volatile StateValue state;

    /**
     * Shared by every worker in the JVM, so all state events from all workers go through this one
     * thread.
     */
    private static volatile ExecutorService notifyExecutorService;

    /**
     * The values for the {@code state} bound property.
     */
    public enum StateValue {

        /**
         * Initial worker state.
         */
        PENDING,

        /**
         * Worker is started.
         */
        STARTED,

        /**
         * Worker is done.
         */
        DONE
    }

    /**
     * Constructor with default worker thread count.
     *
     * @param workerName The name of AbstractWorker.
     */
    public AbstractWorker(String workerName) {
        this(workerName, 1);
    }

    /**
     * Constructor.
     *
     * @param workerName The name of AbstractWorker.
     * @param nThreads The count of worker threads.
     */
    public AbstractWorker(String workerName, int nThreads) {
        super();
        this.workerName = workerName;
        this.nThreads = nThreads;

        Callable<T> callable = new Callable<T>() {

            @Override
            @SuppressWarnings("synthetic-access")
            public T call() throws OSSException {
                // Fired on the pool thread when the task actually begins, not when execute() is
                // called. A worker cancelled before it runs never reports STARTED.
                AbstractWorker.this.setState(StateValue.STARTED);
                return AbstractWorker.this.doInBackground();
            }
        };

        future = new FutureTask<T>(callable) {

            /**
             * {@inheritDoc}
             */
            @SuppressWarnings("synthetic-access")
            @Override
            protected void done() {
                // Runs once the future completes by result, exception or cancellation. The
                // subclass hook runs first, so DONE is announced only after its cleanup;
                // getState() already reports DONE before this point.
                AbstractWorker.this.done();
                AbstractWorker.this.setState(StateValue.DONE);
            }
        };

        state = StateValue.PENDING;
        // Events are delivered on the shared notify pool, not on the thread that changed the
        // state. The single notify thread delivers events in the order they were submitted.
        propertyChangeSupport = new WorkerPropertyChangeSupport(this);
    }

    public String getWorkerName() {
        return workerName;
    }

    public int getNThreads() {
        return nThreads;
    }

    /**
     * DoInBackground.
     *
     * @return The generic type object.
     * @throws OSSException The OSS exception.
     */
    protected abstract T doInBackground() throws OSSException;

    /**
     * Done.
     */
    protected void done() {
        // Tasks already queued still finish but new ones are rejected, so calling execute() on a
        // finished worker throws RejectedExecutionException.
        getWorkersExecutorService().shutdown();
    }

    /**
     * Process.
     *
     * @param chunks ArrayList.
     */
    protected void process(List<V> chunks) {
        // The default only logs. publish() calls this synchronously on the publishing thread.
        LOGGER.debug("process", new Object[0]);
    }

    private void setState(StateValue state) {
        StateValue old = this.state;
        this.state = state;
        // PropertyChangeSupport drops the event when the old and new values are equal, so setting
        // the same state again is silent.
        propertyChangeSupport.firePropertyChange("state", old, state);
    }

    /**
     * Get the StateValue.
     *
     * @return The StateValue.
     */
    public final StateValue getState() {
        // Checked first because the future is done before done() updates the field, so callers see
        // DONE as soon as the result is available.
        if (isDone()) {
            return StateValue.DONE;
        }

        return state;
    }

    /**
     * Publish result.
     *
     * @param chunks ArrayList.
     */
    public final void publish(List<V> chunks) {
        process(chunks);
    }

    /**
     * Publish result.
     *
     * @param chunks ArrayList.
     */
    @SafeVarargs
    protected final void publish(V... chunks) {
        // The list is a fixed-size view over the varargs array.
        process(Arrays.asList(chunks));
    }

    /**
     * Start AbstractWorker.
     */
    public final void execute() {
        // A second call queues the task again, but FutureTask runs its body only once, so the
        // extra run does nothing.
        getWorkersExecutorService().execute(this);
    }

    /**
     * Run worker.
     */
    @Override
    public final void run() {
        future.run();
    }

    /**
     * Cancel.
     *
     * @param mayInterruptIfRunning If cancel the AbstractWorker while AbstractWorker is running.
     * @return If cancelled.
     */
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * If AbstractWorker is done.
     *
     * @return If done.
     */
    @Override
    public final boolean isDone() {
        return future.isDone();
    }

    /**
     * If AbstractWorker is cancelled.
     *
     * @return If cancelled.
     */
    @Override
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    /**
     * Get the result of AbstractWorker.
     *
     * @return The generic type object.
     * @throws InterruptedException If the current thread was interrupted while waiting.
     * @throws ExecutionException If the computation threw an exception.
     */
    @Override
    public final T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /**
     * Get the result of AbstractWorker.
     *
     * @param timeout Timeout of wait.
     * @param unit The time unit of the timeout.
     * @return The generic type object.
     * @throws InterruptedException If the current thread was interrupted while waiting.
     * @throws ExecutionException If the computation threw an exception.
     * @throws TimeoutException If the wait timed out.
     */
    @Override
    public final T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    /**
     * Add PropertyChangeListener.
     *
     * @param listener PropertyChangeListener.
     */
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove PropertyChangeListener.
     *
     * @param listener PropertyChangeListener.
     */
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Get a ExecutorService.
     *
     * @return ExecutorService.
     */
    protected ExecutorService getNotifyExecutorService() {
        if (notifyExecutorService == null) {
            // Double-checked locking on the class. The field is volatile, so other threads see the
            // pool only once it is fully built.
            synchronized (AbstractWorker.class) {
                if (notifyExecutorService == null) {
                    notifyExecutorService = Executors.newFixedThreadPool(MAX_NOTIFY_THREADS, new ThreadFactory() {

                        final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

                        @SuppressWarnings("synthetic-access")
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = defaultFactory.newThread(r);
                            // The pool is created once for all workers, so every notify thread
                            // carries the name of whichever worker happened to create it.
                            thread.setName("Notify-" + AbstractWorker.this.getWorkerName() + "-" + thread.getName());

                            return thread;
                        }
                    });
                }
            }
        }
        return notifyExecutorService;
    }

    /**
     * Get a ExecutorService.
     *
     * @return ExecutorService.
     */
    protected ExecutorService getWorkersExecutorService() {
        if (workersExecutorService == null) {
            synchronized (AbstractWorker.class) {
                if (workersExecutorService == null) {
                    ThreadFactory threadFactory = new ThreadFactory() {

                        final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

                        @SuppressWarnings("synthetic-access")
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = defaultFactory.newThread(r);
                            thread.setName(AbstractWorker.this.getWorkerName() + "-" + thread.getName());
                            // Daemon threads keep an idle worker pool from holding the JVM open.
                            thread.setDaemon(true);
                            return thread;
                        }
                    };
                    // nThreads must be at least 1; newFixedThreadPool rejects anything lower with
                    // IllegalArgumentException.
                    workersExecutorService = Executors.newFixedThreadPool(nThreads, threadFactory);
                }
            }
        }
        return workersExecutorService;
    }

    private class WorkerPropertyChangeSupport extends PropertyChangeSupport {

        private static final long serialVersionUID = -2259046057477907859L;

        WorkerPropertyChangeSupport(Object source) {
            super(source);
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public void firePropertyChange(final PropertyChangeEvent evt) {

            // The event is built on the caller thread, so it carries the old and new values as
            // they were at the time of the change.
            getNotifyExecutorService().execute(new Runnable() {

                @Override
                public void run() {
                    // Calls the base delivery. Calling this class's firePropertyChange here would
                    // resubmit the event endlessly.
                    WorkerPropertyChangeSupport.super.firePropertyChange(evt);
                }
            });
        }
    }
}
