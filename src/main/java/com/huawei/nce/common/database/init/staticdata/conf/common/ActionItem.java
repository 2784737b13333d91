package com.huawei.nce.common.database.init.staticdata.conf.common;

import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.common.SchemaTag;

/**
 * 数据交互事件接口
 */
public interface ActionItem {

    /**
     * 预处理
     *
     * @return boolean
     */
    boolean preExecute();

    /**
     * 主处理
     *
     * @param item          对应文件类
     * @param fileName      文件名
     * @param configChecker 需要预检的配置标识
     * @return boolean
     */
    boolean execute(AbstractItem item, String fileName, SchemaTag configChecker);

    /**
     * 后处理
     *
     * @return boolean
     */
    boolean postExecute();
}
