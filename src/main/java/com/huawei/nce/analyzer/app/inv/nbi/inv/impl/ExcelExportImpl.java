/*
 * Supplies an exporter with header rows and pages of inventory records for one resource type.
 * getHead and getCaptiontHead return the field names and display captions. getNextPage queries the
 * inventory service for pages of up to 3000 records, filtered by domain when one is set, until the
 * total is covered. Each cell value is guarded against being read as a spreadsheet formula. The
 * page counter and finish flag make the object single-use: pages come back in sequence, and after
 * the last page only empty lists are returned.
 */
package com.huawei.nce.analyzer.app.inv.nbi.inv.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.misara.cbb.sdk.excelutil.IExcelExport;
import com.misara.cbb.sdk.values.ValuesString;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ExcelExportImpl implements IExcelExport {
    public static final String CELL_NULL_STRING = "";
    public static final int SIZE_PER_PAGE = 3000;
    /**
     * Matches leading characters that are neither basic-range CJK ideographs nor word characters
     * (letters, digits, underscore); a value starting with "=", "+", "-" or "@" matches and gets a
     * tab prefix.
     */
    public static final Pattern PATTERN = Pattern.compile("^[^\\u4e00-\\u9fa5\\w]+");

    private String resType = "";
    private List<String> columnList = new ArrayList<>();

    private List<String> captionColumnList = new ArrayList<>();
    private Map<String, Integer> ownerMap = new HashMap<>();

    private boolean finish = false;
    /**
     * A null or empty domainType argument keeps this default, and "all" means no domain filter is
     * sent.
     */
    private String domainType = "all";
    private int pageNumber = 1;

    /**
     * 资产表格导出实现
     * @param resType 待导出资产类型
     * @param columnList 字段名列表
     * @param ownerMap 字段所有者
     * @param domainType 域名
     * @param captionColumnList 字段标题
     */
    public ExcelExportImpl(String resType, List<String> columnList, Map<String, Integer> ownerMap, String domainType,
            List<String> captionColumnList) {
        this.resType = resType;
        this.columnList = columnList;
        this.captionColumnList = captionColumnList;
        this.ownerMap = ownerMap;
        if (StringUtils.isNotEmpty(domainType)) {
            this.domainType = domainType;
        }
    }

    @Override
    public ValuesString getHead() {
        ValuesString head = new ValuesString();
        // columnList serves as both the header and the list of requested fields, so the header and
        // every data row keep their columns in the same order.
        for (String column : columnList) {
            head.getValues().add(column);
        }
        return head;
    }

    /**
     * 获取导出表格首行内容
     * @return 表格首行内容
     */
    @Override
    public ValuesString getCaptiontHead() {
        ValuesString head = new ValuesString();
        for (String column : captionColumnList) {
            head.getValues().add(column);
        }
        return head;
    }

    /**
     * 导出时进行分页处理，返回单页的数据。
     * @return 导出内容
     * @throws ServiceException 远程服务异常
     */
    @Override
    public List<ValuesString> getNextPage() throws ServiceException {
        List<ValuesString> rowList = new ArrayList<>();
        if (finish) {
            return rowList;
        }

        Map<String, Object> filterMap = new HashMap<>();
        if (StringUtils.isNotEmpty(domainType) && !"all".equals(domainType)) {
            filterMap.put("domainType", domainType);
        }

        PerfInvDatas perfInvDatas =
                PerfInvService.queryInventory(resType, SIZE_PER_PAGE, pageNumber, filterMap, columnList, null, null);
        // With 7000 records, page 1 covers 3000 and page 2 covers 6000, both below the total; page
        // 3 covers 9000, so finish is set and a fourth call returns an empty list without
        // querying. With exactly 6000 records, page 2 sets finish.
        if (perfInvDatas.getTotalCount() <= SIZE_PER_PAGE * pageNumber) {
            finish = true;
        }

        rowList = generateExcelData(columnList, perfInvDatas.getDatas());
        // Incremented after every query, including the last page.
        pageNumber++;
        return rowList;
    }

    /**
     * 生成待导出的数据集
     * @param columnList 字段名列表
     * @param datasMap 数据集
     * @return 待导出数据内容
     */
    private List<ValuesString> generateExcelData(List<String> columnList, Map<String, Map<String, Object>> datasMap) {
        List<ValuesString> rowList = new ArrayList<>(datasMap.size());
        // Row order follows the iteration order of the returned map, and the map keys themselves
        // are not exported.
        for (Map.Entry<String, Map<String, Object>> entry : datasMap.entrySet()) {
            Map<String, Object> recordMap = entry.getValue();
            ValuesString body = new ValuesString();
            for (String column : columnList) {
                // A missing field and a null value both become an empty cell instead of the text
                // "null".
                String value = Objects.toString(recordMap.get(column), null);
                if (value == null) {
                    body.getValues().add(CELL_NULL_STRING);
                    continue;
                }
                body.getValues().add(translate(value));
            }
            rowList.add(body);
        }
        return rowList;
    }

    /**
     * 防止csv公式漏洞
     * 以非文字字符开头的值前加上\t，防止被excel当作公式解析
     * @param value 待导出资产的字段值
     * @return 防漏洞处理后的字段值
     */
    private String translate(String value) {
        // Empty or whitespace-only values are returned unchanged.
        if (StringUtils.isBlank(value)) {
            return value;
        }
        // NFKC folds compatibility forms, so a full-width "＝" becomes "=" and is caught by the
        // pattern. The tab is still prefixed to the original, unnormalized value.
        String inputValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        if (!PATTERN.matcher(inputValue).find()) {
            return value;
        }
        return "\t" + value;
    }

    @Override
    public Map<String, Integer> getOwnerMap() {
        // Returns the map passed to the constructor itself, not a copy.
        return ownerMap;
    }
}
