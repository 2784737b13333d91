/*
 * Runs upload tasks through a generic LLC task manager, checking that each task id, and any
 * category given, is a UUID before the manager is called. The constructor builds one
 * UploadProcessor and shares it with the manager; init must run after the looper interval is set
 * so the processor gets the checked value. Creating a task compares the requested discovery
 * algorithm with the value last saved in a remote key-value store, then saves or reads that value
 * over REST. A cron handler expires entries in the static RSS collection map, then ends or deletes
 * tasks whose TimeoutUtil counts have run out. A nested customizer adds echo messages, read from a
 * given offset, to status reads.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCECode;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCParams;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTaskManager;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.intf.ILLCTaskStatusCustomizer;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.ResultObj;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset.ClearDataDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.IUploadService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.UploadProcessor;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util.CacheProxy;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util.TimeoutUtil;
import com.misara.cbb.common.util.UUIDUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Upload service implementation.
 *
 */
public class UploadService implements IUploadService {

    /**
     * key is taskId, value is timestamp.
     */
    public static final Map<String, Long> RSS_COL_TASK_MAP = new ConcurrentHashMap<>();

    private static final Logger LOGGER = LoggerFactory.getLogger(UploadService.class);
    /**
     * Owns task storage and the task lifecycle; every public task method hands its work to it
     * after the input check.
     */
    private final LLCTaskManager<UploadParam, UploadStatus, UploadResult> MANAGER;
    /**
     * The same instance is passed to the manager, gets the looper interval in init and is called
     * directly by the cron handler to end processing tasks.
     */
    private final UploadProcessor PROCESSOR;
    private static final String TITLE = "Upload: ";
    private static final String ALGORITHM_LLDP = "LLDP";
    private static final String ALGORITHM_DCN = "DCN";
    /**
     * Count passed to TimeoutUtil for tasks that are waiting, finished or in error; these tasks
     * are deleted once it is exceeded.
     */
    private static final int ONE_WEEK_COUNT = 1008;
    /**
     * Count passed to TimeoutUtil for processing tasks; these tasks are ended through the
     * processor once it is exceeded.
     */
    private static final int HUNDRED_MINUTES_COUNT = 10;
    /**
     * Key prefixes that TimeoutUtil combines with a task id, so each task keeps its own timeout
     * state in the cache.
     */
    private static final String PERIOD_COUNT_KEY = "uploadperiod_count:";
    private static final String PERIOD_LAST_KEY = "uploadperiod_last:";
    /**
     * Expected to be set through the setter before init; init replaces any value below 5000 with
     * 15000.
     */
    private long looperInterval;
    /**
     * Can be replaced through setCache; each cron pass builds its TimeoutUtil objects on the cache
     * held at that time.
     */
    private CacheProxy cache = new CacheProxy();
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, or twenty minutes, compared with the age of each entry in the
     * RSS map.
     */
    private static final int RSS_MAX_WAITE_TIME = 20 * 60 * 1000;

    /**
     * constructor.
     *
     * @param llcTaskDao DAO for LLC task
     */
    public UploadService(ILLCTaskDao llcTaskDao, ClearDataDao dao) {
        // The processor is built first because the manager constructor takes it.
        PROCESSOR = new UploadProcessor(TITLE, dao);
        LLCParams llcParams = new LLCParams();
        llcParams.setTitle(TITLE);
        llcParams.setLlcTaskDao(llcTaskDao);
        // The manager gets the class objects for the param, status and result types along with the
        // title and DAO.
        MANAGER = new LLCTaskManager<>(llcParams, PROCESSOR, UploadParam.class, UploadStatus.class, UploadResult.class);
    }

    /**
     * init.
     */
    @PostConstruct
    public void init() {
        // For example, an unset interval of 0 or a value of 3000 becomes 15000, while 5000 or more
        // is kept.
        looperInterval = looperInterval >= 5000 ? looperInterval : 15000;
        // Runs after the bound is applied, so the processor never gets an interval below 5000.
        PROCESSOR.setLooperInterval(looperInterval);
    }

