/*
 * Turns the system MIB data that an SNMP scan reads from one reachable device into a network
 * element and stores it as an ME record. processMibInfo drives the flow: it builds a search detail
 * for the IP, converts the MIB (parsed fields, then overrides from device-type property files
 * loaded by init), resolves the device role from the default role policy, and adds or updates the
 * ME row by IP. For a new ME found while the record's search status is TRUE, it stores default
 * Telnet/SSH login parameters and starts an upload task. Every path through processMibInfo that
 * returns normally saves the search detail with a result code, and refreshRecordStatus later turns
 * those details into record counts.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.dao.inf.ISearchDetailDao;
import com.huawei.nce.analyzer.app.dao.inf.ISearchRecordDao;
import com.huawei.nce.analyzer.app.nescan.entity.MibInfo;
import com.huawei.nce.analyzer.app.nescan.entity.NeBasicInfo;
import com.huawei.nce.analyzer.app.nescan.model.EnumRecordStatus;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchOperation;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchResult;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchStatus;
import com.huawei.nce.analyzer.app.nescan.model.SearchDetail;
import com.huawei.nce.analyzer.app.nescan.model.SearchRecord;
import com.huawei.nce.analyzer.app.service.inf.INeMgrService;
import com.huawei.nce.analyzer.app.service.inf.INeRoleMgrService;
import com.huawei.nce.analyzer.app.upload.pojo.TaskRequest;
import com.huawei.nce.analyzer.app.upload.service.inf.IWebUploadService;
import com.huawei.nce.analyzer.app.util.Constants;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.model.NetRange;
import com.huawei.nce.analyzer.model.PolicyEntity;
import com.huawei.nce.analyzer.model.RolePolicy;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.IMeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.IDGenProxy;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.ValidUtil;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.huawei.nce.anly.collector.common.RestProxy;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumLoginType;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.NetworkElement;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.SqmException;
import com.puer.col.cbb.protocol.snmpscan.model.SystemMib;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <ul>
 * 用来将SNMP服务器上的联通的设备转化为NE逻辑对象
 * </ul>
 */
@Component
public class MibConvertor implements IMibConvertor {
    private static final Logger LOGGER = OssLogFactory.getLog(MibConvertor.class);

    /**
     * JSON file holding the default terminal login parameters; getTemplateParams reads it on each
     * call, so edits take effect without a restart.
     */
    private static final String AUTO_SCAN_PARAM_FILE_PATH =
            SysEnvironment.getEtcPath() + File.separatorChar + "auto_scan_param.json";

    /**
     * Regex for a literal comma, used to split a "bigType, productType" property value into its
     * two parts.
     */
    private static final String TYPE_SPLIT = "\\,";

    /**
     * Error code placed on the SqmException that createNewNe throws when building the element
     * fails.
     */
    private static final String ZERO_ERROR_CODE = "0000";

    /**
     * Base folder for the per-ME CSV files; flushCompSrcFile adds one subfolder per resId below
     * it.
     */
    private static final String COMP_SRC_PATH =
            SysEnvironment.getVarPath() + File.separator + "compareSrc" + File.separator + "NE";

    /**
     * Batch size handed to the CSV writer; each call writes only one row, so one batch covers it.
     */
    private static final int BATCH_SIZE = 1000;

    /**
     * The Common device
     *
     */
    private static final String COMMON_NE = "Common_NE";

    /**
     * Separator searched for in the VRP-prefixed branch of reSetProductType; the first lookup
     * searches the same character literally.
     */
    private static final char COMMA = ',';

    @Autowired
    private ISearchRecordDao recordWebDao;

    @Autowired
    private IMeDetailDao meDetailDao;

    @Autowired
    private ISearchDetailDao detailWebDao;

    @Autowired
    private INeMgrService nemgrService;

    @Autowired
    private IWebUploadService uploadSvc;

    @Autowired
    private INeRoleMgrService roleService;

    /**
     * 属性数组
     *
     */
    private final Properties PROPERTIES = new Properties();

