/*
 * Fetches a model definition over REST and flattens it into a list of property names, and submits
 * a file path to a preparation service to get back a task id. getModelProperty walks
 * resourceEntities[0].infomodel, taking the "name" of each entry in basic.property and then in
 * extension.property. It uses the check* helpers, each of which returns its argument when the
 * expected content is there and null otherwise, so it can stop at the first missing level.
 * importCalFile caches the path, posts it in a one-element JSON array and reads "taskid" from the
 * first entry of the reply's data. Both public workers log and return null on a null response, a
 * non-200 status, missing data or a caught exception.
 */
package com.huawei.nce.anly.collector.run.util.mss;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.collector.run.util.validate.JsonField;
import com.misara.cbb.common.cache.dfs.DummyCache;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MSSProcessModelAndFile {

    /**
     * Only exactly 200 counts as success; any other status, including other 2xx codes, is handled
     * as a failure.
     */
    public static final int STATUS_OK = 200;
    private static final String MODELCFG_URL = "/rest/pmeresmgmt/v1/models/";
    private static final String IMPORT_INVCAL_URL = "/rest/prepareservice/v1/res";
    private static final Logger LOGGER = LoggerFactory.getLogger(MSSProcessModelAndFile.class);
    /**
     * Shared static mapper, used here only for readTree on the response body.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 获取模板配置
     * @param modelName 模板名称
     * @return 模板配置
     */
    public List<String> getModelProperty(String modelName) {
        // ServiceException from the proxy call and IOException from parsing both end in a logged
        // error and a null result.
        try {
            // MO属性
            JsonNode obj;
            RestfulParametes restparametes = new RestfulParametes();
            // 访问远端，获取模板的MO属性
            RestfulResponse rsp = RestfulProxy.get(MODELCFG_URL + modelName, restparametes);
            // checkRsp is false for a null response, a non-200 status or a null body, so readTree
            // below never receives null content.
            if (!checkRsp(rsp, modelName)) {
                return null;
            }

            obj = MAPPER.readTree(rsp.getResponseContent());
            JsonNode arr;
            JsonNode data;
            JsonNode info;
            JsonNode infomodel;
            JsonNode basic;
            JsonNode pro;

            obj = checkObj(obj);
            if (obj == null) {return null;}
            arr = obj.get("resourceEntities");

            arr = checkArr(arr);
            // A non-empty object node passes checkArr but has no index 0, which the second test
            // catches; only the first entity is read.
            if (arr == null || arr.get(0) == null) {return null;}
            info = arr.get(0);

            // checkInfoModel returns null when infomodel or its basic child is missing, and
            // checkBasic returns null for a null argument, so the single test below covers
            // infomodel, basic and basic.property.
            infomodel = checkInfoModel(info);
            basic = checkBasic(infomodel);
            if (basic == null) {return null;}

            pro = basic.get("property");
            // Names are kept in reply order, basic first: basic [{name:a},{name:b}] plus extension
            // [{name:c}] gives [a, b, c].
            List<String> rspProList = new ArrayList(1);
            setPro(pro,rspProList);

            // Without an extension node the result holds the basic names only.
            if (infomodel.get("extension") == null) {return rspProList;}
            JsonNode extension = infomodel.get("extension");
            if (null != extension) {
                JsonNode extPro = extension.get("property");
                for (int i = 0; i < extPro.size(); i++) {
                    data = extPro.get(i);
                    rspProList.add(JsonField.getJsonField(data,"name"));
                }
            }
            return rspProList;
        } catch (ServiceException | IOException e) {
            LOGGER.error("model {} getModelProperty from inv exception {}", modelName, e);
            return null;
        }
    }

    /**
     * Only the null-response and bad-status cases are logged; a 200 with null content returns
     * false silently.
     */
    private static boolean checkRsp(RestfulResponse rsp, String modelName) {
        if (rsp == null) {
            LOGGER.error("model {} getModelProperty from inv but rsp is null", modelName);
            return false;
        } if (MSSProcessModelAndFile.STATUS_OK != rsp.getStatus()) {
            LOGGER.error("model {} getModelProperty from inv but status is {}", modelName, rsp.getStatus());
            return false;
        } else return rsp.getResponseContent() != null;
    }

    /**
     * Appends the "name" field of each element of pro in index order; JsonNode.size() is 0 for
     * value nodes, so a scalar pro adds nothing.
     */
    private static void setPro(JsonNode pro,List<String> rspProList) {
        JsonNode data;
        for (int i = 0; i < pro.size(); i++) {
            data = pro.get(i);
            rspProList.add(JsonField.getJsonField(data,"name"));
        }
    }

    /**
     * 导入计算文件
     * @param filePath 文件路径
     * @return 任务ID
     */
    public String importCalFile(String filePath) {
        try {
            //缓存文件并将其路径提交给预处理服务
            RestfulParametes restparametes = new RestfulParametes();
            // 设置参数
            restparametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            // Resulting body: [{"dsrcid":"default","proctype":"ALL","datapath":<cached path>}].
            Map<String, Object> calData = new HashMap<>();
            calData.put("dsrcid", "default");
            calData.put("proctype", "ALL");
            // 获取文件路径
            calData.put("datapath", cacheFile(filePath));
            List<Map<String, Object>> calList = new ArrayList();
            calList.add(calData);
            // 设置数据
            restparametes.setRawData(JsonUtil.toJson(calList));

            // 访问远端数据
            RestfulResponse rsp = RestfulProxy.post(IMPORT_INVCAL_URL, restparametes);
            if (rsp == null) {
                LOGGER.error("importCalFile to cal prepare but rsp is null");
                return null;
            } if (MSSProcessModelAndFile.STATUS_OK != rsp.getStatus()) {
                LOGGER.error("importCalFile to cal prepare but status is {}", rsp.getStatus());
                return null;
            }

            // Raw cast: the generic type of data is assumed, not checked, when the reply is bound
            // to InvCalRsp.
            InvCalRsp<List<Map<String, String>>> calRsp =
                    (InvCalRsp)JsonUtil.fromJson(rsp.getResponseContent(), InvCalRsp.class);
            // A missing or empty data list means the service returned no task.
            if (null == calRsp.getData() || calRsp.getData().isEmpty()) {  //返回的数据中没有数据要返回
                LOGGER.error("importCalFile to cal prepare but return data {} is invalid", rsp.getResponseContent());
                return null;
            }
            Map<String, String> calRet = calRsp.getData().get(0);
            // Only the first entry is consulted; a "taskid" key present with a null value passes
            // this test and null is returned without a log.
            if (calRet == null || !calRet.containsKey("taskid")) {
                LOGGER.error("importCalFile to cal prepare but return data {} is invalid", rsp.getResponseContent());
                return null;
            }
            return calRet.get("taskid");
        } catch (ServiceException e) {
            LOGGER.error("importCalFile to cal prepare exception {}", e);
            return null;
        }
    }

    /**
     * Returns the value DummyCache's set gives for this path, or the unchanged path when that call
     * throws IOException.
     */
    private String cacheFile(String dataPath) {
        try {
            return DummyCache.getInstance().set(dataPath);
        } catch (IOException e) {
            LOGGER.error("put data to cache exception,{} ", e);
            return dataPath;
        }
    }

    /**
     * 校验obj
     * @param obj 验证对象
     * @return 验证结果
     */
    public JsonNode checkObj(JsonNode obj) {
        // Returns obj unchanged when it has a resourceEntities child, otherwise null.
        return (obj == null || obj.get("resourceEntities") == null) ? null : obj;
    }

    /**
     * 验证arr
     * @param arr 验证对象
     * @return 验证结果
     */
    public JsonNode checkArr(JsonNode arr) {
        // size() is 0 for empty arrays and for value nodes, so both yield null.
        return (arr == null || arr.size() <= 0) ? null : arr;
    }

    /**
     * 验证info
     * @param info 验证对象
     * @return 验证结果
     */
    public JsonNode checkInfoModel(JsonNode info) {
        // Returns the inner infomodel node, not info itself, and only when that node also has a
        // basic child.
        if (info == null || info.get("infomodel") == null) {return null;}
        JsonNode infomodel = info.get("infomodel");
        return (infomodel == null || infomodel.get("basic") == null) ? null : infomodel;
    }

    /**
     * 验证基础配置
     * @param infomodel 验证对象
     * @return 验证结果
     */
    public JsonNode checkBasic(JsonNode infomodel) {
        // Returns the basic child only when it holds a property node, which getModelProperty then
        // iterates.
        if (infomodel == null || infomodel.get("basic") == null) {return null;}
        JsonNode basic = infomodel.get("basic");

        return (basic == null || basic.get("property") == null) ? null : basic;
    }
}
