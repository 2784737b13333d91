// Stand-in for the analytics plugins' driver settings (com.huawei.sqm.odae.plugin.comm), read from
// the Hadoop settings of the Spark context the engine runs the plugin in: all of them, and as
// Kafka settings those named "kafka.<name>" (given to Spark as "spark.hadoop.kafka.<name>").
package com.huawei.sqm.odae.plugin.comm;

import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;

import org.apache.hadoop.conf.Configuration;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.streaming.StreamingContext;
import org.apache.spark.streaming.api.java.JavaDStream;
import org.apache.spark.streaming.api.java.JavaStreamingContext;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class DriverConf {
    private static final String KAFKA_PREFIX = "kafka.";

    private final JavaSparkContext context;

    public DriverConf(JavaSparkContext context) {
        this.context = context;
    }

    public Map<String, String> getHadoopConf() {
        Map<String, String> settings = new HashMap<>();
        Configuration configuration = context.hadoopConfiguration();
        configuration.forEach(entry -> settings.put(entry.getKey(), entry.getValue()));
        return settings;
    }

    public Map<String, Object> getKafkaConf() {
        Map<String, Object> settings = new HashMap<>();
        context.hadoopConfiguration().forEach(entry -> {
            if (entry.getKey().startsWith(KAFKA_PREFIX)) {
                settings.put(entry.getKey().substring(KAFKA_PREFIX.length()), entry.getValue());
            }
        });
        return settings;
    }

    /**
     * A stream that never carries records.
     */
    public JavaDStream<StructuredRecord> emptyDStream(StreamingContext streamingContext) {
        Queue<JavaRDD<StructuredRecord>> queue = new LinkedList<>();
        return new JavaStreamingContext(streamingContext).queueStream(queue);
    }
}
