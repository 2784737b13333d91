/*
 * Builds TunnelPath value objects under Tunnel parents, mirroring TunnelHopFactory one level up.
 * Tunnels are indexed by id, each row's tunnelId picks its tunnel, and role sets the role of the
 * path.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.tunnel.Tunnel;
import com.huawei.nce.analyzer.common.model.base.tunnel.TunnelPath;
import com.huawei.nce.analyzer.common.model.constant.EnumPathRole;
import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * TunnelPath 工厂类
 */
@Component
public class TunnelPathFactory extends AbstractValueObjectFactory<TunnelPath, Tunnel> {
    @Override
    public Class<?> supportObjectType() {
        return TunnelPath.class;
    }

    @Override
    protected Map<String, Tunnel> groupParentObjectById(List<Tunnel> parentObjects) throws AnlyServiceException {
        // Null tunnels are skipped; when an id repeats, the last tunnel is kept.
        Map<String, Tunnel> id2Tunnels = new HashMap<>();
        for (Tunnel parentObject : parentObjects) {
            if (null == parentObject) {
                continue;
            }
            id2Tunnels.put(parentObject.getId(), parentObject);
        }
        return id2Tunnels;
    }

    @Override
    protected TunnelPath createObject(Map<String, Object> propertyKeyValue, ValueObjectPmContext objectPmContext,
        Map<String, Tunnel> id2ParentObjects) throws AnlyServiceException {

        String tunnelId = AnlyMapUtils.getStr("tunnelId", propertyKeyValue, null);
        Tunnel tunnel = id2ParentObjects.get(tunnelId);
        Assert.notNull(tunnel, "tunnel is null. {}", propertyKeyValue);

        // The role text must be present and must exactly equal the name of an EnumPathRole
        // constant. Otherwise Enum.valueOf throws IllegalArgumentException, as it would for a
        // lower-case spelling of a constant.
        String role = AnlyMapUtils.getStr("role", propertyKeyValue, null);
        Assert.notNull(role, "role is null. {}", propertyKeyValue);

        TunnelPath tunnelPath = new TunnelPath(tunnel, EnumPathRole.valueOf(role));
        // The id is copied without a check and may be null.
        tunnelPath.setId(AnlyMapUtils.getStr("id", propertyKeyValue, null));
        return tunnelPath;
    }
}