    /**
     * 对象初始化
     *
     * @param deviceTypes 参数
     */
    public void init(List<String> deviceTypes) {
        // Every file is loaded into the one shared PROPERTIES object, so a key that appears in
        // more than one file keeps the value from the last file in the list. init must run before
        // any scan, or reSetProductType finds no entry and keeps the parsed type.
        for (String deviceType : deviceTypes) {
            try (final InputStream is = Files.newInputStream(Paths.get(deviceType))) {
                PROPERTIES.load(is);
            } catch (IOException e) {
                // A file that cannot be read is logged and skipped, and loading carries on with
                // the next path.
                LOGGER.error("Read NEDeviceType error.");
            }
        }
    }

    /**
     * 解析处理网元对象
     *
     * @param mibInfo      mib信息
     * @param searchRecord 扫描记录
     */
    @Override
    public void processMibInfo(MibInfo mibInfo, SearchRecord searchRecord) throws SqmException {
        // The detail starts as NA, keyed by the master IP. Each branch below sets a final result
        // before it saves, so exactly one detail row is written per call.
        SearchDetail searchDetail = createSearchDetail(mibInfo.getMasterIp(), EnumSearchResult.NA, searchRecord);
        // convertNe can also throw SqmException from createNewNe. On that path no detail is saved
        // here and the exception leaves this method.
        NetworkElement ne = convertNe(mibInfo, searchDetail);
        if (ne == null) {
            searchDetail.setSearchResult(EnumSearchResult.CREATE_FAIL);
            detailWebDao.save(searchDetail);
            LOGGER.error("Failed to convertNe ne: the value is null");
            return;
        }

        // 如果请求被中断
        if (isInterrupt(searchRecord.getId())) {
            // An interrupted or deleted record stops the work before anything is written to the ME
            // table.
            searchDetail.setSearchResult(EnumSearchResult.SEARCH_FAIL);
            detailWebDao.save(searchDetail);
            LOGGER.error("Interrput scan ne");
            return;
        }

        // The role lookup uses the product type, which processCommonNe has already defaulted to
        // Common_NE when the parser found none.
        Map<String, String> roleMap = getRoleParam(ne.getProductType());
        // getRoleParam returns an empty map only when the type is empty or the default policy
        // cannot be read. Otherwise regulateNeRole always adds an osSubRoleName key.
        if (MapUtils.isEmpty(roleMap)) {
            searchDetail.setSearchResult(EnumSearchResult.PARSEMIB_FAIL);
            detailWebDao.save(searchDetail);
            LOGGER.error("coDeployment sence can not scan Access device, ne: {}-{}", ne.getSystemIp(), ne.getName());
            return;
        }

        // saveNE2MeDetail sets the uuid only after a successful add or update. A null uuid
        // therefore marks a store that never reached that point.
        boolean isNew = saveNE2MeDetail(ne, roleMap);
        if (ne.getUuid() == null) {
            searchDetail.setSearchResult(EnumSearchResult.UPDATE_FAIL);
            detailWebDao.save(searchDetail);
            LOGGER.error("Failed to process ne: {}-{}", ne.getSystemIp(), ne.getName());
            return;
        }

        // Login parameters and the upload task are set up only for MEs that did not exist before,
        // and only when the record's search status is TRUE.
        if (isNew && EnumSearchStatus.TRUE.equals(searchRecord.getSearchStatus())) {
            newMeUpload(ne.getUuid());
        }

        SearchRecord sr = recordWebDao.getById(searchRecord.getId());
        // The new count is the caller's record count plus one, written onto the freshly loaded
        // row. For example, a caller record holding 4 stores 5.
        sr.setDevsNum(searchRecord.getDevsNum() + 1);
        recordWebDao.update(sr);
        detailWebDao.save(searchDetail);
    }