    /**
     * check the input string is validate or not.
     *
     * @param input    input string
     * @param canBeNull if set to true, null or empty source string doesn't throw exception.
     * @throws ServiceException invalid format
     */
    private void checkInputString(String input, boolean canBeNull) throws ServiceException {
        if (canBeNull && (input == null || input.isEmpty())) {
            // when it is category, null string is acceptable
            return;
        }
        try {
            UUIDUtils.checkUuid(input);
        } catch (IllegalArgumentException e) {
            // The caught exception is kept as the cause, and the HTTP code and id come from
            // INVALID_TASKPARAM.
            String errorMsg = "Invalid input string: " + input;
            ServiceException ex = new ServiceException(errorMsg, e);
            ex.setHttpCode(LLCECode.INVALID_TASKPARAM.getHttpCode());
            ex.setId(LLCECode.INVALID_TASKPARAM.getValue());
            throw ex;
        }
    }

    /**
     * Create Task.
     *
     * @param param parameter to carry information to execute the task.
     * @return uuid of the task.
     * @throws ServiceException invalid parameter or empty category
     */
    @Override
    public String createTask(UploadParam param) throws ServiceException {
        // An empty category is allowed here; a non-empty one must be a UUID.
        checkInputString(param.getCategory(), true);
        // throw exception if the incremental param not match last one
        checkDisvoveryAlgorithm(param);
        // Must follow the algorithm check, because this step may save a new algorithm, and the
        // check has to compare against the value saved before this call.
        modifyLldpDiscoveryServices(param);
        // Passes null as the second argument; the returned string is the task's uuid.
        return MANAGER.create(param.getCategory(), null, param);
    }

    /**
     * Start Task.
     *
     * @param taskId uuid of task
     * @throws ServiceException task id error
     */
    @Override
    public void startTask(String taskId) throws ServiceException {
        checkInputString(taskId, false);
        MANAGER.begin(taskId);
    }

    /**
     * Get status of processing task.
     *
     * @param taskId uuid of task
     * @param echoOn action control on whether will get echo
     * @param position when ehco is set, position identifies the where the echo message will start from
     * @return status of the task
     * @throws ServiceException
     */
    @Override
    public UploadStatus getTaskStatus(String taskId, String position, boolean echoOn) throws ServiceException {
        checkInputString(taskId, false);
        // The customizer carries the echo flag and offset into the manager's status read.
        return MANAGER.getStatus(taskId, new ILLCTaskStatus(echoOn, position));
    }

    /**
     * Get result.
     *
     * @param taskId uuid of task
     * @return the result of the task
     */
    @Override
    public UploadResult getTaskResult(String taskId) throws ServiceException {
        checkInputString(taskId, false);
        return MANAGER.getResult(taskId, null);
    }

    /**
     * Delete task.
     *
     * @param taskId uuid of the task
     * @return true when the delete returned a code other than LLCECode.TOK.
     */
    @Override
    public boolean deleteTask(String taskId) throws ServiceException {
        checkInputString(taskId, false);
        LLCECode ret = MANAGER.delete(taskId);
        // The caller gets true when the manager returns any code other than TOK.
        return ret != LLCECode.TOK;
    }

    /**
     * Get task by category.
     *
     * @param category task category name
     * @return task uuid list
     */
    @Override
    public List<String> getTaskByCategory(String category) throws ServiceException {
        checkInputString(category, true);
        return MANAGER.getTaskByCategory(category);
    }

