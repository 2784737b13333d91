/*
 * Answers permission questions for device collection by asking the platform authorisation service.
 * The caller's roles come from the x-user-roles header. Device ids are checked against the collect
 * permission in batches, and each batch is sent as one PUT whose reply is a list of booleans. The
 * combined list decides the answer. Search values for device type or version are filtered
 * separately, keeping only values that match at least one resource the user may access with the
 * same permission.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.model.MoAuthCredit;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseFieldValuesInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBaseFieldParam;
import com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil.RestTransferUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class AuthUtil {
    /**
     * 接口调用权限
     */
    public static final String NE_COLLECT_PERMISSION = "com.dataingestion.device.collect";

    private static final Logger LOGGER = NICLogFactory.getLogger(AuthUtil.class);

    private static final String X_USER_ROLES = "x-user-roles";

    /**
     * Largest number of device ids sent in one authorisation request.
     */
    private static final int MAX_LIMIT = 1000;

    private AuthUtil() {
    }

    /**
     * 获取用户role
     *
     * @param context HttpContext
     * @return roles
     */
    public static String getxUserRoles(HttpContext context) {
        HttpServletRequest request = context.getHttpServletRequest();
        String roles = request.getHeader(X_USER_ROLES);
        // A missing or blank header becomes an empty string, never null.
        return StringUtil.isBlank(roles) ? "" : roles;
    }

    /**
     * 对neList的设备检查权限
     *
     * @param neList at_uuid_自定义设备id
     * @param roles x-user-roles
     * @return true:所有uuid都有权限
     */
    public static boolean checkDeviceOperation(List<String> neList, String roles) {
        List<Boolean> results = batchGetCheckResult(neList, roles);
        // The result is false if any reply in any batch marked a device as lacking permission.
        return !results.contains(false);
    }

    /**
     * batch get check result
     *
     * @param neList at_uuid_自定义设备id列表
     * @param roles x-user-roles
     * @return result List[true,false,...]
     */
    private static List<Boolean> batchGetCheckResult(List<String> neList, String roles) {
        List<Boolean> result = new ArrayList<>();
        // For example, 2500 ids become batches of 1000, 1000 and 500, giving three requests whose
        // replies are joined in input order.
        List<List<String>> partition = CollectionUtil.partition(neList, MAX_LIMIT);
        for (List<String> subNeList : partition) {
            result.addAll(getCheckResult(subNeList, roles));
        }
        return result;
    }

    private static List<Boolean> getCheckResult(List<String> neList, String roles) {
        // An empty batch or blank roles sends no request and adds an empty list.
        if (CollectionUtil.isEmpty(neList) || StringUtil.isBlank(roles)) {
            LOGGER.error("neList or roles is empty! neList: {} roles: {}", neList, roles);
            return Collections.emptyList();
        }
        List<MoAuthCredit> moAuthCreditList = new ArrayList<>(neList.size());
        for (String neResId : neList) {
            moAuthCreditList.add(new MoAuthCredit(neResId, NE_COLLECT_PERMISSION));
        }
        String rawData;
        String path;
        try {
            rawData = RestTransferUtil.tansferRequest(moAuthCreditList);
            // Roles are encoded by RestfulUtil before going into the path, because they are a raw
            // header value.
            path = String.format(Locale.ENGLISH, "/rest/plat/priv/v1/operations/auth/%s", RestfulUtil.encodeValue(roles));
        } catch (ServiceException e) {
            LOGGER.error("ServiceException occured!", e);
            return Collections.emptyList();
        }
        RestfulResponse managerResp = RestfulUtil.sendRestRequest(path, "put", rawData);
        // The response body is parsed as a JSON list of Boolean values.
        return JsonFormatParser.parseList(managerResp.getResponseContent(), Boolean.class);
    }

    /**
     * 模糊搜索有权限的字段
     *
     * @param neBaseFieldValuesInfo 模糊搜索的字段结果
     * @param fieldParam 查询参数
     * @return 只含有权限字段的结果
     */
    public static NeBaseFieldValuesInfo checkFieldAuth(NeBaseFieldValuesInfo neBaseFieldValuesInfo,
                                               QueryNeBaseFieldParam fieldParam) {
        String type = null;
        // Only TYPE and VERSION are filtered, mapped to the inventory field names
        // detailDevTypeName and version. Any other type returns the input unchanged.
        switch (fieldParam.getType()) {
            case "TYPE":
                type = "detailDevTypeName";
                break;
            case "VERSION":
                type = "version";
                break;
            default:
                return neBaseFieldValuesInfo;
        }
        List<String> fieldList = neBaseFieldValuesInfo.getList();
        String userId = fieldParam.getUserId();
        Iterator<String> iterator = fieldList.iterator();
        List<String> list = new ArrayList<>();
        // Each value is queried on its own through a one-element list that is cleared and reused.
        // A value with zero matching resources for the user under the collect permission is
        // removed from the input list in place, so that list must be modifiable.
        while (iterator.hasNext()) {
            list.clear();
            list.add(iterator.next());
            if (InventoryUtil.queryResourcesTotal(type, userId, AuthUtil.NE_COLLECT_PERMISSION, list) == 0) {
                iterator.remove();
            }
        }
        // The same object is returned, now holding only values the user can see.
        neBaseFieldValuesInfo.setList(fieldList);
        return neBaseFieldValuesInfo;
    }
}
