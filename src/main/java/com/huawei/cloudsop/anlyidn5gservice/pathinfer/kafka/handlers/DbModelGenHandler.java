/*
 * Turns the handled tunnel data in the carrier's HandleResult into tunnel path entities and then
 * tunnel hop entities, and stores both lists back on that HandleResult. The HandleResult must
 * already be in the carrier under "handleResult". The success flag is set once generation
 * finishes, and ModelNotifyHandler reads it later to decide whether to notify the model.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HandleResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.handler.TunnelMsgHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * Generates tunnel path and hop entities from the handled data
 *
 */
@Component
public class DbModelGenHandler implements IHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(DbModelGenHandler.class);

    @Override
    public void process(DataProcessedCarrier dataCarrier, IHandlerContext handlerContext) throws HandlerException {
        // A missing result stops the pipeline with HandlerException, and the success flag is never
        // touched.
        HandleResult handleResult = dataCarrier.getObj(HandleResult.class, "handleResult");
        if (handleResult == null) {
            throw new HandlerException("handle result is null");
        }

        LOGGER.info("Start to generate tunnel path entity!");
        TunnelMsgHandler handler = TunnelMsgHandler.getInstance();
        // Paths and hops are both built from the same add-data list, so hops are only worth
        // generating when paths exist.
        List<TunnelPathEntity> pathListGenerated = handler.generateTunnelPath(handleResult.getAddDataList());

        // With no paths, hop generation is skipped and the path and hop lists are left unset. The
        // run still counts as successful, so the model can still be notified.
        if (CollectionUtils.isEmpty(pathListGenerated)) {
            LOGGER.warn("Generate tunnel path entity complete, but list is empty!");
            handleResult.setHandleSucc(true);
            return;
        }
        handleResult.setPathList(pathListGenerated);
        LOGGER.info("Generate tunnel path entity complete! size is {}", pathListGenerated.size());

        LOGGER.info("Start to generate tunnel hop entity!");
        List<TunnelHopEntity> hopListGenerated = handler.generateTunnelHop(handleResult.getAddDataList());
        // An empty hop list is not a failure: hopList stays unset and the flag below is still set.
        if (CollectionUtils.isEmpty(hopListGenerated)) {
            LOGGER.warn("Generate tunnel hop entity complete, but list is empty!");
        } else {
            handleResult.setHopList(hopListGenerated);
            LOGGER.info("Generate tunnel hop entity complete! size is {}", hopListGenerated.size());
        }

        // This is reached only when both generate calls return normally. An exception from
        // TunnelMsgHandler leaves the flag as it was.
        handleResult.setHandleSucc(true);
    }
}
