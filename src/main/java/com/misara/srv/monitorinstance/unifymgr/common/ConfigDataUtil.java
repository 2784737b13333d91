/*
 * Wraps UnifyMonitorInstanceProxy to give views of configuration data. The left-tree query keeps
 * only nodes whose path id passes Validator's resource-type check for the current scene. The
 * template query returns the first template the proxy finds for a path id.
 */
package com.misara.srv.monitorinstance.unifymgr.common;

import com.huawei.cloudsop.performancemonitorservice.model.PathInfo;
import com.huawei.cloudsop.performancemonitorservice.model.TemplateInfo;
import com.misara.cbb.validator.Validator;
import com.misara.srv.monitorinstance.proxy.UnifyMonitorInstanceProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 配置数据工具类
 */
@Component
public class ConfigDataUtil {

    @Autowired
    private UnifyMonitorInstanceProxy unifyMonitorInstanceProxy;

    /**
     * 左侧树查询
     */
    public List<PathInfo> queryLeftTree() {

        List<PathInfo> pathInfoListAll = this.unifyMonitorInstanceProxy.queryLeftTree();
        List<PathInfo> pathInfoList = new ArrayList<>();
        for (PathInfo pathInfo : pathInfoListAll) {

            // Objects.toString turns a null path id into the string "null", so the check still
            // receives a value.
            if (Validator.checkResTypeForCurrentScene(Objects.toString(pathInfo.getPathId()))) {
                pathInfoList.add(pathInfo);
            }
        }
        return pathInfoList;
    }

    /**
     * 列表显示
     */
    public TemplateInfo queryTemplate(String pathId) {

        List<TemplateInfo> templateList = this.unifyMonitorInstanceProxy.queryTemplate(pathId);
        // A null or empty list gives null, and any templates after the first are ignored.
        if (null != templateList && !templateList.isEmpty()) {
            return templateList.get(0);
        }
        return null;
    }
}
