/*
 * Loads task limits, intervals and sizes once from etc/taskconfig/taskConfig.properties under the
 * service app root and exposes them through an eagerly created singleton. The constructor parses
 * every numeric key inside one try block, so a single missing or non-numeric value sends all of
 * them to NICConstant defaults together, while the log-query timeout is resolved separately with
 * its own fallback. If the file cannot be loaded, getProperties hands back an empty Properties,
 * every lookup returns null, parsing fails and the defaults apply. getPmsHfsPaths is the only
 * reader that goes back to the file after construction.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.task;

import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.constant.NICConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.util.file.PropertiesUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

public final class TaskConfigUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(TaskConfigUtil.class);

    /**
     * Built during class initialization, so the file is read once on first use of the class; later
     * edits to it reach only getPmsHfsPaths.
     */
    private static TaskConfigUtil instance = new TaskConfigUtil();

    private Integer taskStarttimeLimitDays;

    private Integer taskEndtimeLimitYears;

    private Integer faultTaskSelectNeMaxNumber;

    private Integer inspectTaskSelectNeMaxNumber;

    private Integer insightTaskSelectNeMaxNumber;

    private Long taskSyncPmsdataInterval;

    private Integer compressFragmentSize;

    private Long packingTimeoutInterval;

    private Long neQueryResourceTimeoutInterval;

    private Long neQueryLogResourceTimeoutInterval;

    private Long taskAppendCompressionInterval;

    private Integer bigTemplateFlag;

    private Integer connectNeSize;

    private Integer itemParamMaxLen;

    /**
     * Stays null when its key is absent, and also when numeric parsing fails, since the fallback
     * block does not set it.
     */
    private String regularCondition;

    private TaskConfigUtil() {
        Properties property = getProperties();
        // Integer.parseInt and Long.parseLong throw NumberFormatException for null as well as for
        // bad text, so a missing key also lands in the catch.
        try {
            taskStarttimeLimitDays = Integer.parseInt(property.getProperty("task_start_time_max_exceed_days"));
            taskEndtimeLimitYears = Integer.parseInt(property.getProperty("task_end_time_max_exceed_years"));
            faultTaskSelectNeMaxNumber = Integer.parseInt(property.getProperty("fault_task_select_ne_max_number"));
            inspectTaskSelectNeMaxNumber = Integer.parseInt(property.getProperty("inspect_task_select_ne_max_number"));
            insightTaskSelectNeMaxNumber = Integer.parseInt(property.getProperty("insight_task_select_ne_max_number"));
            taskSyncPmsdataInterval = Long.parseLong(property.getProperty("task_sync_pmsdata_interval"));
            taskAppendCompressionInterval = Long.parseLong(property.getProperty("task_append_compression_interval"));
            compressFragmentSize = Integer.parseInt(property.getProperty("task_result_fragment_size"));
            packingTimeoutInterval = Long.parseLong(property.getProperty("packing_timeout_interval"));
            neQueryResourceTimeoutInterval =
                    Long.parseLong(property.getProperty("ne_query_resource_timeout_interval"));
            bigTemplateFlag = Integer.parseInt(property.getProperty("big_template_flag"));
            itemParamMaxLen = Integer.parseInt(property.getProperty("item_param_max_len"));
            connectNeSize = Integer.parseInt(property.getProperty("connect_ne_size"));
            regularCondition = property.getProperty("regularCondition");
        } catch (NumberFormatException e) {
            // All-or-nothing fallback: e.g. if only item_param_max_len is "abc", connect_ne_size
            // and every value parsed before it also take defaults.
            taskStarttimeLimitDays = NICConstant.DEFAULT_TASK_STARTTIME_LIMIT_DAYS;
            taskEndtimeLimitYears = NICConstant.DEFAULT_TASK_ENDDATE_LIMIT_YEARS;
            faultTaskSelectNeMaxNumber = NICConstant.DEFAULT_MAX_NE_NUM;
            inspectTaskSelectNeMaxNumber = NICConstant.DEFAULT_MAX_NE_NUM;
            insightTaskSelectNeMaxNumber = NICConstant.DEFAULT_MAX_NE_NUM;
            taskSyncPmsdataInterval = NICConstant.DEFAULT_SYNC_PMSDATA_INTERVAL;
            taskAppendCompressionInterval = NICConstant.DEFAULT_APPEND_COMPRESSION_INTERVAL;
            compressFragmentSize = NICConstant.DEFAULT_COMPRESS_FRAGMENT_SIZE;
            packingTimeoutInterval = NICConstant.DEFAUT_PACKING_TIMEOUT_INTERVAL;
            neQueryResourceTimeoutInterval = NICConstant.DEFAUT_PACKING_TIMEOUT_INTERVAL;
            bigTemplateFlag = NICConstant.DEFAULT_BIG_TEMPLATE_FLAG;
            itemParamMaxLen = NICConstant.DEFAULT_ITEM_PARAM_MAX_LEN;
            connectNeSize = NICConstant.DEFAULT_CONNECT_NE_SIZE;
            LOGGER.error("read task config error");
        }
        // Handled outside the try: StringUtils.isNumeric is false for null, empty or signed text
        // such as "-5", giving 270000; a digit string beyond the long range passes isNumeric but
        // makes parseLong throw from the constructor.
        String neQueryLogTimeoutStr = property.getProperty("ne_query_log_resource_timeout_interval");
        neQueryLogResourceTimeoutInterval =
                StringUtils.isNumeric(neQueryLogTimeoutStr) ? Long.parseLong(neQueryLogTimeoutStr) : 270000L;
    }

    public static TaskConfigUtil getInstance() {
        return instance;
    }

    private static Properties getProperties() {
        // Resolves the properties file under the service app root using the platform file
        // separator.
        String configPath = EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "etc" + File.separator
                + "taskconfig" + File.separator + "taskConfig.properties";
        Properties properties = new Properties();
        try {
            properties = PropertiesUtils.loadProperties(configPath);
        } catch (ServiceException e) {
            // A load failure is logged and the empty Properties is returned, which drives the
            // constructor into its defaults.
            LOGGER.error("getProperties error, filename: taskConfig.properties", e);
        }
        return properties;
    }

    public String[] getPmsHfsPaths() {
        // Reads the file again on each call instead of using cached fields; "a;b;" yields [a, b]
        // because split drops trailing empty strings, and an absent key makes getProperty return
        // null so split throws NullPointerException.
        String[] paths = getProperties().getProperty("pms_hfs_paths").split(";");
        return paths.clone();
    }

    public Integer getTaskStarttimeLimitDays() {
        return taskStarttimeLimitDays;
    }

    public Integer getTaskEndtimeLimitYears() {
        return taskEndtimeLimitYears;
    }

    public Integer getFaultTaskSelectNeMaxNumber() {
        return faultTaskSelectNeMaxNumber;
    }

    public Integer getInspectTaskSelectNeMaxNumber() {
        return inspectTaskSelectNeMaxNumber;
    }

    public Integer getInsightTaskSelectNeMaxNumber() {
        return insightTaskSelectNeMaxNumber;
    }

    public Long getTaskSyncPmsdataInterval() {
        return taskSyncPmsdataInterval;
    }

    public Integer getCompressFragmentSize() {
        return compressFragmentSize;
    }

    public Long getPackingTimeoutInterval() {
        return packingTimeoutInterval;
    }

    public Long getNeQueryResourceTimeoutInterval() {
        return neQueryResourceTimeoutInterval;
    }

    public Long getNeQueryLogResourceTimeoutInterval() {
        return neQueryLogResourceTimeoutInterval;
    }

    public Long getTaskAppendCompressionInterval() {
        return taskAppendCompressionInterval;
    }

    public Integer getBigTemplateFlag() {
        return bigTemplateFlag;
    }

    public Integer getConnectNeSize() {
        return connectNeSize;
    }

    public Integer getItemParamMaxLen() {
        return itemParamMaxLen;
    }

    public String getRegularCondition() {
        return regularCondition;
    }
}
