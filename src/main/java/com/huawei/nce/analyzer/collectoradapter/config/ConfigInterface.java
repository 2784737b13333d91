package com.huawei.nce.analyzer.collectoradapter.config;

import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.common.model.base.command.Command;

/**
 * Both methods are package-private and abstract, so only classes in this package can implement
 * them. The subclasses shown here widen them to public.
 */
public abstract class ConfigInterface {

    /**
     * convert command to resource
     * @param command The command which need to be transmit
     * @param utils NeInfoUtils
     * @param dao NodeDao
     * @param operationType The operation type
     * @return Monitor Instance Resource
     */
    abstract MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils utils, NodeDao dao, BatchInstanceWorker.OperationType operationType);

    /**
     * convert resource to config request
     * @param source the resource which need to be transmit
     * @param nodeDao node dao
     * @param operationType the operation type
     * @return Config Request
     */
    abstract ConfigRequest convert2ConfigRequest(MonitorInstanceResource source, NodeDao nodeDao, BatchInstanceWorker.OperationType operationType);
}
