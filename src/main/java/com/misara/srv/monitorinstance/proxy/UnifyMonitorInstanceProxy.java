/*
 * Reads the monitoring navigation tree, and the templates under a given path, from
 * performancemonitordb through UnifyMonitorInstanceMapper. Each statement's rendered SQL is logged
 * at debug level before it runs.
 */
package com.misara.srv.monitorinstance.proxy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.cloudsop.performancemonitorservice.model.PathInfo;
import com.huawei.cloudsop.performancemonitorservice.model.TemplateInfo;
import com.huawei.sqm.platform.SQLPrinter;
import com.misara.srv.monitorinstance.db.UnifyMonitorInstanceMapper;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 统一监控实例数据访问
 */
@Component
public class UnifyMonitorInstanceProxy {
    private static final String DATA_BASE_NAME = "performancemonitordb"; // 固定值

    private static final Logger RUN_LOGGER = MisaraLogFactory.getRunLogger(UnifyMonitorInstanceProxy.class);

    // 注入
    private MapperManager mapper;
    @Autowired
    public void setMapper(MapperManager mapper) {
        this.mapper = mapper;
    }
    /**
     * The mapper is looked up on every call, always against DATA_BASE_NAME.
     */
    private <T> T getMapper(Class<T> t) {
        return mapper.getMapper(t, DATA_BASE_NAME);
    }

    /**
     * 查询左侧树节点
     *
     */
    public List<PathInfo> queryLeftTree() {
        // queryLeftTree takes no parameters, so an empty string is handed to SQLPrinter only to
        // render the statement.
        RUN_LOGGER.debug("queryLeftTree: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.UnifyMonitorInstanceMapper.queryLeftTree", ""));
        return getMapper(UnifyMonitorInstanceMapper.class).queryLeftTree();
    }

    /**
     * 查询指定路径下的模板
     *
     */
    public List<TemplateInfo> queryTemplate(String pathId) {
        // The path id serves as both the logged parameter and the query argument.
        RUN_LOGGER.debug("queryTemplate: {}", SQLPrinter.getNamespaceSql(this.mapper.getSqlSession(), "com.misara.srv.monitorinstance.db.UnifyMonitorInstanceMapper.queryTemplate", pathId));
        return getMapper(UnifyMonitorInstanceMapper.class).queryTemplate(pathId);
    }
}
