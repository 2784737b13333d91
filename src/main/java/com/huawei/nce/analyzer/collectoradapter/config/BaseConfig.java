package com.huawei.nce.analyzer.collectoradapter.config;

import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.common.model.base.command.Command;

/**
 * Both conversions always return null. Callers must handle a null resource and a null request from
 * this type.
 */
public class BaseConfig extends ConfigInterface {

    /**
     * convert command to resource
     * @param command The command be sent
     * @param neInfoUtils ne info util
     * @param nodeDao node dao
     * @param operationType the operation type
     * @return MonitorInstanceResource
     */
    @Override
    MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils neInfoUtils,
        NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        return null;
    }

    /**
     * convert resource to config request
     * @param source The resource need to be transmit
     * @param nodeDao node dao
     * @param operationType The operation type
     * @return config request
     */
    @Override
    ConfigRequest convert2ConfigRequest(MonitorInstanceResource source, NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        return null;
    }
}
