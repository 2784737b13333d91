/*
 * Reads an uploaded spreadsheet of inventory records and turns each data row into a property map
 * keyed by the row's uuid, then drops or blanks values that fail model checks. readRowValues4Head
 * runs first: it stores each sheet's header row and asks the model service which columns are
 * enum-backed and which properties may be imported. readRowValues4Body then reads body rows page
 * by page and filters them against those per-sheet maps, in the order enum check, owner check,
 * then pattern check. For the leased-line sheet it also renames localized headers, derives a
 * display name and looks up an Ethernet MEP id and VLAN through two inventory queries.
 */
package com.huawei.nce.analyzer.app.inv.nbi.inv.impl;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.util.JsonUtil;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.misara.cbb.sdk.excelutil.IExcelImport;
import com.misara.cbb.sdk.regex.RegexType;
import com.misara.cbb.sdk.regex.RegexUtil;
import com.misara.cbb.sdk.values.ValuesString;
import com.misara.cbb.sysconfig.model.sdk.EnumType;
import com.misara.cbb.sysconfig.module.PerformanceSolution;
import com.misara.cbb.sysconfig.module.PropertySpecification;
import com.misara.cbb.sysconfig.module.ResourceSpecification;
import com.misara.cbb.sysconfig.module.util.ModelSrvUtil;
import com.misara.cbb.sysconfig.module.util.msg.MSG_SBI_RSP_MODEEX;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Holds per-sheet state between the header pass and the body passes, so one instance serves one
 * import and readRowValues4Head must be called before readRowValues4Body.
 */
public class ExcelImportImpl extends IExcelImport
{

    private static final Logger LOGGER = OssLogFactory.getLogger(ExcelImportImpl.class);

    /**
     * Regex character class matching a double quote, single quote, semicolon, caret, pipe,
     * ampersand, angle brackets, square brackets or backtick; any one of these in a value blanks
     * that value.
     */
    private static final String SPECIALCHARACTER = "[\"';^|&><\\]\\[`]";

    private static final String PTN_LEASEDLINE = "PTNLeasedLine";

    private static final String VLANID = "vlanID";

    /**
     * Running total of rows read per sheet name, added to on every body page.
     */
    private Map<String, Integer> res2count = new HashMap<String, Integer>();

    /**
     * Header row per sheet name; column positions in this row line up with cell positions in each
     * body row.
     */
    private Map<String, ValuesString> res2column = new HashMap<String, ValuesString>();

    /**
     * For each sheet, the enum type bound to each header column that the model declares as
     * enum-backed.
     */
    private Map<String, Map<String, EnumType>> res2colum2enum = new HashMap<String, Map<String, EnumType>>();

    /**
     * For each sheet, property name to 1 or 0 as set by queryOwnerList; a column with no entry is
     * dropped in filterByOwner.
     */
    private Map<String, Map<String, Integer>> res2ownermap = new HashMap<String, Map<String, Integer>>();

    private String domainType;

    /**
     * Localized leased-line header label to model property name, filled only when the sheet is the
     * leased-line sheet and the locale is zh_CN.
     */
    private Map<String, String> ptnLeasedLineMap = new HashMap<>();

    public Map<String, ValuesString> getRes2Column()
    {
        return res2column;
    }

    public void setRes2Column(Map<String, ValuesString> res2column)
    {
        this.res2column = res2column;
    }

