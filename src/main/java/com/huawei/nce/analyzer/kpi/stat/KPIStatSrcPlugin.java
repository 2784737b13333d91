/*
 * Spark Streaming source stage that hands newly finished task files to a processor, one partition
 * at a time. initializePlugin reads the application name, dataset name and partition policy from
 * the stage properties, and init stores the streaming context; both must run before read, which
 * uses those fields. read builds a TaskInputStream from these values and the Hadoop configuration,
 * wraps it as a Java input stream, and passes every partition of each batch to a TaskProcessor
 * along with the Hadoop and Kafka settings. Downstream stages receive only an empty stream.
 */
package com.huawei.nce.analyzer.kpi.stat;

import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;
import com.huawei.cloudsop.odaehelper.plugin.stage.EngineType;
import com.huawei.cloudsop.odaehelper.plugin.stage.IStageConfiguration;
import com.huawei.cloudsop.odaehelper.plugin.stage.StageType;
import com.huawei.cloudsop.odaehelper.plugin.stage.annotation.Plugin;
import com.huawei.cloudsop.odaehelper.plugin.stage.annotation.Port;
import com.huawei.cloudsop.odaehelper.plugin.stage.definition.IDataOutput;
import com.huawei.cloudsop.odaehelper.plugin.stage.source.ISparkStreamSource;
import com.huawei.sqm.odae.plugin.comm.DriverConf;

import java.io.Serializable;
import java.util.Map;

import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.VoidFunction;
import org.apache.spark.streaming.api.java.JavaDStream;
import org.apache.spark.streaming.api.java.JavaInputDStream;
import org.apache.spark.streaming.api.java.JavaStreamingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.reflect.ClassTag;
import scala.reflect.ClassTag$;

/**
 * KPIStatSrcPlugin.
 */
@Plugin(name = "KPIStatSrcPlugin", version = "1.0.1",
        engineType = EngineType.SPARK_STREAM, stageType = StageType.SOURCE)
public class KPIStatSrcPlugin implements ISparkStreamSource {
    private static final long serialVersionUID = -8972188125156948815L;
    private static final Logger LOGGER = LoggerFactory.getLogger(KPIStatSrcPlugin.class);
    private static final long MINUTE = 1000 * 60L;
    @Port(name = "output")
    private IDataOutput<JavaDStream<StructuredRecord>> output;
    /**
     * Set by init and used by read to reach the Spark context; it is not serialized with the
     * plugin.
     */
    private transient JavaStreamingContext javaStreamingContext;
    private String taskDatasetName;
    private String partitionPolicy;
    private long partitionTime;
    private String applicationName;

    @Override
    public void init(JavaStreamingContext javaStreamingContextInfo) {
        this.javaStreamingContext = javaStreamingContextInfo;
        LOGGER.warn("KPIStatSrcPlugin init");
    }

    @Override
    public void initializePlugin(IStageConfiguration iStageConfiguration) {
        Map<String, String> properties = iStageConfiguration.getProperties();
        applicationName = properties.get("application.name");
        taskDatasetName = properties.get("dataset.name");
        partitionPolicy = properties.get("dataset.partitionPolicy");
        // The policy is read as a number followed by one unit character, e.g. "15m": dropping the
        // last character leaves 15, and 15 * 60000 = 900000 ms. Whatever that last character is,
        // the number is taken as minutes. A null or non-numeric policy throws here.
        partitionTime = Integer.parseInt(partitionPolicy.substring(0, partitionPolicy.length() - 1)) * MINUTE;
    }

    @Override
    public void read() {
        DriverConf conf = new DriverConf(JavaSparkContext.fromSparkContext(javaStreamingContext.ssc().sparkContext()));
        Map<String, String> hadoopConf = conf.getHadoopConf();
        Map<String, Object> kafkaConf = conf.getKafkaConf();

        // The Scala stream classes need the element type at runtime, so the same String ClassTag
        // goes to both the stream and its Java wrapper.
        ClassTag<String> classTag = ClassTag$.MODULE$.apply(String.class);
        TaskInputStream taskInputStream = new TaskInputStream(this.javaStreamingContext.ssc(), classTag);
        taskInputStream.setApplicationName(applicationName).setHadoopConf(hadoopConf)
                .setTaskDatasetName(taskDatasetName).setPartitionPolicy(partitionPolicy)
                .setPartitionTime(partitionTime);

        JavaInputDStream<String> input = new JavaInputDStream<String>(taskInputStream, classTag);
        TaskProcessor taskProcessor = new TaskProcessor(hadoopConf, kafkaConf, applicationName);
        // The intersection cast makes the lambda Serializable, so Spark can ship it and the
        // captured taskProcessor with it. Each partition holds the JSON strings that
        // TaskInputStream emits, one per NE.
        input.foreachRDD((VoidFunction<JavaRDD<String>> & Serializable) rdd -> rdd.foreachPartition(taskProcessor));
        // This stage passes no records downstream. Its work happens through the foreachRDD action
        // registered above.
        output.setData(conf.emptyDStream(this.javaStreamingContext.ssc()));
    }

    @Override
    public void close() {
        LOGGER.warn("KPIStatSrcPlugin close");
    }
}
