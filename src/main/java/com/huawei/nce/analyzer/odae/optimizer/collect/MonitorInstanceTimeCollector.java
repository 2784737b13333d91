/*
 * Reads an app name, pipeline name and limit from a split token and sends them as query parameters
 * to the pipeline status summary REST endpoint. It then turns the JSON reply into an average task
 * duration string. The public collect checks the part count, the private collect runs the request
 * and guards against empty data, and assignResult does the arithmetic. Missing parts, a 500 reply,
 * empty data or a ServiceException all yield the same fixed fallback string. A zero duration total
 * yields "-1.0" instead.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.DataJsonParameters;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.RunningTimeResponse;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.TaskInfos;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Averages the durations of successful tasks of a pipeline, taken from the pipeline status
 * summary.
 */
public class MonitorInstanceTimeCollector extends AbstractIndicatorCollector {
    private static final Logger LOGGER = OssLogFactory.getLog(MonitorInstanceTimeCollector.class);

    private static final int DEFAULT_PARAM_NUM = 4;

    private static final int PARAM_INDEX_OF_APP_NAME = 1;

    private static final int PARAM_INDEX_OF_PIPELINE_NAME = 2;

    private static final int PARAM_INDEX_OF_LIMIT = 3;

    public MonitorInstanceTimeCollector() {
        // Passes the fixed name "duration" to the base class, which this class does not otherwise
        // use.
        super("duration");
    }

    @Override
    public String collect(String[] parms) {
        // Fallback returned when too few parts arrive. The private collect returns the same string
        // on every failure path, so callers see one value for all errors.
        String result = "-1879048191";
        // Parts 1 to 3 are read, so at least four parts are needed.
        if (null == parms || parms.length < DEFAULT_PARAM_NUM) {
            return result;
        }
        // Each part is trimmed because splitting a token such as "[x, app, pipe, 5]" on commas
        // leaves leading spaces, giving " app", " pipe" and " 5".
        String appName = parms[PARAM_INDEX_OF_APP_NAME].trim();
        String pipelineName = parms[PARAM_INDEX_OF_PIPELINE_NAME].trim();
        String limit = parms[PARAM_INDEX_OF_LIMIT].trim();
        result = collect(appName, pipelineName, limit);
        return result;
    }

    private String collect(final String appName, final String pipelineName, final String limit) {
        String result = "-1879048191";
        String logInfo = "ReadMonitorInstanceTime" + ", appName=" + appName + ", pipelineName=" + pipelineName
                + ", limit" + limit + ": ";
        try {
            String url = "/rest/odae/v2/pipelinemgr/pipeline/status/summary";
            RestfulParametes restfulParametes = new RestfulParametes();
            // Copies the three trimmed values into the query parameters before the GET is sent.
            fillParam(restfulParametes, appName, pipelineName, limit);
            RestfulResponse restRsp =
                    new RestAdapter(RestfulBackendProxy.getRestful()).get("/rest/odae/v2/pipelinemgr/pipeline/status/summary", restfulParametes);
            // Only a 500 stops here; other non-200 statuses are logged and their body is still
            // parsed.
            if (200 != restRsp.getStatus()) {
                LOGGER.error("{}http error, code={}", logInfo, restRsp.getStatus());
                if (500 == restRsp.getStatus()) {
                    LOGGER.error("{} pipeline not exist!", pipelineName);
                    return result;
                }
            }
            RunningTimeResponse runningTimeResponse =
                    JsonUtil.fromJson(restRsp.getResponseContent(), RunningTimeResponse.class);
            // These two checks must run before assignResult, which iterates the spark list without
            // guarding it.
            if (runningTimeResponse.getData() == null) {
                LOGGER.error("Data is empty");
                return result;
            }
            if (runningTimeResponse.getData().getSpark() == null) {
                LOGGER.error("Spark is empty");
                return result;
            }
            result = assignResult(runningTimeResponse);
        } catch (ServiceException e) {
            LOGGER.error("{} databus error", logInfo, e);
        }
        return result;
    }

    /**
     * Sums the durations of tasks that are neither FAILED nor START, skipping FAILED runs. The
     * divisor is the most times one task name was counted, at least 1, e.g. tasks A=10, A=20,
     * B=30 give 60/2=30.
     */
    private static String assignResult(RunningTimeResponse runningTimeResponse) {
        Double result = 0.0;
        List<String> listTaskNames = new ArrayList<>();
        // Starting at 1 keeps the divisor non-zero.
        long times = 1;
        // A run's status is checked before its tasks, so all tasks of a FAILED run are skipped
        // whatever their own status.
        for (DataJsonParameters dataJsonParameters : runningTimeResponse.getData().getSpark()) {
            if (dataJsonParameters.getStatus().equals("FAILED")) {
                continue;
            }
            for (final TaskInfos taskInfos : dataJsonParameters.getTasks().getTaskInfos()) {
                if (taskInfos.getTaskStatus().equals("FAILED") || taskInfos.getTaskStatus().equals("START")) {
                    continue;
                }
                listTaskNames.add(taskInfos.getTaskName());
                // The frequency is counted over every name added so far, so times ends as the
                // highest count of any one name.
                times = Math.max(times, Collections.frequency(listTaskNames, taskInfos.getTaskName()));
                result += Double.valueOf(taskInfos.getDuration());
            }
        }
        // A zero total, from no counted task or only zero durations, returns "-1.0" instead of
        // dividing.
        if (result == 0) {
            result = -1.0;
            return String.valueOf(result);
        }
        // Continuing the example above, 60.0 / 2 gives the string "30.0".
        return String.valueOf(result / times);
    }

    protected void fillParam(RestfulParametes restfulParametes, final String appName, final String pipelineName,
            final String limit) {
        // The limit is passed through as given, without a numeric check.
        restfulParametes.put("appName", appName);
        restfulParametes.put("pipelineName", pipelineName);
        restfulParametes.put("limit", limit);
    }

    @Override
    public void clean() {
    }

}
