/*
 * Manages per-device terminal login parameters through the shared parameter service: viewing one
 * device's entry, mapping a login type to its default port, inserting entries and batch-updating
 * many devices at once. The update path runs in a fixed order: it rejects high super levels for
 * some products, may copy passwords from a template, then splits the comma-separated device IDs
 * and IPs and inserts or updates one cloned entry per device. SSH entries also get a RefreshFPTask
 * queued on the FPThreadPool singleton. The save and update calls that take an HTTP context write
 * an operation log in a finally block, so failures are recorded too.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.common.tokenhelper.util.env.SysEnvironment;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.huawei.nce.analyzer.app.service.inf.INeMgrService;
import com.huawei.nce.analyzer.app.sshkey.threadpool.FPThreadPool;
import com.huawei.nce.analyzer.app.sshkey.threadpool.RefreshFPTask;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolTemplateDao;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumLoginType;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumSuperSwitch;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Description: 用于设备态的常规服务
 */
@Service
public class NeMgrService implements INeMgrService {

    /**
     * Resource key used for both the target object and the source name in every operation log.
     */
    private static final String OBJ = "system.neMgr";

    /**
     * Resource key for the operation name in save logs; OPER_UPDATE is its counterpart for update
     * logs.
     */
    private static final String OPER = "system-mgmt.ne.nelogininfo.save";

    private static final String OPER_UPDATE = "system-mgmt.ne.nelogininfo.update";

    private static final Logger LOGGER = OssLogFactory.getLogger(NeMgrService.class);

    private static final int DEFAULT_SSH_PORT = 22;

    private static final int DEFAULT_NETCONF_PORT = 830;

    private static final int DEFAULT_TELNET_PORT = 23;

    /**
     * Super levels above this value trigger the product check in superValid; levels 0 to 2 skip
     * it.
     */
    private static final int DEFAULT_SUPER_LEVEL = 2;

    @Autowired
    private ICommonParaService paraService;

    @Autowired
    private TerminalAccessProtocolTemplateDao terminalAccessProtocolTemplateDao;

    /**
     * Singleton pool taken when the service is built; batchUpdateParam hands it the refresh tasks
     * for SSH entries.
     */
    private FPThreadPool fpInstance = FPThreadPool.getInstance();

    @Override
    public TerminalAccessProtocolParam view(String neIds, String loginType) throws ServiceException {
        // All comma-separated IDs are queried, but only the first is matched below, so "a,b"
        // returns the entry for "a".
        List<String> neIdList = Arrays.asList(neIds.split(","));
        List<TerminalAccessProtocolParam> paramList = paraService.getTerminalAccessProtocolByNeid(neIdList);
        // An empty result yields a blank parameter object, not null.
        if (CollectionUtils.isEmpty(paramList)) {
            LOGGER.warn("query ne login para is empty. neId: {}", neIds);
            return new TerminalAccessProtocolParam();
        }
        String neId = neIdList.get(0);
        for (TerminalAccessProtocolParam param : paramList) {
            // Objects.toString with an empty default keeps null login types or IDs from throwing;
            // the match ignores case against the enum's string form.
            if (loginType.equalsIgnoreCase(Objects.toString(param.getLoginType(), "")) && neId
                    .equalsIgnoreCase(Objects.toString(param.getNeId(), ""))) {
                return param;
            }
        }
        return new TerminalAccessProtocolParam();
    }

    @Override
    public int getDefaultPortForLoginType(String loginType) {
        // valueOf needs the exact constant name and throws on unknown or null input; any type
        // other than the three below returns -1.
        EnumLoginType type = EnumLoginType.valueOf(loginType);
        if (type == EnumLoginType.SSH) {
            return DEFAULT_SSH_PORT;
        } else if (type == EnumLoginType.NETCONF) {
            return DEFAULT_NETCONF_PORT;
        } else if (type == EnumLoginType.TELNET) {
            return DEFAULT_TELNET_PORT;
        }
        return -1;
    }

