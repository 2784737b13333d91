/*
 * Picks an IFlowPath implementation by measurable type. At startup Spring hands every IFlowPath
 * bean to the setter, which stores each one in a static map keyed by its simple class name. Two
 * known classes are renamed to "Flow" and "Node", and the static lookup serves only those two
 * keys.
 */
package com.huawei.cloudsop.anlymodelservice.factory;

import com.huawei.cloudsop.anlymodelservice.mobilecarrier.IFlowPath;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowPathFactory {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowPathFactory.class);
    
    /**
     * Beans with other class names stay in the map under their own names, but the lookup never
     * reaches them.
     */
    private static Map<String, Object> resourceTypeMap = new HashMap<>();
    
    //根据资源类型获取IFlowPath实例
    public static IFlowPath createMeasurableTypeFactory(String measurableType) {
        IFlowPath iFlowPath = null;
        if (measurableType.equals("Node")) {
            iFlowPath = (IFlowPath) resourceTypeMap.get("Node");
        }
        else if (measurableType.equals("Flow")) {
            iFlowPath = (IFlowPath) resourceTypeMap.get("Flow");
        }
        else {
            LOGGER.error("createMeasurableTypeFactory error, measurableType: {}", measurableType);
        }
        return iFlowPath;
    }
    
    @Autowired(required = false)
    public void setResourceTypeFactory(List<IFlowPath> iFlowPaths) {
        //根据Spring自动注入的IFlowPath，初始化map
        for (IFlowPath iFlowPath : iFlowPaths) {
            String measurableType = iFlowPath.getClass().getSimpleName();
            if ("QFlowPathByFlow".equals(measurableType)) {
                measurableType = "Flow";
            }
            else if ("QFlowPathByNode".equals(measurableType)) {
                measurableType = "Node";
            }
            resourceTypeMap.put(measurableType, iFlowPath);
        }
    }
}