    /**
     * Returns the role keys to merge into the ME row. An empty map is returned when the product
     * type is empty or the default policy is missing.
     */
    private Map<String, String> getRoleParam(String devType) {
        if (StringUtils.isEmpty(devType)) {
            LOGGER.error("input devType is emtpy. match device role failed");
            return new HashMap<>();
        }

        // The policy named default_policy is fetched and converted to RolePolicy. Its entries are
        // checked in list order.
        RolePolicy policy = ModelUtils
                .transferObject(roleService.getPolicy("default_policy"), RolePolicy.class);
        if (policy == null) {
            LOGGER.error("get role polcy is empty.  match device role failed");
            return new HashMap<>();
        }

        List<PolicyEntity> policyList = policy.getPolicy();
        Map<String, String> roleMap = new HashMap<>();
        for (PolicyEntity policyEntity : policyList) {
            // The first entry whose device type value contains the product type supplies the role.
            // Later matches are ignored because of the break.
            if (policyEntity.getDevType().contains(devType)) {
                roleMap.put("osRoleName", policyEntity.getRole().name());
                break;
            }
        }

        // regulateNeRole always adds osSubRoleName, even when no entry matched and the role is
        // still null.
        regulateNeRole(roleMap);
        return roleMap;
    }

    /**
     * Splits a sub-role into its parent role. If Constants maps role X to parent Y, the map
     * becomes osRoleName=Y and osSubRoleName=X; otherwise osSubRoleName simply copies osRoleName.
     */
    private void regulateNeRole(Map<String, String> roleMap) {
        String orgOsRoleName = roleMap.get("osRoleName");
        if (orgOsRoleName != null && Constants.getSubroleMaps().containsKey(orgOsRoleName)) {
            String osRoleName = Constants.getSubroleMaps().get(orgOsRoleName);
            roleMap.put("osRoleName", osRoleName);
            roleMap.put("osSubRoleName", orgOsRoleName);
            return;
        }

        roleMap.put("osSubRoleName", orgOsRoleName);
    }

    /**
     * Adds the ME when no row exists for its IP, or else updates only the changed fields. It
     * returns true only for a successful add. Any IO, argument or service error is logged and
     * reported as not new.
     */
    private boolean saveNE2MeDetail(NetworkElement ne, Map<String, String> roleMap) {
        try {
            LOGGER.warn("------------start save scanResult to meDetail------------");
            boolean isNew = false;
            String ipAddr = ne.getSystemIp().getIp();
            // Looks up an existing ME by IP. Rows from this lookup use upper-case keys, which is
            // why resId is read as RESID below.
            Map<String, Object> oldMeMap = InvUtils.getMeByIp(Collections.emptyList(), ipAddr);
            Map<String, Object> newMeMap = transNeToMeDetailMap(ne);
            if (!MapUtils.isEmpty(roleMap)) {
                // Role keys overwrite any fields with the same name taken from the element.
                newMeMap.putAll(roleMap);
            }

            String resId = "";
            // 库中不存在该IP的网元，即新网元
            if (MapUtils.isEmpty(oldMeMap)) {
                isNew = true;
                // A new resource id is generated from the IP, which is used as the external id. If
                // no id comes back, nothing is written.
                resId =  IDGenProxy.getResIdByExtId(ipAddr);
                if (StringUtils.isEmpty(resId)) {
                    LOGGER.error("generate uuid failed!");
                    return false;
                }

                newMeMap.put("resId", resId);
                meDetailDao.addMe(newMeMap);
                LOGGER.warn("[MibConvertor] add me {} success.", ipAddr);
            } else {
                // A stored row with no resId is left untouched, and the method reports failure.
                resId = Objects.toString(oldMeMap.get("resId".toUpperCase(Locale.ENGLISH)), "");
                if (StringUtils.isEmpty(resId)) {
                    LOGGER.error("get resId is empty");
                    return false;
                }

                // Only the properties that differ are sent, so an unchanged device causes an
                // update with an empty key set.
                Map<String, Object> updateMap = getUpdateProp(oldMeMap, newMeMap);
                meDetailDao.updateMeById(resId, updateMap);
                LOGGER.warn("[MibConvertor] me {}, update success, update property {}", ipAddr, updateMap.keySet());
            }

            // The uuid is set before the CSV is written. If flushCompSrcFile then throws
            // IOException, the uuid stays set but the method returns false.
            ne.setUuid(resId);
            flushCompSrcFile(resId);
            LOGGER.warn("------------end save scanResult to meDetail------------");
            return isNew;
        } catch (IOException | IllegalArgumentException | ServiceException e) {
            LOGGER.error("save ME to MeDetail failed!", e);
            return false;
        }
    }

