/*
 * Prints a fixed-width table of each pipeline's pool assignment after an optimization round,
 * followed by memory lines for each pool. log sorts the workspace pipelines and builds one row map
 * per pipeline, tracking the widest pipeline and pool names in static fields. writeLog then pads
 * the columns to those widths and prints error-free rows before rows with errors. A static
 * printCount cycles across calls, and the full indicator text is printed only when the count is 0
 * or a pipeline's pool changed. All of this state lives in static fields shared by every call.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.Indicator;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.pool.PoolInstance;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PipelineLogUtil {
    private static final Logger LOGGER = OssLogFactory.getLog(PipelineLogUtil.class);
    private static int maxPipelineNameLength; // 最大的管道名长度
    private static int maxPoolNameLength; // 最大的资源池名称
    private static final int POOL_NAME_COLUMN_LENGTH = 32;
    private static final int PIPELINE_NUM_COLUMN_LENGTH = 3;
    private static final int ACTOR_SIZE_COLUMN_LENGTH = 3;
    private static final int PIPELINE_MEMORY_COLUMN_LENGTH = 10;
    /**
     * Counts rows that carry an error reason; reset at the start of each log call and printed in
     * the separator line.
     */
    private static int errorTotal;
    /**
     * Starts at -1 so the first log call raises it to 0 and prints full indicator detail.
     */
    private static int printCount = -1;
    /**
     * printCount runs 0,1,...,12 and then wraps to 0, so full detail appears on every 13th call.
     */
    private static final int PRINT_DETAIL_PERIOD = 12; // 打印详细指标的计数上限

    /**
     * The percent pattern multiplies by 100, e.g. a ratio of 0.4567 prints as "45.67%".
     */
    private static DecimalFormat df = new DecimalFormat("##.##%");

    private PipelineLogUtil() {
    }

    public static void log(Workspace desktop) {
        if (printCount >= PRINT_DETAIL_PERIOD) {
            printCount = 0;
        } else {
            printCount++;
        }
        List<Map<String, String>> detailList = new ArrayList<>();
        List<Map<String, String>> errDetailList = new ArrayList<>();
        // Widths start at the header lengths so the header always fits its column.
        maxPipelineNameLength = "pipelineName ".length();
        maxPoolNameLength = "poolName ".length();
        errorTotal = 0;

        // Sorts the workspace's own pipeline list, so its order stays changed after logging.
        desktop.getPipelines().sort(new PipelineLogPrintComparator());
        for (Pipeline pipeline : desktop.getPipelines()) {
            handleSinglePipeline(detailList, errDetailList, pipeline);
        }
        // Adds one so that even the longest value is followed by a space before the next column.
        maxPoolNameLength++;
        maxPipelineNameLength++;
        writeLog(desktop, detailList, errDetailList);
    }

    /**
     * 该方法为了使得日志打印的时候保证起始位置相同，记录到maxPipelineNameLength
     * @param detailList called by reference
     * @param errDetailList called by reference
     * @param pipeline pipeline
     */
    private static void handleSinglePipeline(List<Map<String, String>> detailList,
                                             List<Map<String, String>> errDetailList, Pipeline pipeline) {
        final String pipelineName = pipeline.getName();
        String poolName = handlePoolName(pipeline);
        final String oldPoolName = handleOldPoolName(pipeline);

        // 最终的poolName为 旧池->新池(优化前池名)
        String beforOptimizePoolName =
            null == pipeline.getBeforOptimizePoolName() ? "" : "(" + pipeline.getBeforOptimizePoolName() + ")";
        if (!poolName.equals(oldPoolName)) {
            poolName = oldPoolName + "->" + poolName;
        }
        // Because the arrow is added only when the names differ, this is true exactly when the old
        // and new pool names differ.
        boolean isPipelineChange = !oldPoolName.equals(poolName);
        poolName = poolName + beforOptimizePoolName;

        String poolUseRate = handlePoolUseRate(pipeline);

        // indictor 内的变量的值一般情况下没啥用，为了防止一直打印所以只在换池及距离上次打印满了一个周期的时候打印
        Indicator indicator = pipeline.getIndicator();
        String indicatorFormulaDetail = handleIndicator(pipeline, indicator, isPipelineChange);

        Map<String, String> detailMap = new HashMap<>(4);
        detailMap.put("pipelineName", pipelineName);
        detailMap.put("poolUseRate", poolUseRate);
        detailMap.put("poolName", poolName);
        detailMap.put("indicatorFormulaDetail", indicatorFormulaDetail);

        // Rows are split here so writeLog can print all error rows after the normal ones.
        if (!pipeline.getErrReason().isEmpty()) {
            errorTotal++;
            errDetailList.add(detailMap);
        } else {
            detailList.add(detailMap);
        }

        int pipelineNameLength = pipelineName.length();
        maxPipelineNameLength = Math.max(pipelineNameLength, maxPipelineNameLength);
        int poolNameLength = poolName.length();
        maxPoolNameLength = Math.max(poolNameLength, maxPoolNameLength);
    }

    /**
     * A pipeline that is not changeable or has an error shows its error reason. Otherwise, an
     * unchanged pool on a nonzero printCount shows only the indicator value, and any other case
     * shows the full indicator text. The priority weight is always prefixed.
     */
    private static String handleIndicator(Pipeline pipeline, Indicator indicator, boolean isPipelineChange) {
        String indicatorFormulaDetail =
            pipeline.isPoolChangeable() && pipeline.getErrReason().isEmpty()
                ? !isPipelineChange && printCount != 0
                ? " value=" + indicator.getValue()
                : indicator.toString()
                : pipeline.getErrReason();
        indicatorFormulaDetail = "weight=" + pipeline.getPriorityWeight() + " " + indicatorFormulaDetail;

        return indicatorFormulaDetail;
    }

    private static String handlePoolUseRate(Pipeline pipeline) {
        // Pipelines that are not pool-changeable show "NA" instead of a ratio.
        return pipeline.isPoolChangeable() ? df.format(PipelineUtil.getTimeRatio(pipeline)) : "NA";
    }

    private static String handleOldPoolName(Pipeline pipeline) {
        return null == pipeline.getOldPoolName() ? "NA" : pipeline.getOldPoolName();
    }

    private static String handlePoolName(Pipeline pipeline) {
        return null == pipeline.getPoolName() ? "NA" : pipeline.getPoolName();
    }

    public static int getPrintCount() {
        return printCount;
    }

    private static void writeLog(Workspace desktop, List<Map<String, String>> detailList,
                                 List<Map<String, String>> errDetailList) {
        StringBuilder content = new StringBuilder(1000);
        LOGGER.info("optimizer detail:");
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(
                "--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
        }
        // The header uses the same padding widths as the rows, so the columns line up.
        content.append(appendSpace(maxPipelineNameLength, "pipelineName "))
            .append("poolUseRate ")
            .append(appendSpace(maxPoolNameLength, "poolName "))
            .append("indicatorFormulaDetail");
        LOGGER.info(content.toString());
        printDetailWithDetailMap(detailList, errDetailList);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(
                "------- error total {} ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------",
                errorTotal);
        }
        // For batch pools, total memory is the per-instance usage times the size, e.g. 2048 MB × 3
        // gives 6144 MB. Only pools that PoolMemoryUtil.isSparkTask accepts are printed.
        for (PoolInstance ins : desktop.getBatchPoolInstanceMap().values()) {
            if (LOGGER.isInfoEnabled() && PoolMemoryUtil.isSparkTask(ins)) {
                LOGGER.info("pool {}: pipeline total {}, memory usage {} MB each, size {}, total memory {} MB;",
                    appendSpace(POOL_NAME_COLUMN_LENGTH, ins.getName()),
                    appendSpace(PIPELINE_NUM_COLUMN_LENGTH, String.valueOf(ins.getPipelineMap().size())),
                    appendSpace(PIPELINE_MEMORY_COLUMN_LENGTH, String.valueOf(ins.getMemoryUsage())),
                    appendSpace(ACTOR_SIZE_COLUMN_LENGTH, String.valueOf(ins.getSize())),
                    ins.getMemoryUsage() * ins.getSize());
            }
        }

        // Stream pools print only the pipeline count and memory usage, with no size or total.
        for (PoolInstance ins : desktop.getStreamPoolInstanceMap().values()) {
            if (LOGGER.isInfoEnabled() && PoolMemoryUtil.isSparkTask(ins)) {
                LOGGER.info("pool {}: pipeline total {}, memory usage {} MB;",
                    appendSpace(POOL_NAME_COLUMN_LENGTH, ins.getName()),
                    appendSpace(PIPELINE_NUM_COLUMN_LENGTH, String.valueOf(ins.getPipelineMap().size())),
                    appendSpace(PIPELINE_MEMORY_COLUMN_LENGTH, String.valueOf(ins.getMemoryUsage())));
            }
        }
    }

    private static void printDetailWithDetailMap(List<Map<String, String>> detailList,
                                                 List<Map<String, String>> errDetailList) {
        for (Map<String, String> detailMap : detailList) {
            printDetail(detailMap);
        }

        for (Map<String, String> detailMap : errDetailList) {
            printDetail(detailMap);
        }
    }

    /**
     * print a row of pipeline info flatten in detailMap
     * @param detailMap detailMap
     */
    private static void printDetail(Map<String, String> detailMap) {
        StringBuilder content = new StringBuilder(1000);
        // The rate column is padded to the header width of 12 characters, which a value like
        // "45.67%" fits within.
        content.append(appendSpace(maxPipelineNameLength, detailMap.get("pipelineName")))
            .append(appendSpace("poolUseRate ".length(), detailMap.get("poolUseRate")))
            .append(appendSpace(maxPoolNameLength, detailMap.get("poolName")))
            .append(detailMap.get("indicatorFormulaDetail"));
        LOGGER.info(content.toString());
    }

    /**
     * Pads on the right only; a string already at or beyond the length is returned unchanged,
     * never cut.
     */
    private static String appendSpace(int length, String rawStr) {
        StringBuilder result = new StringBuilder(rawStr);
        while (result.length() < length) {
            result.append(' ');
        }
        return result.toString();
    }

    /**
     * Puts pipelines with pool STOP first, then other pools by name, with null pool names last.
     * Within the same pool, pipelines are ordered by name. Two null pools compare equal, so
     * List.sort, which is stable, keeps their existing order.
     */
    public static class PipelineLogPrintComparator implements Comparator<Pipeline>, Serializable {
        private static final long serialVersionUID = -4904150459119197307L;

        @Override
        public int compare(Pipeline o1, Pipeline o2) {
            if (o1.getPoolName() == null && o2.getPoolName() == null) {
                return 0;
            } else if (o1.getPoolName() == null) {
                // 对于poolName为null的统一放在最后面
                return 1;
            } else if (o2.getPoolName() == null) {
                // 对于poolName为null的统一放在最后面
                return -1;
            }

            if (o1.getPoolName().equals(o2.getPoolName())) {
                return o1.getName().compareTo(o2.getName());
            } else if (o1.getPoolName().equals("STOP")) {
                return -1;
            } else if (o2.getPoolName().equals("STOP")) {
                return 1;
            } else {
                return o1.getPoolName().compareTo(o2.getPoolName());
            }
        }
    }
}
