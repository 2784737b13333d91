/*
 * Drives one periodic round of collection on a singleton runner. handlePeriodicMsg requires the
 * full collect ability to be ready and re-registers the collector's scopes with the scheduler on
 * every tenth call. It then requires the collector to be registered, starts a background cleanup
 * of overdue files in the collect and temp folders at most once per two hours, and hands the given
 * producer to TSMacTaskMgrt.handleTasks. regCount and lastFileClearTime carry state between calls,
 * so all this gating depends on how often the caller ticks.
 */
package com.huawei.nce.anly.collector.run.tsmac;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.anly.collector.accschdr.entity.ColScope;
import com.huawei.nce.anly.collector.accschdr.entity.Resource;
import com.huawei.nce.anly.collector.common.FileUtil;
import com.huawei.nce.anly.collector.modelsupt.ability.CollectAbility;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.modelsupt.model.Schema;
import com.huawei.nce.anly.collector.modelsupt.schema.model.Target;
import com.huawei.nce.anly.collector.run.collector.Collector;
import com.huawei.nce.anly.collector.run.tsmac.intf.ITaskContainerProductor;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTaskMgrt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 采集任务处理中心类
 */
public class TSMacRunner {
    private static final Logger LOGGER = LoggerFactory.getLogger(TSMacRunner.class);
    /**
     * 任务处理中心
     */
    private final TSMacTaskMgrt tsMacTaskMgrt = new TSMacTaskMgrt();

    /**
     * 默认过期时间 2小时，单位：毫秒
     */
    private static final long DEFAULT_OVERDUE_TIME = 2 * 60 * 60 * 1000;

    /**
     * 文件采集目录
     */
    protected String colFolder = DefaultEnvUtil.getProcessName() + File.separator + "collectdata";
    /**
     * 采集数据文件存放目录
     */
    protected File colPath = FileUtil.getUserDirFile(colFolder);

    /**
     * 采集存放临时文件夹
     */
    protected String tempFolder = DefaultEnvUtil.getProcessName() + File.separator + "temp";
    /**
     * colPath and tempPath are resolved once when the singleton is built, and they are the two
     * folders that FileClearThread scans.
     */
    protected File tempPath = FileUtil.getUserDirFile(tempFolder);
    /**
     * 单例
     */
    private static final TSMacRunner INSTANCE = new TSMacRunner();

    /**
     * get INSTANCE <br>
     * 
     * @return TSMacRunner
     */
    public static TSMacRunner getINSTANCE() {
        return INSTANCE;
    }

    /**
     * 采集中心类创建
     */
    private TSMacRunner() {
        // do nothing
    }

    /**
     * 0 means no round has passed the registration checks yet. The first such round only records
     * the time, so the first cleanup comes on the first later round more than 7,200,000 ms after
     * it.
     */
    private long lastFileClearTime;

    /**
     * 任务处理流程调度入口方法
     */
    public void handlePeriodicMsg(ITaskContainerProductor productor) {
        if (!CollectAbility.FULL_COLLECT_ABILITY.isReady()) {
            LOGGER.error("Collector not inited OK, cannt regist to SCHDR, nothing to do, ^_^");
            return;
        }
        // 开始向SCHDR注册
        if (regCount % 10 == 0) {
            try2RegCollector2Schdr();
            LOGGER.info("regist Collector once");
            //  如果注册完成，仍然不是全量收集能力，则等待下次注册！
            if (!CollectAbility.FULL_COLLECT_ABILITY.isReady()) {
                LOGGER.error("Collector not regist OK, cannt exec tasks, nothing to do, ^_^");
                // After a failed registration the counter moves to 1 before returning, so the next
                // attempt also comes ten calls later.
                regCount++;
                return;
            }
            regCount = 0;
        }
        regCount++;
        // On the calls without registration, this flag from Collector.fullCollector is the only
        // check that registration succeeded.
        if (!Collector.fullCollector.isCollectorRegOK()) {
            LOGGER.error("Collector not regist OK, cannt exec tasks, nothing to do, ^_^");
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (0 == lastFileClearTime) {
            lastFileClearTime = currentTimeMillis;
        } else {
            if (currentTimeMillis - lastFileClearTime > DEFAULT_OVERDUE_TIME) {
                // Runs on its own thread so file deletion does not delay handleTasks; the
                // timestamp is taken at submission, not when cleanup ends.
                Executors.newSingleThreadExecutor().submit(new FileClearThread());
                lastFileClearTime = currentTimeMillis;
            }
        }

        // 处理采集任务
        tsMacTaskMgrt.handleTasks(productor);
    }

    /**
     *  插入向schdr注册采集器的处理！
     */
    private void try2RegCollector2Schdr() {
        // When there is no schema or no scope, registration is only logged and skipped; the
        // readiness check in handlePeriodicMsg then decides whether tasks may still run.
        MappingSchema totalSchema = CollectAbility.FULL_COLLECT_ABILITY.getMappingSchema();
        if (null == totalSchema) {
            LOGGER.error("try2RegCollector2Schdr failed, mapping schema is null");
            return;
        }

        List<ColScope> scopes = transColScope(totalSchema);
        if (scopes.isEmpty()) {
            LOGGER.error("try2RegCollector2Schdr failed, mapping schema has no col scope");
            return;
        }

        Collector.fullCollector.registCollector(0, scopes);
    }

    /**
     * Builds one ColScope per schema that has a target list and skips schemas without one.
     * Resources are deduplicated on the upper-cased vendor plus ":" plus the target name, so
     * targets ("vx", "Ont") and ("VX", "Ont") both give "VX:Ont" and yield a single Resource.
     * Model names are copied as they are, without deduplication.
     */
    private List<ColScope> transColScope(MappingSchema totalSchema) {
        if (null == totalSchema || null == totalSchema.getSchemas()) {
            return new ArrayList<>(0);
        }

        List<ColScope> result = new ArrayList<>(totalSchema.getSchemas().size());

        for (Schema schema : totalSchema.getSchemas()) {
            if (null == schema.getTarget()) {
                continue;
            }

            ColScope colScope = new ColScope();

            List<Resource> resources = new ArrayList<>(schema.getTarget().size());
            List<String> invColModels = new ArrayList<>(schema.getInvCollectModelList().size());
            Map<String, String> resMap = new HashMap<>();
            for (Target target : schema.getTarget()) {
                String restype = target.getVender().toUpperCase(Locale.getDefault()) + ":" + target.getName();
                if (resMap.containsKey(restype)) {
                    continue;
                }
                resMap.put(restype, restype);

                Resource res = new Resource();
                res.setLabel(target.getVender().toUpperCase(Locale.getDefault()));
                res.setRestype(target.getName());
                resources.add(res);
            }
            for (InvCollectModel invCollectModel : schema.getInvCollectModelList()) {
                invColModels.add(invCollectModel.getName());
            }

            colScope.setResources(resources);
            colScope.setModels(invColModels);
            result.add(colScope);
        }

        return result;
    }

    /**
     * 采集目录下文件、临时文件夹文件 定时清理任务
     */
    public class FileClearThread implements Runnable {
        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            FileUtil.deleteOverdueFile(colPath);
            FileUtil.deleteOverdueFile(tempPath);
            long usedTime = (System.currentTimeMillis() - startTime) / 1000;
            LOGGER.warn("overdue file clear done , cost {}s", usedTime);
        }
    }

    private int regCount = 0;
}
