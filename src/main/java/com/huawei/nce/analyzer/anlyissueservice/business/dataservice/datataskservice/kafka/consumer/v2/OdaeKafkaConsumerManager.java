/*
 * Lazily created singleton around the ODAE DatasetConnHelper that opens string-keyed stream
 * connections for a named dataset. It passes the policy name only when one is given.
 * ServerException and DatasetNotFoundException are logged and turned into a null return, which the
 * polling loop treats as a reason to retry.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.stream.IStreamDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OdaeKafkaConsumerManager {

    private final static Logger LOGGER = OssLogFactory.getLogger(OdaeKafkaConsumerManager.class);

    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private volatile static OdaeKafkaConsumerManager instance = null;

    private static final Object LOCK_MONITOR = new Object();

    private static DatasetConnHelper helper;

    static {
        helper = DatasetConnHelper.getInstance();
    }


    private OdaeKafkaConsumerManager(){
    }

    //单例
    public static OdaeKafkaConsumerManager getInstance(){
        if(instance == null){
            synchronized (LOCK_MONITOR){
                if(instance == null){
                    instance = new OdaeKafkaConsumerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Package-private. A null or an empty policyName both select the call without a policy. This
     * method returns null on the two caught exceptions, and other runtime exceptions propagate to
     * the caller.
     */
    IStreamDatasetConn<String, String> createStreamDatasetConn(String datasetName, String policyName, Map<String, Object> configMap){
        IStreamDatasetConn<String, String> conn = null;
        try {
            if(!StringUtils.isEmpty(policyName)){
                conn = helper.createStreamConn(datasetName, policyName, configMap);
            }else{
                conn = helper.createStreamConn(datasetName, configMap);
            }

        } catch ( ServerException | DatasetNotFoundException e) {
            LOGGER.error("===>Occurred Error While Getting Streaming Connection From ODAE...");
        }
        return conn;
    }
}
