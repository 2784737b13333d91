/*
 * Serves inventory REST requests for managed devices (ME) and terminal access templates: paged
 * lists, single lookups, batch deletion, SSH/SNMP parameter views, and template create and edit.
 * Read paths fetch rows from MeDetailService or the template and parameter DAOs, rename attributes
 * through ReqParamUtils or TerminalAccessParamConverter, and wrap them in InvResp with a total row
 * count. Deletion drops uuids that VarifyUtil reports as not allowed, collects display names for
 * the operation log, removes related topology links for non-template types, then deletes in
 * batches of 100. Template writes encrypt passwords before storing, and both template reads remove
 * the password fields from the returned maps.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.base.string.StringConvertUtils;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.bean.InvBaseResp;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.huawei.nce.analyzer.app.service.inf.IInvService;
import com.huawei.nce.analyzer.app.service.util.OperaLogUtil;
import com.huawei.nce.analyzer.app.service.util.ReqParamUtils;
import com.huawei.nce.analyzer.app.service.util.VarifyUtil;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.app.vo.CommonParaTemplateVo;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolParamDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolTemplateDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.BatchQueryFilterEntity;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.MeDetailService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.TerminalAccessParamConverter;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumSuperSwitch;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.log.LogResult;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("invService")
public class InvService implements IInvService {
    
    private static final Logger LOGGER = OssLogFactory.getLogger(InvService.class);
    
    /**
     * Root of the per-device collection files; deleteCollectFile removes "<id>.csv" from each
     * subfolder here when an ME is deleted.
     */
    private static final String COL_FOLDER = SysEnvironment.getVarPath() + File.separator + "collectdata";
    
    /**
     * Root of the per-device comparison folders; deleteCollectFile removes the whole "<id>"
     * directory from each subfolder here when an ME is deleted.
     */
    private static final String COMP_FOLDER = SysEnvironment.getVarPath() + File.separator + "compareSrc";
    
    /**
     * Type value that routes the single lookup and deletion to the template table instead of the
     * ME service.
     */
    private static final String COMMONPARATEMPLATE = "CommonParaTemplate";
    
    private static final String UUID = "uuid";

    private static final String NAME = "name";
    
    /**
     * Map key of the encrypted login password in template rows; it is written on create and edit
     * and removed from every template read.
     */
    private static final String COMMONPARA_VALUE = "password";
    
    /**
     * Map key of the encrypted super password; it is handled like COMMONPARA_VALUE but only
     * written when super mode is enabled.
     */
    private static final String SUPER_VALUE = "super_password";
    
    /**
     * Number of uuids per lookup batch in getDelDetail.
     */
    private static final int DEFAULT_PAGE_SIZE = 100;

    /**
     * 组件内部错误码，在不允许新增组件错误码返回时，利用restful状态码，置为599后台自定义异常
     */
    private static final int SYSTEM_ERROR_CODE = 599;

    /**
     * uri
     */
    private static final String URI_INV_TOPOLINK = "/rest/svc/l2linkdscv/v2/topolinks";

    /**
     * 批量页面尺寸
     */
    private static final int BATCH_SIZE = 100;

    /**
     * 成功code码
     */
    private static final int SUCCESS_CODE = 200;

    /**
     * 终端接入协议接口DAO
     */
    @Autowired
    private TerminalAccessProtocolParamDao terminalAccessProtocolParamDao;
    
    /**
     * Supplies SNMP parameters by IP and deletes common parameters when MEs are deleted.
     */
    @Autowired
    private ICommonParaService paraService;
    
    /**
     * ME detail service used for listing, counting, single lookup and batch deletion of devices.
     */
    @Qualifier("meDetailService")
    @Autowired
    private MeDetailService meDetailService;

    /**
     * DAO for the terminal access template table; it backs the template reads, create, edit and
     * delete.
     */
    @Autowired
    private TerminalAccessProtocolTemplateDao terminalAccessProtocolTemplateDao;
    
    /**
     * Reads the request parameters attr, sort, pageCapacity and pageNumber, and a filter built by
     * ReqParamUtils, then returns one page of MEs with the total matching count set as the row
     * count. A missing parameter becomes an empty string. Sort names are translated to ME
     * attribute names before the query, and result keys are translated back afterwards.
     */
    @Override
    public InvResp<List<Map<String, Object>>> getInvResp(String type, HttpContext context) throws ServiceException {
        InvResp<List<Map<String, Object>>> results = null;
        
        // 获取入参
        Map<String, String[]> parameterMap = context.getHttpServletRequest().getParameterMap();
        
        // getParameterMap yields arrays, so only the first value of a repeated parameter is used.
        String fields = parameterMap.get("attr") == null ? "" : parameterMap.get("attr")[0];
        String filter = ReqParamUtils.getFilter(parameterMap);
        String sort = parameterMap.get("sort") == null ? "" : parameterMap.get("sort")[0];
        sort = ReqParamUtils.transPuerAttr2Me(sort);
        
        String pageCapacity = parameterMap.get("pageCapacity") == null ? "" : parameterMap.get("pageCapacity")[0];
        String pageNumber = parameterMap.get("pageNumber") == null ? "" : parameterMap.get("pageNumber")[0];
        
        try {
           
            List<Map<String, Object>> meList  = meDetailService.batchGetMes(fields, filter, sort, pageCapacity,
                    pageNumber);
            
            ReqParamUtils.transMeAttr2Puer(meList);
            
            results = new InvResp<>(meList);
            
            // Row count is the total matching the filter, not the size of this page, so paging
            // clients can compute the page count.
            results.setRow(meDetailService.getMeCount(filter));
            // Replaces a non-empty upload_info code with its localized text, looked up under the
            // key value + "_desc"; an empty or null value is left as it is.
            meList.forEach(item->{
                String value = (String)item.get("upload_info");
                if(!StringUtils.isEmpty(value))
                {
                    item.put("upload_info", ResourceUtil.getMessage(value+"_desc"));
                }
            });
            return results;
        } catch (ServiceException ex) {
            // Any ServiceException from the ME service is replaced by a new one with HTTP code
            // 400; the original message and cause are not carried over.
            ServiceException e = new ServiceException(" get me list failed ,the restfulresponse status is 400 ");
            e.setHttpCode(400);
            throw e;
        } 

    }

    /**
     * Returns a list of at most one map for the given uuid: a template row when type is
     * CommonParaTemplate, otherwise the ME row with all its attributes. In both paths a missing
     * record yields an empty list rather than an error.
     */
    @Override
    public InvResp getInvResp(String type, String uuid, HttpContext context) throws ServiceException {

        List<Map<String, Object>> list = null;
        // A template is read from the template table, without its passwords (as in the list).
        if (COMMONPARATEMPLATE.equals(type)) {
            list = new ArrayList<>(1);
            // The second argument is passed as null; the call returns a map that may be null or
            // empty when no template has this id.
            Map<String, Object> template = terminalAccessProtocolTemplateDao.getTerminalAccessTemplateById(uuid, null);
            if (template != null && !template.isEmpty()) {
                // Both password keys are removed so encrypted secrets never leave the service,
                // matching getTemplateResp.
                template.remove(COMMONPARA_VALUE);
                template.remove(SUPER_VALUE);
                list.add(template);
            }
            return new InvResp<>(list);
        }
        // An empty field string is passed as the attribute list for a full ME lookup; a null
        // result is logged and answered with an empty list.
        Map<String, Object> invRsp = meDetailService.getMeById(uuid, "");
        if (invRsp == null) {
            LOGGER.error("get me list failed ,the restfulresponse status is 204");
            list = new ArrayList<>();
            return new InvResp<>(list);
        }
        list = new ArrayList<>(0);
        list.add(invRsp);
        // Attribute names are renamed in place, in the same way as for the paged list.
        ReqParamUtils.transMeAttr2Puer(list);
        return new InvResp<>(list);
    }
    
    /**
     * Deletes the given uuids of one type and returns a map from uuid to status code. Uuids that
     * VarifyUtil puts in noAuthToDelUUIDs keep the status it assigned and are left out of the
     * deletion. The operation log is written in the finally block, so it is recorded on success
     * and on a ServiceException alike.
     */
    @Override
    public InvResp<Map<String, String>> delInvResp(String type, List<String> srcUuidList, HttpContext context)
            throws ServiceException {

        LogResult result = LogResult.FAILURE;
        Map<String, Object> invRsp = null;
        // 鉴权失败返回数据
        Map<String, String> noAuthToDelUUIDs = new HashMap<>();
        
        // 校验用户是否有权限删除资源
        VarifyUtil.checkDeleteAuth(type, srcUuidList, noAuthToDelUUIDs);
        
        // 将没有权限的设备从删除列表中删除
        if (MapUtils.isNotEmpty(noAuthToDelUUIDs)) {
            // removeAll changes the caller's list in place, so srcUuidList must be mutable
            // whenever some uuids are refused; the later steps see only the allowed uuids.
            srcUuidList.removeAll(noAuthToDelUUIDs.keySet());
        }
        
        // Display names are read before deletion, because afterwards the ME records can no longer
        // be looked up.
        String detailInfo = getDelDetail(type, srcUuidList);
        
        try {
            // Templates have no topology links, so link cleanup runs only for other types; its
            // failures are only logged and do not stop the deletion.
            if(!type.equals(COMMONPARATEMPLATE)){
                deleteRelatedLink(srcUuidList);
            }
            List<List<String>> subLists = Lists.partition(srcUuidList, BATCH_SIZE);
            for (List<String> subList : subLists) {
                // Turns the batch into a comma list without spaces, e.g. [a, b, c] prints as "[a,
                // b, c]", becomes "[a,b,c]" and then "a,b,c" after the brackets are cut off.
                String tmpsubString = subList.toString().replace(" ", "");
                String subString = tmpsubString.substring(1, tmpsubString.length() - 1);
                invRsp = deleteInPatches(type, subString);
            }
            // Reached only when every batch finished; a ServiceException in any batch skips it, so
            // the log records FAILURE.
            result = LogResult.SUCCESSFUL;
        } catch (ServiceException e) {
            LOGGER.error("delete error:", e);
        } finally {
            // 写删除成功、失败，操作日志
            OperaLogUtil.writeDelLog(context, result, detailInfo, type);
        }
        // The same status goes to every remaining uuid: "0" when invRsp was set by a batch that
        // returned, otherwise "5000061", for example when the list was empty or the first batch
        // threw.
        Map<String, String> param = new HashMap<>(noAuthToDelUUIDs);
        for (String uuid : srcUuidList) {
            if (invRsp != null) {
                // 表示删除成功
                param.put(uuid, "0");
            } else {
                param.put(uuid, "5000061");
            }
        }
        return new InvBaseResp<>(param);
    }
    /**
     * Get ssh information
     *
     * @param context context
     * @return invresp
     * @throws ServiceException service exception
     */
    @Override
    public InvResp<List<Map<String, Object>>> getSSHInvResp(HttpContext context) throws ServiceException {
        // 获取页面请求得到的参数列表，包括页码，排序字段和过滤条件等
        RestfulParametes restparametes = ReqParamUtils.fillMEParam(context);
        // paramMap is changed in place below, so the added ip_addr field is part of the parameter
        // object itself.
        Map<String, String> paramMap = restparametes.getParamMap();

        // 用户提交的字段列表
        String fields = paramMap.get("fields");
        // ip_addr is always requested because parseInvRsp matches each row to its ME by this
        // address.
        fields = fields + "," + "ip_addr";
        paramMap.put("fields", fields);

        // 接口取到的字段信息
        List<String> attrList = new ArrayList<>();
        if (!StringUtils.isEmpty(fields)) {
            // Splits on commas and spaces, so "a, b" gives [a, b]; the names are then mapped by
            // replaceListID2UUID before the DAO query.
            List<String> fieldList = Arrays.asList(StringUtils.split(fields.trim(), ", "));
            attrList.addAll(TerminalAccessParamConverter.replaceListID2UUID(fieldList));
        }

        // 过滤条件
        BatchQueryFilterEntity filterEntity = null;
        String filter = paramMap.getOrDefault("filter", "");
        if (StringUtils.isEmpty(filter)) {
            // No filter means a default entity, whose description and data are passed to the DAO
            // unchanged.
            filterEntity = new BatchQueryFilterEntity();
        } else {
            filterEntity = JsonUtil.fromJson(filter, BatchQueryFilterEntity.class);
        }
        // 排序字段
        String sort = paramMap.getOrDefault("sort", "");
        // 排序字段
        List<String> sortList = new ArrayList<>();
        if (!StringUtils.isEmpty(sort)) {
            // An empty JSON object "{}" is turned into "[]" so it parses as an empty sort list
            // instead of failing as a list.
            String newSort = "{}".equals(sort) ? "[]" : sort;
            sortList.addAll((Collection) JsonUtil.fromJson(newSort, new ListReference()));
            sortList = TerminalAccessParamConverter.replaceListID2UUID(sortList);
        }

        // 获取ssh信息
        List<Map<String, Object>> meList = terminalAccessProtocolParamDao.batchGetTerminalAccessParam(attrList,
                sortList, filterEntity.getFilterDsc(), filterEntity.getFilterData(),
                paramMap.getOrDefault("pagenum", ""), paramMap.getOrDefault("pagesize", ""));
        // The row count uses the same filter as the page query, so it counts all matching
        // parameter rows.
        InvResp<List<Map<String, Object>>> invRsp = new InvResp<>(meList);
        invRsp.setRow(terminalAccessProtocolParamDao.getParamCount(filterEntity.getFilterDsc(),
                filterEntity.getFilterData()));
        // 获取设备信息
        parseInvRsp(meList);
        return invRsp;
    }
    
    /**
     * Enriches each SSH parameter row in place with ME data found by its ip_addr. When a matching
     * ME exists, the row's id is copied to snmpId, uuid becomes the ME resId, the listed ME
     * attributes overwrite or add display fields, and user_name and port_number are removed. Rows
     * without a matching ME stay unchanged, including their user_name and port_number.
     */
    private void parseInvRsp(List<Map<String, Object>> meList) {
        for (Map<String, Object> map : meList) {
            Map<String, Object> meMap = getMeByIp(Objects.toString(map.get("ip_addr"), ""));
            if (MapUtils.isNotEmpty(meMap)) {// 设备信息存在
                map.put("snmpId", String.valueOf(map.get("id")));
                // ME rows come back with upper-case keys, so each attribute is read under its name
                // in upper case with Locale.ENGLISH, e.g. "resId" becomes "RESID" whatever the
                // system locale.
                map.put("uuid", meMap.get("resId".toUpperCase(Locale.ENGLISH)));
                map.put("os_version", meMap.get("osVersion".toUpperCase(Locale.ENGLISH)));
                map.put("showname", meMap.get("showName".toUpperCase(Locale.ENGLISH)));
                map.put("manufacturer", meMap.get("manufacturer".toUpperCase(Locale.ENGLISH)));
                map.put("product_version",
                        meMap.get("productVersion".toUpperCase(Locale.ENGLISH)));
                map.put("ip_addr", meMap.get("ipAddr".toUpperCase(Locale.ENGLISH)));
                map.put("product_name", meMap.get("productType".toUpperCase(Locale.ENGLISH)));
                map.remove("user_name");
                map.remove("port_number");
            }
        }
    }
    
    /**
     * Looks up the ME with the given IP through a named-parameter filter, "ipAddr in (:ips)" with
     * data {"ips": ip}, and returns the first row, or an empty mutable map when nothing matches.
     */
    private Map<String, Object> getMeByIp(String ip) {
        String filterDsc = "ipAddr in (:ips)";
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("ips", ip);
        String filterData = JsonUtil.toJson(filterMap);
        List<Map<String, Object>> meList = InvUtils.batchGetAllMes(Arrays.asList("resId",
                "showName", "osVersion", "manufacturer",
                "productVersion", "ipAddr",
                "productType"), filterDsc, filterData);
        // ip地址是唯一的因此结果集只有一条记录
        return CollectionUtils.isEmpty(meList) ? new HashMap<>() : meList.get(0);
    }
    /**
     * Get ssh log param by uuid
     *
     * @param uuids
     *            strings
     * @param context
     *            context
     * @return invresp
     * @throws ServiceException
     *             ServiceException
     */
    @Override
    public InvResp<List<Map<String, Object>>> getSshKeys(String uuids, HttpContext context) throws ServiceException {
        // Builds one status row per device for the comma-separated uuids: SSH/TELNET support and
        // key fields from the common parameters, and an SNMP flag from the SNMP parameters. Both
        // sources are queried by IP, and the result is keyed by IP, so a device appears at most
        // once. Rows come from HashMap values and have no defined order.
        String[] args = uuids.split(",");
        List<Map<String, Object>> resultList = new ArrayList<>(args.length);
        List<String> ids = Arrays.asList(args);
        // 获取uuid和ip对应关系
        Map<String, String> ip2id = InvUtils.getIp2Id(ids);

        // 获取log para
        List<Map<String, Object>> commonparaList = InvUtils.getNeParaFromPMEByIps(new ArrayList<>(ip2id.keySet()));
        // Both parameter queries use the IPs of the ip2id map, so uuids that InvUtils could not
        // map to an IP are not queried at all.
        List<SnmpProtocolPara> snmpList = paraService.getSnmpProtocolByIp(new ArrayList<>(ip2id.keySet()));
        Map<String, Map<String, Object>> ip2paraMap = convertLogParam(commonparaList, ip2id);
        for (SnmpProtocolPara snmpPara : snmpList) {
            String ip = snmpPara.getIp();
            // A device already known from the common parameters only gets its snmp flag set; its
            // key fields are kept.
            if (ip2paraMap.get(ip) != null) {
                Map<String, Object> item = ip2paraMap.get(ip);
                item.put("snmp", true);
            } else {
                // A device that has SNMP but no common parameters gets a row with "--"
                // placeholders and sshortelnet false; its uuid comes from the SNMP parameter id,
                // as no ip2id lookup is made here.
                Map<String, Object> item = new HashMap<>();
                item.put(UUID, snmpPara.getId());
                item.put("nesshkey", "--");
                item.put("usersshkey", "--");
                item.put("snmp", true);
                item.put("sshortelnet", false);
                ip2paraMap.put(ip, item);
            }
        }
        resultList.addAll(ip2paraMap.values());
        return new InvBaseResp<>(resultList);
    }
    /**
     * convertLogParam
     *
     * @param commonparaList commonparaList
     * @param ip2id ip2id
     * @return Map
     */
    private Map<String, Map<String, Object>> convertLogParam(List<Map<String, Object>> commonparaList, Map<String, String> ip2id) {
        Map<String, Map<String, Object>> ip2paraMap = new HashMap<>();
        Map<String, List<Map<String, Object>>> paraMapList = groupParaByNeIp(commonparaList);
        for (Map.Entry<String, List<Map<String, Object>>> paraMap : paraMapList.entrySet()) {
            String ip = paraMap.getKey();
            // computeIfAbsent creates the default item on the first sight of an IP; later entries
            // reuse it, though grouping already makes each IP unique here.
            Map<String, Object> item = ip2paraMap.computeIfAbsent(ip, key -> {
                Map<String, Object> map = new HashMap<>();
                map.put(UUID, ip2id.get(ip));
                map.put("nesshkey", "--");
                map.put("usersshkey", "--");
                map.put("snmp", false);
                map.put("sshortelnet", false);
                return map;
            });
            List<String> protocolList = getProtocolList(paraMap.getValue());

            // 如果协议中包含SSH或者TELNET，则认为设备支持ssh/telnet
            if (protocolList.contains("0") || protocolList.contains("1")) {
                item.put("sshortelnet", true);
                if (protocolList.contains("0")) {
                    updateNeSshKey(item, paraMap.getValue());
                }
            }
        }
        return ip2paraMap;
    }
    
    /**
     * getProtocolList
     *
     * @param paraList paraList
     * @return protoclList
     */
    private List<String> getProtocolList(List<Map<String, Object>> paraList) {
        List<String> protocolList = new ArrayList<>();
        if (CollectionUtils.isEmpty(paraList)) {
            return protocolList;
        }
        paraList.forEach(map -> {
            protocolList.add(Objects.toString(map.get("protocol"), ""));
        });
        return protocolList;
    }
    /**
     * updateNeSshKey
     *
     * @param item item
     * @param paraList paraList
     */
    private void updateNeSshKey(Map<String, Object> item, List<Map<String, Object>> paraList) {
        Map<String, Object> paraMap = new HashMap<>();
        for (Map<String, Object> map : paraList) {
            if ("0".equals(Objects.toString(map.get("protocol"), ""))) {
                paraMap = map;
                break;
            }
        }
        item.put("snmpId", paraMap.get("id"));
        item.put("usersshkey", Objects.toString(paraMap.get("usersshkey"), ""));
        item.put("nesshkey", Objects.toString(paraMap.get("nesshkey"), ""));
    }
    /**
     * groupParaByNeIp
     *
     * @param paraList paraList
     * @return paraMap
     */
    private Map<String, List<Map<String, Object>>> groupParaByNeIp(List<Map<String, Object>> paraList) {
        Map<String, List<Map<String, Object>>> paraMap = new HashMap<>();
        for (Map<String, Object> para : paraList) {
            paraMap.computeIfAbsent(para.get("ip_addr").toString(), key -> new ArrayList<>())
                    .add(para);
        }
        return paraMap;
    }

    @Override
    public InvResp getTemplateResp(HttpContext context) throws ServiceException {
        return getTemplateResp();
    }

    /**
     * Returns every template with the row count set to the list size; the password keys are
     * removed from each row after the response is built, and since those are the same map objects,
     * the response shows the stripped rows.
     */
    private InvResp<List<Map<String,Object>>> getTemplateResp(){

        List<Map<String, Object>> results = terminalAccessProtocolTemplateDao.getAllTerminalAccessTemplates();
        InvResp<List<Map<String, Object>>> invRsp = new InvResp<>(results);
        invRsp.setRow(results.size());
        results.forEach(item -> {
            item.remove(COMMONPARA_VALUE);
            item.remove(SUPER_VALUE);
        });

        return invRsp;
    }

    /**
     * Creates a template from the form values, refusing a name that already exists with error
     * "11000011" and HTTP 599 after logging the failure. The success log is written even when the
     * DAO returns an empty map, but then with the FAILURE result and no exception.
     */
    @Override
    public void createTemplate(CommonParaTemplateVo vo, HttpContext context) throws ServiceException {
        LogResult result = LogResult.SUCCESSFUL;
        if(terminalAccessProtocolTemplateDao.checkTemplateNameExist(vo.getName()))
        {
            result = LogResult.FAILURE;
            LinkedHashMap tempMap = new LinkedHashMap();
            tempMap.put(NAME, vo.getName());
            OperaLogUtil.writeCreateTempLog(context, result, tempMap);
            ServiceException e = new ServiceException("11000011", " Template Name repeat ");
            e.setHttpCode(SYSTEM_ERROR_CODE);
            throw e;
        }

        LinkedHashMap commonParaMap = new LinkedHashMap();
        commonParaMap.put(NAME,vo.getName());
        commonParaMap.put("protocol", vo.getProtocol());
        commonParaMap.put("port_number", vo.getPortNumber());
        commonParaMap.put("user_name", vo.getUser());
        // The password is encrypted before it is stored; getPassword must not be null, since
        // toCharArray is called on it.
        String decryptPassword = SqmSecurityUtils.encryptWithNoException(vo.getPassword().toCharArray());
        commonParaMap.put(COMMONPARA_VALUE, decryptPassword);
        // Super-mode fields are stored only when super mode is ENABLED, as enum ordinals plus the
        // level; the super password is added only if it is non-empty.
        if(vo.getEnableSuper()==EnumSuperSwitch.ENABLED) {
            if(!StringUtils.isEmpty(vo.getSuperPassword())) {
                commonParaMap.put(SUPER_VALUE, SqmSecurityUtils.encryptWithNoException(vo.getSuperPassword().toCharArray()));
            }
            commonParaMap.put("enable_super",vo.getEnableSuper().ordinal());

            commonParaMap.put("super_operate",vo.getSuperOperate().ordinal());
            commonParaMap.put("super_level", vo.getSuperLevel());
        }
        if(!StringUtils.isEmpty(vo.getUuid()))
        {
            // A caller-supplied uuid is stored under the key "id" here, while editTemplate uses
            // the key "uuid".
            commonParaMap.put("id", vo.getUuid());
        }

        Map<String, Object> retMap = terminalAccessProtocolTemplateDao.addTerminalAccessTemplate(commonParaMap);

        if(retMap.isEmpty())
        {
            LOGGER.error("create Template error");
            result = LogResult.FAILURE;
        }

        LinkedHashMap tempMap = new LinkedHashMap();
        tempMap.put(NAME, commonParaMap.get(NAME));
        OperaLogUtil.writeCreateTempLog(context, result, tempMap);
    }

    /**
     * Updates the template vo.getUuid(). A name clash fails only with a template of another uuid,
     * so keeping a template's own name is allowed. The failure path writes the edit log and throws
     * "11000011" with HTTP 599 before anything is written.
     */
    @Override
    public void editTemplate(CommonParaTemplateVo vo, HttpContext context) throws ServiceException {
        LogResult result = LogResult.SUCCESSFUL;

        List<Map<String, Object>> ret = terminalAccessProtocolTemplateDao.getTerminalAccessTemplateByName(vo.getName());
        if(!(ret.isEmpty()))
        {
            for(Map<String, Object> map:ret)
            {
                // Rows from the name query are compared again by exact name, and both NAME and
                // UUID are expected in every row.
                if(map.get(NAME).toString().equals(vo.getName())
                        && !map.get(UUID).toString().equals(vo.getUuid()))
                {
                   result = LogResult.FAILURE;
                   LinkedHashMap tempMap = new LinkedHashMap();
                   tempMap.put(NAME, vo.getName());
                   OperaLogUtil.writeEditTempLog(context, result, tempMap);
                   ServiceException e = new ServiceException("11000011", " Template Name repeat ");
                   e.setHttpCode(SYSTEM_ERROR_CODE);
                   throw e;
                }
            }
        }

        LinkedHashMap commonParaMap = new LinkedHashMap();
        commonParaMap.put("protocol",vo.getProtocol());
        commonParaMap.put(NAME, vo.getName());
        commonParaMap.put("user_name", vo.getUser());
        commonParaMap.put("port_number",vo.getPortNumber());
        String decryptPassword = SqmSecurityUtils.encryptWithNoException(vo.getPassword().toCharArray());
        commonParaMap.put(COMMONPARA_VALUE,decryptPassword);
        if(vo.getEnableSuper() == EnumSuperSwitch.ENABLED) {
            if(!StringUtils.isEmpty(vo.getSuperPassword()))
            {
                commonParaMap.put(SUPER_VALUE, SqmSecurityUtils.encryptWithNoException(vo.getSuperPassword().toCharArray()));
            }
            commonParaMap.put("super_operate",vo.getSuperOperate().ordinal());
            commonParaMap.put("enable_super",vo.getEnableSuper().ordinal());
            commonParaMap.put("super_level",vo.getSuperLevel());
        } else {
            commonParaMap.put("enable_super",null);
            commonParaMap.put("super_level",null);
            commonParaMap.put(SUPER_VALUE,null);
            commonParaMap.put("super_operate",null);
        }
        if(!StringUtils.isEmpty(vo.getUuid()))
        {
            commonParaMap.put(UUID,vo.getUuid());
        }
        // An empty result from the update is logged and recorded as FAILURE, but no exception is
        // thrown.
        Map<String, Object> retMap = terminalAccessProtocolTemplateDao.updateTerminalAccessTemplateById(vo.getUuid(), commonParaMap);
        if(retMap.isEmpty())
        {
            result = LogResult.FAILURE;
            LOGGER.error("create Template failed");
        }

        LinkedHashMap tempMap = new LinkedHashMap();
        tempMap.put(NAME, commonParaMap.get(NAME));
        OperaLogUtil.writeEditTempLog(context, result, tempMap);
    }

    /**
     * 删除一组设备
     */
    private Map<String, Object> deleteInPatches(String type, String uuids) throws ServiceException {
        
        if ("ME".equals(type)) {
            paraService.deleteCommonParaByNeIds(uuids);
            meDetailService.batchDeleteMes(uuids);
            //删除incollectdata 里面的数据
            deleteCollectFile(true, COL_FOLDER, uuids);
            
            //删除CMP文件夹下满删除设备的内容
            deleteCollectFile(false, COMP_FOLDER, uuids);
        } else {
            // Removes any surrounding brackets, then splits the comma list into the ids passed to
            // the template DAO.
            String newUuids = StringUtils.strip(uuids, "[]");
            terminalAccessProtocolTemplateDao.batchDeleteTerminalAccessTemplate(Arrays.asList(newUuids.split(",")));
        }
        
        return new HashMap<>();
    }
    
    /**
     * For each entry in path and each id, deletes "<entry>/<id>.csv" when isCollect is true, or
     * the directory "<entry>/<id>" otherwise. A missing root or a null listing (not a directory,
     * or an I/O error) is logged and skipped. An IOException on one item is logged and the loop
     * goes on.
     */
    private void deleteCollectFile(boolean isCollect, String path, String uuids) {
        
        File folderFile = new File(path);
        
        if (!folderFile.exists()) {
            LOGGER.error("file path {} is not exists.", path);
            return;
        }
        
        String[] resNameArray = folderFile.list();
        
        if (resNameArray == null) {
            LOGGER.error("folder {} has no files", path);
            return;
        }
        
        // uuids is the comma string built by delInvResp, so splitting on "," yields the bare ids.
        String[] idArray = uuids.split(",");
        
        for (String resName : resNameArray) {
            for (String id : idArray) {
                
                try {
                    Path resDir = new File(path + File.separator + resName).toPath();
                    if (isCollect) {
                        String csvFileName = path + File.separator + resName + File.separator + id + ".csv";
                        File csvFile = new File(csvFileName);
                        // Skips ids that would resolve outside the entry folder, e.g. id "../x"
                        // gives "<root>/<entry>/../x.csv", which normalizes to "<root>/x.csv"; its
                        // parent is not the entry folder.
                        if (!isDirectChild(resDir, csvFile.toPath())) {
                            LOGGER.error("invalid file name for id {}", id);
                            continue;
                        }
                        Files.deleteIfExists(csvFile.toPath());
                    } else {
                        String folder = path + File.separator + resName + File.separator + id;
                        File dirFile = new File(folder);
                        if (!isDirectChild(resDir, dirFile.toPath())) {
                            LOGGER.error("invalid folder name for id {}", id);
                            continue;
                        }
                        FileUtils.deleteRecursive(dirFile.toPath());
                    }
                } catch (IOException e) {
                    LOGGER.error("delete file failed.", e);
                }
                
            }
        }
    }
    
    /**
     * True only when file, made absolute and normalized, has dir (normalized the same way) as its
     * immediate parent; a path with no parent gives false.
     */
    private static boolean isDirectChild(Path dir, Path file) {
        Path parent = file.toAbsolutePath().normalize().getParent();
        return parent != null && parent.equals(dir.toAbsolutePath().normalize());
    }

    /**
     * Builds the comma-joined display names for the delete log, fetching ME details in pages of
     * DEFAULT_PAGE_SIZE. For 250 uuids, pages = (250 + 99) / 100 = 3, covering index ranges 0 to
     * 100, 100 to 200 and 200 to 250. For each ME it uses SHOWNAME if it is non-empty, otherwise
     * IPADDR.
     */
    private String getDelDetail(String type, List<String> srcUuidList) {
        
        List<Map<String, Object>> list = new ArrayList<>(10);
        int size = srcUuidList.size();
        int pageSize = DEFAULT_PAGE_SIZE;
        if (size <= pageSize) {
            list.addAll(getDelDetailByUUID(srcUuidList, type));
        } else {
            
            int pages = (size + pageSize - 1) / pageSize;
            
            for (int i = 0; i < pages; i++) {
                List<String> subPage = srcUuidList.subList(i * pageSize, Math.min((i + 1) * pageSize, size));
                list.addAll(getDelDetailByUUID(subPage, type));
            }
        }

        List<String> nameList = new ArrayList<>(list.size());
        for (Map<String, Object> map : list) {
            // Null or empty maps from failed lookups are skipped and add no name.
            if (CollectionUtils.isEmpty(map)) {
                continue;
            }
            String showName = Objects.toString(map.get("showname".toUpperCase(Locale.ENGLISH)), "");
            String name = Objects.toString(map.get("ipAddr".toUpperCase(Locale.ENGLISH)));
            String info = StringUtils.isNotEmpty(showName) ? showName : name;
            nameList.add(info);
        }

        return StringUtils.join(nameList.toArray(), ",");
    }
    
    /**
     * Looks up showName and ipAddr for each uuid one at a time. The type argument is not used in
     * the lookup. A ServiceException stops the loop and returns the rows read so far.
     */
    private List<Map<String, Object>> getDelDetailByUUID(List<String> srcUuidList, String type) {
        
        List<Map<String, Object>> list = new ArrayList<>();
        
        try {
            
            for (String id : srcUuidList) {
                Map<String, Object> me = meDetailService.getMeById(id, "showName,ipAddr");
                list.add(me);
            }
        } catch (ServiceException e) {
            LOGGER.error("ServiceException get error:", e);
        }
        
        return list;
    }

    /**
     * 分批删除NE关联的链路
     * @param uuid list uuid list
     */
    private void deleteRelatedLink(List<String> uuidList) {
        // One parameter object is reused, and "neUuids" is overwritten for each batch of 100. A
        // batch that fails, either by a status other than 200, a null response or an exception, is
        // only logged, so the remaining batches and the deletion itself still run.
        RestfulParametes restParameters = new RestfulParametes();
        List<List<String>> batchList = ListUtils.partition(uuidList, BATCH_SIZE);
        for (List<String> uuids : batchList) {
            String neUUIDs = StringConvertUtils.listToString(uuids, ",");
            try {
                restParameters.put("neUuids", neUUIDs);
                RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful()).delete(URI_INV_TOPOLINK,
                        restParameters);
                if (rsp == null || rsp.getStatus() != SUCCESS_CODE) {
                    LOGGER.error("delete links failed, ne uuid: [{}]", neUUIDs);
                }
            } catch (ServiceException e) {
                LOGGER.error("delete links failed, ne uuid: [{}]", neUUIDs);
            }
        }
    }

    /**
     * Captures the generic type List<String> for JsonUtil.fromJson when the sort parameter is
     * parsed.
     */
    static class ListReference extends TypeReference<List<String>> {
        public ListReference() {}
    }
}
