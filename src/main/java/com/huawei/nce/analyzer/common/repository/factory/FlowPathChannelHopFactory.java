/*
 * Creates FlowPathChannelHop value objects under already-built FlowPathChannel parents. The
 * parents are indexed by id, and each row's pathId selects its channel. The row's type string is
 * mapped to an EnumHopType, and the hop is built from the channel and that type.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.base.flow.FlowPathChannel;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathChannelHop;
import com.huawei.nce.analyzer.common.model.constant.EnumHopType;
import com.huawei.nce.analyzer.common.repository.pm.ValueObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 端到端路径的路由跳创建工厂
 *
 */
@Component
public class FlowPathChannelHopFactory extends AbstractValueObjectFactory<FlowPathChannelHop,
        FlowPathChannel>
{
    @Override
    public Class<?> supportObjectType()
    {
        return FlowPathChannelHop.class;
    }

    @Override
    protected Map<String, FlowPathChannel> groupParentObjectById(List<FlowPathChannel> parentObjects)
            throws AnlyServiceException
    {
        Map<String, FlowPathChannel> id2FlowPathChannels = new HashMap<>();
        for (FlowPathChannel parentObject : parentObjects)
        {
            // Null channels are skipped, and a repeated id keeps the last channel seen.
            if (null == parentObject)
            {
                continue;
            }
            id2FlowPathChannels.put(parentObject.getId(), parentObject);
        }
        return id2FlowPathChannels;
    }

    @Override
    protected FlowPathChannelHop createObject(Map<String, Object> propertyKeyValue, ValueObjectPmContext objectPmContext,
            Map<String, FlowPathChannel> id2ParentObjects) throws AnlyServiceException
    {
        String pathId = AnlyMapUtils.getStr("pathId", propertyKeyValue, null);
        FlowPathChannel flowPathChannel = id2ParentObjects.get(pathId);
        // A pathId with no matching channel is rejected here, before the type is read.
        Assert.notNull(flowPathChannel, "flowPathChannel is null. {}", propertyKeyValue);
        String strType = AnlyMapUtils.getStr("type", propertyKeyValue, null);
        EnumHopType enumType = convertStr2Enum(strType);
        return new FlowPathChannelHop(flowPathChannel, enumType);
    }

    private EnumHopType convertStr2Enum(String strType)
    {
        EnumHopType type = null;
        // Matching is exact and case-sensitive: "LINK" and "TUNNEL" map to their constants, and
        // any other text, such as "link", falls through to PW. A null type makes the String switch
        // throw NullPointerException.
        switch (strType)
        {
            case "LINK":
                type = EnumHopType.LINK;
                break;
            case "TUNNEL":
                type = EnumHopType.TUNNEL;
                break;
            default:
                type = EnumHopType.PW;
                break;
        }
        return type;
    }
}
