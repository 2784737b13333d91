/*
 * Updates NE role assignments through MeDetailDao and counts NEs that have no role yet.
 * batchUpdateRoles rejects an empty list and rewrites sub-role names to their parent role with
 * regulateNeRole. It then hands the list to doBatchUpdate, which splits it into batches of
 * BATCH_UPDATE_NUM. Each batch goes to doUpdate, which builds parameter maps, calls batchUpdateMes
 * and writes one operation log per batch. The policy methods delegate to the PolicyHandler
 * singleton. getNotConfiguredMes queries ME objects joined to osRole and returns the reported
 * total.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.bean.NeRoleEntity;
import com.huawei.nce.analyzer.app.bean.RolePolicy;
import com.huawei.nce.analyzer.app.service.inf.INeRoleMgrService;
import com.huawei.nce.analyzer.app.util.Constants;
import com.huawei.nce.analyzer.app.util.ListUtil;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.MeDetailDao;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * NE role management service
 */
@Service
public class NeRoleMgrService implements INeRoleMgrService {
    /**
     * number of roles updated per batch
     */
    private static final int BATCH_UPDATE_NUM = 50;

    /**
     * Objects endpoint; getNotConfNes fills the placeholder with ME.
     */
    private static final String URI_INV_TOTAL = "/rest/pmeresmgmt/v1/resources/{resource-type-name}/objects";
    private static final Logger LOGGER = OssLogFactory.getLogger(NeRoleMgrService.class);
    /**
     * target
     */
    private String targetStr = "system.neMgr";
    /**
     * item
     */
    private String updateStr = "system-mgmt.ne.neroleinfo.update";

    /**
     * Used both for the role updates and for the per-NE show-name lookups that go into the
     * operation log.
     */
    @Autowired
    MeDetailDao meDetailDao;

    @Override
    public void batchUpdateRoles(List<NeRoleEntity> roles, HttpContext content) throws ServiceException {
        // A null or empty list fails with code 1032004 and HTTP 400 before any entity is changed.
        if (roles == null || roles.isEmpty()) {
            ServiceException e = new ServiceException("1032004", "role list can not be null or empty");
            e.setHttpCode(400);
            throw e;
        }

        // 数据类型转换
        regulateNeRole(roles);

        // 批量
        doBatchUpdate(roles, content);
    }

    @Override
    public RolePolicy getPolicy(String name) {
        return PolicyHandler.getInstance().getRolePolicy(name);
    }

    @Override
    public void savePolicy(RolePolicy policy, HttpContext context) {
        PolicyHandler.getInstance().savePolicy(policy, context);
    }

    @Override
    public Integer getNotConfiguredMes() {
        return getNotConfNes();
    }

    /**
     * Returns null for empty input. A failed batch throws, and the later batches do not run.
     */
    private List<Map<String, Object>> doBatchUpdate(List<NeRoleEntity> updateList, HttpContext content)
            throws ServiceException {
        if (updateList == null || updateList.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        List<List<NeRoleEntity>> splitList = ListUtil.splitArrayList(updateList, BATCH_UPDATE_NUM);
        for (List<NeRoleEntity> list : splitList) {
            // Batches run in order, so batches that finished before a failure stay applied;
            // batchUpdateRoles discards the collected results.
            List<Map<String, Object>> ret = doUpdate(list, content);
            result.addAll(ret);
        }
        return result;
    }

    private List<Map<String, Object>> doUpdate(List<NeRoleEntity> updateList, HttpContext content)
            throws ServiceException {
        LOGGER.info("start to update ne role.size is:{}", updateList.size());
        // Starts as FAILURE so that the finally block logs a failure when batchUpdateMes throws.
        LogResult isSuc = LogResult.FAILURE;
        List<Map<String, Object>> meRoleMapList = getMeRolePara(updateList);
        List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        try {
            results = meDetailDao.batchUpdateMes(meRoleMapList);
            isSuc = LogResult.SUCCESSFUL;
        } catch (ServiceException e) {
            LOGGER.error("ServiceException update ne role error", e);
            throw e;
        } finally {
            // write log
            List<String> neNameList = getNeNameList(updateList);
            if (content != null) {
                writeOpLog(content, isSuc, StringUtils.join(neNameList, ","));
            }
        }
        return results;
    }

    private List<Map<String, Object>> getMeRolePara(List<NeRoleEntity> updateList) {
        List<Map<String, Object>> meRoleMapList = new ArrayList<Map<String, Object>>();
        for (NeRoleEntity role : updateList) {
            Map<String, Object> map = new HashMap<String, Object>();
            // When subName is empty, osSubRoleName falls back to the role name; a role "X" with no
            // sub-role sends "X" for both.
            map.put("resId", role.getOsID());
            map.put("osRoleName", role.getName());
            if (StringUtils.isEmpty(role.getSubName())) {
                map.put("osSubRoleName", role.getName());
            } else {
                map.put("osSubRoleName", role.getSubName());
            }
            map.put("solution", role.getSolution());
            meRoleMapList.add(map);
        }
        return meRoleMapList;
    }

    private List<String> getNeNameList(List<NeRoleEntity> roleEntityList) {
        List<String> neNameList = new ArrayList<String>();
        if (roleEntityList == null || roleEntityList.isEmpty()) {
            return neNameList;
        }
        List<String> attrList = Arrays.asList("showName");
        for (NeRoleEntity e : roleEntityList) {
            Map<String, Object> meMap = meDetailDao.getMeById(attrList, e.getOsID());
            // A missing showName is logged as an empty string.
            neNameList.add(Objects.toString(meMap.get("showName"), ""));
        }
        return neNameList;
    }

    /**
     * save op log
     *
     * @param httpContext httpContext
     */
    private void writeOpLog(HttpContext httpContext, LogResult isSuccess, String detailInfo) {
        // Messages are resolved in the system locale, not the requester's.
        Locale loc = SysEnvironment.getLocale();
        String targetObj = ResourceUtil.getMessage(targetStr, loc);
        String sourceName = ResourceUtil.getMessage(targetStr, loc);
        String operationName = ResourceUtil.getMessage(updateStr, loc);
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObj, sourceName,
            operationName, detailInfo, isSuccess);
    }