    /**
     * Writes the ME's basic info to COMP_SRC_PATH/resId/resId.csv as a header of field names plus
     * one data row. It is skipped when the folder cannot be created, when no info comes back, or
     * when ValidUtil.isColDepAndAccessDev accepts the sub-role.
     */
    private void flushCompSrcFile(String resId) throws IOException {
        String path = COMP_SRC_PATH + File.separator + resId;
        File dirFile = new File(path);
        // mkdir creates only the last folder level, so COMP_SRC_PATH must already exist.
        if (!dirFile.exists() && !dirFile.mkdir()) {
            LOGGER.error("mkdir {} failed.", path);
            return;
        }

        Map<String, String> newMeMap = RestProxy.getNeBasicInfo(resId);
        if (MapUtils.isEmpty(newMeMap)) {
            LOGGER.warn("get basic me info is null");
            return;
        }

        if (ValidUtil.isColDepAndAccessDev(Objects.toString(newMeMap.get("osSubRoleName"), ""))) {
            LOGGER.warn("coDeployment need not flush src file.");
            return;
        }

        File csvFile = new File(path + File.separator + resId + ".csv");
        CSVWriteEx csvWriteEx = new CSVWriteEx(csvFile);
        // The header is taken from the map's key order, and writeAllMap then writes the single map
        // as the one data row.
        csvWriteEx.writeHeader(newMeMap.keySet().toArray(new String[0]));
        csvWriteEx.writeAllMap(Collections.singletonList(newMeMap), false, BATCH_SIZE);
    }

    /**
     * Compares scanned fields against the stored row, whose keys are upper case. A field is kept
     * when the stored row lacks it or holds a different value. Example: scan {location=B,
     * osVersion=V1} against {LOCATION=A, OSVERSION=V1} gives {location=B}.
     */
    private Map<String, Object> getUpdateProp(Map<String, Object> orgMap, Map<String, Object> scanMap) {
        Map<String, Object> updateMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : scanMap.entrySet()) {
            if (!orgMap.containsKey(entry.getKey().toUpperCase(Locale.ENGLISH))) {
                updateMap.put(entry.getKey(), entry.getValue());
                continue;
            }

            // equals is called on the stored value, so the comparison takes the stored object's
            // equality rules.
            if (!orgMap.get(entry.getKey().toUpperCase(Locale.ENGLISH)).equals(entry.getValue())) {
                updateMap.put(entry.getKey(), entry.getValue());
            }
        }

