/*
 * Base runnable that polls an ODAE stream dataset forever and passes each usable batch to the
 * subclass's consume. Before the loop it opens a connection through the shared manager and reads
 * the poll timeout and an event-count ceiling from configuration. Each pass of the loop reconnects
 * if the connection is null, sleeps, and reads. It drops the batch when the read is empty or when
 * the EventInfo table already holds more rows than the ceiling. Exceptions are logged and the loop
 * continues, so the owning thread never leaves run.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.config.OdaeKafkaProperties;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;

/**
 * ODAE kafka 消费线程父类.。
 */
public abstract class OdaeKafkaConsumer implements Runnable {
    private final static Logger LOGGER = OssLogFactory.getLogger(OdaeKafkaConsumer.class);

    /**
     * Extra pause in seconds after an empty read, or when the event table is over its ceiling.
     */
    private static final int CONSUMER_INTERVAL_SECONDS = 5;

    /**
     * Default timeout in milliseconds for readEvents, used when read.events.time.interval.ms is
     * missing or not all digits.
     */
    private static final int POLL_DELAY_TIMEMILLIS  = 5000;

    private static final String MAX_EVENT_SUFFIX = ".max.events"; //EventInfo表中的最大eventid数

    /**
     * Fallback ceiling, used when the scale-specific max-events property is missing or not
     * numeric.
     */
    private static final int MAX_EVENT_NUMBER = 350000;

    private static final int SLEEP_TIME_SECONDS = 1;

    private final String dataSet;

    private final String policyName;

    /**
     * Called only from the poll loop, on this consumer's thread, with a non-empty batch. Anything
     * it throws is caught and logged, and the loop then moves on to the next read.
     */
    protected abstract void consume(List<StreamEvent<String, String>> records);

    private void executeConsume(){

        OdaeKafkaConsumerManager odaeKafkaManager = OdaeKafkaConsumerManager.getInstance();
        Map<String, Object> configMap = OdaeKafkaProperties.getConfigMap();
        Properties configProp = OdaeKafkaProperties.getConfigProperties();

        IStreamDatasetConn<String, String> streamDatasetConn =
                odaeKafkaManager.createStreamDatasetConn(this.dataSet, this.policyName, configMap);
        LOGGER.error("===>SUCCESSFULLY GOT ODAE DATASET CONNECTION....");
        String strTimeInterval = configProp.getProperty("read.events.time.interval.ms");
        // isNumeric rejects empty strings and signs, so "" or "-1" falls back to 5000. An
        // all-digit value too large for an int makes parseInt throw here, before the loop's try
        // block.
        int interval = StringUtils.isNumeric(strTimeInterval) ? Integer.parseInt(strTimeInterval) : POLL_DELAY_TIMEMILLIS;

        //从配置文件读取EventInfo表中的最大eventid数
        String scale =SystemUtil.getenv("Analyzer_Scale");
        // The scale comes from the environment first, then a system property, then defaults to 6K.
        // It picks the property key: for example, scale 6K reads "6K.max.events".
        if(StringUtils.isEmpty(scale)){
            scale =System.getProperty("Analyzer_Scale");
            if(StringUtils.isEmpty(scale)){
                LOGGER.error("Analyzer_Scale is empty.");
                scale = "6K";
            }
        }
        String maxEvents = configProp.getProperty(scale+MAX_EVENT_SUFFIX);
        int maxEventsNum = StringUtils.isNumeric(maxEvents) ? Integer.parseInt(maxEvents) : MAX_EVENT_NUMBER;
        EventInfoDao eventInfoDao = SpringBeanHelper.getBean(EventInfoDao.class);

        LOGGER.warn("Analyzer_Scale:{},maxEventsNum:{}",scale,maxEventsNum);
        while (true){
            try {
                // The first connect may have returned null. In that case the loop retries once per
                // second and does not read until the manager returns a connection.
                if(streamDatasetConn == null){
                    streamDatasetConn = odaeKafkaManager.createStreamDatasetConn(this.dataSet, this.policyName, configMap);
                    LOGGER.error("Try to Get ODAE DataSet...");
                    TimeUnit.SECONDS.sleep(SLEEP_TIME_SECONDS);
                    continue;
                }
                // Every cycle waits at least 1 s before reading, and an empty read adds 5 s more,
                // so an idle stream is polled about every 6 s plus the read timeout.
                TimeUnit.SECONDS.sleep(SLEEP_TIME_SECONDS);
                List<StreamEvent<String, String>> recordList =  streamDatasetConn.readEvents(interval);

                LOGGER.warn("===>ODAE Kafka Stream Keep Alive Log Printing...");

                if(CollectionUtils.isEmpty(recordList)) {
                    TimeUnit.SECONDS.sleep(CONSUMER_INTERVAL_SECONDS);
                    continue;
                }
                // When the table holds more than maxEventsNum rows, the batch that was just read
                // is not passed to consume.
                int totalCount = eventInfoDao.queryTotalEventCount();
                if (totalCount>maxEventsNum){
                    LOGGER.error("totalCount:{} is larger than maxEventsNum.", totalCount);
                    TimeUnit.SECONDS.sleep(CONSUMER_INTERVAL_SECONDS);
                    continue;
                }
                recordList.forEach(record -> LOGGER.info("====>Message From ODAE Kafka: {} " , record.getValue()));
                consume(recordList);
            }catch (InterruptedException | DatasetNotFoundException | ServerException  | IllegalArgumentException | DataAccessException e){
                LOGGER.error("Found Error While consume Data From ODAE Kafka. {}", e.getMessage());
            }catch (Exception ex){
                LOGGER.error("unknown exception found. {}", ex.getMessage());
            }
        }
    }

    @Override
    @SuppressWarnings("squid:S2189")
    public void run() {
        executeConsume();
    }

    protected OdaeKafkaConsumer(String dataSet, String policyName){

        this.dataSet = dataSet;
        this.policyName = policyName;
    }
}
