/*
 * Runs two lists of TinyFJob in parallel: the main jobs through run and the post jobs through
 * runPost. Each call waits for its list before returning. getResults walks every job and its tree
 * of post jobs depth first and gathers their results, including nulls from jobs that produced
 * none. clear empties only the main list.
 */
package com.huawei.nce.analyzer.tinyf.scheduler;

import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TinyFScheduler {
    private static final Logger LOGGER =
        LoggerFactory.getLogger(TinyFScheduler.class);

    //提交的任务队列
    private List<TinyFJob> jobs = new LinkedList<>();

    //提交的后任务队列
    private final List<TinyFJob> postJobs = new LinkedList<>();

    public void submitJob(final TinyFJob job) {
        jobs.add(job);
    }

    public void submitPostJob(final TinyFJob job) {
        postJobs.add(job);
    }



    /**
     * Results are read separately through getResults, which runs nothing itself.
     */
    public void run() {
        runJobs(jobs);
    }

    public void runPost() {
        runJobs(postJobs);
    }

    /**
     * Each call builds a new cached pool, so every submitted job gets its own thread. Exceptions
     * from a job that has finished are logged after the wait. After 30
     * minutes the method returns even if jobs are still running.
     */
    private void runJobs(List<TinyFJob> tinyfJobs) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        List<Future<?>> futures = new ArrayList<>();
        for (final TinyFJob job : tinyfJobs) {
            Future<?> result = executorService.submit(job);
            futures.add(result);
            LOGGER.debug("runJobs = {}", result.toString());
        }
        // shutdown accepts no new tasks but lets submitted ones finish; awaitTermination then
        // blocks until they are done or the limit passes.
        executorService.shutdown();
        try {
            executorService.awaitTermination(30, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            TinyFLogUtils.error("runJobs InterruptedException", e);
        }
        for (Future<?> future : futures) {
            // Jobs that are not finished are skipped, so get never blocks and their failures are
            // not logged.
            if (future.isDone()) {
                try {
                    future.get();
                } catch (InterruptedException | ExecutionException e) {
                    TinyFLogUtils.error("runJobs job failed", e);
                }
            }
        }
    }

    /**
     * Depth first: the job's own result comes first, then each post job's subtree in list order; a
     * null result is added as null.
     */
    private void fillResults(final List<TinyFContext> results,
        final TinyFJob job) {
        results.add(job.getResult());
        for (final TinyFJob postJob : job.getPostJobs()) {
            fillResults(results, postJob);
        }
    }

    public List<TinyFContext> getResults() {
        final List<TinyFContext> results = new ArrayList<>();
        for (final TinyFJob job : jobs) {
            fillResults(results, job);
        }
        for (final TinyFJob job : postJobs) {
            fillResults(results, job);
        }
        return results;
    }

    /**
     * postJobs is kept, so runPost and getResults still see those jobs after clear.
     */
    public void clear() {
        jobs.clear();
    }

    public List<TinyFJob> getJobs() {
        return jobs;
    }
}
