/*
 * Holds, as one shared instance, the runtime models derived from TinyF files. build loads raw
 * contexts from a root path unless some are already present, adds the given Java resource types as
 * property groups, and runs one two-stage scheduler job per raw context. It then files the job
 * results by solution into the decomposed-model and statement maps. getDecomposedModel and
 * getStatement look results up by solution, resource type and metric, and return null until build
 * has produced a result for that solution. clear empties all three maps.
 */
package com.huawei.nce.analyzer.tinyf.builder.runtime;

import com.huawei.nce.analyzer.tinyf.builder.TinyFBuilder;
import com.huawei.nce.analyzer.tinyf.evaluator.runtime.TinyFModelEvaluator;
import com.huawei.nce.analyzer.tinyf.evaluator.runtime.decompose.TinyFDecomposeEvaluator;
import com.huawei.nce.analyzer.tinyf.loader.TinyFLoader;
import com.huawei.nce.analyzer.tinyf.model.TinyFContext;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFSolutionDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFSolutionStatement;
import com.huawei.nce.analyzer.tinyf.model.processing.TinyFStatement;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFRawProperty;
import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;
import com.huawei.nce.analyzer.tinyf.scheduler.TinyFJob;
import com.huawei.nce.analyzer.tinyf.scheduler.TinyFScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * TinyF运行时语法、语法树获取入口
 * 从TinyF文件中获取语法树
 * 从语法树中获取运行态的模型
 */
public class TinyFRuntimeBuilder extends TinyFBuilder {
    private static TinyFRuntimeBuilder runtimeBuilder = new TinyFRuntimeBuilder();
    /**
     * TinyF文件对应的解构模型
     */
    private Map<String, TinyFSolutionDecomposedModel> decomposedModels = new HashMap<>();


    /**
     * Statements by solution, filled from TinyFSolutionStatement results. This map and
     * decomposedModels are plain HashMaps, so lookups in them are case-sensitive, unlike
     * rawContext.
     */
    private Map<String, TinyFSolutionStatement> statements = new HashMap<>();


    private TinyFRuntimeBuilder() {

    }

    public final static TinyFRuntimeBuilder instance() {
        return runtimeBuilder;
    }


    /**
     * 根据算法、资源类型和指标获取解构模型
     *
     * @param solution 算法
     * @param resourceType 资源类型
     * @param metric 指标
     * @return 解构模型，不存在时为null
     */
    public TinyFDecomposedModel getDecomposedModel(String solution, String resourceType, String metric) {
        if (decomposedModels==null || !decomposedModels.containsKey(solution)){
            return null;
        }

        TinyFSolutionDecomposedModel solutionDecomposedModel = decomposedModels.get(solution);
        if (solutionDecomposedModel != null) {
            return solutionDecomposedModel.getDecomposedModel(resourceType, metric);
        }
        return null;
    }

    /**
     * 构造TinyF语法树
     */
    @Override
    public void build(String rootPath, Map<String, Set<Class<?>>> types) {
        // Files are read only while rawContext is empty; a second build reuses the contexts
        // already loaded and ignores rootPath until clear() runs.
        if (rawContext.isEmpty()) {
            rawContext = TinyFLoader.loadFile(rootPath);
        }

        // Runs before createJobs so the contexts the jobs receive already carry the added property
        // groups.
        addJavaRes(types);

        TinyFScheduler scheduler = new TinyFScheduler();

        createJobs(scheduler, rawContext);

        //执行任务
        scheduler.run();

        // Results overwrite entries of the same solution, and entries of solutions no longer
        // produced remain until clear().
        collectResults(scheduler);

        scheduler.clear();
    }

    // 将尚未定义为对象的Java资源类型作为属性组加入每个语法树
    private void addJavaRes(Map<String, Set<Class<?>>> types) {
        rawContext.values().stream().forEach(
                context -> {
                    types.keySet().forEach(
                            resourceType -> {
                                // Only the resource type names are used, not their class sets. A
                                // type the context already defines as an object is left as is. Any
                                // other type, say Port, gets an empty property map under Port and
                                // a raw property whose group ID is Port.
                                if (!context.isObject(resourceType)) {
                                    context.getProperties().put(resourceType, new HashMap<>());
                                    TinyFRawProperty rawProperty = new TinyFRawProperty();
                                    rawProperty.setPropertyGroupID(resourceType);
                                    context.addProeprty(rawProperty);
                                }
                            }
                    );
                }
        );
    }

    private void createJobs(TinyFScheduler scheduler, Map<String, TinyFSolutionRawContext> rawContext) {
        if (null != rawContext) {
            for (Map.Entry<String, TinyFSolutionRawContext> entry : rawContext.entrySet()) {
                //算法级任务
                createSolutionJob(scheduler, entry.getValue());
            }
        }
    }

    private void createSolutionJob(TinyFScheduler scheduler, TinyFSolutionRawContext context) {
        //算法级任务
        TinyFJob job = new TinyFJob(context);
        job.setEvaluator(new TinyFModelEvaluator());

        // The follow-up decomposition job has no context of its own; it is appended to the
        // solution job, and only the solution job is submitted to the scheduler.
        TinyFJob postJob = new TinyFJob(null);
        postJob.setEvaluator(new TinyFDecomposeEvaluator());
        job.appendJob(postJob);

        scheduler.submitJob(job);
    }

    private void collectResults(TinyFScheduler scheduler) {
        List<TinyFContext> results = scheduler.getResults();

        for (TinyFContext result : results) {
            // Results are classified by runtime type, and any other TinyFContext kind is dropped.
            // A later result of the same solution replaces an earlier one.
            if (result instanceof TinyFSolutionDecomposedModel) {
                decomposedModels.put(result.getSolution(), (TinyFSolutionDecomposedModel) result);
            } else if (result instanceof TinyFSolutionStatement) {
                statements.put(result.getSolution(), (TinyFSolutionStatement) result);
            }
        }
    }

    public TinyFStatement getStatement(String solution, String resourceType, String metric) {
        TinyFSolutionStatement solutionStatement = statements.get(solution);
        if (solutionStatement != null) {
            return solutionStatement.getStatement(resourceType, metric);
        }
        return null;
    }

    @Override
    public void clear() {
        rawContext.clear();
        decomposedModels.clear();
        statements.clear();
    }

    public Map<String, TinyFSolutionDecomposedModel> getDecomposedModels() {
        return decomposedModels;
    }

    public Map<String, TinyFSolutionStatement> getStatements() {
        return statements;
    }
}
