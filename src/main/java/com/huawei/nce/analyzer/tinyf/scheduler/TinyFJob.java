/*
 * Runs one evaluation step and then its follow-on jobs, forming a tree. A job reads its input from
 * initContext, or failing that from the result of the job it was appended to. run calls
 * preEvaluate, evaluate and postEvaluate and keeps the result, then runs each post job in order on
 * the same thread. An evaluator must be set before run.
 */
package com.huawei.nce.analyzer.tinyf.scheduler;

import com.huawei.nce.analyzer.tinyf.evaluator.TinyFEvaluator;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;

import java.util.LinkedList;
import java.util.List;

public class TinyFJob implements Runnable {
    //本任务的输入
    private TinyFContext initContext;

    //本任务的执行结果
    private TinyFContext result;

    //前置任务
    private TinyFJob preJob;

    //后置任务
    private List<TinyFJob> postJobs = new LinkedList<>();

    //实际执行计算的类
    private TinyFEvaluator evaluator;

    public TinyFJob(final TinyFContext initContext) {
        this.initContext = initContext;
        evaluator = null;
        preJob = null;
    }

    /**
     * Links in both directions, so the child can read this job's result when it has no context of
     * its own.
     */
    public void appendJob(TinyFJob job) {
        postJobs.add(job);
        job.preJob = this;
    }

    private TinyFContext getInitContext() {
        if (initContext != null) {
            return initContext;
        }
        // Reached only when initContext is null; preJob is set by appendJob.
        if (preJob.result != null) {
            return preJob.result;
        }
        return null;
    }

    @Override
    public void run() {
        final TinyFContext input = getInitContext();
        // With no input, neither this job nor its post jobs run, and result stays null.
        if (input == null) {
            return;
        }
        evaluator.preEvaluate(input);
        result = evaluator.evaluate(input);
        evaluator.postEvaluate(input);
        // Children run after result is assigned, so they find it through getInitContext.
        for (final TinyFJob job : postJobs) {
            job.run();
        }
    }

    public void clear() {
        postJobs.clear();
    }

    public void setInitContext(TinyFContext initContext) {
        this.initContext = initContext;
    }

    public TinyFContext getResult() {
        return result;
    }

    public List<TinyFJob> getPostJobs() {
        return postJobs;
    }

    public void setEvaluator(TinyFEvaluator evaluator) {
        this.evaluator = evaluator;
    }
}
