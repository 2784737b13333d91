/*
 * Gathers service-wide constants: resource property keys, collection application names, HFS and
 * local paths, time intervals, separators, regex patterns and a few shared collections. Literal
 * constants are inlined by the compiler, so reading them does not initialize the class, whereas
 * reading FILE_TEMP_PATH, DOWNLOAD_RESULT_PATH or PLUGIN_PATH runs the environment helper calls
 * that build them. The traffic metric list and the package-to-template map are filled in static
 * blocks and handed out by getters that return the shared instances. Both permission sets are
 * built unmodifiable and exposed the same way.
 */
package com.huawei.nce.tools.networkdataingestionservice.constant;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;

import java.io.File;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.SetUtils;

/**
 * 全局常量
 *
 */
public final class GlobalConstant {
    /**
     * 网关网元区域属性
     */
    public static final String GATEWAY_UUID = "Qx.masterGateway";
    /**
     * 下挂从网关属性
     */
    public static final String GATEWAY_UUID_LIST = "Qx.refGatewayNEList";
    /**
     * 一分钟毫秒值
     */
    public static final long ONE_MINUTES = 60 * 1000;
    /**
     * 一天对应的分钟数
     */
    public static final long ONEDAY_MINUTES = 24 * 60;
    /**
     * 超时间隔10*60*1000
     */
    public static final long PACKING_TIMEOUT_INTERVAL = 10 * 60 * 1000L;
    /**
     * hfs path
     */
    public static final String HFS_TEMP_DIR = "/unicollect/nwdata/temp";

    /**
     * 应用共享目录下的临时目录
     */
    public static final String FILE_TEMP_PATH = DefaultEnvUtil.getAppShareDir() + File.separator + "temp";

    /**
     * zip File Name
     */
    public static final String ZIP_FILE_NAME = "%s(NCE NIC)_%s.zip";

    /**
     * 文件分片关键字
     */
    public static final String FRAGMENT_STR = "fragment";

    /**
     * 时间格式
     */
    public static final String TIME_FORMAT = "yyyyMMdd-HHmm";

    /**
     * 时间分割格式
     */
    public static final String TIME_SEPARATOR = "-";

    /**
     * 话单文件收集路径,EMS_2表示性能分光返回文件
     */
    public static final String PMS_HFS_PATH_EMS2 = "/hfs_public/nbi/text/pfm_output/EMS_2/";

    /**
     * 话单文件收集路径
     */
    public static final String PMS_HFS_PATH = "/hfs_public/nbi/text/pfm_output/";

    /**
     * 默认状态
     */
    public static final int HTTP_STATUS = 200;

    /**
     * 业务分区
     */
    public static final String GROUP_ID_DEFAULT = "default";

    /**
     * 标识值
     */
    public static final String MARKER = "marker";
    /**
     * 网元名称
     */
    public static final String NAME = "name";
    /**
     * SNMP名称
     */
    public static final String SNMPSYSNAME = "SNMP.devSysName";
    /**
     * ip
     */
    public static final String IPADDRESS = "ipAddress";
    /**
     * 网元类型
     */
    public static final String TYPE = "detailDevTypeName";
    /**
     * 资源ID
     */
    public static final String RESID = "resId";
    /**
     * 是否网关
     */
    public static final String ISGATEWAY = "Qx.isGateway";
    /**
     * 对应EMS网元ID
     */
    public static final String STRPHYNEID = "Qx.strPhyNeId";
    /**
     * 其他IP
     */
    public static final String DEVLSRID = "IP.devLsrId";
    /**
     * 版本号
     */
    public static final String VERSION = "version";
    /**
     * 网元ID
     */
    public static final String NATIVEID = "nativeId";
    /**
     * user-id
     */
    public static final String USER_ID = "user-id";
    /**
     * CONTENT_SELECTOR
     */
    public static final String CONTENT_SELECTOR = "content-selector";
    /**
     * LIMIT
     */
    public static final String LIMIT = "limit";
    /**
     * comma sign
     */
    public static final String COMMA_SIGN = ",";
    /**
     * parameter assemble error
     */
    public static final String PARAM_ASSEMBLE_ERROR = "fail to assemble param";
    /**
     * empty String
     */
    public static final String EMPTY_STRING = "";
    /**
     * zip文件后缀
     */

    public static final String ZIP_FILE_FORMAT = ".zip";
    /**
     * under line
     */
    public static final String UNDER_LINE = "_";
    /**
     * SPACE
     */
    public static final String SPACE = " ";

    /**
     * These names carry no separators, so callers must add File.separator or SLASH when building
     * paths from them.
     */
    public static final String CONF = "conf";

    /**
     * Complete file names with their extensions already included.
     */
    public static final String RESOURCE_QUERY = "resource_query.json";