    /**
     * Builds a one-element JSON array that joins ME uuid to osRole through osID, with refAttr
     * mapping osID to id. The filterDsc "name is null" restricts the count to MEs whose joined
     * role name is null.
     */
    private String buildJoinAttr() {
        List<Map<String, Object>> joinAttrs = new ArrayList<>();
        // build joinAttrs
        Map<String, Object> joinAttr = new HashMap<>();
        joinAttr.put("attr", "uuid");
        joinAttr.put("refRes", "osRole");
        joinAttr.put("refKey", "osID");

        joinAttr.put("refAttr", "{\"osID\":\"id\"}");
        joinAttr.put("filterDsc", "name is null");
        joinAttr.put("filterData", "{}");

        joinAttrs.add(joinAttr);
        return JsonUtil.toJson(joinAttrs);
    }

    private Integer getNotConfNes() {
        LOGGER.info("NeRoleMgrService: start counting not configured role nes");
        Map<String, Object> invRsp;

        // Stays -1 when the REST call throws ServiceException, which is the only caught exception.
        Integer total = -1;
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put("joinAttr", buildJoinAttr());

        RestfulParametes restparametes = new RestfulParametes();
        restparametes.setParamMap(paramMap);
        RestfulResponse resp;
        try {
            resp = new RestAdapter(RestfulBackendProxy.getRestful())
                    .get(URI_INV_TOTAL.replace("{resource-type-name}", "ME"), restparametes);
            invRsp = JsonUtil.fromJson(resp.getResponseContent(), Map.class);
            total = (Integer) invRsp.get("total");
        } catch (ServiceException e) {
            LOGGER.error("NeRoleMgrService: get configured role nes exception,e:{}", e);
        }
        LOGGER.info("NeRoleMgrService: not configured role nes number:{}", total);
        return total;
    }

    /**
     * 根据名字匹配子角色,如果存在该子角色，就将角色名置为对应的父角色，并将子角色名保存在subName中
     */
    private void regulateNeRole(List<NeRoleEntity> neRoles) {
        if (CollectionUtils.isEmpty(neRoles)) {
            return;
        }

        // Entities are changed in place. For example, if the sub-role map holds "A"→"P", a role
        // named "A" becomes name "P" with subName "A", and getMeRolePara then sends osSubRoleName
        // "A". Names not in the map are left unchanged.
        for (NeRoleEntity neRole : neRoles) {
            if (!Constants.getSubroleMaps().containsKey(neRole.getName())) {
                continue;
            }

            for (Map.Entry<String, String> entry : Constants.getSubroleMaps().entrySet()) {
                if (neRole.getName().equals(entry.getKey())) {
                    neRole.setName(entry.getValue());
                    neRole.setSubName(entry.getKey());
                    break;
                }
            }
        }
    }
}
