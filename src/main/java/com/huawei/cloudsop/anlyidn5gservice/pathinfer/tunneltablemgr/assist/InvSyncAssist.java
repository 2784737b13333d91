/*
 * Sends added or deleted resource records to the inventory collector REST endpoint through one
 * shared instance. add and delete split their input into pages of 500 and call sync once per page.
 * sync wraps the page in an InvDataModel carrying the action, the DM source, the resource type and
 * the "inv" sync type, then posts it as JSON. A page whose post fails is logged, and the remaining
 * pages are still sent.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.assist;

import com.google.common.collect.Lists;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.dto.InvDataModel;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将资源数据分批同步到库存采集服务
 */
public final class InvSyncAssist {
    private static final Logger LOGGER = LoggerFactory.getLogger(InvSyncAssist.class);

    private static final String RES_ADD = "add";

    private static final String RES_DELETE = "delete";

    private static final String SYNC_TYPE = "inv";

    private static final int PER_PAGE_SIZE = 500;

    private static final String RES_SYNC_URL = "/rest/trafficinvcollectorservice/v1/inv/data";

    private static final InvSyncAssist INV_SYNC_ASSIST = new InvSyncAssist();

    /**
     * Shared by every post from the single instance and set only in the constructor.
     */
    private final RestfulOptions options = new RestfulOptions();

    private InvSyncAssist() {
        // 1800000 ms is a 30-minute timeout per post; the body size limit is raised to the maximum
        // int.
        options.setRestTimeout(1800000); // 超时时间
        options.setBodySize(Integer.MAX_VALUE);
    }

    public static InvSyncAssist instance() {
        return INV_SYNC_ASSIST;
    }

    /**
     * 分批同步删除的资源
     *
     * @param deleteList {@link List}
     * @param resType    资源类型
     */
    public void delete(List<Map<String, Object>> deleteList, final String resType) {
        // Lists.partition yields consecutive sublists of up to 500; 1200 records post as 500, 500
        // and 200. An empty list posts nothing.
        List<List<Map<String, Object>>> lists = Lists.partition(deleteList, PER_PAGE_SIZE);
        lists.forEach(list -> sync(list, resType, RES_DELETE));
    }

    /**
     * 分批同步新增的资源
     *
     * @param addList {@link List}
     * @param resType 资源类型
     */
    public void add(List<Map<String, Object>> addList, final String resType) {
        List<List<Map<String, Object>>> lists = Lists.partition(addList, PER_PAGE_SIZE);
        lists.forEach(list -> sync(list, resType, RES_ADD));
    }

    private void sync(List<Map<String, Object>> datas, final String resType, final String action) {
        InvDataModel invDataModel = new InvDataModel(action, InvModelSource.DM.name(), resType, SYNC_TYPE);
        invDataModel.setDatas(datas);
        // Fresh parameters are built for each page, with the JSON content-type header set before
        // the body is attached.
        RestfulParametes restfulParameters = createRestfulParameters();
        restfulParameters.setRawData(JsonUtil.toJson(invDataModel));
        LOGGER.warn("begin to {} {}, the size is {}", action, resType, datas.size());
        try {
            // A ServiceException is only logged, and the success line below is still written
            // afterwards; callers get no signal that a page failed.
            new RestAdapter(RestfulBackendProxy.getRestful()).post(RES_SYNC_URL, restfulParameters, options);
        } catch (ServiceException e) {
            LOGGER.error("fail to {} {}", invDataModel.getAction(), invDataModel.getResType(), e);
        }
        LOGGER.warn("success to {} {}", action, resType);
    }

    private RestfulParametes createRestfulParameters() {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        return restfulParametes;
    }
}