    public static final String DATA_DEFINE_FILE = "DataDefine.json";

    public static final String BOARD = "board";

    public static final String LOG = "log";

    /**
     * value one
     */
    public static final int ONE = 1;

    /**
     *  设置采集间隔
     */
    public static final long TWO_MINUTES = 2 * ONE_MINUTES;

    /**
     * 下载路径
     */
    public static final String DOWNLOAD_RESULT_PATH = EnvsUtil.getInstance().getServiceAppRoot() +
            File.separator + "nwdata" + File.separator + "insight" + File.separator + "result";

    //告警信息
    public static final String FAULT = "fault";

    /**
     * INSIGHT应用名
     */
    public static final String QUERY_BOARD_RESOURCE_APP_NAME = "QueryBoardAndLogResource";
    /**
     * Literal, case-sensitive application names; any change in spelling changes the value every
     * user of the constant sends or matches.
     */
    public static final String FAULT_COLLECT_APP_NAME = "FaultCollect";
    public static final String INSPECT_COLLECT_APP_NAME = "InspectCollect";
    public static final String INSIGHT_COLLECT_APP_NAME = "InsightCollect";
    public static final String POST_COLLECT_ITEM = "PostCollectItem";
    /**
     * 设备资源清单
     */
    public static final String NE_RESOURCE_INFO = "neresourceinfo";

    /**
     * 斜杠
     */
    public static final String SLASH = "/";

    /**
     * 文件后缀
     */
    public static final String TXT = ".txt";

    /**
     * board.json文件里板卡类型bid
     */
    public static final String BID = "bid";

    /**
     * board.json文件里板卡类型boardType
     */
    public static final String BOARD_TYPE = "boardType";

    /**
     * board.json文件里板卡类型boardState
     */
    public static final String BOARD_STATE = "boardState";

    /**
     * 文件路径字段名
     */
    public static final String FILE_PATHS = "filePaths";

    /**
     * 分号
     */
    public static final String SEMICOLON_STRING = ";";

    /**
     * ason插件带cm标识
     */
    public static final String ASON = "-ason";

    /**
     * Fixed identifier literal in 8-4-4-4-12 hexadecimal group layout; it is used exactly as
     * written, so its text must not be altered.
     */
    public static final String NCE_X_VIRTUAL_NE = "AF111111-1111-1111-1111-111111111111";

    /**
     * pmscollector虚拟网元
     */
    public static final String PMS_VIRTUAL_NE = "pms-collector-virtual-ne-id";

    /**
     * 文件权限750
     */
    private static final Set<PosixFilePermission> PERMISSION_750 = SetUtils.unmodifiableSet(
            PosixFilePermission.OWNER_READ,
            PosixFilePermission.OWNER_WRITE,
            PosixFilePermission.OWNER_EXECUTE,
            PosixFilePermission.GROUP_READ,
            PosixFilePermission.GROUP_EXECUTE);

    /**
     * Owner read and execute plus group read and execute, with no write bits and nothing for
     * others, which is octal 550; unlike PERMISSION_750 it lacks OWNER_WRITE.
     * SetUtils.unmodifiableSet makes any attempt to change it throw UnsupportedOperationException.
     */
    private static final Set<PosixFilePermission> PERMISSION_550 = SetUtils.unmodifiableSet(
            PosixFilePermission.OWNER_READ,
            PosixFilePermission.OWNER_EXECUTE,
            PosixFilePermission.GROUP_READ,
            PosixFilePermission.GROUP_EXECUTE);

    /**
     * 环境部署域的环境变量名
     */
    public static final String ENV_DOMAIN = "ENV_DOMAIN";

    /**
     * T域
     */
    public static final String DOMAIN_T = "T";

    /**
     * NA常量
     */
    public static final String NA = "NA";

    public static final String DOT = "\\.";

    public static final String TOTAL = "total";

    public static final String PERCENT = "percent";

    /**
     * The casing differs: CONNECTED is all lowercase while UNCONNECTED is "unConnected", and
     * string comparison with them is case-sensitive.
     */
    public static final String CONNECTED = "connected";

    public static final String UNCONNECTED = "unConnected";

    // 一次性缓存集合
    public static final String COLLECTDATA = "collectdata";

    //////////////////////////////////////////////////// 一次性采集过程的ip ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_IP = "ip";
    //////////////////////////////////////////////////// 一次性采集过程的名称 ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_NAME = "name";
    //////////////////////////////////////////////////// 一次性采集过程的厂商 ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_VENDOR = "vendor";
    //////////////////////////////////////////////////// 一次性采集过程的网元类型 ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_NETYPE = "neType";
    //////////////////////////////////////////////////// 一次性采集过程的网元版本 ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_NEVERSION = "neVersion";
    //////////////////////////////////////////////////// 一次性采集过程的进度 ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_PROGRESS = "progress";
    //////////////////////////////////////////////////// 一次性采集过程的状态 ////////////////////////////////////////////////////////
    public static final String ONCECOLLECTPROCESSVIEW_NECOLLECTSTATUS = "neCollectStatus";

