/*
 * Builds a Pipeline from one parsed pipeline configuration map and registers it in the Workspace.
 * Every setting is read through MixedPipelineParm, which passes the raw map value through the
 * PipelineConfigModifier. parsePipelines then runs a chain of steps: required settings,
 * thresholds, pool macro, macro map, last macro info from ODAEPipelineMgr, and current status.
 * Each step can end setup early. A pipeline missing its indicator, threshold or duration is never
 * added; a later failure leaves it added but only partly configured.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.deploy.ODAEPipelineMgr;
import com.huawei.nce.analyzer.odae.optimizer.deploy.PipelineConfigModifier;
import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithArea;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Application;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineMacroResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.PipelineType;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class ParsePipelinesUtil {
    private static final Logger LOGGER = OssLogFactory.getLog(ParsePipelinesUtil.class);

    private ParsePipelinesUtil() {
    }

    public static void parsePipelines(Application app, Map<String, Object> obj, Workspace workspace,
                                      PipelineConfigModifier modifier) {
        // The name is read straight from the map, not through the modifier, because the modifier
        // lookups are keyed by this name.
        String name = MapPath.getStr(obj, "name");

        MixedPipelineParm parm = new MixedPipelineParm(modifier, app, name, obj);

        String indicatorFormula = parm.get("configs/ni.pool.indicator");
        String strThresholds = parm.get("configs/ni.pool.threshold");
        String duration = parm.get("configs/ni.pool.duration");
        if (!isOptimizable(indicatorFormula, strThresholds, duration)) {
            LOGGER.error(
                "pipeline {} missing some configurations(indicator/threshold/duration), don't need to optimize", name);
            return;
        }
        // Any type value other than "batch", including null, makes the pipeline a stream pipeline.
        boolean isBatch = "batch".equals(parm.get("type"));

        String periodStr = parm.get("configs/batchInterval");
        Pipeline pipeline = new Pipeline(name, PipelineUtil.getPipelineType(isBatch), periodStr, app);
        // The pipeline is added before the remaining checks, so pipelines that fail later still
        // reach the workspace list, with their error reasons, for logging.
        workspace.getPipelines().add(pipeline);
        // 阈值配置解析失败
        if (!handleThreshold(strThresholds, workspace, pipeline)) {
            return;
        }

        // 判断是否加了池宏标识处理
        if (MacroUtil.checkAndSetPoolMacro(name, parm, pipeline, getPoolParaName(isBatch))) {
            return;
        }

        // 检查并设置宏配置
        if (MacroUtil.checkAndSetMacroMap(workspace, parm, pipeline)) {
            return;
        }

        // 如果不能获取上次的宏配置，则本次跳过该管道优化调度资源池
        PipelineMacroResponse lastPipelineInfo = ODAEPipelineMgr.getPipelineMacro(app.getName(), name);
        // A null response and a non-zero return code are both treated as unavailable; the pipeline
        // stays listed but is not pool-changeable.
        if (lastPipelineInfo == null || 0 != lastPipelineInfo.getRetCode()) {
            pipeline.setPoolChangeable(false);
            pipeline.addErrorReason(
                "pipeline status error,please check odaepipelinemgrservicedb.tbl_v2_pipeline");
            return;
        }

        String priorityWeightStr = parm.get("configs/schedule.priorityWeight");
        int priorityWeight = 1;
        // A blank value keeps the default weight 1. A non-integer value makes Integer.parseInt
        // throw NumberFormatException out of this method.
        if (!StringUtils.isBlank(priorityWeightStr)) {
            priorityWeight = Integer.parseInt(priorityWeightStr);
        }
        pipeline.setPriorityWeight(priorityWeight);
        // 设置统计时间
        pipeline.setDurationStr(duration);

        pipeline.setIndicator(workspace.getIndicatorFactory().newFormulaIndicator(indicatorFormula, null));
        // handleOldPoolName may mark the pipeline not changeable, but parsing still goes on to
        // store the old macro map and the area.
        handleOldPoolName(workspace, pipeline, lastPipelineInfo);

        pipeline.setOldMacroMap(lastPipelineInfo.getData());

        pipeline.setArea(parseArea(parm, workspace, pipeline));
    }

    /**
     * With no area formula, the type name is used, which is the same name
     * OptimizeUtil.isAreaEquals uses for pools without an area.
     */
    private static IndicatorWithArea parseArea(MixedPipelineParm parm, Workspace workspace, Pipeline pipeline) {
        String areaFormula = parm.get("configs/ni.pool.area");
        if (StringUtils.isEmpty(areaFormula)) {
            areaFormula = pipeline.getType().toString();
        }

        return new IndicatorWithArea(areaFormula, workspace, pipeline);
    }

    /**
     * The accepted form is an optional "buffer:" prefix followed by a comma list. For example,
     * "10:0.5,0.8,poolX" gives buffer 10 and thresholds 0.5, 0.8 and the scale resolved for poolX.
     * The buffer must pass StringUtils.isNumeric, so "1.5" or "-1" is rejected. Text after a
     * second colon is ignored.
     */
    private static boolean handleThreshold(String thresholdStr, Workspace workspace, Pipeline pipeline) {
        String tmpThresholdStr = thresholdStr;
        double buffer = 0;
        if (tmpThresholdStr.contains(":")) {
            String[] sep = tmpThresholdStr.split(":");
            if (!StringUtils.isNumeric(sep[0])) {
                pipeline.setPoolChangeable(false);
                pipeline.addErrorReason("parse threashold error " + tmpThresholdStr);
                return false;
            }
            buffer = Double.parseDouble(sep[0]);
            tmpThresholdStr = sep[1];
        }

        // Each entry is either kept as a plain decimal matching the pattern, or treated as a pool
        // name and replaced in place by its resolved scale.
        String[] parseThresholds = tmpThresholdStr.split(",");
        String reg = "\\d+(\\.\\d+)?";
        for (int i = 0; i < parseThresholds.length; i++) {
            if (!parseThresholds[i].matches(reg)) {
                String poolScale = PoolUtil.getPoolScale(parseThresholds[i], workspace,
                        pipeline.getType() == PipelineType.BATCH);
                if (poolScale == null) {
                    pipeline.setPoolChangeable(false);
                    pipeline.addErrorReason("cant find specified pool for " + parseThresholds[i]);
                    return false;
                }
                parseThresholds[i] = poolScale;
            }
        }

        // Buffer and thresholds are stored only when every entry resolves; any failure returns
        // before this point.
        pipeline.setThresholdBuffer(buffer);
        pipeline.setStrThresholds(parseThresholds);
        return true;
    }

    /**
     * Picks the old pool name from the live status. A null, "failed" or "starting" status makes
     * the pipeline not changeable, and no old name is set. "stopped" records STOP, and "init"
     * records the status text. In any other status, the pool macro value is used when it is
     * defined and not STOP; otherwise the status text itself is recorded.
     */
    private static void handleOldPoolName(Workspace workspace, Pipeline pipeline,
                                          PipelineMacroResponse lastPipelineInfo) {
        String status = workspace.getPipelineStatus(pipeline.getApplication().getName(), pipeline.getName());
        if (status == null) {
            pipeline.setPoolChangeable(false);
            pipeline.addErrorReason("query status error, skip this optimize");
            return;
        }
        if ("failed".equalsIgnoreCase(status) || "starting".equalsIgnoreCase(status)) {
            pipeline.setPoolChangeable(false);
            pipeline.addErrorReason("pipeline status is not stable[" + status + "], skip this optimize");
            return;
        } else if ("stopped".equalsIgnoreCase(status)) {
            // 管道已停止，旧池记为STOP
            pipeline.setOldPoolName("STOP");
            return;
        } else if ("init".equalsIgnoreCase(status)) {
            // 管道尚未运行，旧池记为其状态
            pipeline.setOldPoolName(status);
            return;
        }
        if (lastPipelineInfo.getData() == null
                || !lastPipelineInfo.getData().containsKey(pipeline.getPoolMacroName())
                || !"defined".equalsIgnoreCase(lastPipelineInfo.getData().get(pipeline.getPoolMacroName()).getStatus())) {
            pipeline.setOldPoolName(status);
        } else if ("STOP".equalsIgnoreCase(lastPipelineInfo.getData()
                .get(pipeline.getPoolMacroName()).getValue())) {
            pipeline.setOldPoolName(status);
        } else {
            pipeline.setOldPoolName(lastPipelineInfo.getData().get(pipeline.getPoolMacroName()).getValue());
        }
    }

    /**
     * Names the pool parameter that MacroUtil.checkAndSetPoolMacro looks for, depending on batch
     * or stream.
     */
    private static String getPoolParaName(boolean isBatch) {
        return isBatch ? "batch.resource.pool.list" : "stream.resource.pool";
    }

    /**
     * 判断是否可进行优化
     * @param paras :指标、阈值、统计时间等
     * @return true:可继续进行优化
     */
    private static boolean isOptimizable(String... paras) {
        // Stops at the first null, empty or whitespace-only value.
        for (String param : paras) {
            if (StringUtils.isBlank(param)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every get reads the value at the map path, then returns whatever cfgModifier.get gives for
     * that value, the application name, the pipeline name and the path.
     */
    static class MixedPipelineParm {
        private final PipelineConfigModifier cfgModifier;
        private final Application app;
        private final String pipeline;
        private final Object mapTree;

        public String get(String path) {
            String originalValue = MapPath.getStr(mapTree, path);
            return cfgModifier.get(originalValue, app.getName(), pipeline, path);
        }

        MixedPipelineParm(PipelineConfigModifier cfgModifier, Application app, String pipeline, Object mapTree) {
            this.cfgModifier = cfgModifier;
            this.app = app;
            this.pipeline = pipeline;
            this.mapTree = mapTree;
        }
    }
}
