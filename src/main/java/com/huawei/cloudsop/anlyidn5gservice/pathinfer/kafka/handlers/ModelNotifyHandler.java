/*
 * Runs after persistence. It checks that the database write succeeded, commits the Kafka consumer
 * offset, then sends tunnel change records to the model service through PathRecordSender. The
 * carrier must hold "dbPersistExec", "handleResult" and "model_notify_result". A shared status-map
 * flag adds a one-time full-data notification.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HandleResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.ModelNotifyResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelChangeEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.handler.TunnelMsgHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.conf.ProducerProperties;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.producer.v2.PathRecordSender;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.PathInferenceConstants;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * Notify to model & Add kafka offset
 *
 */
@Component
public class ModelNotifyHandler implements IHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(ModelNotifyHandler.class);
    /**
     * Key in the shared PathInferenceConstants status map that marks a pending full sync; its
     * value is the string "true" or "false".
     */
    private static final String NOTIFY_MODEL_FULL_SYNC = "notifyModelFullSync";
    private static final ProducerProperties PRODUCER_PROPERTIES = ProducerProperties.getInstance();
    /**
     * Boolean.parseBoolean yields false when the property is absent.
     */
    private static final boolean USE_RHM_KAFKA = Boolean.parseBoolean((String) PRODUCER_PROPERTIES.getProperty("userhm.switch"));

    @Override
    public void process(DataProcessedCarrier dataCarrier, IHandlerContext handlerContext) throws HandlerException {
        // Boolean.parseBoolean is true only for "true" in any letter case. A missing value gives
        // false, so the handler throws and nothing is committed or sent.
        String persistExecStr = dataCarrier.getObj(String.class, "dbPersistExec");
        boolean persistExec = Boolean.parseBoolean(persistExecStr);

        if (!persistExec) {
            throw new HandlerException(String.format(Locale.ENGLISH,"data persist failed,current process point is : %s", handlerContext.getName()));
        }

        // commit kafka offset...
        Map<String, Object> dataMap = dataCarrier.getDataMap();
        // The offset is committed only if an IConsumer was placed in the carrier under
        // "kafkaConsumer". It is committed before the model is notified, so a failure while
        // notifying does not undo the commit.
        if (dataMap.get("kafkaConsumer") instanceof IConsumer) {
            IConsumer<?, ?> consumer = (IConsumer<?, ?>) dataMap.get("kafkaConsumer");
            consumer.commit();
        }

        // notify to model service...
        HandleResult result = dataCarrier.getObj(HandleResult.class, "handleResult");
        if (!result.isHandleSucc()) {
            LOGGER.error("Data handling is failed! No need to notify Model Service!");
            return;
        }

        notifyModel(dataCarrier);
    }

    private void notifyModel(DataProcessedCarrier dataCarrier) {
        TunnelMsgHandler handler = TunnelMsgHandler.getInstance();
        ModelNotifyResult notifyResult = dataCarrier.getObj(ModelNotifyResult.class, "model_notify_result");
        // Change entities come from the notify result stored by earlier handlers. An empty list
        // skips sending but still lets the full-sync check below run.
        List<TunnelChangeEntity> tunnelChangeList = handler.generateTunnelChange(notifyResult);
        if (CollectionUtils.isNotEmpty(tunnelChangeList)) {
            PathRecordSender.getInstance().send(tunnelChangeList);
        }

        // a pending full sync sends all data once, then the flag is reset
        if (Boolean.valueOf(PathInferenceConstants.getStatusMap().get(NOTIFY_MODEL_FULL_SYNC))) {
            TunnelChangeEntity tunnelChangeEntity = handler.generateAllDataNotifyEntity();
            PathRecordSender.getInstance().send(tunnelChangeEntity);
            PathInferenceConstants.getStatusMap().put(NOTIFY_MODEL_FULL_SYNC, "false");
        }
    }
}
