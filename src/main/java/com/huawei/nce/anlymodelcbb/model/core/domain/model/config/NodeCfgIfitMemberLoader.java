/*
 * Fills a NodeCfgIfit's instance list from persisted configuration the first time the list is
 * needed. Loading runs only while the list is null. The list is then set even when no data came
 * back, so later calls do not query again.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.ObjectType;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ConfigListResults;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

final class NodeCfgIfitMemberLoader {
    private NodeCfgIfitMemberLoader() {

    }

    public static void loadAllMembers(NodeCfgIfit nodeCfgIfit, CfgFactory cfgFactory)
            throws AnlyServiceException {
        loadInstancesIfNull(nodeCfgIfit, cfgFactory);
    }

    private static void loadInstancesIfNull(NodeCfgIfit nodeCfgIfit, CfgFactory cfgFactory)
            throws AnlyServiceException {
        if (nodeCfgIfit.getInstances() == null) {
            List<InstanceCfgIfit> instances = new LinkedList<>();
            ObjectType objectType = nodeCfgIfit.getMeasurable().getType();
            String solution = objectType.getSolution();
            // Queries one measurable and one config class, using the solution of the measurable's
            // object type and the node config's object type name. Results come back keyed by
            // measurable id and by config class simple name.
            ConfigListResults results = cfgFactory.buildListCfg(solution, nodeCfgIfit
                            .getObjectTypeName(), Arrays.asList(new Measurable[]{nodeCfgIfit
                            .getMeasurable()}),
                    Arrays.asList(new Class[]{InstanceCfgIfit.class}));
            String objId = nodeCfgIfit.getMeasurable().getId();
            if (results.hasData(objId, InstanceCfgIfit.class.getSimpleName())) {
                List<Config> cfgs = (List) results.getCfgMapByObjId(objId)
                        .get(InstanceCfgIfit.class.getSimpleName());
                for (Config cfg : cfgs) {
                    // Entries of another type under that key are skipped instead of failing the
                    // cast.
                    if (cfg instanceof InstanceCfgIfit) {
                        instances.add((InstanceCfgIfit) cfg);
                    }
                }
            }
            // An empty list is stored when nothing matched. For example, a node with no stored
            // instances gets an empty list and is not reloaded on the next intercepted call.
            nodeCfgIfit.setInstances(instances);
        }
    }
}
