/*
 * Reads one property value straight from a record map, using a key built once from the property
 * definition and completed with the resource type on each call.
 */
package com.huawei.nce.analyzer.inv.handler.pulgin.processor.property;

import com.huawei.nce.analyzer.inv.handler.pulgin.model.Property;
import com.huawei.nce.analyzer.inv.modelmgr.util.MisaRaException;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.util.List;
import java.util.Map;

public class CommonMethod implements IMethod {
    private String srcPropertyName;

    public CommonMethod(Property property) {
        if (null != property) {
            List<Property> properties = property.getSrcProperties();
            // Several source properties leave the key null, so invoke always returns null.
            if (properties.size() > 1) {
                return;
            }
            // invoke fills "{}" with resType, so a property x read for a type printing as T uses
            // the key "T.x".
            srcPropertyName = "{}." + property.getName();
            if (properties.size() == 1) {
                srcPropertyName = properties.get(0).toString();
            }
        }
    }

    @Override
    public Object invoke(InvResType resType, Map<String, Object> data) throws MisaRaException {
        if (StrUtil.isEmpty(srcPropertyName)) {
            return null;
        }
        return data.get(StrUtil.format(srcPropertyName, resType.toString()));
    }
}
