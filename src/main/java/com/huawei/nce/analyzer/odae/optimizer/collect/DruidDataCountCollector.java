/*
 * Collector for way "druid". It posts a count(*) OLAP query for one resource type over a trailing
 * time window to the svc-history REST endpoint and returns the count string read from the JSON
 * reply. Too few parameters, a non-200 status, a body without "count", a total other than 1, or a
 * ServiceException all yield ERROR_VALUE_STR. The nested classes model the request body and the
 * response JSON for JsonUtil. The collector holds no state, so clean does nothing.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DruidDataCountCollector extends AbstractIndicatorCollector {
    private static final Logger LOGGER = OssLogFactory.getLog(MonitorInstanceCountCollector.class);
    /**
     * Parameter layout: index 1 is the resource type id and index 2 is the period; index 0 is not
     * read. At least three entries are needed.
     */
    private static final int DEFAULT_PARAM_NUM = 3;
    private static final int PARAM_INDEX_OF_PERIOD = 2;
    private static final int PARAM_INDEX_OF_RES_TYPE_ID = 1;

    public DruidDataCountCollector() {
        super("druid");
    }

    @Override
    public String collect(String[] parms) {
        String result = ERROR_VALUE_STR;

        if (null != parms && parms.length >= DEFAULT_PARAM_NUM) {
            // Both values are trimmed, so " 42 " is sent as "42".
            String resTypeId = parms[PARAM_INDEX_OF_RES_TYPE_ID].trim();
            String period = parms[PARAM_INDEX_OF_PERIOD].trim();
            result = collect(resTypeId, period);
        }

        return result;
    }

    private String collect(String resTypeId, String period) {
        String result = ERROR_VALUE_STR;
        String logInfo = "ReadMonitorInstanceCount, resTypeId=" + resTypeId + ", period=" + period + ": ";
        // The period is converted to seconds here and becomes both the request's period field and
        // the width of the time window.
        Long periodLong = PipelineUtil.toSecond(period);

        try {
            String url = "/rest/misara/svc-history/v2/datas/olap";
            RestfulParametes restfulParametes = getRestfulParametes(resTypeId, periodLong);

            // Only a ServiceException from this call is caught below; any other runtime exception
            // propagates to the caller.
            RestAdapter adapter = new RestAdapter(RestfulBackendProxy.getRestful());
            RestfulResponse restRsp = adapter.post(url, restfulParametes);

            if (200 != restRsp.getStatus()) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(logInfo + "http error, code=" + restRsp.getStatus());
                }

                return result;
            }

            String content = restRsp.getResponseContent();

            // A cheap substring check before parsing, so an error body is logged rather than
            // mapped into DruidResponse.
            if (content.contains("count")) {
                DruidResponse druidResponse = JsonUtil.fromJson(restRsp.getResponseContent(), DruidResponse.class);

                // Only a single result set is accepted. Its first row is read without a size
                // check, so an empty list throws out of this method, and a row without a "count"
                // key returns null.
                if (1 == druidResponse.getTotal()) {
                    ResultSet resultSet = druidResponse.getResultSet().get(0);
                    Row row = resultSet.getRows().get(0);
                    Map<String, String> inventory = row.getInventory();
                    String count = inventory.get("count");

                    result = count;

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(logInfo + "success, count=" + result);
                    }
                } else {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error(logInfo + "error={Druid tbl no found!}");
                    }
                }
            } else {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(logInfo + "error={response info error!: {}}", restRsp.getResponseContent());
                }
            }
        } catch (ServiceException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(logInfo + "databus error", e);
            }
        }

        return result;
    }

    /**
     * Builds the request: the type, a range of 1 to 10, one stat named "count" computed as
     * count(*), and a window ending now. The start is period seconds earlier in milliseconds; for
     * example, a period of 300 gives a start of now minus 300000 ms.
     */
    private RestfulParametes getRestfulParametes(String resTypeId, Long periodLong) {
        RequestBody requestBody = new RequestBody();

        requestBody.setType(resTypeId);
        requestBody.getRange().put("start", 1);
        requestBody.getRange().put("end", 10);

        Map<String, String> statMap = new HashMap<>(2);
        statMap.put("name", "count");
        statMap.put("formula", "count(*)");

        requestBody.getStat().add(statMap);

        requestBody.setPeriod(periodLong);
        requestBody.setEndTime(System.currentTimeMillis());
        // endTime must be set before this line, because the start is derived from it.
        requestBody.setStartTime(requestBody.getEndTime() - requestBody.getPeriod() * 1000);

        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json");
        restfulParametes.putHttpContextHeader("Accept", "application/json");
        restfulParametes.setRawData(JsonUtil.toJson(requestBody));
        return restfulParametes;
    }

    /**
     * JSON request model; properties and indicators are sent as empty lists.
     */
    public static class RequestBody {
        String type;
        long startTime;
        long endTime;
        long period;

        Map<String, Integer> range = new HashMap<>(2);

        List<Map<String, String>> stat = new ArrayList<>(1);

        List<String> properties = new ArrayList<>();
        List<String> indicators = new ArrayList<>();

        public String getType() {
            return type;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getPeriod() {
            return period;
        }

        public Map<String, Integer> getRange() {
            return range;
        }

        public List<Map<String, String>> getStat() {
            return stat;
        }

        public List<String> getProperties() {
            return properties;
        }

        public List<String> getIndicators() {
            return indicators;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPeriod(long period) {
            this.period = period;
        }

        public void setRange(Map<String, Integer> range) {
            this.range = range;
        }

        public void setStat(List<Map<String, String>> stat) {
            this.stat = stat;
        }

        public void setProperties(List<String> properties) {
            this.properties = properties;
        }

        public void setIndicators(List<String> indicators) {
            this.indicators = indicators;
        }
    }

    /**
     * JSON response model: total is the number of result sets, each holding rows.
     */
    public static class DruidResponse {
        private List<ResultSet> resultSet;
        private int total;

        public List<ResultSet> getResultSet() {
            return resultSet;
        }

        public int getTotal() {
            return total;
        }

        public void setResultSet(List<ResultSet> resultSet) {
            this.resultSet = resultSet;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class ResultSet {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }

        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    /**
     * One result row whose inventory map holds column name to value, from which "count" is read.
     */
    public static class Row {
        private Map<String, String> inventory;

        public Map<String, String> getInventory() {
            return inventory;
        }

        public void setInventory(Map<String, String> inventory) {
            this.inventory = inventory;
        }
    }

    @Override
    public void clean() {
    }
}
