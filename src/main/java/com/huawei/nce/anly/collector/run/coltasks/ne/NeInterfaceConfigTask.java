/*
 * Runs an NE configuration query by handing each model in the task schema to an interface-config
 * collector, together with caller-supplied params, and exposing the collector's result map.
 * Callers set params before collection runs and read getResult afterwards.
 */
package com.huawei.nce.anly.collector.run.coltasks.ne;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.anly.collector.interaction.collectors.ne.NeConfigIntefaceColtor;
import com.huawei.nce.anly.collector.modelsupt.ability.CollectAbility;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;

import java.util.List;
import java.util.Map;

/**
 * Task that queries NE interface configuration.
 */
public class NeInterfaceConfigTask extends NeTask {
    private static final Logger LOGGER = OssLogFactory.getLogger(NeInterfaceConfigTask.class);

    private Map<String, List<Object>> result;

    private Map<String, Object> params;

    /**
     * Creates a configuration query task using the API collect ability schema.
     */
    public NeInterfaceConfigTask(String taskId, String invObjectId, List<ColInvRange> colModels) {
        // Collect type 2 and the API collect ability schema are passed up, in place of the type 0
        // and full-collect schema used by NeTask's own short constructor.
        super(2, taskId, invObjectId, colModels, CollectAbility.API_COLLECT_ABILITY.getMappingSchema());
    }

    @Override
    protected int collectData() {
        for (InvCollectModel invCollectModel : schema.getInvCollectModelList()) {
            NeConfigIntefaceColtor neConfigIntfcoltor = new NeConfigIntefaceColtor(
                    invCollectModel, commPara, colFolder, abilitySchema);
            neConfigIntfcoltor.setParams(params);
            int resultCode = neConfigIntfcoltor.collect();
            // A failed model is only logged; the loop goes on and the method still returns 0.
            if (resultCode != 0) {
                LOGGER.error("collect invCollectModel {} failed.",
                        invCollectModel.getName());
            }
            // result is reassigned on every pass, so after the loop it holds the map of the last
            // model processed, and it stays null when the schema lists no models.
            result = neConfigIntfcoltor.getResult();
        }
        return 0;
    }

    public Map<String, List<Object>> getResult() {
        return result;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