    /**
     * clear all the tasks when it timeout.
     */
    @Override
    public void handlerCronClear() {
        LOGGER.warn("{} start cron tasks", TITLE);
        // The RSS map is cleaned first, so it is still cleaned when reading the task list fails
        // below.
        clearTimeOutRSSCollectTask();
        List<String> allTasks;
        try {
            // A failure here ends the whole pass after the RSS cleanup.
            allTasks = MANAGER.getAllTask();
        } catch (ServiceException e) {
            LOGGER.error("Failed to get all tasks", e);
            return;
        }
        for (String taskId : allTasks) {
            LLCTask<UploadParam, UploadStatus, UploadResult> task;
            try {
                task = MANAGER.getTask(taskId);
            } catch (ServiceException e) {
                LOGGER.error("{} Failed to get task:{}", TITLE, taskId, e);
                // A task that cannot be loaded is skipped; the loop goes on with the next id.
                continue;
            }
            try {
                UploadStatus status = task.getStatus();
                if (status == null) {
                    LOGGER.error("Error occurred when get task status, {}", task.getTaskId());
                    continue;
                }
                long lastUpdateTime = task.getLastUpdateTime();
                // A new TimeoutUtil per task, keyed by the task id under both prefixes.
                TimeoutUtil timeout = new TimeoutUtil(cache, PERIOD_COUNT_KEY, PERIOD_LAST_KEY, taskId);
                if (status.isProcessing()) {
                    // Because of short-circuit evaluation, endTask is called only after the
                    // timeout check passes, and the message is logged only when endTask returns
                    // true.
                    if (timeout.isTimeout(HUNDRED_MINUTES_COUNT, lastUpdateTime) && PROCESSOR.endTask(task)) {
                        LOGGER.error("{}task {} is timeout, will be terminated and set status with error", TITLE,
                                taskId);
                    }
                } else if (("waiting".equals(status.getStatus())
                        || "finished".equals(status.getStatus())
                        || "error".equals(status.getStatus()))
                        && timeout.isTimeout(ONE_WEEK_COUNT, lastUpdateTime)) {
                    // Only these three states are deleted; any other non-processing state is left
                    // alone. The returned code is not checked.
                    MANAGER.delete(taskId);
                    LOGGER.error("{}task {} is timeout, will be deleted", TITLE, taskId);
                }
            } catch (LLCException e) {
                LOGGER.error("{} Failed to get member of task:{}", TITLE, taskId, e);
            } catch (ServiceException e) {
                LOGGER.error("{} Failed to end task:{}", TITLE, taskId, e);
            }
        }
    }