    @Override
    public String save(TerminalAccessProtocolParam ipranFaultProtocolPara, HttpContext httpContext) {
        // Stays "-1" when the insert fails, which is how callers see a failed save.
        String id = "-1";
        LogResult isSuccess = LogResult.SUCCESSFUL;
        // Names are fetched before the insert so the log has its detail text even when the insert
        // fails.
        String nenames = paraService.getNeNameListById(ipranFaultProtocolPara.getNeId());
        try {
            // 保存登录密码
            id = paraService.insert(ipranFaultProtocolPara);
        } catch (ServiceException e) {
            // Exceptions are not rethrown; the outcome goes only to the error log and the FAILURE
            // log result.
            LOGGER.error("ServiceException save ne error", e);
            isSuccess = LogResult.FAILURE;
        } catch (IOException e) {
            LOGGER.error("IOException save ne error");
            isSuccess = LogResult.FAILURE;
        } finally {
            // 写日志
            writeSaveLog(httpContext, isSuccess, nenames);
        }
        return id;
    }

    /**
     * targetObje and sourceName resolve from the same key, so both log fields carry the same text.
     */
    private void writeSaveLog(HttpContext httpContext, LogResult result, String detailInfo) {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(OBJ, loc);
        String sourceName = ResourceUtil.getMessage(OBJ, loc);
        String operationName = ResourceUtil.getMessage(OPER, loc);
        OperationLogUtils
                .writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje, sourceName, operationName,
                        detailInfo, result);
    }

    @Override
    public String update(TerminalAccessProtocolParam inputPara,HttpContext httpContext) throws ServiceException {
        // superValid may throw before anything is written or logged; fillTemplatePass then sets
        // passwords on the input before batchUpdateParam clones it, so every clone carries them.
        superValid(inputPara);
        fillTemplatePass(inputPara);
        StringBuilder sb = new StringBuilder();
        LogResult logResult = LogResult.SUCCESSFUL;
        // Display names serve only as log detail; if none are found, no update log is written.
        Map<String, String> nenames = InvUtils.queryMeShowNameByIds(Arrays.asList(inputPara.getNeId().split(",")));
        // On any of the caught exceptions sb stays the empty builder, so the method returns
        // {"id":""}.
        try {
            sb = batchUpdateParam(inputPara);
        } catch (IOException | ServiceException| CloneNotSupportedException e) {
            LOGGER.error("Exception save ne error", e);
            logResult = LogResult.FAILURE;
        } finally {
           if (httpContext != null && MapUtils.isNotEmpty(nenames)) {
               writeUpdateLog(httpContext, logResult, nenames.values().toString());
           }
        }
        // Drops the trailing comma: "id1,id2," becomes {"id":"id1,id2"}.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return "{\"id\":\"" + sb.toString() + "\"}";
    }

    /**
     * The i-th device ID is paired with the i-th IP, so the IP list needs at least as many entries
     * as the ID list. New entries are inserted one at a time; updates are gathered and sent in one
     * call at the end. Returned IDs follow input order.
     */
    private StringBuilder batchUpdateParam(TerminalAccessProtocolParam inputPara) throws ServiceException,
            CloneNotSupportedException, IOException {
        List<TerminalAccessProtocolParam> paramList = new ArrayList<>();
        List<String> neIdList = new ArrayList<>(Arrays.asList(inputPara.getNeId().split(",")));
        String[] ips = inputPara.getIp().split(",");
        StringBuilder sb = new StringBuilder();
        Map<String, List<TerminalAccessProtocolParam>> orgParamIdMap = getOrgParaIdMap(neIdList);
        for (int i = 0; i < neIdList.size(); i++) {
            // A fresh clone per device keeps the setters below from altering the shared input.
            TerminalAccessProtocolParam newParam = inputPara.clone();
            RefreshFPTask fp;
            // New rows get their ID from the insert; existing rows reuse the ID chosen by
            // getUpdateParaId.
            if (!isExistsPara(orgParamIdMap, neIdList.get(i), newParam)) {
                newParam.setNeId(neIdList.get(i));
                newParam.setIp(ips[i]);
                String snmpId = paraService.insert(newParam);
                newParam.setId(snmpId);
                fp = new RefreshFPTask(newParam, paraService);
                sb.append(snmpId).append(',');
            } else {
                newParam.setId(getUpdateParaId(orgParamIdMap.get(neIdList.get(i)),inputPara.getLoginType()));
                newParam.setIp(ips[i]);
                paramList.add(newParam);
                fp = new RefreshFPTask(newParam, paraService);
                sb.append(newParam.getId()).append(',');
            }
            // A task is built for every entry, but only SSH entries are queued.
            if (newParam.getLoginType() == EnumLoginType.SSH) {
                fpInstance.execute(fp);
            }
        }
        if (!paramList.isEmpty()) {
            paraService.updateProtocolParam(paramList);
        }
        return sb;
    }

    /**
     * NETCONF rows are handled apart from SSH and TELNET: a NETCONF input updates the device's
     * first NETCONF row, any other type its first non-NETCONF row. With no match, the ID comes
     * from a blank parameter object.
     */
    private String getUpdateParaId(List<TerminalAccessProtocolParam> paramList, EnumLoginType inputLoginType) {
        TerminalAccessProtocolParam dstParam;
        if (EnumLoginType.NETCONF.equals(inputLoginType)) {
            dstParam = paramList.stream().filter(para -> EnumLoginType.NETCONF.equals(para.getLoginType()))
                    .findFirst().orElse(new TerminalAccessProtocolParam());
        } else {
            dstParam = paramList.stream().filter(para -> !EnumLoginType.NETCONF.equals(para.getLoginType()))
                    .findFirst().orElse(new TerminalAccessProtocolParam());
        }
        return dstParam.getId();
    }

    /**
     * Uses the same split as getUpdateParaId. Example: a device with only a NETCONF row and an SSH
     * input gives false, so a new row is inserted beside it.
     */
    private boolean isExistsPara(Map<String, List<TerminalAccessProtocolParam>> orgParamIdMap, String resId,
            TerminalAccessProtocolParam newParam) {
        if (!orgParamIdMap.containsKey(resId)) {
            return false;
        }

        List<TerminalAccessProtocolParam> paramList = orgParamIdMap.get(resId);

        EnumLoginType inputLoginType = newParam.getLoginType();
        List<EnumLoginType> orgLoginTypes = new ArrayList<>();
        paramList.forEach(param -> orgLoginTypes.add(param.getLoginType()));

        // An input TELNET entry counts as existing when the device has an SSH row, and the
        // reverse, so one of them overwrites the other.
        if (EnumLoginType.NETCONF.equals(inputLoginType)) {
            return orgLoginTypes.contains(inputLoginType);
        } else {
            return orgLoginTypes.contains(EnumLoginType.TELNET) || orgLoginTypes.contains(EnumLoginType.SSH);
        }
    }

    /**
     * With super enabled and a level above 2, the device's product names are checked against a
     * fixed set; any overlap throws a ServiceException with HTTP code 400.
     */
    private void superValid(TerminalAccessProtocolParam ipranFaultProtocolPara) throws ServiceException {
        if ((ipranFaultProtocolPara.getEnableSuper() == EnumSuperSwitch.ENABLED) && (
                ipranFaultProtocolPara.getSuperLevel() > DEFAULT_SUPER_LEVEL)) {
            Set<String> productNameSet = paraService.getProductNameSetById(ipranFaultProtocolPara.getNeId());
            Set<String> oltProductNames = new HashSet<String>(
                    Arrays.asList("MA5600", "MA5600T", "Access", "MA5680T", "MA5683T", "MA5800", "MA5800-X17", "MA5626",
                            "MA5626G", "MA5620", "MA5603T", "MA5608T"));
            // retainAll intersects in place, leaving only names from the fixed set.
            productNameSet.retainAll(oltProductNames);
            if (!CollectionUtils.isEmpty(productNameSet)) {
                ServiceException e = new ServiceException("1032004", "com.puer.resdiscoverywebsite.super_level_fault_warning");
                e.setHttpCode(400);
                throw e;
            }
        }
    }

    /**
     * The template id must be 1 to 36 word characters or hyphens. Otherwise the error is only
     * logged, the password is left as given, and the update continues. When the template has a
     * super_password, it is set as the super password.
     */
    private void fillTemplatePass(TerminalAccessProtocolParam ipranFaultProtocolPara) {
        if (ipranFaultProtocolPara.getCommonParaTemplateid() != null) {
            String uuid = ipranFaultProtocolPara.getCommonParaTemplateid();
            try {
                // With no second argument to the lookup, an empty map leaves the passwords
                // unchanged; otherwise the password is replaced by the template's value, which may
                // be null.
                if (StringUtils.isEmpty(uuid) || !uuid.matches("[\\w-]{0,36}")) {
                    throw new ServiceException("uuid is error. pls check!");
                }
                Map<String, Object> meList = terminalAccessProtocolTemplateDao.getTerminalAccessTemplateById(uuid, null);
                if (!meList.isEmpty()) {
                    ipranFaultProtocolPara.setPassword((String) meList.get("password"));
                    if (meList.get("super_password") != null) {
                        // The super password is trimmed, while the login password is copied as
                        // stored.
                        ipranFaultProtocolPara.setSuperPassword(meList.get("super_password").toString().trim());
                    }
                }
            } catch (ServiceException e) {
                LOGGER.error("get login info template failed", e);
            }
        }
    }

    /**
     * Groups existing entries by device ID, since one device can hold several entries, such as SSH
     * and NETCONF.
     */
    private Map<String, List<TerminalAccessProtocolParam>> getOrgParaIdMap(List<String> neIds) throws ServiceException {
        Map<String, List<TerminalAccessProtocolParam>> neId2param = new HashMap<>();
        List<TerminalAccessProtocolParam> orgParam = paraService.getTerminalAccessProtocolByNeid(neIds);
        for (TerminalAccessProtocolParam param : orgParam) {
            neId2param.computeIfAbsent(param.getNeId(), key -> new ArrayList<>()).add(param);
        }
        return neId2param;
    }

    @Override
    public String save(TerminalAccessProtocolParam ipranFaultProtocolPara) {
        String id = "-1";
        String nenames = paraService.getNeNameListById(ipranFaultProtocolPara.getNeId());
        try {
            // 保存登录密码
            id = paraService.insert(ipranFaultProtocolPara);
        } catch (ServiceException e) {
            LOGGER.error("ServiceException auto scan:{] save ne error {}", nenames, e);
        } catch (IOException e) {
            LOGGER.error("IOException auto scan:{} save ne error ", nenames);
        }
        return id;
    }

    /**
     * Matches writeSaveLog except that the operation name comes from the update key.
     */
    private void writeUpdateLog(HttpContext httpContext, LogResult isSuccess, String detailInfo) {
        Locale loc = com.misara.cbb.common.util.SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(OBJ, loc);
        String sourceName = ResourceUtil.getMessage(OBJ, loc);
        String operationName = ResourceUtil.getMessage(OPER_UPDATE, loc);
        OperationLogUtils
                .writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje, sourceName, operationName,
                        detailInfo, isSuccess);
    }

    public ICommonParaService getParaService() {
        return paraService;
    }

    /**
     * Replaces the service set by Spring injection.
     */
    public void setParaService(ICommonParaService paraService) {
        this.paraService = paraService;
    }

}
