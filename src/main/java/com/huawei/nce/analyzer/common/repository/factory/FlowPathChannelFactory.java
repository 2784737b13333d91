/*
 * Creates FlowPathChannel value objects under already-built Flow parents. groupParentObjectById
 * indexes the parents by id, and createObject uses the row's flowId to confirm the parent exists
 * before building the channel from that id.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathChannel;
import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 端到端路径对象创建工厂
 *
 */
@Component
public class FlowPathChannelFactory extends AbstractValueObjectFactory<FlowPathChannel, Flow>
{
    @Override
    public Class<?> supportObjectType()
    {
        return FlowPathChannel.class;
    }

    @Override
    protected Map<String, Flow> groupParentObjectById(List<Flow> parentObjects)
            throws AnlyServiceException
    {
        Map<String, Flow> id2Flows = new HashMap<>();
        for (Flow parentObject : parentObjects)
        {
            // Null parents are skipped; with duplicate ids the later Flow replaces the earlier one
            // in the map.
            if (null == parentObject)
            {
                continue;
            }
            id2Flows.put(parentObject.getId(), parentObject);
        }
        return id2Flows;
    }

    @Override
    protected FlowPathChannel createObject(Map<String, Object> propertyKeyValue, ValueObjectPmContext objectPmContext,
            Map<String, Flow> id2ParentObjects) throws AnlyServiceException
    {
        String flowId = AnlyMapUtils.getStr("flowId", propertyKeyValue, null);
        Flow flow = id2ParentObjects.get(flowId);
        Assert.notNull(flow, "flow is null. {}", propertyKeyValue);
        // The looked-up Flow only serves as the existence check; the channel is constructed from
        // the flowId string.
        return new FlowPathChannel(flowId);
    }
}
