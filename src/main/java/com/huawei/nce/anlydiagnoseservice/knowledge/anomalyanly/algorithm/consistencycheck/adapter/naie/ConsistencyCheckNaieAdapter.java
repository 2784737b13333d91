/*
 * Runs consistency checking as remote asynchronous jobs. train first has the data processor
 * prepare data for the devices, then posts a train job, waits for it and, on success, has the
 * processor save the model. predict has the processor load the model, posts a predict job, waits
 * for it, and on success reads the newest JSON result file from a file dataset into
 * DeviceConfigAnomalyInfo objects. Both paths share executeNaieJob, which posts a
 * ConsistencyCheckReq, reads the returned job ID and polls the job status until it is neither
 * running nor waiting. predict turns every caught failure into an empty list, while train wraps
 * failures in ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.odaehelper.api.conn.DatasetConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.file.FileEvent;
import com.huawei.cloudsop.odaehelper.api.conn.file.IFileDatasetConn;
import com.huawei.cloudsop.odaehelper.api.exception.DatasetNotFoundException;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.ConsistencyCheckAdapterService;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.algorithm.consistencycheck.adapter.naie.model.ConsistencyCheckReq;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * NAIE adapter for consistency check.
 *
 */
@Component
public final class ConsistencyCheckNaieAdapter implements ConsistencyCheckAdapterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConsistencyCheckNaieAdapter.class);

    /**
     * Handles the model and data steps around each job: dataProcess before training, saveModel
     * after a successful train job, and loadModel before each predict job.
     */
    @Autowired
    private ConsistencyCheckNaieDataProcessor dataProcessor;

    /**
     * Instances come from Spring component scanning, and the private constructor blocks
     * construction anywhere else.
     */
    private ConsistencyCheckNaieAdapter() {
    }

    /**
     * Returns the parsed result only when the final job status is exactly job_succeed. Any other
     * terminal status becomes a ServiceException.
     */
    private List<DeviceConfigAnomalyInfo> submitPredictReq(List<String> deviceIds)
            throws TimeoutException, ServiceException, InterruptedException {
        AsyncJobStatus asyncJobStatus = executeNaieJob(deviceIds,
                "/rest/softcomai/ai-service-async/1/configanomalyanly/predict");
        if (asyncJobStatus.getStatus().equals("job_succeed")) {
            return getResultFromHDFS();
        }

        LOGGER.info("predict job failed!");
        throw new ServiceException("predict job failed! ");
    }

    /**
     * The model is saved only after the status job_succeed. Any other terminal status throws
     * ServiceException, which train wraps again.
     */
    private void submitTrainReq(List<String> deviceIds)
            throws TimeoutException, ServiceException, InterruptedException {
        AsyncJobStatus asyncJobStatus = executeNaieJob(deviceIds,
                "/rest/softcomai/ai-service-async/1/configanomalyanly/train");
        if (asyncJobStatus.getStatus().equals("job_succeed")) {
            LOGGER.info("begin to save model");
            dataProcessor.saveModel();
        } else {
            LOGGER.info("train job failed!");
            throw new ServiceException("train job failed!");
        }
    }

    /**
     * Blocks the calling thread until the job leaves job_running and job_waiting or 100 minutes
     * pass, and returns the last status seen.
     */
    private AsyncJobStatus executeNaieJob(List<String> deviceIds, String url)
            throws ServiceException, TimeoutException, InterruptedException {
        LOGGER.info("begin to excute naie job");
        ConsistencyCheckReq req = new ConsistencyCheckReq(deviceIds);
        NaieJob consistencyCheckJob;
        try {
            RestfulParametes param = constructBobyParam(req);
            // Only ServiceException from the POST or the JSON parse is caught here, and it is
            // rethrown with context. The job ID comes from the job_id field, and other response
            // fields are ignored.
            RestfulResponse response = RestfulProxy.post(url, param);
            consistencyCheckJob = (NaieJob) JsonUtil.fromJson(response.getResponseContent(), NaieJob.class);
        } catch (ServiceException e) {
            LOGGER.error("get respond failed. get predict job id failed", e);
            throw new ServiceException("get respond failed. get predict job id failed", e);
        }

        String jobStatusURL = "/rest/softcomai/inference/v1/services/jobs/" + consistencyCheckJob.getJobId();
        // The first status query happens before the clock starts, so the 100-minute limit counts
        // from after this request.
        AsyncJobStatus asyncJobStatus = RestSender.get(jobStatusURL, Collections.emptyMap(), AsyncJobStatus.class);
        long startTime = System.currentTimeMillis();
        // poll the job status once per second until it leaves the running/waiting state
        while (asyncJobStatus.getStatus().equals("job_running") || asyncJobStatus.getStatus().equals("job_waiting")) {
            // The timeout is checked before each sleep, so the total wait can exceed 100 minutes
            // by up to one sleep plus one status request.
            if (isTimeout(startTime)) {
                LOGGER.error("timeout for consistency check!");
                throw new TimeoutException("timeout for consistency check!");
            }
            TimeUnit.SECONDS.sleep(1);
            asyncJobStatus = RestSender.get(jobStatusURL, Collections.emptyMap(), AsyncJobStatus.class);
        }

        return asyncJobStatus;
    }

    private boolean isTimeout(long startTime) {
        // The comparison is strictly greater, so at exactly 6,000,000 ms elapsed (100 minutes) the
        // job has not yet timed out.
        return (System.currentTimeMillis() - startTime) > TimeUnit.MINUTES.toMillis(100);
    }

    /**
     * Reads all events of the result dataset, picks the newest file, and deserializes its stream
     * as a JSON array of DeviceConfigAnomalyInfo. Every checked failure on the way is rethrown as
     * a single ServiceException type.
     */
    private List<DeviceConfigAnomalyInfo> getResultFromHDFS() throws ServiceException {
        LOGGER.info("begin to get predict result from HDFS.");
        try {
            IFileDatasetConn fileDatasetConn = DatasetConnHelper.getInstance()
                    .createFileConn("json_data_res_config_anomaly_predict", Collections.emptyMap());
            List<FileEvent> fileEvents = fileDatasetConn.readEvents("");
            InputStream inputStream = getConsistencyCheckResult(fileEvents);

            // A new ObjectMapper is created on each call. The TypeReference subclass keeps the
            // List element type that erasure would otherwise lose.
            ObjectMapper mapper = new ObjectMapper();

            List<DeviceConfigAnomalyInfo> deviceConfigAnomalyInfos = mapper.readValue(inputStream,
                    new DeviceConfigAnomalyInfoReference());
            LOGGER.info("Consistency check result: {}", JsonUtil.toJson(deviceConfigAnomalyInfos));
            return deviceConfigAnomalyInfos;
        } catch (ServerException | DatasetNotFoundException | IOException | ServiceException e) {
            LOGGER.error("get naie result from HDFS failed!", e);
            throw new ServiceException("get naie result from HDFS failed!", e);
        }
    }

    // picks the newest result file; file names start with a timestamp followed by '_'
    private InputStream getConsistencyCheckResult(List<FileEvent> fileEvents) throws ServiceException {
        // Example: files 100_a.json and 250_b.json give times 100 and 250, so the stream of
        // 250_b.json is returned. An empty event list leaves the Optional empty and throws.
        Optional<FileEvent> fileEvent = fileEvents.stream().max(Comparator.comparingLong(
                ConsistencyCheckNaieAdapter::getResultTime));
        if (fileEvent.isPresent()) {
            return fileEvent.get().getIs();
        } else {
            throw new ServiceException("get consistency check result failed!");
        }
    }

    private static long getResultTime(FileEvent fileEvent) {
        // Parses the text before the first underscore as a long, and a name with no underscore is
        // parsed whole. A non-numeric prefix makes parseLong throw NumberFormatException.
        return Long.parseLong(fileEvent.getFileName().split("_")[0]);
    }

    /**
     * Named subclass that captures the generic type List<DeviceConfigAnomalyInfo> for Jackson's
     * readValue.
     */
    static class DeviceConfigAnomalyInfoReference extends TypeReference<List<DeviceConfigAnomalyInfo>> {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Data
    private static class AsyncJobStatus {
        private String status;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class NaieJob {
        /**
         * Maps the job_id field of the job submission response.
         */
        @JsonProperty("job_id")
        private String jobId;
    }

    /**
     * A String is sent unchanged as the raw body, and anything else is serialized with
     * JsonUtil.toJson. The content type header is always application/json.
     */
    private RestfulParametes constructBobyParam(Object obj) {
        RestfulParametes param = new RestfulParametes();
        param.putHttpContextHeader("content-Type", "application/json");
        if (obj instanceof String) {
            param.setRawData((String) obj);
        } else {
            param.setRawData(JsonUtil.toJson(obj));
        }
        return param;
    }

    /**
     * Catches ServiceException, interrupt and timeout failures and returns an empty list, so an
     * empty result means either no anomalies or a failed run. The model is loaded before each job
     * is posted.
     */
    @Override
    public List<DeviceConfigAnomalyInfo> predict(List<String> deviceIds) {
        try {
            LOGGER.info("consistency check predict begin");
            dataProcessor.loadModel();
            return submitPredictReq(deviceIds);
        } catch (ServiceException | InterruptedException | TimeoutException e) {
            LOGGER.error("consistency check predict error", e);
            return Collections.emptyList();
        }
    }

    /**
     * Data is processed before the train job is posted, and the model is saved only after the job
     * succeeds. Any caught failure, including KnowledgeWriteException, is rethrown wrapped in
     * ServiceException.
     */
    @Override
    public void train(List<String> deviceIds) throws ServiceException {
        try {
            LOGGER.info("consistency check train begin");
            dataProcessor.dataProcess(deviceIds);
            submitTrainReq(deviceIds);
        } catch (ServiceException | InterruptedException | TimeoutException | KnowledgeWriteException e) {
            LOGGER.error("consistency check train error", e);
            throw new ServiceException("consistency check train error", e);
        }
    }
}