        return updateMap;
    }

    /**
     * Maps element fields to the ME column names that addMe and updateMeById take. The IP fills
     * both exid and ipAddr, and every row is tagged with source discovery.
     */
    private Map<String, Object> transNeToMeDetailMap(NetworkElement networkElement) {
        Map<String, Object> meMap = new HashMap<>();
        meMap.put("exid", networkElement.getSystemIp().getIp());
        meMap.put("ipAddr", networkElement.getSystemIp().getIp());
        meMap.put("location", networkElement.getLocation());
        meMap.put("devBigTypeName", networkElement.getDevBigTypeName());
        meMap.put("productType", networkElement.getProductType());
        meMap.put("showName", networkElement.getName());
        meMap.put("manufacturer", networkElement.getVendorName());
        meMap.put("productVersion", networkElement.getProductVersion());
        meMap.put("osVersion", networkElement.getOsVersion());
        meMap.put("source", "discovery");
        meMap.put("realProductVersion", networkElement.getRealProductVersion());
        return meMap;
    }

    /**
     * 根据MibInfo 信息转为NetworkElement
     *
     * @param mibInfo      扫描MIB信息
     * @param searchDetail 扫描结果对象，用来设置结果
     * @return 网元对象
     */
    private NetworkElement convertNe(MibInfo mibInfo, SearchDetail searchDetail) {
        // The system MIB group must be present, because its description is read here for the log
        // line.
        SystemMib sysMib = mibInfo.getSysInfo();
        LOGGER.info("The sysDescr of {} is {}.", mibInfo.getMasterIp(), sysMib.getDescr());

        // 创建新的NE网元
        NetworkElement ne = createNewNe(sysMib, searchDetail);
        // Fields are copied to the detail only on success. The operation is always ADD, even when
        // saveNE2MeDetail later updates an existing row.
        if (ne != null) {
            searchDetail.setNeName(ne.getName());
            // The uuid is still unset at this point, so the detail keeps whatever value the new
            // element starts with.
            searchDetail.setNeId(ne.getUuid());
            searchDetail.setSearchResult(EnumSearchResult.SUCCESS);
            searchDetail.setSearchOperation(EnumSearchOperation.ADD);
            searchDetail.setDevOs(ne.getOsVersion());
            searchDetail.setManufactory(ne.getVendorName());
            searchDetail.setDevVersion(ne.getProductVersion());
            searchDetail.setDevType(ne.getProductType());
            // The SNMP parameters that reached the device are kept on the element.
            ne.setSnmpProtocolPara(mibInfo.getSnmpPara());
        }

        return ne;
    }

    /**
     * 创建失败结果
     *
     * @param sysIp        系统业务IP
     * @param searchRecord 扫描记录
     * @param result       扫描结果
     */
    @Override
    public void createFailSearchDetail(String sysIp, SearchRecord searchRecord, EnumSearchResult result) {
        // Saves a detail with the given result for an IP whose scan failed before conversion. No
        // ME is touched.
        SearchDetail detail = createSearchDetail(sysIp, result, searchRecord);
        detailWebDao.save(detail);
    }

    /**
     * 修改扫描记录的状态
     *
     * @param searchRecord 扫描记录
     */
    @Override
    public void refreshRecordStatus(SearchRecord searchRecord) {
        // With no details yet the record is left alone, so a run that has not written any detail
        // never updates the counts.
        int searchedNum = detailWebDao.countBySearchRd(searchRecord.getId());
        if (searchedNum == 0) {
            return;
        }

        // devNum comes from a separate DAO count over the record's details that have a result; the
        // DAO defines which results count.
        int devNum = detailWebDao.countBySearchRdWithResult(searchRecord.getId());
        SearchRecord sr = recordWebDao.getById(searchRecord.getId());
        if (sr != null) {
            sr.setDevsNum(devNum);
            sr.setSearchedNum(searchedNum);
            // The record becomes COMPLETED once the number of details equals the planned IP count.
            // For example, 256 of 256 sets the end time; 255 of 256 only updates the counts.
            if (searchedNum == sr.getSearchIpNum()) {
                sr.setRecordStatus(EnumRecordStatus.COMPLETED);
                sr.setTstampEnd(System.currentTimeMillis());
                LOGGER.info("refresh record [{}] is completed!", sr.getId());
            }

            recordWebDao.update(sr);
        }
    }

    /**
     * 创建扫描详情
     *
     * @param sysIp        系统业务IP
     * @param searchResult 扫描结果
     * @param searchRecord 扫描记录
     * @return 返回扫描详情
     */
    private SearchDetail createSearchDetail(String sysIp, EnumSearchResult searchResult, SearchRecord searchRecord) {
        // The detail name is just the IP string.
        StringBuffer detailName = new StringBuffer(sysIp);
        SearchDetail searchDetail = new SearchDetail();
        searchDetail.setSearchResult(searchResult);
        searchDetail.setName(String.valueOf(detailName));
        searchDetail.setSearchRecordID(searchRecord.getId());
        searchDetail.setSearchTstamp(System.currentTimeMillis());

        // A fresh IPAddress carrying the scanned IP; createNewNe reuses this same object as the
        // element's system IP.
        IPAddress ip = new IPAddress();
        ip.setIp(sysIp);
        searchDetail.setSearchIpAddress(ip);

        return searchDetail;
    }

    /**
     * 创建一个新的网元
     *
     * @param sysMib       系统MIB信息
     * @param searchDetail 扫描结果
     * @return 返回网元对象
     */
    private NetworkElement createNewNe(SystemMib sysMib, SearchDetail searchDetail) {
        // The detail's IP object becomes the element's system IP, so both share one instance.
        IPAddress systemIp = searchDetail.getSearchIpAddress();
        try {
            NetworkElement ne = new NetworkElement();
            ne.setNativeShowName(sysMib.getName());
            ne.setName(sysMib.getName());
            ne.setSystemIp(systemIp);
            ne.setSysOid(sysMib.getSysObjId());
            ne.setLocation(sysMib.getLocation());
            ne.setDescription(sysMib.getDescr());
            ne.setSource("discovery");
            if (parseMib2Ne(sysMib, ne)) {
                return ne;
            }

            return null;
        } catch (Exception e) {
            searchDetail.setSearchResult(EnumSearchResult.CREATE_FAIL);
            LOGGER.error("create ne systemIp={} failed, errmsg={}", systemIp.toString(), e.getMessage());
            throw new SqmException(ZERO_ERROR_CODE, e);
        }
    }

    /**
     * 判断是否请求被中断
     *
     * @param recordId 历史扫描记录ID
     * @return true:请求被中断 false:请求未被中断
     */
    @Override
    public boolean isInterrupt(long recordId) {
        // The check runs inside the shared ThreadSync monitor, so it cannot overlap other code
        // that locks the same monitor.
        synchronized (ThreadSync.MUTEX) {
            SearchRecord record = recordWebDao.getById(recordId);
            if (null == record) {
                LOGGER.info("searchRecord is already deleted!");
                // A record that has been deleted counts as interrupted, so scanning of its devices
                // stops.
                return true;
            }

            return EnumRecordStatus.INTERRUPT.equals(record.getRecordStatus());
        }
    }

    /**
     * 解析SNMP获取的MIB信息，转为NE网元对象
     *
     * @param sysMib 源MIB信息
     * @param ne     网元对象
     * @return true: 解析成功 false: 解析失败
     */
    private boolean parseMib2Ne(SystemMib sysMib, NetworkElement ne) {
        // The parser output fills the base fields. The three reSet calls then override them in
        // order: type, then version, then real version.
        NeBasicInfo neInfo = MibDataParseUtil.inst().parseSystemMib(sysMib);
        // NE中文名
        String neZhName = NENameConf.getInstance().getNEName(ne.getSystemIp().getIp());
        ne.setU2000ShowName(neZhName);
        ne.setName(sysMib.getName());
        ne.setOsVersion(neInfo.getOsVersion());
        ne.setProductVersion(neInfo.getProductVersion());
        ne.setRealProductVersion(neInfo.getRealProductVersion());
        ne.setProductType(neInfo.getProductType());
        ne.setVendorId(neInfo.getVendorId());
        ne.setVendorName(neInfo.getVendorName());
        LOGGER.warn(printLog(ne));

        // These calls take neInfo as the parser returned it, so their conditions ignore any type
        // that reSetProductType has just set.
        reSetProductType(sysMib, ne, neInfo);
        reSetProductVersion(sysMib, ne, neInfo);
        reSetRealProductVersion(sysMib, ne, neInfo);

        processCommonNe(ne);

        // Always returns true once no exception occurs.
        return true;
    }

    /**
     * 获得网元设备类型
     *
     * @param sysMib 网元sysMib
     * @param ne     网元
     * @param neInfo 网元基础信息
     */
    private void reSetProductType(SystemMib sysMib, NetworkElement ne, NeBasicInfo neInfo) {
        String sysObjId = sysMib.getSysObjId();
        // Property files map a sysObjectID to either "bigType, productType" or just a product
        // type. For example, "Switch, ModelA" sets devBigTypeName=Switch and productType=ModelA. A
        // missing entry, or the literal value null, leaves the parsed values unchanged.
        String productType = PROPERTIES.getProperty(sysObjId);
        if (!StringUtils.isEmpty(productType) && !"null".equalsIgnoreCase(productType)) {
            if (productType.indexOf(',') != -1) {
                String[] typeName = productType.split(TYPE_SPLIT);
                ne.setDevBigTypeName(typeName[0].trim());
                ne.setProductType(typeName[1].trim());
            } else {
                ne.setProductType(productType);
            }

            LOGGER.warn(printLog(ne));
        }

        // For OS versions with this prefix, a second key, the OID plus ".1" (for example x.y
        // becomes x.y.1), is looked up. When present it overrides whatever the first lookup set.
        if (!StringUtils.isEmpty(neInfo.getOsVersion()) && neInfo.getOsVersion().startsWith("VRP8")) {
            sysObjId += ".1";
            productType = PROPERTIES.getProperty(sysObjId);
            if (!StringUtils.isEmpty(productType) && !"null".equalsIgnoreCase(productType)) {
                if (productType.indexOf(COMMA) != -1) {
                    String[] typeName = productType.split(TYPE_SPLIT);
                    ne.setDevBigTypeName(typeName[0].trim());
                    ne.setProductType(typeName[1].trim());
                } else {
                    ne.setProductType(productType);
                }

                LOGGER.warn(printLog(ne));
            }

            LOGGER.warn(printLog(ne));
        }
    }

    /**
     * 获得网元设备版本
     *
     * @param sysMib 网元sysMib
     * @param ne     网元
     * @param neInfo 网元基础信息
     */
    private void reSetProductVersion(SystemMib sysMib, NetworkElement ne, NeBasicInfo neInfo) {
        // The version from the MIB is used only when the parser typed the device as Access or gave
        // no type.
        if ("Access".equalsIgnoreCase(neInfo.getProductType())
                || StringUtils.isEmpty(neInfo.getProductType())) {
            String productVersion = sysMib.getProductVersion();
            if (productVersion != null) {
                // NFKC turns full-width letters and digits into ASCII, so a full-width "Ｖ２００" can
                // match the pattern.
                productVersion = Normalizer.normalize(productVersion, Normalizer.Form.NFKC);
                // find() takes the text from the first "V" that is followed by a digit up to the
                // end. For example, "Version 8 V200R003C00" gives "V200R003C00", because "Ve" does
                // not match.
                Pattern pattern = Pattern.compile("V\\d+.*");
                Matcher matcher = pattern.matcher(productVersion);
                if (matcher.find()) {
                    productVersion = matcher.group(0);
                    ne.setProductVersion(productVersion);
                }
            }
        }
    }

    /**
     * 重置 VRP平台上的真实软件版本
     *
     * @param sysMib 网元sysMib
     * @param ne     网元
     * @param neInfo 网元基础信息
     */
    private void reSetRealProductVersion(SystemMib sysMib, NetworkElement ne, NeBasicInfo neInfo) {
        // Unlike reSetProductVersion, this also applies when the parser gave no real product
        // version, whatever the type.
        if ("Access".equalsIgnoreCase(neInfo.getProductType())
                || StringUtils.isEmpty(neInfo.getRealProductVersion())) {
            String realProductVersion = sysMib.getRealProductVersion();
            if (realProductVersion != null) {
                realProductVersion = Normalizer.normalize(realProductVersion, Normalizer.Form.NFKC);
                // Same extraction as the product version: everything from the first V-plus-digit
                // onward, after NFKC normalisation.
                Pattern pattern = Pattern.compile("V\\d+.*");
                Matcher matcher = pattern.matcher(realProductVersion);
                if (matcher.find()) {
                    realProductVersion = matcher.group(0);
                    ne.setRealProductVersion(realProductVersion);
                }
            }
        }
    }

    /**
     * An empty type becomes Common_NE. Any type not listed by ScanDevicesConfigMgr, including
     * Common_NE unless it is configured, gets the big type Common_NE.
     */
    private void processCommonNe(NetworkElement ne) {
        if (StringUtils.isEmpty(ne.getProductType())) {
            ne.setProductType(COMMON_NE);
        }

        if (!ScanDevicesConfigMgr.getInstance().isExistedInScanDevices(ne.getProductType())) {
            ne.setDevBigTypeName(COMMON_NE);
        }
    }

    /**
     * Saves the default login parameters when they are configured, then starts an upload task for
     * the ME either way. A ServiceException from either step is logged, and the scan carries on.
     */
    private void newMeUpload(String meid) {
        try {
            Map<String, String> map = getTemplateParams();
            if (map != null) {
                updateSnmpProtocalParam(meid, map);
            } else {
                LOGGER.error("getTemplateParams() return null!");
            }

            TaskRequest request = makeTaskRequest(meid);
            LOGGER.error("auto scan:auto upload started");
            uploadSvc.createTask(request);
            LOGGER.error("auto scan:auto upload ended");
        } catch (ServiceException e) {
            LOGGER.error("auto scan:newMeUpload is fail {}", e);
        }
    }

    /**
     * 解析配置文件：auto_scan_param
     *
     * @return 默认登录参数，未配置时返回null
     */
    public Map<String, String> getTemplateParams() {
        Map<String, String> map = null;
        File colConfigFile = new File(AUTO_SCAN_PARAM_FILE_PATH);
        ObjectMapper mapper = new ObjectMapper();
        // A missing file returns null, and newMeUpload then skips the login parameters.
        if (colConfigFile.isFile() && colConfigFile.exists()) {
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                @SuppressWarnings("unchecked")
                Map<String, Map<String, String>> queueConfig = mapper.readValue(colConfigFile, Map.class);
                // Telnet wins when both blocks are present. The chosen block gets a loginType
                // entry so that updateSnmpProtocalParam can pick a protocol. If neither block is
                // present the result stays null.
                if (queueConfig != null && queueConfig.containsKey("defaultTelnetInfo")) {
                    map = queueConfig.get("defaultTelnetInfo");
                    map.put("loginType", "telnet");
                } else if (queueConfig != null && queueConfig.containsKey("defaultSSHInfo")) {
                    map = queueConfig.get("defaultSSHInfo");
                    map.put("loginType", "ssh");
                }

                LOGGER.warn("have geted the tempalteParam from auto_scan_param file .");
            } catch (IOException e) {
                LOGGER.error("read auto_scan_param config file error!");
            }
        }
        return map;
    }

    /**
     * Builds a task for one ME, selected by id through an ME-type range, with physical inventory,
     * service data and all services switched on and the whole-network range switched off.
     */
    private TaskRequest makeTaskRequest(String meid) {
        List<NetRange> listnr = new ArrayList<>(1);
        List<String> listid = new ArrayList<>(1);
        listid.add(meid);
        TaskRequest request = new TaskRequest();

        request.setColPhysicalInv(true);
        request.setColServiceData(true);
        request.setDiscoveryAlgorithm("");
        NetRange netRange = new NetRange();
        netRange.setType("ME");
        netRange.setIds(listid);

        listnr.add(netRange);
        request.setNetRange(listnr);
        request.setServices(new ArrayList<>(0));
        request.setUploadAllServices(true);
        request.setWholeNetRange(false);
        return request;
    }

    /**
     * 更新网元的终端登录协议参数（Telnet/SSH）
     *
     * @param neId 网元ID
     * @param map  登录参数
     */
    private void updateSnmpProtocalParam(String neId, Map<String, String> map) {
        TerminalAccessProtocolParam tp = new TerminalAccessProtocolParam();
        tp.setNeId(neId);
        // Any loginType other than telnet, checked case-insensitively, is treated as SSH. Ports
        // are fixed at 23 for Telnet and 22 for SSH.
        if ("telnet".equalsIgnoreCase(map.get("loginType"))) {
            tp.setLoginType(EnumLoginType.TELNET);
            tp.setPort(23);
        } else {
            tp.setLoginType(EnumLoginType.SSH);
            tp.setPort(22);
        }
        // The user name is read from the key useName as written in the config file.
        tp.setUserName(map.get("useName"));
        tp.setPassword(map.get("password"));
        nemgrService.save(tp);
    }

    /**
     * 打印日志信息
     *
     * @param ne 网元对象
     * @return 返回日志详细信息
     */
    public static String printLog(NetworkElement ne) {
        StringBuffer logInfo = new StringBuffer(76);
        // Writes the IP, product type and sysObjectID on separate lines. It is called after each
        // type change so the log shows how the type evolved.
        logInfo.append("[srv.nemgr][scan ne log]NE IPAddress is :").append(ne.getSystemIp())
                .append(System.lineSeparator()).append("V5ProductType:").append(ne.getProductType())
                .append(System.lineSeparator()).append("sysObjID-ori:").append(ne.getSysOid());
        return logInfo.toString();
    }
}
