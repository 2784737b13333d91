/*
 * Looks up a resource type by its name and returns an empty Optional when none matches.
 */
package com.misara.app.monitorinstance.pon.mgr.resource;

import com.misara.app.monitorinstance.pon.mgr.deployer.model.ResourceType;

import java.util.Optional;

/**
 * 资源类型查询接口
 *
 */
public interface InvResourceQueryService {
    Optional<ResourceType> getResTypeByResTypeName(String resTypeName);
}