    /**
     * Class path resource name, so always joined with '/'.
     */
    public static final String HFS_TEMPLATE_NAME_PATH = "config/hfsTemplateNameAdapter.properties";
    /**
     * Built at class initialization without a trailing separator, so a root of /opt/app gives
     * /opt/app/extendedlib, unlike EcoConstant.ROOT_PATH, which ends in a separator.
     */
    public static final String PLUGIN_PATH =  EnvsUtil.getInstance().getServiceAppRoot() + File.separator + "extendedlib";
    public static final String FILTER = "filter";
    /**
     * Regex for an opening parenthesis, any text and a closing parenthesis; .* is greedy, so in
     * "A(x)B(y)" one match spans "(x)B(y)" instead of two. Replacing matches with empty text turns
     * "ABC(V1)" into "ABC".
     */
    public static final String PRODUCT_TYPE_FORMAT = "\\(.*\\)";

    /**
     * NE=标识
     * 长度为3
     */
    public static final String NE_FLAG = "NE=";
    /**
     * Equals NE_FLAG.length() but is written as a literal, so it must be changed by hand if
     * NE_FLAG changes; substring(NE_FLAG_SIZE) on "NE=123" yields "123".
     */
    public static final int NE_FLAG_SIZE = 3;

    /**
     * 流量指标组ID
     */
    private static final long TRAFFIC_METRIC_27 = 27L;
    /**
     * Both IDs are boxed into TRAFFIC_METRIC_GROUP_ID_LIST by the static block below, in the order
     * 27 then 7513.
     */
    private static final long TRAFFIC_METRIC_7513 = 7513L;
    /**
     * A plain ArrayList, filled once during class initialization; getTrafficMetricGroupIdsList
     * returns this same instance.
     */
    private static final List<Long> TRAFFIC_METRIC_GROUP_ID_LIST = new ArrayList<>();
    static {
        // Static blocks run in textual order after the fields above are assigned, so both longs
        // are already set here. Because elements are Long, contains(27L) matches but contains(27),
        // an Integer, does not.
        TRAFFIC_METRIC_GROUP_ID_LIST.add(TRAFFIC_METRIC_27);
        TRAFFIC_METRIC_GROUP_ID_LIST.add(TRAFFIC_METRIC_7513);
    }

    /*
    包名或files->template
     */
    private static final Map<String, String> PACKAGE2TEMPLATE_NAME_MAP = new HashMap<>();
    static {
        // Two keys map to the alarm template and two to the script-configuration template, so the
        // mapping is many-to-one. A HashMap keeps no iteration order, and a lookup of any other
        // key returns null.
        PACKAGE2TEMPLATE_NAME_MAP.put("WDM_ASON_Rerouting_Data", "ALARM_DATA_INSIGHT_COLLECTION");
        PACKAGE2TEMPLATE_NAME_MAP.put("WDM_Alarm_Data", "ALARM_DATA_INSIGHT_COLLECTION");
        PACKAGE2TEMPLATE_NAME_MAP.put("MSTP_NMS_Script_Data", "SCRIPT_CONFIGURATION_INSIGHT_COLLECTION");
        PACKAGE2TEMPLATE_NAME_MAP.put("WDM_NMS_Script_Data", "SCRIPT_CONFIGURATION_INSIGHT_COLLECTION");
    }

    /**
     * constructor
     */
    private GlobalConstant() {
    }

    /**
     * Returns the shared map built in the static block above, not a copy.
     */
    public static Map<String, String> getPackage2templateNameMap() {
        return PACKAGE2TEMPLATE_NAME_MAP;
    }

    /**
     * Returns the shared list holding 27 and 7513, not a copy.
     */
    public static List<Long> getTrafficMetricGroupIdsList() {
        return TRAFFIC_METRIC_GROUP_ID_LIST;
    }

    /**
     * Returns the unmodifiable 750 set. Its type matches what Files.setPosixFilePermissions
     * accepts, and that call throws UnsupportedOperationException on file systems without POSIX
     * attributes.
     */
    public static Set<PosixFilePermission> getPermission750() {
        return PERMISSION_750;
    }

    /**
     * Returns the unmodifiable 550 set; with no write bit on a directory, a non-root owner cannot
     * create or delete entries in it.
     */
    public static Set<PosixFilePermission> getPermission550() {
        return PERMISSION_550;
    }
}
