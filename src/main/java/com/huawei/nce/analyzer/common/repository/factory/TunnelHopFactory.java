/*
 * Builds TunnelHop value objects under TunnelPath parents. groupParentObjectById indexes the paths
 * by id. createObject uses the row's tunnelPathId to pick the path and hopIndex to set the hop's
 * position, then copies the row's id onto the hop.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelHop;
import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelPath;
import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * TunnelHop 工厂类
 */
@Component
public class TunnelHopFactory extends AbstractValueObjectFactory<TunnelHop, TunnelPath> {
    @Override
    public Class<?> supportObjectType() {
        return TunnelHop.class;
    }

    @Override
    protected Map<String, TunnelPath> groupParentObjectById(List<TunnelPath> parentObjects) throws
        AnlyServiceException {
        // Null paths are skipped; when ids repeat, the later path replaces the earlier one.
        Map<String, TunnelPath> id2TunnelPaths = new HashMap<>();
        for (TunnelPath parentObject : parentObjects) {
            if (null == parentObject) {
                continue;
            }
            id2TunnelPaths.put(parentObject.getId(), parentObject);
        }
        return id2TunnelPaths;
    }

    @Override
    protected TunnelHop createObject(Map<String, Object> propertyKeyValue, ValueObjectPmContext objectPmContext,
        Map<String, TunnelPath> id2ParentObjects) throws AnlyServiceException {
        // Example: a tunnelPathId of "p1" must match a path indexed under "p1". An unknown or
        // missing id fails the check.
        String tunnelPathId = AnlyMapUtils.getStr("tunnelPathId", propertyKeyValue, null);
        TunnelPath tunnelPath = id2ParentObjects.get(tunnelPathId);
        Assert.notNull(tunnelPath, "tunnelPath is null. {}", propertyKeyValue);

        Integer hopIndex = AnlyMapUtils.getInteger("hopIndex", propertyKeyValue, null);
        Assert.notNull(hopIndex, "hopIndex is null. {}", propertyKeyValue);

        TunnelHop tunnelHop = new TunnelHop(tunnelPath, hopIndex);
        // The id has a null default and is not checked, so a hop may be left without an id.
        tunnelHop.setId(AnlyMapUtils.getStr("id", propertyKeyValue, null));
        return tunnelHop;
    }
}
