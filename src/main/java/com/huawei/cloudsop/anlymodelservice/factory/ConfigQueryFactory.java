/*
 * Looks up the configuration query implementation that serves a given resource kind. At startup
 * Spring passes every IConfigQuery bean to the setter. Each bean is filed in a static map under
 * the simple class name of the model it serves: Node, Interface, Vrf or VllService. The static
 * lookup later reads that map with the same key.
 */
package com.huawei.cloudsop.anlymodelservice.factory;

import com.huawei.cloudsop.anlymodelservice.service.configquery.IConfigQuery;
import com.huawei.cloudsop.anlymodelservice.service.configquery.IfcConfigQuery;
import com.huawei.cloudsop.anlymodelservice.service.configquery.NodeConfigQuery;
import com.huawei.cloudsop.anlymodelservice.service.configquery.VllServiceConfigQuery;
import com.huawei.cloudsop.anlymodelservice.service.configquery.VrfConfigQuery;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.vllservice.VllService;
import com.huawei.nce.analyzer.common.model.base.vrf.Vrf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigQueryFactory {
    
    /**
     * The map is static and shared by every instance, so lookups only find beans after Spring has
     * run the setter; before that, each lookup returns null.
     */
    private static Map<String, Object> configQueryTyp2ImplMap = new HashMap<>();
    
    /**
     * Returns null when no bean is registered under the key. The match is case-sensitive, so
     * "Node" yields the NodeConfigQuery bean while "node" yields null.
     */
    public static IConfigQuery creatConfigQueryImpl(String queryObj) {
        return (IConfigQuery) configQueryTyp2ImplMap.get(queryObj);
    }
    
    @Autowired(required = false)
    public void setInvQueryTypeFactory(List<IConfigQuery> queryImpls) {
        // Beans of any other IConfigQuery type are skipped, and a later bean of a matched type
        // overwrites an earlier one under the same key.
        for (IConfigQuery queryImpl : queryImpls) {
            if (queryImpl instanceof NodeConfigQuery) {
                configQueryTyp2ImplMap.put(Node.class.getSimpleName(), queryImpl);
            } else if (queryImpl instanceof IfcConfigQuery) {
                configQueryTyp2ImplMap.put(Interface.class.getSimpleName(), queryImpl);
            } else if (queryImpl instanceof VrfConfigQuery) {
                configQueryTyp2ImplMap.put(Vrf.class.getSimpleName(), queryImpl);
            } else if (queryImpl instanceof VllServiceConfigQuery) {
                configQueryTyp2ImplMap.put(VllService.class.getSimpleName(), queryImpl);
            }
        }
    }
}
