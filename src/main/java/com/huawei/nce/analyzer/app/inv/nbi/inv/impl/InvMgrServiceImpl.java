/*
 * Serves three inventory requests and answers each with JSON text. queryResource and exportExcel
 * both pass the query through checkQuery, which rejects a missing filter or resource type. The
 * query path turns the filter into paging values and a filter map for PerfInvService, and the
 * export path writes a read-only xlsx file into the configured export directory. importExcel only
 * checks that it gets a bare file name and queues it with ExcelInputTaskMgr, so this class never
 * reads the import file itself. The class keeps no mutable state, and result builds both the
 * success and the failure replies.
 */
package com.huawei.nce.analyzer.app.inv.nbi.inv.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.inv.common.Constants;
import com.huawei.nce.analyzer.app.inv.data.exceltask.ExcelInputTaskMgr;
import com.huawei.nce.analyzer.app.inv.nbi.inv.inf.IInvMgrService;
import com.huawei.nce.analyzer.app.inv.service.inventory.ExcelFileUtil;
import com.huawei.nce.analyzer.inv.model.PropertyModel;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.model.InvQuery;
import com.huawei.nce.analyzer.model.InvQueryFilter;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sysconfig.module.util.msg.MSG_SBI_RSP_MODEL;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 资源管理：分页查询资源、把资源导出为 Excel 文件、登记要导入的 Excel 文件（由 ExcelInputActiver 逐个导入）。
 */
@Component
public class InvMgrServiceImpl implements IInvMgrService {
    /**
     * 设备版本导入文件名的前缀（比较时文件名转为大写）
     */
    public static final String XLSX_IMPORT_DEVVERSION = "DEVVERSION";

    private static final Logger LOGGER = OssLogFactory.getLogger(InvMgrServiceImpl.class);

    /**
     * Used when the request gives a page size of zero or less.
     */
    private static final int DEFAULT_PAGE_SIZE = 3000;

    /**
     * Domain value that means no domain restriction, so buildFilterMap adds no domainType entry
     * for it.
     */
    private static final String ALL_DOMAIN = "all";

    /**
     * 导入文件只能是导入目录下的文件名，不能带路径
     */
    private static final Pattern FILE_NAME = Pattern.compile("[\\w\\-.]+");

    @Override
    public String queryResource(HttpContext httpContext, InvQuery invQuery) throws ServiceException {
        InvQueryFilter filter = checkQuery(invQuery);
        // Page size and page number that are zero or less fall back to 3000 and 1, so psize 0 with
        // pnumber -2 queries page 1 of 3000 rows.
        int pageSize = filter.getPsize() > 0 ? filter.getPsize() : DEFAULT_PAGE_SIZE;
        int pageNumber = filter.getPnumber() > 0 ? filter.getPnumber() : 1;
        // Only the first entry of orders is passed on, and a null or empty orders list passes
        // null.
        String order = filter.getOrders() == null || filter.getOrders().isEmpty() ? null : filter.getOrders().get(0);
        PerfInvDatas datas = PerfInvService.queryInventory(filter.getResType(), pageSize, pageNumber,
            buildFilterMap(filter), filter.getColumnList(), filter.getOrderByProps(), order);
        return JsonUtil.toJson(datas);
    }

    @Override
    public String exportExcel(HttpContext httpContext, InvQuery invQuery) throws ServiceException {
        InvQueryFilter filter = checkQuery(invQuery);
        // Returns null instead of a reply when no columns are requested, so callers must be ready
        // for a null body.
        if (filter.getColumnList() == null || filter.getColumnList().isEmpty()) {
            LOGGER.error("export of {} has no column", filter.getResType());
            return null;
        }
        // The export directory comes from the EXPORT_PATH_PREFIX setting and is created with its
        // parents when absent. If the path names an existing file, isDirectory is false and mkdirs
        // fails, so a ServiceException is thrown.
        String exportDir = InvCxtAware.getBean(ConfigMgr.class).getConfig("EXPORT_PATH_PREFIX");
        if (StringUtils.isEmpty(exportDir)) {
            throw new ServiceException("EXPORT_PATH_PREFIX is not configured");
        }
        File dir = new File(exportDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new ServiceException("cannot create the export directory");
        }
        // For resType NE at 1700000000000 ms the name is export_NE_1700000000000 plus the xlsx
        // extension constant. The reply carries only this name, not the directory.
        String fileName = "export_" + filter.getResType() + "_" + System.currentTimeMillis()
            + ExcelFileUtil.DEFAULT_EXT_NAME_XLSX;
        // Header captions fall back to the column names when no caption list is given.
        List<String> captions = filter.getCaptionColumnList() == null || filter.getCaptionColumnList().isEmpty()
            ? filter.getColumnList() : filter.getCaptionColumnList();
        ExcelExportImpl excelExport = new ExcelExportImpl(filter.getResType(), filter.getColumnList(),
            buildOwnerMap(filter.getResType(), filter.getColumnList()), filter.getDomainType(), captions);
        ExcelFileUtil.getInstance().createExcelFileOnlyRead(new File(dir, fileName).getPath(), filter.getResType(),
            excelExport);
        LOGGER.warn("export {} to {}", filter.getResType(), fileName);
        return result(Constants.SUCCESS, fileName);
    }