    /**
     * clear RSS collect timeout task.
     */
    private void clearTimeOutRSSCollectTask() {
        Iterator<Map.Entry<String, Long>> iterator = RSS_COL_TASK_MAP.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            // The current time is read again for each entry.
            long curTime = System.currentTimeMillis();
            // For example, an entry stored at time t is removed once the current time passes t +
            // 1,200,000.
            if (curTime - entry.getValue() > RSS_MAX_WAITE_TIME) {
                LOGGER.warn("[RSSCollect] RSS collect task time out, remove from cache. taskId: {}", entry.getKey());
                // The task id is reported with the values 100 and 1002 before the entry is
                // removed.
                RestTools.notifyProgress(entry.getKey(), 100, 1002);
                // Removal goes through the iterator, which ConcurrentHashMap allows during
                // iteration.
                iterator.remove();
            }
        }
    }

    /**
     * validate the incremental data choose parameters, if last choice is lldp while current is dcn,
     * exception shold be thrown.
     *
     * @param up parameter input
     * @throws ServiceException invalid parameter
     */
    private void checkDisvoveryAlgorithm(UploadParam up) throws ServiceException {
        // Full-network uploads and requests without an algorithm skip the comparison.
        if (up.getWholeNetRange() || StringUtils.isBlank(up.getDiscoveryAlgorithm())) {
            return;
        }
        // The comparison ignores case, so a saved "lldp" matches "LLDP"; a requested "DCN" against
        // a saved "LLDP" throws HTTP 400 with id "100006".
        if (!up.getDiscoveryAlgorithm().equalsIgnoreCase(getAlgorithmProperties())) {
            ServiceException e = new ServiceException("100006",
                    "Invalid param: incremental upload, but the algorithm doesn't match last choice");
            e.setHttpCode(HttpURLConnection.HTTP_BAD_REQUEST);
            throw e;
        }
    }

    /**
     * determine not to append lldp and dcn discovery service.
     *
     * @param up parameter input
     */
    private void modifyLldpDiscoveryServices(UploadParam up) throws ServiceException {
        // Empty list used as the service list when no algorithm can be resolved.
        List<String> services = new ArrayList<>(1);
        String discoveryAlgorithm = getDiscoveryAlgorithm(up);
        LOGGER.info("discoveryAlgorithm is {}", discoveryAlgorithm);

        // The param's algorithm is replaced by the resolved one, which may come from the store
        // rather than the request.
        up.setDiscoveryAlgorithm(discoveryAlgorithm);
        // When neither the request nor the store gives an algorithm, upload of all services is
        // turned off and the service list is emptied.
        if (null == discoveryAlgorithm || discoveryAlgorithm.isEmpty()) {
            LOGGER.warn("never choose a discovery algorithm, discovery service will not start");
            up.setUploadAllServices(false);
            up.setServices(services);
        }
    }

    /**
     * Only exact, case-sensitive "LLDP" or "DCN" counts as an explicit choice; any other value,
     * such as "lldp" or null, falls back to the saved algorithm and flag.
     */
    private String getDiscoveryAlgorithm(UploadParam param) throws ServiceException {
        String algorithm;
        algorithm = param.getDiscoveryAlgorithm();
        if (!ALGORITHM_LLDP.equals(algorithm) && !ALGORITHM_DCN.equals(algorithm)) {
            String tempCommonNeSupported = getCommonNeSupportedProperties();
            LOGGER.error("tempCommonNeSupported: {}", tempCommonNeSupported);
            // The string must equal "true" exactly, so parseBoolean is then also true; this path
            // only sets the flag to true and never clears it.
            if (!StringUtils.isEmpty(tempCommonNeSupported) && "true".equals(tempCommonNeSupported) && Boolean.parseBoolean(tempCommonNeSupported)) {
                LOGGER.error("tempCommonNeSupported: {}", true);
                param.setIsCommonNeSupported(true);
            }
            algorithm = getAlgorithmProperties();
        } else {
            // An explicit choice saves the request's flag first, then the algorithm, as two
            // separate POSTs.
            setCommonNeSupportedProperties(param.getIsCommonNeSupported());
            setAlgorithmProperties(algorithm);
        }

        return algorithm;
    }

    private void setCommonNeSupportedProperties(boolean isCommonNeSupported) throws ServiceException {
        // Saved as the string "true" or "false", which the read path compares against "true".
        setConfig("isCommonNeSupported", String.valueOf(isCommonNeSupported));
    }

    private String getCommonNeSupportedProperties() throws ServiceException {
        return getConfig("isCommonNeSupported");
    }

    private void setAlgorithmProperties(String algorithm) throws ServiceException {
        setConfig("discoveryAlgorithm", algorithm);
    }

    private String getAlgorithmProperties() throws ServiceException {
        return getConfig("discoveryAlgorithm");
    }

    /**
     * Sends a GET with the key as parameter k and returns the response body as the stored value.
     */
    private String getConfig(final String k) throws ServiceException {
        RestfulParametes param = new RestfulParametes();
        param.put("k", k);
        return new RestAdapter(RestfulBackendProxy.getRestful())
                .get("/rest/resdiscoveryservice/v1/kv", param)
                .getResponseContent();
    }

    /**
     * Sends a POST with parameters k and v; the response is not read.
     */
    private void setConfig(final String k, final String v) throws ServiceException {
        RestfulParametes param = new RestfulParametes();
        param.put("k", k);
        param.put("v", v);
        new RestAdapter(RestfulBackendProxy.getRestful())
                .post("/rest/resdiscoveryservice/v1/kv", param);
    }

    public long getLooperInterval() {
        return looperInterval;
    }

    /**
     * Takes effect only if called before init, because init copies the value into the processor.
     */
    public void setLooperInterval(long looperInterval) {
        this.looperInterval = looperInterval;
    }

    public void setCache(CacheProxy cache) {
        this.cache = cache;
    }

    /**
     * Status customizer.
     *
     */
    static class ILLCTaskStatus implements ILLCTaskStatusCustomizer<UploadParam, UploadStatus, UploadResult> {

        /**
         * When false, customize returns the stored status without echo data.
         */
        private boolean echoOn;
        /**
         * Offset into the echo messages; null or empty means start at 0.
         */
        private String position;

        /**
         * constructor.
         *
         * @param echoOn action control on whether will get echo
         * @param position when ehco is set, position identifies the where the echo message will start from
         */
        public ILLCTaskStatus(boolean echoOn, String position) {
            this.echoOn = echoOn;
            this.position = position;
        }

        /**
         * Reads the task status and, when echo is on, adds messages starting at the offset and the
         * next offset to use. A ServiceException is logged, and whatever status was read by then,
         * possibly null, is returned.
         */
        @Override
        public UploadStatus customize(LLCTask<UploadParam, UploadStatus, UploadResult> task) throws LLCException {
            UploadStatus status = null;
            try {
                status = task.getStatus();
                if (echoOn) {
                    int from = position == null || position.isEmpty() ? 0 : Integer.parseInt(position);
                    List<ResultObj> result = task.getEcho(from, -1, ResultObj.class);
                    status.setEcho(result);
                    // The next offset is the start plus the number of messages read; for example,
                    // position "5" with 3 messages gives "8".
                    status.setPosition(String.valueOf(result.size() + from));
                }
            } catch (ServiceException e) {
                LOGGER.error(" task error", e);
            }
            return status;
        }
    }
}