    /**
     * Takes the first row of every sheet as its header and caches the header, its enum types and
     * its owner flags under the sheet name, which readRowValues4Body later takes as the resource
     * type.
     */
    @Override
    public void readRowValues4Head()
        throws ServiceException
    {
        Map<Integer, Sheet> sheetindex2sheet = this.getIndex2Sheet();
        for (Map.Entry<Integer, Sheet> entry : sheetindex2sheet.entrySet())
        {
            Integer sheetIndex = entry.getKey();
            Sheet sheet = entry.getValue();
            String resType = sheet.getSheetName();

            // The header labels are only translated when the OSS locale renders exactly as zh_CN,
            // compared without regard to case.
            Locale locale = DefaultEnvUtil.getOssLocale();

            if(PTN_LEASEDLINE.equalsIgnoreCase(resType) && locale != null && "zh_CN".equalsIgnoreCase(locale.toString())){
                try {
                    // Each entry maps a localized column label to a property name; the bytes are
                    // encoded and decoded with the same charset, so the key is the label as
                    // written.
                    ptnLeasedLineMap.put(new String("跨域专线名称".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"crossDomainShowName");
                    ptnLeasedLineMap.put(new String("地市源网元".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"aEndDeviceName");
                    ptnLeasedLineMap.put(new String("地市宿网元".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"zEndDeviceName");
                    ptnLeasedLineMap.put(new String("源PW名称".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"showName");
                    ptnLeasedLineMap.put(new String("源业务Vlan".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"srcVlan");
                    ptnLeasedLineMap.put(new String("源网元名称(跨域)".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"srcDeviceName");
                    ptnLeasedLineMap.put(new String("宿网元名称(跨域)".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"dstDeviceName");
                    ptnLeasedLineMap.put(new String("宿PW名称".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"dstPwName");
                    ptnLeasedLineMap.put(new String("宿业务Vlan".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"dstVlan");
                    // The value here contains a space; readRowValues4Body renames this column to
                    // serviceType for each record, and filterByOwner looks the owner flag up under
                    // the spaced name.
                    ptnLeasedLineMap.put(new String("是否跨域专线".getBytes(StandardCharsets.UTF_8.name()),StandardCharsets.UTF_8.name()),"service Type");

                } catch (UnsupportedEncodingException e) {
                    LOGGER.warn("export file exception.");
                }
            }


            // Reads one row, which must be the header row.
            List<ValuesString> rowList = this.getRowValues(sheetIndex, 1);

            if (rowList.isEmpty())
            {
                // An empty sheet gets an empty header, and no enum or owner map is stored for it.
                this.res2column.put(resType, new ValuesString());
            } else
            {
                // Header cells that match a localized label are swapped for property names, so
                // later lookups into the model work on property names; cells with no mapping keep
                // their text.
                if(PTN_LEASEDLINE.equalsIgnoreCase(resType) && locale != null && "zh_CN".equalsIgnoreCase(locale.toString())) {
                    ValuesString firstRow = rowList.get(0);
                    List<String> columnNames = firstRow.getValues();
                    List<String>  newColumnNames = new ArrayList<>(columnNames.size());

                    for (String name:columnNames) {
                        String propertyName = ptnLeasedLineMap.get(name);
                        if(propertyName != null && !propertyName.isEmpty()){
                            newColumnNames.add(propertyName);
                        }
                        else{
                            newColumnNames.add(name);
                        }
                    }
                    firstRow.setValues(newColumnNames);
                }
                // The enum and owner lookups below use the header as it stands after this rename.
                this.res2column.put(resType, rowList.get(0));

                // Each of these two calls queries the model service separately, so every non-empty
                // sheet costs several remote calls.
                Map<String, EnumType> colum2enum = this.queryEnumTypeList(resType, this.res2column.get(resType).getValues());
                res2colum2enum.put(resType, colum2enum);

                Map<String, Integer> ownerMap = this.queryOwnerList(resType);
                res2ownermap.put(resType, ownerMap);
            }
        }

        LOGGER.warn("[ExcelImport] res2colum2enum :{}", this.res2colum2enum);
        LOGGER.warn("[ExcelImport] res2ownermap :{}", this.res2ownermap);
    }

    /**
     * Reads up to pageSize body rows, pairs each cell with its header column by position, and
     * returns the records that survive all three filters, keyed by uuid.
     */
    @Override
    public Map<String, Map<String, Object>> readRowValues4Body(String resType, int sheetIndex, int pageSize)
        throws ServiceException
    {
        List<ValuesString> rowList = this.getRowValues(sheetIndex, pageSize);
        Map<String, Map<String, Object>> datasMap = new HashMap<String, Map<String, Object>>(rowList.size());
        Sheet sheet = this.getIndex2Sheet().get(sheetIndex);
        // A sheet index with no sheet yields an empty result, even when rows were read.
        if (sheet == null)
        {
            return datasMap;
        }
        String sheetName = sheet.getSheetName();

        // Expects readRowValues4Head to have stored this sheet's header.
        ValuesString headRow = this.res2column.get(sheetName);

        List<String> headList = headRow.getValues();

        // 跨域逻辑需求
        String crossDomainShowName = "";
        // These three values carry across the columns of one row and are cleared at the start of
        // each leased-line row so one row's names don't reach the next.
        String srcDeviceName = "";
        String dstDeviceName = "";


        for (ValuesString bodyRow : rowList)
        {
            if(PTN_LEASEDLINE.equalsIgnoreCase(resType)){
                crossDomainShowName = "";
                srcDeviceName = "";
                dstDeviceName = "";
            }
            Map<String, Object> recordMap = new HashMap<String, Object>();
            // UUID
            String uuid = null;
            // Cells beyond the header width are ignored, and header columns beyond the row's
            // length are left out of the record rather than set to null.
            int bodyLen = bodyRow.getValues().size();

            for (int columnIndex = 0; columnIndex < headList.size(); columnIndex++)
            {
                if (columnIndex < bodyLen)
                {
                    String columnName = headList.get(columnIndex);
                    // Undoes the spaced name produced by the zh_CN header mapping so the record
                    // key has no space.
                    if(PTN_LEASEDLINE.equalsIgnoreCase(resType) &&  "service Type".equalsIgnoreCase(columnName)){
                        columnName = "serviceType";
                    }
                    String rowValue = (String) bodyRow.getValues().get(columnIndex);
                    // The uuid column is stored as res_ins_id and becomes the record's key; it is
                    // not kept under its own name, and it bypasses the NULL-text conversion.
                    if ("uuid".equalsIgnoreCase(columnName))
                    {
                        uuid = rowValue;
                        recordMap.put("res_ins_id",rowValue);
                    } else
                    {
                        // A cell holding the text NULL or (NULL), in any case, is stored as a Java
                        // null, so later filters skip it.
                        if ("(NULL)".equalsIgnoreCase(rowValue) || "NULL".equalsIgnoreCase(rowValue))
                        {
                            rowValue = null;
                        }

                        if(PTN_LEASEDLINE.equalsIgnoreCase(resType)){
                            if ("crossDomainShowName".equalsIgnoreCase(columnName)) {
                                crossDomainShowName = rowValue;
                            }
                            if ("srcDeviceName".equalsIgnoreCase(columnName)) {
                                srcDeviceName = rowValue;
                            }
                            if ("dstDeviceName".equalsIgnoreCase(columnName)) {
                                dstDeviceName = rowValue;
                            }
                        }

                        recordMap.put(columnName, rowValue);
                    }
                }
            }

            // Builds a display name when the sheet gave none. For example, source A and
            // destination B give A-B, only A gives A, only B gives B, and neither leaves it empty.
            if (PTN_LEASEDLINE.equalsIgnoreCase(resType)) {
                if (null == crossDomainShowName || crossDomainShowName.isEmpty()){
                    if (null == srcDeviceName || srcDeviceName.isEmpty()){
                        if (null == dstDeviceName || dstDeviceName.isEmpty()){
                            // ignore
                        }else{
                            crossDomainShowName =  dstDeviceName;
                        }
                    }else{
                        if (null == dstDeviceName || dstDeviceName.isEmpty()){
                            crossDomainShowName =  srcDeviceName;
                        }else{
                            crossDomainShowName =  srcDeviceName  + "-" + dstDeviceName;
                        }
                    }
                    recordMap.put("crossDomainShowName", crossDomainShowName);
                }

                // A source name cleared by a NULL cell skips the lookup; otherwise queryEthmep
                // returns an empty map when it finds nothing, so both fields are then put as null.
                if (null != srcDeviceName) {
                    // 获取src网元的特殊性能指标
                    Map<String, String> ethmepProMap = queryEthmep(resType, uuid, srcDeviceName);
                    recordMap.put("srcEthMepId", ethmepProMap.get("uuid"));
                    recordMap.put("srcVlan", ethmepProMap.get("vlanID"));
                }
            }
            // Rows with the same uuid, or with no uuid cell so their key is null, share one key,
            // and the later row replaces the earlier one.
            datasMap.put(uuid, recordMap);
        }

        // The count is added per page, so after three pages of 50 records the sheet's total is
        // 150.
        Integer count = this.res2count.get(sheetName);
        if (count == null)
        {
            this.res2count.put(sheetName, datasMap.size());
        } else
        {
            this.res2count.put(sheetName, count + datasMap.size());
        }

        LOGGER.warn("[ExcelImport] reading excel {} : , sheetName is {}, recordList count is {}",
                this.getFileName(), sheetName, count);

        // 仅仅导入枚举类中的值
        Map<String, EnumType> colum2enum = this.res2colum2enum.get(sheetName);
        // The enum check sees the full record before filterByOwner strips columns, and the pattern
        // check runs last on the remaining values.
        datasMap = filterByCheckEnum(datasMap, colum2enum);

        // 只导入资源或业务的
        Map<String, Integer> colum2owner = this.res2ownermap.get(sheetName);

        datasMap = filterByOwner(datasMap, colum2owner);

        // 过滤数据，检查正则表达式,若命令注入或者XSS注入返回null
        datasMap = filterByRegex(datasMap);

        LOGGER.warn("[ExcelImport] filterByCheckEnum : recordList size is {}", datasMap.size());

        return datasMap;
    }

    /**
     * Keeps only the columns the model allows: res_ins_id and commonuuid always pass, owner 1
     * columns pass, owner 0 columns pass only when named srcEthMepId, and unknown columns are
     * dropped.
     */
    private Map<String, Map<String, Object>> filterByOwner(Map<String, Map<String, Object>> datasMap,
        Map<String, Integer> colum2owner)
    {
        Map<String, Map<String, Object>> returnDatasMap = new HashMap<String, Map<String, Object>>();
        Iterator<Entry<String, Map<String, Object>>> iterator = datasMap.entrySet().iterator();
        while (iterator.hasNext())
        {
            Entry<String, Map<String, Object>> en = iterator.next();
            // A record keyed by the text uuid in any case is skipped.
            if("uuid".equalsIgnoreCase(en.getKey())){
                continue;
            }
            Map<String, Object> recordMap = en.getValue();
            if (recordMap == null)
            {
                continue;
            }

            Map<String, Object> newRow = new HashMap<String, Object>();
            for (Entry<String, Object> entry : recordMap.entrySet())
            {
                String column = entry.getKey();
                Object value = entry.getValue();

                if("res_ins_id".equalsIgnoreCase(column)){
                    newRow.put("res_ins_id",value);
                    continue;
                }

                if("commonuuid".equalsIgnoreCase(column)){
                    newRow.put("commonuuid",value);
                    continue;
                }

                // 过滤掉不在配置列表的属性
                Integer owner = colum2owner.get(column);

                // The model knows this property under the spaced header name, so the flag is read
                // under that name while the record keeps the unspaced key.
                if(null == owner && "serviceType".equalsIgnoreCase(column)){
                    column = "service Type";
                    owner = colum2owner.get(column);
                    column = "serviceType";
                }

                if (owner != null)
                {
                    // owner=1的属性
                    if (owner == 1)
                    {
                        newRow.put(column, value);
                    }
                    // owner=0的属性
                    if (owner == 0)
                    {
                        // 处理特殊的属性srcEthMepId
                        if("srcEthMepId".equalsIgnoreCase(column)) {
                            newRow.put(column, value);
                        }
                    }
                }
            }

            // Removes each entry from the input map as it is handled, so the caller's map ends up
            // empty and only the returned map holds the records.
            iterator.remove();
            // A record left with no allowed column is dropped entirely.
            if (!newRow.isEmpty())
            {
                returnDatasMap.put(en.getKey(), newRow);
            }
        }

        return returnDatasMap;
    }

    // 过滤数据(正则表达式)
    private Map<String, Map<String, Object>> filterByRegex(Map<String, Map<String, Object>> dataMap)
    {
        // Works in place: a value that matches the HTML pattern, the SQL pattern or the
        // special-character set is set to null, but the record itself stays.
        Iterator<Entry<String, Map<String, Object>>> iterator = dataMap.entrySet().iterator();
        while (iterator.hasNext())
        {
            Entry<String, Map<String, Object>> en = iterator.next();
            Map<String, Object> recordMap = en.getValue();
            if (recordMap == null)
            {
                continue;
            }
            // Null values are skipped, which includes the ones the NULL-text rule produced
            // earlier.
            for (Entry<String, Object> entry : recordMap.entrySet())
            {
                boolean find = false;
                // 如果值为空，直接跳过
                Object value = entry.getValue();
                if (value == null)
                {
                    continue;
                }

                // 过滤掉html命令
                find |= RegexUtil.getInstance().match(value.toString(), RegexType.string_html_flag);
                // 过滤掉sql命令
                find |= RegexUtil.getInstance().match(value.toString(), RegexType.string_sql_flag);
                // 过滤掉"';^|&><[]等命令
                find |= match(value.toString(), SPECIALCHARACTER);

                if (find)
                {
                    LOGGER.error("[ExcelImport] value {} : the value is not valid, import failed.", entry.getValue());
                    // Setting the value through the entry changes the record inside the returned
                    // map.
                    entry.setValue(null);
                }
            }
        }

        return dataMap;

    }

    /**
     * Compiles the given pattern on each call and reports whether it occurs anywhere in the input
     * after normalisation.
     */
    private boolean match(String input, String type)
    {
        Pattern pattern = Pattern.compile(type);
        // NFKC folds compatibility forms to their plain equivalents, so a full-width less-than
        // sign becomes an ASCII one and the character class still catches it.
        String normalizedInput = Normalizer.normalize(input, Normalizer.Form.NFKC);
        Matcher matcher = pattern.matcher(normalizedInput);
        return matcher.find();
    }

    /**
     * Drops a whole record when any non-null value in an enum-backed column is not among that
     * enum's values. For example, if a column allows only up and down, a row holding unknown there
     * is removed, while a null there passes.
     */
    private Map<String, Map<String, Object>> filterByCheckEnum(Map<String, Map<String, Object>> datasMap,
        Map<String, EnumType> colum2enum)
    {
        Map<String, Map<String, Object>> resultMap = new HashMap<String, Map<String, Object>>();
        for (Entry<String, Map<String, Object>> entry : datasMap.entrySet())
        {
            String uuid = entry.getKey();
            boolean rowok = true;
            for (Entry<String, Object> recordEntry : entry.getValue().entrySet())
            {
                if (recordEntry.getValue() == null)
                {
                    continue;
                    // 字段值空，继续处理
                }
                EnumType enumType = colum2enum.get(recordEntry.getKey());
                // Columns with no enum, or whose enum has no values, accept anything.
                if (enumType == null || enumType.getValues().values().isEmpty())
                {
                    continue;
                    // 非枚举类型，继续处理
                }

                boolean cellok = false;
                // Matching is an exact, case-sensitive string comparison against the value's
                // toString.
                for (String value : enumType.getValues().values())
                {
                    if (value.equals(recordEntry.getValue().toString()))
                    {
                        cellok = true;
                    }
                }
                if (!cellok)
                {
                    rowok = false;
                }
            }
            if (rowok)
            {
                resultMap.put(uuid, entry.getValue());
            }
        }
        return resultMap;
    }

    /**
     * Fetches every solution, then their resource specs, picks the spec named resType and loads
     * its full property list to decide which properties may be imported.
     */
    private Map<String, Integer> queryOwnerList(String resType)
        throws ServiceException
    {
        Map<String, Integer> ownerMap = new HashMap<String, Integer>();

        List<PerformanceSolution> slnList = ModelSrvUtil.getInstance().querySolutionTitleList();

        List<Integer> slnIDList = new ArrayList<Integer>(slnList.size());
        for (PerformanceSolution sln : slnList)
        {
            slnIDList.add(Integer.valueOf(sln.getID()));
        }

        MSG_SBI_RSP_MODEEX<List<ResourceSpecification>> result =
            ModelSrvUtil.getInstance().queryResSpecListBySlnID(slnIDList);

        Map<String, ResourceSpecification> name2res = ResourceSpecification.list2map(result.getResponse());

        ResourceSpecification resSpecBase = name2res.get(resType);

        // When no spec has this name the map is empty, and filterByOwner then keeps only
        // res_ins_id and commonuuid.
        if (resSpecBase == null)
        {
            return ownerMap;
        }

        ResourceSpecification resSpec = ModelSrvUtil.getInstance().queryResSpecByID(resSpecBase.getID());

        // A property is flagged 1 only when both its kind and its owner equal 1; every other
        // property, including one with kind 1 and owner 0, is flagged 0.
        for (PropertySpecification spec : resSpec.getPropertySpecificationList())
        {
            // 如果是NE网元和owner=1为权重1
            if (spec.getKind() == 1 && spec.getOwner() == 1)
            {
                ownerMap.put(spec.getName(), 1);
            } else 
            {
                // 如果不是NE网元或者owner=0为权重0
                ownerMap.put(spec.getName(), 0);
            }
        }

        return ownerMap;
    }

    /**
     * Finds which header columns are enum-backed for resType, that is, the property's range type
     * is 1 and it names an enum type, and fetches those enums in a single call.
     */
    private Map<String, EnumType> queryEnumTypeList(String resType, List<String> columnList)
        throws ServiceException
    {
        Map<String, EnumType> colum2enum = new HashMap<String, EnumType>();

        List<PerformanceSolution> slnList = ModelSrvUtil.getInstance().querySolutionTitleList();

        List<Integer> slnIDList = new ArrayList<Integer>(slnList.size());
        for (PerformanceSolution sln : slnList)
        {
            slnIDList.add(Integer.valueOf(sln.getID()));
        }

        MSG_SBI_RSP_MODEEX<List<ResourceSpecification>> result =
            ModelSrvUtil.getInstance().queryResSpecListBySlnID(slnIDList);

        Map<String, ResourceSpecification> name2res = ResourceSpecification.list2map(result.getResponse());

        ResourceSpecification resSpecBase = name2res.get(resType);

        if (resSpecBase == null)
        {
            return colum2enum;
        }

        ResourceSpecification resSpec = ModelSrvUtil.getInstance().queryResSpecByID(resSpecBase.getID());

        Map<String, PropertySpecification> name2pro = PropertySpecification.list2map(resSpec
            .getPropertySpecificationList());

        List<Integer> enumTypeIDList = new ArrayList<Integer>();

        // The first pass only collects enum type ids so that all enum details come back in one
        // request.
        for (String column : columnList)
        {
            PropertySpecification proSpec = name2pro.get(column);
            if (proSpec == null || !proSpec.getRangeType().equals(1) || proSpec.getRelationEnumTypeID() == null)
            {
                continue;
                // 非枚举类型，继续处理
            }
            enumTypeIDList.add(proSpec.getRelationEnumTypeID());
        }

        // No enum-backed column means no enum detail request is made.
        if (enumTypeIDList.isEmpty())
        {
            return colum2enum;
        }

        String jsn = ModelSrvUtil.getInstance().queryEnumDetailByTypeID(enumTypeIDList);

        List<EnumType> enumTypeList = JsonUtil.parseJsonToJavaList(jsn, EnumType.class);

        // If the enum detail JSON parses to null, the map is returned empty and the enum check
        // passes everything.
        if (enumTypeList == null)
        {
            return colum2enum;
        }

        Map<Integer, EnumType> id2enum = new HashMap<Integer, EnumType>();
        for (EnumType enumType : enumTypeList)
        {
            id2enum.put(enumType.getId(), enumType);
        }

        // The second pass binds each column to its fetched enum; an id the service did not return
        // leaves that column unchecked.
        for (String column : columnList)
        {
            PropertySpecification proSpec = name2pro.get(column);
            if (proSpec == null || !proSpec.getRangeType().equals(1) || id2enum.get(proSpec.getRelationEnumTypeID()) == null)
            {
                continue;
                // 非枚举类型，继续处理
            }
            colum2enum.put(column, id2enum.get(proSpec.getRelationEnumTypeID()));
        }

        return colum2enum;
    }

    /**
     * 根据resType、uuid和源网元名称拿到对应的vuniID，然后由vuniID拿到对应的ethmepID和vlanID
     *
     * @param resType
     * @param uuid
     * @param srcDeviceName
     * @return ethmep的uuid和vlanID
     * @throws ServiceException 服务异常
     */
    private Map<String, String> queryEthmep(String resType, String uuid, String srcDeviceName)
        throws ServiceException{
        // Returns an empty map for other sheets, a missing uuid or an empty source name; the
        // caller has already excluded a null source name.
        Map<String, String> ethmepPropertyMap = new HashMap<>();
        if (!PTN_LEASEDLINE.equalsIgnoreCase(resType) || uuid == null || uuid.isEmpty() || srcDeviceName.isEmpty()) {
            return ethmepPropertyMap;
        }

        // 第一步先拿到vuniID
        Map<String, Object> filter = new HashMap<String, Object>();
        filter.put("uuid", uuid);
        List<String> propertyList = new ArrayList<String>();
        propertyList.add("aEndDeviceName");
        propertyList.add("zEndDeviceName");
        propertyList.add("aVuniID");
        propertyList.add("zVuniID");

        // Looks up the leased line by uuid and reads both end device names with their VUNI ids.
        PerfInvDatas vuniIDDatas = PerfInvService.queryInventory(PTN_LEASEDLINE, filter, propertyList, null, null);
        Map<String, Map<String, Object>> vuniIDs = vuniIDDatas.getDatas();

        String ptnVuniID = "";
        // Chooses the A-end VUNI when the source name matches the A-end device, otherwise the
        // Z-end one, ignoring case; if several records match, the last one read wins.
        for (Entry<String, Map<String, Object>> entry : vuniIDs.entrySet())
        {
            Map<String, Object> value = entry.getValue();

            Map<String, String> record = new HashMap<String, String>(value.size());

            for (Entry<String, Object> e : value.entrySet())
            {
                String v = e.getValue() == null ? null : e.getValue().toString();
                record.put(e.getKey(), v);
            }
            String aEndDeviceName = record.get("aEndDeviceName");
            String zEndDeviceName = record.get("zEndDeviceName");
            String aVuniID = record.get("aVuniID");
            String zVuniID = record.get("zVuniID");

            // 根据excel走向判断是否匹配
            if (srcDeviceName.equalsIgnoreCase(aEndDeviceName))
            {
                ptnVuniID = aVuniID;
            }
            else if (srcDeviceName.equalsIgnoreCase(zEndDeviceName))
            {
                ptnVuniID = zVuniID;
            }
        }

        // 第二步，根据vuniID去拿到对应的ethmepID
        if (ptnVuniID == null || ptnVuniID.isEmpty())
        {
            return ethmepPropertyMap;
        }

        // The second query finds Ethernet MEP records on the chosen VUNI; when several come back,
        // the values from the last one read are returned.
        String retEthmepID = "";
        String retVlanID = "";
        Map<String, Object> ethmepFilter = new HashMap<String, Object>();
        ethmepFilter.put("vuniID", ptnVuniID);
        List<String> ethmepProperty = new ArrayList<String>();
        ethmepProperty.add("uuid");
        ethmepProperty.add(VLANID);
        PerfInvDatas ethmepIDDatas = PerfInvService.queryInventory("ETHMEP", ethmepFilter, ethmepProperty, null, null);
        Map<String, Map<String, Object>> ethmepIDs = ethmepIDDatas.getDatas();
        for (Entry<String, Map<String, Object>> entry : ethmepIDs.entrySet())
        {
            Map<String, Object> value = entry.getValue();

            Map<String, String> record = new HashMap<String, String>(value.size());

            for (Entry<String, Object> e : value.entrySet())
            {
                String v = e.getValue() == null ? null : e.getValue().toString();
                record.put(e.getKey(), v);
            }
            retEthmepID = record.get("uuid");
            retVlanID = record.get(VLANID);

            ethmepPropertyMap.put("uuid", retEthmepID);
            ethmepPropertyMap.put(VLANID, retVlanID);
        }

        return ethmepPropertyMap;
    }

    /**
     * domainType is only stored and returned by these accessors.
     */
    public String getDomainType()
    {
        return domainType;
    }

    public void setDomainType(String domainType)
    {
        this.domainType = domainType;
    }
}