    /**
     * 登记导入任务
     *
     * @param httpContext 上下文
     * @param resType 资源类型
     * @param fileName 导入目录下的 Excel 文件名
     * @param domainType 域类型
     * @return 结果
     */
    @Override
    public String importExcel(HttpContext httpContext, String resType, String fileName, String domainType)
        throws ServiceException {
        // The name may hold only word characters, hyphens and dots, so path separators such as /
        // or \ are rejected. ".." is refused separately because dots alone would still match, and
        // that also rejects "a..b.xlsx". A bad name gets a FAILED reply, not an exception.
        if (StringUtils.isEmpty(fileName) || !FILE_NAME.matcher(fileName).matches() || fileName.contains("..")) {
            LOGGER.error("import file name is invalid");
            return result(Constants.FAILED, "invalid file name");
        }
        // Only the file name and the domain type are queued; resType is used just for the log
        // line.
        ExcelInputTaskMgr.getInstance().insertExcel(fileName, domainType);
        LOGGER.warn("import of {} for {} queued", fileName, resType);
        return result(Constants.SUCCESS, fileName);
    }

    /**
     * Throws ServiceException with code 400 when the query, its filter or the filter's resType is
     * missing or empty; otherwise it returns the filter object itself.
     */
    private static InvQueryFilter checkQuery(InvQuery invQuery) throws ServiceException {
        if (invQuery == null || invQuery.getFilter() == null
            || StringUtils.isEmpty(invQuery.getFilter().getResType())) {
            throw new ServiceException("resType is empty", 400);
        }
        return invQuery.getFilter();
    }

    /**
     * Copies the inventory filter into a new map, then adds domainType unless it is empty or
     * "all". Domain "IP" adds domainType=IP, and "all" adds nothing, so a domainType key already
     * in the inventory filter is overwritten in the first case and kept in the second.
     */
    private static Map<String, Object> buildFilterMap(InvQueryFilter filter) {
        Map<String, Object> filterMap = new HashMap<>();
        if (filter.getInventoryFilter() != null) {
            filterMap.putAll(filter.getInventoryFilter());
        }
        if (StringUtils.isNotEmpty(filter.getDomainType()) && !ALL_DOMAIN.equals(filter.getDomainType())) {
            filterMap.put("domainType", filter.getDomainType());
        }
        return filterMap;
    }

    /**
     * 每列的属性归属：系统属性 0，自定义属性 1（按模型，未知列按系统属性）
     */
    private static Map<String, Integer> buildOwnerMap(String resType, List<String> columns) {
        // Each requested column maps to its model's owner, or to OWNER_SYSTEM when the resource
        // type has no model map or the column is absent from it. Duplicate columns collapse into
        // one entry.
        Map<String, PropertyModel> models = ModelMgrUtil.INSTANCE.getPropertyNameMap(resType);
        Map<String, Integer> ownerMap = new HashMap<>();
        for (String column : new ArrayList<>(columns)) {
            PropertyModel model = models == null ? null : models.get(column);
            ownerMap.put(column, model == null ? ExcelFileUtil.OWNER_SYSTEM : model.getOwner());
        }
        return ownerMap;
    }

    /**
     * Wraps the code and message in MSG_SBI_RSP_MODEL and returns its JSON; on success the message
     * is the file name.
     */
    private static String result(int code, String message) {
        MSG_SBI_RSP_MODEL rsp = new MSG_SBI_RSP_MODEL();
        rsp.setResult(code);
        rsp.setMessage(message);
        return JsonUtil.toJson(rsp);
    }
}
