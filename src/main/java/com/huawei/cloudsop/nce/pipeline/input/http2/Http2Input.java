/*
 * Push-type pipeline input that runs an HTTP/2 server instead of producing events from execute.
 * start builds a server from the inherited IPv4 address, IPv6 address, port and authentication
 * type, then starts it. stop shuts the server down. Observers are handed to the server, but only
 * once start has created it; calls made earlier are dropped without notice. A TaskRunException
 * from the server is rewrapped as PipelineTaskRunException, so the pipeline sees one exception
 * type.
 */
package com.huawei.cloudsop.nce.pipeline.input.http2;

import com.huawei.nce.collect.input.kpicollectorserver.server.Http2Server;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.InputPluginType;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.input.AbstractPushCollectionInput;
import com.huawei.nce.collector.pipeline.spi.input.DataReceiverObserver;

import java.util.List;

/**
 * Description: http2服务端输入插件
 *
 */
public class Http2Input extends AbstractPushCollectionInput {
    /**
     * Stays null until the first start; the null checks in stop, addObserver and removeObserver
     * rely on that.
     */
    private Http2Server http2Server;

    public DataEvent execute(PipelinePluginContext pipelinePluginContext) throws PipelineTaskRunException {
        return null;
    }

    @Override
    public InputPluginType getInputType() {
        return InputPluginType.PUSH;
    }

    @Override
    public void start() throws PipelineTaskRunException {
        http2Server = new Http2Server(super.getIp(), super.getIpv6Ip(), super.getPort(), super.getAuthenType(), true);
        try {
            http2Server.startServer();
        } catch (TaskRunException e) {
            throw new PipelineTaskRunException(e);
        }
    }

    @Override
    public void stop() throws PipelineTaskRunException {
        try {
            if (http2Server != null) {
                // stop on an input that was never started does nothing and throws nothing.
                http2Server.stopServer();
            }
        } catch (TaskRunException e) {
            throw new PipelineTaskRunException(e);
        }
    }

    @Override
    public void addObserver(DataReceiverObserver dataReceiverObserver) {
        // An observer added before start is not queued, so it must be registered again after
        // start.
        if (http2Server != null) {
            http2Server.addObserver(dataReceiverObserver);
        }
    }

    @Override
    public void removeObserver(DataReceiverObserver dataReceiverObserver) {
        if (http2Server != null) {
            http2Server.removeObserver(dataReceiverObserver);
        }
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }
}
