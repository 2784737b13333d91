/*
 * Spark batch sink stage. It takes the record RDD bound to the "srtpInput" port and runs a CalFun
 * over every partition of it. Before the job starts, CalFun is given the Hadoop and Kafka settings
 * read from the driver's Spark context. All real work happens in save; initializePlugin and close
 * only log. Both settings must be set before foreachPartition, because CalFun is serialized to the
 * executors together with whatever it holds at that moment.
 */
package com.huawei.nce.analyzer.ptn.srtp;

import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;
import com.huawei.cloudsop.odaehelper.plugin.stage.EngineType;
import com.huawei.cloudsop.odaehelper.plugin.stage.IStageConfiguration;
import com.huawei.cloudsop.odaehelper.plugin.stage.StageType;
import com.huawei.cloudsop.odaehelper.plugin.stage.annotation.Plugin;
import com.huawei.cloudsop.odaehelper.plugin.stage.annotation.Port;
import com.huawei.cloudsop.odaehelper.plugin.stage.definition.IDataInput;
import com.huawei.cloudsop.odaehelper.plugin.stage.sink.ISparkBatchSink;
import com.huawei.nce.analyzer.ptn.srtp.function.CalFun;
import com.huawei.sqm.odae.plugin.comm.DriverConf;

import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * main plugin to do calculating
 */
@Plugin(name = "PTN_SRTP", version = "1.0.0", engineType = EngineType.SPARK_BATCH, stageType = StageType.SINK)
public class SrtpPlugin implements ISparkBatchSink {

    private static final Logger LOGGER = LoggerFactory.getLogger(SrtpPlugin.class);

    private static final long serialVersionUID = 4094275865912703262L;

    /**
     * The framework fills this port; save reads it twice, once to reach the SparkContext and once
     * to run the job.
     */
    @Port(name = "srtpInput")
    private IDataInput<JavaRDD<StructuredRecord>> srtpInput;

    @Override
    public void initializePlugin(IStageConfiguration iStageConfiguration) {
        LOGGER.warn("PTN_SRTP plugin initialize");
    }

    @Override
    public void save() {

        // DriverConf is built on the driver from the input RDD's own context, so the Hadoop and
        // Kafka maps are taken here and shipped inside calFun instead of being looked up on
        // executors.
        DriverConf conf = new DriverConf(JavaSparkContext.fromSparkContext(srtpInput.getData().context()));

        CalFun calFun = new CalFun();

        calFun.setHadoopConf(conf.getHadoopConf());

        calFun.setKafkaConfig(conf.getKafkaConf());

        LOGGER.warn("PTN_SRTP, Calculate Start");

        // foreachPartition is an action, so this blocks until every partition has run CalFun.call,
        // and the finish log is written only after that.
        srtpInput.getData().foreachPartition(calFun);

        LOGGER.warn("PTN_SRTP, Calculate Finish");

    }

    @Override
    public void close() {
        LOGGER.warn("PTN_SRTP plugin closed");
    }
}
