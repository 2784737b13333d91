/*
 * Resolves resource type names from a fixed in-memory table that a static block fills once, with
 * no database query.
 */
package com.misara.app.monitorinstance.pon.mgr.resource;

import com.misara.app.monitorinstance.pon.mgr.deployer.model.ResourceType;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * 资源类型查询，不读取数据库，直接做本地映射
 *
 */
@Component
public class InvResourceQueryServiceImpl implements InvResourceQueryService {
    /**
     * The keys are the numeric type ids as text. Lookups scan the values by name, so the keys only
     * keep the entries apart.
     */
    private static final Map<String, ResourceType> RESOURCE_TYPE_MAP = new HashMap<>();

    static {
        RESOURCE_TYPE_MAP.put("8001", new ResourceType(8001, "Access_NE", "Access_NE"));
        RESOURCE_TYPE_MAP.put("8002", new ResourceType(8002, "Access_CP", "Access_CP"));
        RESOURCE_TYPE_MAP.put("8003", new ResourceType(8003, "Access_Ethernetport", "Access_Ethernetport"));
        RESOURCE_TYPE_MAP.put("8004", new ResourceType(8004, "PONUNI", "PONUNI"));
        RESOURCE_TYPE_MAP.put("8006", new ResourceType(8006, "VLAN", "VLAN"));
        RESOURCE_TYPE_MAP.put("8017", new ResourceType(8017, "ONU", "ONU"));
        RESOURCE_TYPE_MAP.put("11013", new ResourceType(11013, "4KInterface", "4KInterface"));
    }

    @Override
    public Optional<ResourceType> getResTypeByResTypeName(String resTypeName) {
        // The test is ele.getName().equals, so a null name matches nothing and yields an empty
        // Optional. If two entries share a name, HashMap iteration order decides which one is
        // returned.
        return RESOURCE_TYPE_MAP.values().stream().filter(ele -> ele.getName().equals(resTypeName)).findFirst();
    }
}
