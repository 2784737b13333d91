/*
 * Request checks for the ID service, exposed through a shared instance: each rejects bad input by
 * passing an ErrCode to ErrCodeMsgMgr, or by handing UUID format checks to UUIDUtils. Single-value
 * checks on UUIDs and external ID lengths are composed into list checks, and those into checks on
 * whole request objects that also hold batch sizes to 1 to 2000 entries.
 */
package com.huawei.puer.svc.idgenservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.constant.ErrCode;
import com.huawei.puer.svc.idgenservice.constant.ErrCodeMsgMgr;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.huawei.puer.svc.idgenservice.pojo.InputID;
import com.huawei.puer.svc.idgenservice.pojo.InputIDMap;
import com.huawei.puer.svc.idgenservice.pojo.InputPojo;
import com.huawei.puer.svc.idgenservice.pojo.QueryParamPojo;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述: ValidUtil
 */
public class ValidUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(ValidUtil.class);

    /**
     * Inclusive upper bound on entries in one create request; the create and update limits are
     * kept separate, though both are 2000.
     */
    private static final long IDGEN_ONCE_CREATE_REQ_LIMIT = 2000;

    private static final long IDGEN_ONCE_UPDATE_REQ_LIMIT = 2000;

    /**
     * 扩展ID最大长度
     */
    private static final long EXID_MAXLENGTH = 1024;

    private static final ValidUtil INSTANCE = new ValidUtil();

    public static ValidUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 功能描述:校验UUID有效性。
     *
     * @param uuid uuid
     * @throws ServiceException 异常
     */
    public void checkUuid(String uuid) throws ServiceException {
        UUIDUtils.checkUuid(uuid);
    }

    /**
     * 功能描述:外部ID长度有效性校验。
     *
     * @param exid exid
     * @throws ServiceException 异常
     */
    public void checkExid(String exid) throws ServiceException {
        // exid must not be null, since its length is read before any test.
        int size = exid.length();

        // Valid lengths are 1 to 1024 characters: an empty string and a 1025-character one both
        // give INVALID_EXID_LEN.
        if ((0 == size) || (size > EXID_MAXLENGTH)) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("exid is not support: " + exid);
            }

            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.INVALID_EXID_LEN);
        }
    }

    /**
     * 功能描述:外部id清单长度有效性校验。
     *
     * @param exids exids
     * @throws ServiceException 异常
     */
    public void checkExids(List<String> exids) throws ServiceException {
        for (String exid : exids) {
            checkExid(exid);
        }
    }

    /**
     * 功能描述:检查IDMap。
     *
     * @param ids ids
     * @throws ServiceException 异常
     */
    public void checkIDMap(List<IDMap> ids) throws ServiceException {
        for (IDMap id : ids) {
            checkUuid(id.getUuid());
            checkExid(id.getExid());
        }
    }

    /**
     * 功能描述:检查IDMapV3。
     *
     * @param ids ids
     * @throws ServiceException 异常
     */
    public void checkIDMapV3(List<IDMapV3> ids) throws ServiceException {
        for (IDMapV3 id : ids) {
            // Only the UUID is checked here; external IDs in IDMapV3 entries are not
            // length-checked.
            checkUuid(id.getUuid());
        }
    }

    /**
     * 功能描述:检查批量创建ID最大值
     *
     * @param size  size
     */
    public void checkCreateIDCapacity(int size) throws ServiceException {
        // Both 0 and anything above 2000 are rejected, so 2000 passes and 2001 fails with
        // INVALID_BATCH_SIZE.
        if (0 == size || IDGEN_ONCE_CREATE_REQ_LIMIT < size) {
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.INVALID_BATCH_SIZE);
        }
    }

    /**
     * 功能描述:检查批量重新映射ID最大值
     *
     * @param size  size
     */
    public void checkUpdateIDCapacity(int size) throws ServiceException {
        if (0 == size || IDGEN_ONCE_UPDATE_REQ_LIMIT < size) {
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.INVALID_BATCH_SIZE);
        }
    }

    /**
     * 功能描述:检查IDMap
     *
     * @param exidMap  exidMap
     * @throws ServiceException 异常
     */
    public void checkInputIDMap(InputIDMap exidMap) throws ServiceException {
        // A null or empty list is reported as a batch-size error rather than a parameter error;
        // only the entry count is checked, not the entries themselves.
        if (null == exidMap || CollectionUtils.isEmpty(exidMap.getExids())) {
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.INVALID_BATCH_SIZE);
        } else {
            List<InputID> exids = exidMap.getExids();
            // 检查单次请求ID数上限
            getInstance().checkCreateIDCapacity(exids.size());
        }
    }


    /**
     * 功能描述:校验UUID清单有效性
     *
     * @param uuids uuids
     * @throws ServiceException 异常
     */
    public void checkUuids(List<String> uuids) throws ServiceException {
        // A null or empty list passes without error; otherwise the size is held to the update
        // limit before each UUID's format is checked.
        if (CollectionUtils.isNotEmpty(uuids)) {
            checkUpdateIDCapacity(uuids.size());
            for (String uuid : uuids) {
                UUIDUtils.checkUuid(uuid);
            }
        }
    }

    /**
     * 功能描述:检查 InputPojo
     *
     * @param inputPojo inputPojo
     * @throws ServiceException 异常
     */
    public void checkInputPojo(InputPojo inputPojo) throws ServiceException {
        // A missing object is PARAM_ERROR here, and every entry is validated before the count, so
        // an oversized list is still scanned in full first.
        if (null == inputPojo || CollectionUtils.isEmpty(inputPojo.getExids())) {
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.PARAM_ERROR);
        } else {
            List<IDMap> exids = inputPojo.getExids();
            checkIDMaps(exids);
            checkCreateIDCapacity(exids.size());
        }
    }

    /**
     * 功能描述:校验IDMap清单
     *
     * @param ids ids
     * @throws ServiceException 异常
     */
    public void checkIDMaps(List<IDMap> ids) throws ServiceException {
        for (IDMap id : ids) {
            // A blank UUID is allowed, unlike in checkIDMap; only a non-empty one must be
            // well-formed, while the external ID is always checked.
            if (StringUtils.isNotEmpty(id.getUuid())) {
                checkUuid(id.getUuid());
            }
            checkExid(id.getExid());
        }
    }

    /**
     * 功能描述:检查 QueryParamPojo
     *
     * @param queryParam queryParam
     * @throws ServiceException 异常
     */
    public void checkQueryParam(QueryParamPojo queryParam) throws ServiceException {
        if (null == queryParam) {
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.PARAM_ERROR);
        } else {
            // UUIDs count against the update limit and long IDs against the create limit; the long
            // ID values themselves are not validated.
            checkUuids(queryParam.getUuids());
            if (CollectionUtils.isNotEmpty(queryParam.getLongids())) {
                getInstance().checkCreateIDCapacity(queryParam.getLongids().size());
            }
        }

    }
}
