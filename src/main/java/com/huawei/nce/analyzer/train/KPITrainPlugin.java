/*
 * Spark batch source plugin that drives KPI training in two passes and emits no records.
 * initializePlugin reads the application name, task dataset name and partition policy from the
 * stage properties, and init stores the Spark context. read then builds a preprocessing input and
 * a task input that share the same Hadoop configuration. Every preprocessing task string goes
 * through KPIPreProcessor, and only after that action returns are task partitions handed to
 * TaskProcessor; the output port is then given an empty RDD.
 */
package com.huawei.nce.analyzer.train;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;
import com.huawei.cloudsop.odaehelper.plugin.stage.EngineType;
import com.huawei.cloudsop.odaehelper.plugin.stage.IStageConfiguration;
import com.huawei.cloudsop.odaehelper.plugin.stage.StageType;
import com.huawei.cloudsop.odaehelper.plugin.stage.annotation.Plugin;
import com.huawei.cloudsop.odaehelper.plugin.stage.annotation.Port;
import com.huawei.cloudsop.odaehelper.plugin.stage.definition.IDataOutput;
import com.huawei.cloudsop.odaehelper.plugin.stage.source.ISparkBatchSource;
import com.huawei.sqm.odae.plugin.comm.DriverConf;

import java.util.Map;

import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;

import scala.reflect.ClassTag;
import scala.reflect.ClassTag$;

@Plugin(name = "KPITrainPlugin", version = "1.0.0", engineType = EngineType.SPARK_BATCH, stageType = StageType.SOURCE)
public class KPITrainPlugin implements ISparkBatchSource {
    private static final long serialVersionUID = 7307123800885314839L;

    private static final OssLog LOGGER = OssLogFactory.getLogger(KPITrainPlugin.class);

    /**
     * Milliseconds in one minute.
     */
    private static final long MINUTE = 1000L * 60;

    @Port(name = "output")
    private IDataOutput<JavaRDD<StructuredRecord>> output;

    /**
     * Transient because the Spark context belongs to the driver and is not shipped with the
     * serialized plugin.
     */
    private transient JavaSparkContext javaSparkContext;

    private String applicationName;

    private String taskDatasetName;

    private String partitionPolicy;

    private long partitionTime;

    @Override
    public void init(JavaSparkContext sc) {
        this.javaSparkContext = sc;
        LOGGER.warn("KPITrainPlugin init");
    }

    @Override
    public void initializePlugin(IStageConfiguration iStageConfiguration) {
        LOGGER.warn("initializePlugin");
        Map<String, String> properties = iStageConfiguration.getProperties();
        this.applicationName = properties.get("application.name");
        this.taskDatasetName = properties.get("dataset.name");
        this.partitionPolicy = properties.get("dataset.partitionPolicy");
        this.partitionTime = Integer
                .parseInt(partitionPolicy.substring(0, partitionPolicy.length() - 1)) * MINUTE;
    }

    @Override
    public void read() {
        LOGGER.warn("main function");
        DriverConf conf = new DriverConf(JavaSparkContext.fromSparkContext(this.javaSparkContext.sc()));
        Map<String, String> hadoopConf = conf.getHadoopConf();
        ClassTag<String> tag = ClassTag$.MODULE$.apply(String.class);
        KPIPreProcessInput preProcessTaskInput =
                new KPIPreProcessInput(this.javaSparkContext.sc(), tag);
        preProcessTaskInput.setApplicationName(this.applicationName);
        preProcessTaskInput.setHadoopConMap(hadoopConf);
        TaskInput taskInput = new TaskInput(this.javaSparkContext.sc(), tag);
        taskInput.setApplicationName(this.applicationName);
        taskInput.setHadoopConMap(hadoopConf);
        taskInput.setTaskDatasetName(this.taskDatasetName);
        taskInput.setPartitionPolicy(this.partitionPolicy);
        taskInput.setPartitionTime(this.partitionTime);
        Map<String, Object> kafkaConf = conf.getKafkaConf();
        JavaRDD<String> inputRDD = JavaRDD.fromRDD(preProcessTaskInput.compute(), tag);
        KPIPreProcessor kpiPreProcessor =
                new KPIPreProcessor(hadoopConf, kafkaConf, this.applicationName);
        inputRDD.foreach(kpiPreProcessor);
        JavaRDD<String> inputTaskRDD = JavaRDD.fromRDD(taskInput.compute(), tag);
        TaskProcessor taskCalculator = new TaskProcessor(hadoopConf, kafkaConf, applicationName);
        inputTaskRDD.foreachPartition(taskCalculator);
        output.setData(this.javaSparkContext.emptyRDD());
    }

    @Override
    public void close() {
        LOGGER.warn("KPITrainPlugin closed");
    }
}
