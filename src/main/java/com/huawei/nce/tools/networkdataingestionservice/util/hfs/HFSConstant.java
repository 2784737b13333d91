/*
 * Builds the HFS result paths once, at class load, from /unicollect/webnic/, an optional domain
 * segment, the scale directory from HFSCheckUtil and a per-feature suffix. Because they are static
 * finals, environment changes made later are never picked up.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;

import java.io.File;

/**
 * HFSConstant
 *
 */
public final class HFSConstant {

    public static final String MKDIR_ERROR = "mkdir csvDir error";

    public static final String MKHFSDIR_ERROR = "mkdir hfsDir error";

    //HFS上巡检文件存放目录
    public static final String UNICOLLECT_HFS_BASE_PATH = "unicollect";

    public static final String APLICE_PATH = HFSCheckUtil.getInsightResultDir();

    public static final String ROOT_PATH = "/" + UNICOLLECT_HFS_BASE_PATH + "/webnic/";

    /**
     * The segment exists only when exactly one env entry is present: entries ["d1"] give "d1/" on
     * Unix, while no entries or two give "".
     */
    public static final String DOMAIN_PATH =
            (EnvsUtil.getInstance().getEnvs().size() == 1) ? EnvsUtil.getInstance().getEnvs().get(0) + File.separator
                    : "";

    /**
     * With domain "d1/" and scale "midscale", this is
     * /unicollect/webnic/d1/midscale/insight/result.
     */
    public static final String INSIGHT_HFS_PATH = ROOT_PATH + DOMAIN_PATH + APLICE_PATH + "/insight/result";

    public static final String FAULT_HFS_PATH = ROOT_PATH + DOMAIN_PATH + APLICE_PATH + "/fault/result";

    public static final String INSPECT_HFS_PATH = ROOT_PATH + DOMAIN_PATH + APLICE_PATH + "/inspect/result";

    public static final String FAULT_HFS_CONTEXT_INFO_PATH =
            ROOT_PATH + DOMAIN_PATH + APLICE_PATH + "/fault/result/contextinfo";

    public static final String RESULT_FILE_NAME = "result";

    /**
     * 采集配置字段最大长度
     */
    public static final int PIPELINE_CONFIG_MAX_LENGTH = 1500;

    public static final String HFS_FILE_OUTPUT_ID = "com.huawei.nce.unic.output.HFSFileOutput";

    private HFSConstant() {
    }
}
