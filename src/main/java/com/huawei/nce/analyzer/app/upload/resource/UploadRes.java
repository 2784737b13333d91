/*
 * Validates an upload-task request and passes it to the injected IWebUploadService, returning the
 * created task's URL in a single-entry map under "url". createUploadStatus runs the checks first,
 * so the service is reached only when the request and its service list are non-null, each service
 * name passes the length and character rules, each range type is allowed, and the discovery
 * algorithm is not exactly one of the listed special strings. Each failed check raises the same
 * ServiceException with HTTP 400.
 */
package com.huawei.nce.analyzer.app.upload.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.upload.pojo.TaskRequest;
import com.huawei.nce.analyzer.app.upload.service.inf.IWebUploadService;
import com.huawei.nce.analyzer.model.NetRange;
import com.puer.framework.base.service.IResource;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.cbb.common.util.UUIDUtils;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 上送任务资源
 */
public class UploadRes extends IResource<IWebUploadService> {

    // 定义服务名称最大长度
    private static final int SRV_NAME_LEN_LIMIT = 256;

    // 支持上送的数据类型
    private static final String[] SRV_UPLOAD_TYPE_LIST = {"ME",
            "U2000","SNC"};
    /**
     * Matches a whole string made only of characters outside the bracketed set (line breaks,
     * quotes, percent, slash, semicolon, caret, pipe, ampersand, dollar, angle, square and round
     * brackets); the + also makes an empty string fail.
     */
    private static Pattern pattern = Pattern.compile(
            "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+",
            Pattern.MULTILINE);

    /**
     * Compared by whole-string equality with the discovery algorithm, so a value that merely
     * contains one of these, such as "a/b", is not rejected here.
     */
    private static String[] specialStringArray = new String[] { ".", "/", "<",
            ">", "$", "%", "(", ")", "&", "./", "../" };

    @Override
    public String getResUri() {
        return "app/upload/v2/tasks";
    }

    /**
     * 创建上送任务
     * 
     * @param tReq 请求实体
     * @param context httpContext
     * @return 任务状态url
     * @throws ServiceException 服务层报错
     */
    public Map<String, String> createUploadStatus(TaskRequest tReq,
            HttpContext context) throws ServiceException {

        // 参数校验
        validPostedTaskReqValid(tReq);
        // The caller's user ID from the HTTP context is forwarded; the service stores it as the
        // task category.
        String url = service.createTask(tReq,
                HttpContextUtil.getUserID(context), context);
        Map<String, String> ret = new HashMap<String, String>();
        ret.put("url", url);

        return ret;
    }

    /**
     * 校验接口传入参数
     * 
     * @param tReq postTaskReq
     * @throws ServiceException 请求参数校验失败
     */
    private void validPostedTaskReqValid(TaskRequest tReq)
            throws ServiceException {
        if (null == tReq || null == tReq.getServices()) {
            throw genarateSvcExp();
        } else {
            for (String specialStr : specialStringArray) {
                if (specialStr.equals(tReq.getDiscoveryAlgorithm())) {
                    throw genarateSvcExp();
                }
            }
            // 校验服务
            validServices(tReq.getServices());
            // 校验上送范围
            validNetRange(tReq.getNetRange());
        }
    }

    /**
     * 校验业务名称和长度是否合法
     * 
     * @param services services
     * @throws ServiceException 服务层异常
     */
    private void validServices(List<String> services) throws ServiceException {
        for (String service : services) {
            // A name longer than 256 characters, or one containing any forbidden character, fails;
            // the length test runs first, so over-long names are never normalized.
            if (SRV_NAME_LEN_LIMIT < service.length()
                    || Boolean.TRUE == isMatchRegRules(service)) {
                throw genarateSvcExp();
            }
        }
    }

    /**
     * 校验上送范围内的类型是否合法
     * 
     * @param ranges ranges List
     * @throws ServiceException 类型或uuid不合法
     */
    private void validNetRange(List<NetRange> ranges)
            throws ServiceException {
        for (NetRange range : ranges) {
            // Types must equal ME, U2000 or SNC exactly; the comparison is case-sensitive, so "me"
            // fails.
            if (Boolean.FALSE == isValidType(range.getType())) {
                throw genarateSvcExp();
            }

            UUIDUtils.checkUuidList(range.getIds());
        }
    }

    /**
     * 确定业务类型是否合法
     * 
     * @param reqType 客户端传进来的业务类型
     * @return true or false
     */
    private boolean isValidType(String reqType) {
        for (String type : SRV_UPLOAD_TYPE_LIST) {
            if (type.equals(reqType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否包含正则规则不允许的字符
     * 
     * @param source 待校验字符串
     * @return true 表示包含非法字符
     */

    public static boolean isMatchRegRules(String source) {
        // NFKC folds compatibility forms such as fullwidth characters into their plain equivalents
        // before matching, so a fullwidth slash is caught just like '/'.
        String normalizedSource = Normalizer.normalize(source, Normalizer.Form.NFKC);
        Matcher matcher = pattern.matcher(normalizedSource);
        return (!matcher.matches());
    }

    /**
     * 生成统一异常
     * 
     * @return ServiceException throw统一异常
     */
    private ServiceException genarateSvcExp() {
        // Built fresh on each call; every validation failure shares code 100006 and status 400, so
        // the response does not say which rule failed.
        ServiceException e = new ServiceException("100006",
                "Params Exception ");
        e.setHttpCode(400);
        return e;
    }

}
