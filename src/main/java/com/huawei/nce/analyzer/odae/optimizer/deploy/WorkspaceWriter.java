/*
 * Pushes the optimized workspace out: pools are updated first, then each pipeline's macros are
 * turned into strings and compared with the pipeline's current state. Only changed pipelines are
 * sent, either as a macro update or as a stop. Each change adds one to the workspace's counter,
 * which this class never resets.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.model.Indicator;
import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithFormula;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkspaceWriter {
    private final static Logger LOGGER = OssLogFactory.getLog(WorkspaceWriter.class);
    private final static int STOP_PIPELINE_SLEEP_TIME = 500;

    public void write(Workspace workspace) {
        LOGGER.info("post request to odae...");
        ODAEConfigMgr.updatePools(workspace);

        for (Pipeline pipeline : workspace.getPipelines()) {
            Map<String, Indicator> rawMacroMap = pipeline.getMacroMap();
            Map<String, String> replaceMacroMap = getNewMacroMap(rawMacroMap);
            // getNewMacroMap returns null for an absent or empty macro map, and that null is what
            // gets compared here.
            if (pipeline.isChanged(replaceMacroMap)) {
                updatePipelinePool(pipeline, replaceMacroMap);
                workspace.setChangedPipelineNum(workspace.getChangedPipelineNum() + 1);
            }
        }
        LOGGER.error("optimize finish; pipeline changed/total: {}/{};", workspace.getChangedPipelineNum(),
                workspace.getPipelines().size());
    }

    private void updatePipelinePool(Pipeline pipeline, Map<String, String> replaceMacroMap) {
        String appName = pipeline.getApplication().getName();
        String pipelineName = pipeline.getName();
        // When a pipeline moves from "init" to STOP, its macros are updated first, and it is
        // stopped only if that update succeeds.
        if ("STOP".equalsIgnoreCase(pipeline.getPoolName())) {
            if ("init".equalsIgnoreCase(pipeline.getOldPoolName())) {
                if (!ODAEPipelineMgr.updateMacro(pipeline, replaceMacroMap)) {
                    return;
                }
                // Leaves 500 ms between the macro update and the stop; an interruption is only
                // logged and the stop still follows.
                try {
                    TimeUnit.MILLISECONDS.sleep(STOP_PIPELINE_SLEEP_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error(e.getMessage());
                }
            }
            ODAEPipelineMgr.stop(appName, pipelineName);
        } else {
            ODAEPipelineMgr.updateMacro(pipeline, replaceMacroMap);
        }
    }

    /**
     * Every value must be an IndicatorWithFormula, otherwise the cast throws; getValue evaluates
     * the formula on each call.
     */
    private Map<String, String> getNewMacroMap(Map<String, Indicator> rawMacroMap) {
        Map<String, String> replaceMacroMap = null;
        if (null != rawMacroMap && !rawMacroMap.isEmpty()) {
            replaceMacroMap = new HashMap<>(rawMacroMap.size());
            for (Map.Entry<String, Indicator> entry : rawMacroMap.entrySet()) {
                IndicatorWithFormula rawValue = (IndicatorWithFormula) entry.getValue();
                String macroValue;
                try {
                    // Numbers are truncated toward zero: "12.7" becomes "12", "-3.9" becomes "-3",
                    // and "1e3" becomes "1000"; text that is not a number is passed through
                    // unchanged.
                    macroValue = String.valueOf((long) Double.parseDouble(rawValue.getValue()));
                } catch (NumberFormatException e) {
                    macroValue = rawValue.getValue();
                }
                replaceMacroMap.put(entry.getKey(), macroValue);
            }
        }
        return replaceMacroMap;
    }
}
