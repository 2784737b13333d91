/*
 * Runs once when Spring initialises this bean. It reads the topic names from the shared Kafka
 * properties and starts one event consumer and one diagnose consumer on the analysis thread pool.
 * Each consumer is built with only a topic, so it has no policy name. It also schedules a no-flow
 * diagnose trigger with a 20-second initial delay and a 20-second delay between runs. The diagnose
 * consumer's loop never returns, so it holds its pool thread for as long as the process runs.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.impl.DiagnoseNoFlowTaskTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.biz.OdaeDiagnoseConsumer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.biz.OdaeEventConsumer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config.OdaeKafkaProperties;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * ODAE Kafka 消费启动器.。
 */
@Component
public class OdaeConsumerStarter {

    @PostConstruct
    public void start() {
        Properties configProp = OdaeKafkaProperties.getConfigProperties();

        OdaeEventConsumer odaeEventConsumer = new OdaeEventConsumer(configProp.getProperty("event.topic"));

        // The one-argument constructor passes a null policy, so the manager opens this connection
        // without a policy name.
        OdaeDiagnoseConsumer odaeDiagnoseConsumer = new OdaeDiagnoseConsumer(configProp.getProperty("diagnose.topic"));
        AnalysisThreadPool.getInstance().execute(odaeEventConsumer);
        AnalysisThreadPool.getInstance().execute(odaeDiagnoseConsumer);

        DiagnoseNoFlowTaskTrigger noFlowTaskTrigger = new DiagnoseNoFlowTaskTrigger();
        // The trigger is given to the same pool as the consumers, with an initial delay of 20 and
        // a delay of 20, both in seconds.
        AnalysisThreadPool.getInstance().scheduleWithFixedDelay(noFlowTaskTrigger,
                20, 20, TimeUnit.SECONDS);
    }
}
