/*
 * Checks PON monitor-instance requests before create, update, start, stop, delete and query
 * operations, and returns true only when every check passes. Each operation method checks its
 * fields in a fixed order and stops at the first failure. On failure it looks up a localized
 * message and publishes it to the client under the given event id, stamped with the current
 * epoch-millisecond time. It then writes an operation log with the operation key and the same
 * message key, and returns false. Resource lists go through regex helpers; start, stop and delete
 * also load stored instances through the resource manager for the request's type and compare
 * day-period and 15-minute-period entries by uuid. Update checks the requested indicators against
 * the defaults from the indicator service, and query checks publish nothing and log at most an
 * error.
 */
package com.misara.app.monitorinstance.pon.mgr.validation;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.logs.PonInstanceOperLogUtil;
import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgr;
import com.misara.app.monitorinstance.pon.mgr.resmgmt.InstanceResMgrFactory;
import com.misara.app.monitorinstance.pon.mgr.service.PonIndicatorsService;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceCollectType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceDeployType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceStatus;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;
import com.misara.cbb.monitorinstance.model.PonIndicator;
import com.misara.cbb.monitorinstance.model.PonInstanceRequest;
import com.misara.cbb.monitorinstance.model.PonMonitorInstanceResource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * PonInstanceValidator
 * <Description>
 * PON实例模板相关的参数校验
 * </Description>
 */
@Component
public class PonInstanceValidator {

    private static final Logger LOGGER = OssLogFactory.getLogger(PonInstanceValidator.class);

    /**
     * Supplies the default indicator names for a resource type and collect type; only
     * validateIndicators uses it.
     */
    @Autowired
    private PonIndicatorsService indiService;

    /**
     * Taken from the static factory accessor when the object is built, not injected;
     * validateStatusTemp picks an InstanceResMgr from it by resource type.
     */
    private InstanceResMgrFactory factory = InstanceResMgrFactory.getResMgrFactory();

    private static final String IPV4_REG =
        "^(([1-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))((\\.(([0-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))){3})((/(\\d|[1-2]\\d|3[0-2]))?)$";

    /**
     * One or more ASCII letters, digits, underscores or hyphens; with matches() the whole value
     * must fit, so an empty string fails. Also applied to ONU type and resource type strings.
     */
    private static final String UUID_REG = "[\\w\\d\\-]+";

    /**
     * Zero or more letters, digits, underscores, hyphens, dots, slashes, parentheses or CJK
     * unified ideographs; the star lets an empty string pass, so a whitespace-only name passes
     * once whitespace is stripped.
     */
    private static final String NAME_REG = "[\\w\\d\\-\\.\\/\\(\\)\\u4e00-\\u9fa5]*";

    /**
     * NAME_REG plus colon and backslash, used for resource names and the query's show name.
     */
    private static final String RES_NAME_REG = "[\\w\\d\\-\\.\\:\\/\\(\\)\\\\\\u4e00-\\u9fa5]*";

    /**
     * 86,400, the number of seconds in a day; together with MIN_PERIOD it is a key into the map
     * returned by getResListFromDb.
     */
    private static final Integer DAY_PERIOD = 24 * 60 * 60;

    /**
     * 900, the number of seconds in 15 minutes, the other period key.
     */
    private static final Integer MIN_PERIOD = 15 * 60;

    /**
     * Substrings rejected in a resource name even when every character passes RES_NAME_REG; for
     * example 'a/../b' contains '/.', '..' and './'.
     */
    private static final String[] INVALID_CHARS = {"..", "./", "/."};

    /**
     * 校验创建实例时的参数
     *
     * @param request
     * @return
     */
    public boolean validateCreate(String terminal, String user, PonInstanceRequest request, String eventId) {
        EnumPonInstanceType rType = request.getResType();
        List<PonMonitorInstanceResource> resList = request.getResList();

        // Checks run in the order resource type, collect type, deploy type, then resource list;
        // the first failure ends the call, so at most one event and one log entry come out of it.
        if (null == rType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.restype");

            // The event carries the current epoch time in milliseconds as a string plus the
            // localized text, while the log call receives the message key, not the text.
            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.create", resList,
                "monitorinstance.pon.validate.restype");

            return false;
        }

        EnumPonInstanceCollectType cType = request.getCollectType();
        if (null == cType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.collecttype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.create", resList,
                "monitorinstance.pon.validate.collecttype");

            return false;
        }

        EnumPonInstanceDeployType depType = request.getDeployType();
        if (null == depType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.deptype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.create", resList,
                "monitorinstance.pon.validate.deptype");

            return false;
        }

        // The deploy type decides whether each resource must carry a uuid; see
        // validateRequriedProperty.
        if (!validateCreateResList(depType, resList)) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.resource");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.create", resList,
                "monitorinstance.pon.validate.resource");

            return false;
        }
        return true;
    }

    /**
     * 校验update指标参数
     *
     * @param request
     * @return
     */
    public boolean validateUpdate(String terminal, String user, PonInstanceRequest request, String eventId) {
        EnumPonInstanceType rType = request.getResType();
        List<PonMonitorInstanceResource> resList = request.getResList();

        // The indicator list is read and turned into strings before any null check, so it must be
        // non-null even when a type check later fails; each entry becomes String.valueOf of its
        // indicator value, which validateIndicators compares with the service's defaults.
        List<PonIndicator> indicatorList = request.getIndicators();
        List<String> indicators = new ArrayList<>(indicatorList.size());
        for (PonIndicator indicator : indicatorList) {
            indicators.add(String.valueOf(indicator.getIndicator()));
        }

        // Unlike create, update checks no deploy type and no resource list; the list is passed
        // only to the operation log.
        if (null == rType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.restype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.update", resList,
                "monitorinstance.pon.validate.restype");

            return false;
        }

        EnumPonInstanceCollectType cType = request.getCollectType();
        if (null == cType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.collecttype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.update", resList,
                "monitorinstance.pon.validate.collecttype");

            return false;
        }

        // Fails when the requested list is empty or names any indicator outside the defaults for
        // this resource and collect type pair.
        if (!validateIndicators(rType, cType, indicators)) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.indicator");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.update", resList,
                "monitorinstance.pon.validate.indicator");

            return false;
        }
        return true;
    }

    /**
     * 校验stop时的参数
     *
     * @param request
     * @return
     */
    public boolean validateStop(String terminal, String user, PonInstanceRequest request, String eventId) {
        EnumPonInstanceType rType = request.getResType();
        List<PonMonitorInstanceResource> resList = request.getResList();

        // Logs at warn level on every call, with the list size; CollectionUtils.size gives 0 for a
        // null list.
        LOGGER.warn("now validate stop params.");
        LOGGER.warn("resList size: {}.", CollectionUtils.size(resList));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("rType: {}", rType);
        }

        if (null == rType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.restype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.disable", resList,
                "monitorinstance.pon.validate.restype");

            return false;
        }

        // Format checks come before the database-backed status check, so malformed resources never
        // reach the resource manager.
        if (!validateOtherResList(resList)) {
            LOGGER.warn("resList is inValid.");

            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.resource");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.disable", resList,
                "monitorinstance.pon.validate.resource");

            return false;
        }

        // needStop false makes validateDay and validateMin look for STOPPED or DEPLOYFAIL entries;
        // isDelete false is passed through to getResListFromDb.
        if (!validateStatusTemp(rType, resList, false, false)) {
            LOGGER.warn("resList is valid, but there are also a lot of invalid status.");

            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.status.stop");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.disable", resList,
                "monitorinstance.pon.validate.status.stop");

            return false;
        }
        return true;
    }

    /**
     * 校验start时的参数
     *
     * @param request
     * @return
     */
    public boolean validateStart(String terminal, String user, PonInstanceRequest request, String eventId) {
        EnumPonInstanceType rType = request.getResType();
        List<PonMonitorInstanceResource> resList = request.getResList();

        LOGGER.warn("now validate start params.");
        LOGGER.warn("resList size: {}.", CollectionUtils.size(resList));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("rType: {}", rType);
        }

        if (null == rType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.restype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.enable", resList,
                "monitorinstance.pon.validate.restype");

            return false;
        }

        if (!validateOtherResList(resList)) {
            LOGGER.warn("resList is inValid.");

            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.resource");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.enable", resList,
                "monitorinstance.pon.validate.resource");

            return false;
        }

        // needStop true makes the status checks look for RUN entries, and isDelete true is passed
        // to getResListFromDb, unlike delete's own call.
        if (!validateStatusTemp(rType, resList, true, true)) {
            LOGGER.warn("resList is valid, but there are also a lot of invalid status.");

            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.status.run");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.enable", resList,
                "monitorinstance.pon.validate.status.run");

            return false;
        }
        return true;
    }

    /**
     * 校验删除时的参数
     *
     * @param request
     * @return
     */
    public boolean validateDelete(String terminal, String user, PonInstanceRequest request, String eventId) {
        EnumPonInstanceType rType = request.getResType();
        List<PonMonitorInstanceResource> resList = request.getResList();

        LOGGER.warn("now validate delete params.");
        LOGGER.warn("resList size: {}.", CollectionUtils.size(resList));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("rType: {}", rType);
        }

        if (null == rType) {
            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.restype");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.delete", resList,
                "monitorinstance.pon.validate.restype");

            return false;
        }

        if (!validateOtherResList(resList)) {
            LOGGER.warn("resList is inValid.");

            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.resource");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.delete", resList,
                "monitorinstance.pon.validate.resource");

            return false;
        }

        // Same RUN-status rule as start but with isDelete false for the database lookup; failures
        // reuse the status.run message key.
        if (!validateStatusTemp(rType, resList, true, false)) {
            LOGGER.warn("resList is valid, but there are also a lot of invalid status.");

            String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.validate.status.run");

            PonEventDetailUtils.publishEventToClient(eventId,
                new EventDetail(String.valueOf(new Date().getTime()), detailInfo));

            PonInstanceOperLogUtil.processValidateLog(terminal, user, "monitorinstance.pon.log.delete", resList,
                "monitorinstance.pon.validate.status.run");

            return false;
        }
        return true;
    }

    /**
     * 对查询参数的校验
     *
     * @param req
     * @return
     */
    public boolean validateQuery(PonInstanceQueryReq req) {
        // Every filter is optional: a null value skips its check, and the first failing check
        // returns false after an error log. The show name is tested with whitespace removed, so
        // 'OLT 1' is checked as 'OLT1'.
        String showName = req.getShowName();
        if (null != showName && !StringUtils.deleteWhitespace(showName).matches(RES_NAME_REG)) {
            LOGGER.error("Show name is invalid");
            return false;
        }

        String neName = req.getNeName();
        if (null != neName && !neName.matches(NAME_REG)) {
            LOGGER.error("NE name is invalid");
            return false;
        }

        // The NE ip filter uses NAME_REG rather than IPV4_REG, so partial addresses such as '10.1'
        // pass.
        String neIp = req.getNeIp();
        if (null != neIp && !neIp.matches(NAME_REG)) {
            LOGGER.error("NE ip is invalid");
            return false;
        }

        String resType = req.getResType();
        // EnumUtils.isValidEnum compares exact constant names, so letter case must match.
        if (null != resType && !EnumUtils.isValidEnum(EnumPonInstanceType.class, resType)) {
            LOGGER.error("Res type is invalid");
            return false;
        }

        String sortBy = req.getSortBy();
        // Only these four sort keys pass, compared case-sensitively.
        if (null != sortBy && !"neName".equals(sortBy) && !"neIp".equals(sortBy) && !"showName".equals(sortBy)
            && !"resLongID".equals(sortBy)) {
            LOGGER.error("sort by is invalid");
            return false;
        }

        String direction = req.getDirection();
        if (null != direction && !"asc".equals(direction) && !"desc".equals(direction)) {
            LOGGER.error("direction is invalid");
            return false;
        }

        String status = req.getStatus();
        // StringUtils.isNumeric accepts only digits, so an empty string, '-1' or '1.5' fail here
        // and in the period check below.
        if (null != status && !StringUtils.isNumeric(status)) {
            LOGGER.error("status is invalid");
            return false;
        }

        String period = req.getPeriod();
        if (null != period && !StringUtils.isNumeric(period)) {
            LOGGER.error("Period is invalid");
            return false;
        }

        // The paging checks fail without a log entry; both values must be at least 1.
        int curPage = req.getCurPage();
        if (curPage <= 0) {
            return false;
        }

        int numPerpage = req.getNumPerpage();
        if (numPerpage <= 0) {
            return false;
        }
        return true;
    }

    /**
     * A null or empty list fails first; required properties are checked before optional ones, and
     * the first failing group returns false.
     */
    private boolean validateCreateResList(EnumPonInstanceDeployType depType, List<PonMonitorInstanceResource> resList) {
        if (CollectionUtils.isEmpty(resList)) {
            LOGGER.error("resList is empty!");
            return false;
        }

        if (!validateRequriedProperty(depType, resList)) {
            return false;
        }

        return validateOptionalProperty(resList);
    }

    /**
     * Each property is checked across the whole list before the next one, and the log names every
     * resource failing that property. A uuid is required only for the RES deploy type; other
     * deploy types accept resources with no uuid here.
     */
    private boolean validateRequriedProperty(EnumPonInstanceDeployType depType,
        List<PonMonitorInstanceResource> resList) {
        // An NE id of 0 passes; only negative ids fail.
        List<PonMonitorInstanceResource> invalidResList =
            resList.stream().filter(res -> res.getNeId() < 0L).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(invalidResList)) {
            LOGGER.error("NE id is invalid for {}", invalidResList);
            return false;
        }

        // The NE ip is mandatory: null, empty and any value failing IPV4_REG are rejected, and the
        // isEmpty test comes first so matches is never called on null.
        invalidResList = resList.stream()
            .filter(res -> StringUtils.isEmpty(res.getNeIP()) || !res.getNeIP().matches(IPV4_REG))
            .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(invalidResList)) {
            LOGGER.error("NE ip is invalid for {}", invalidResList);
            return false;
        }

        if (depType == EnumPonInstanceDeployType.RES) {
            invalidResList = resList.stream()
                .filter(res -> StringUtils.isEmpty(res.getUuid()) || !res.getUuid().matches(UUID_REG))
                .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(invalidResList)) {
                LOGGER.error("NE resource uuid is invalid for {}", invalidResList);
                return false;
            }
        }
        return true;
    }

    /**
     * Each property is checked only when present, so a null or empty value passes; failures are
     * grouped across the list as in the required checks.
     */
    private boolean validateOptionalProperty(List<PonMonitorInstanceResource> resList) {
        // A name fails only when it fails NAME_REG after whitespace removal and also fails
        // IPV4_REG as given.
        List<PonMonitorInstanceResource> invalidResList = resList.stream()
            .filter(res -> StringUtils.isNotEmpty(res.getNeName()))
            .filter(res -> !StringUtils.deleteWhitespace(res.getNeName()).matches(NAME_REG)
                && !res.getNeName().matches(IPV4_REG))
            .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(invalidResList)) {
            LOGGER.error("NE name is invalid for {}", invalidResList);
            return false;
        }

        invalidResList = resList.stream()
            .filter(res -> StringUtils.isNotEmpty(res.getResName()))
            .filter(res -> {
                // Lower-cased with a fixed locale so the result does not depend on the default
                // locale; the regex sees the name without whitespace, but the INVALID_CHARS scan
                // sees it with whitespace kept.
                String resName = res.getResName().toLowerCase(Locale.ENGLISH);
                if (!StringUtils.deleteWhitespace(resName).matches(RES_NAME_REG)) {
                    return true;
                }
                for (String str : INVALID_CHARS) {
                    if (resName.contains(str)) {
                        return true;
                    }
                }
                return false;
            }).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(invalidResList)) {
            LOGGER.error("NE resource name is invalid for {}", invalidResList);
            return false;
        }

        // ONU type is held to UUID_REG, so it may contain only letters, digits, underscores and
        // hyphens.
        invalidResList = resList.stream()
            .filter(res -> StringUtils.isNotEmpty(res.getOnuType()))
            .filter(res -> !res.getOnuType().matches(UUID_REG)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(invalidResList)) {
            LOGGER.error("ONU type is invalid for {}", invalidResList);
            return false;
        }
        return true;
    }

    /**
     * Used by start, stop and delete. Every field is optional per resource, so unlike the create
     * checks a resource with no NE ip or uuid passes, but a present empty uuid or NE ip fails,
     * since UUID_REG needs a character and IPV4_REG needs an address. The first failing resource
     * ends the scan.
     */
    private boolean validateOtherResList(List<PonMonitorInstanceResource> resList) {
        if (null == resList || resList.isEmpty()) {
            return false;
        }

        // Reassigned from each resource at the top of every loop pass; the initial empty values
        // are never checked.
        String uuid = "";
        String neIp = "";
        String neName = "";
        String resName = "";
        String resType = "";

        for (PonMonitorInstanceResource res : resList) {
            uuid = res.getUuid();
            neIp = res.getNeIP();
            neName = res.getNeName();
            resName = res.getResName();
            resType = res.getResType();

            if (null != uuid && !uuid.matches(UUID_REG)) {
                LOGGER.error("UUID is invalid");
                return false;
            }

            // Same rule as the create path: the stripped name must match NAME_REG, or the raw name
            // must be an IPv4 address.
            if (null != neName && !StringUtils.deleteWhitespace(neName).matches(NAME_REG)) {
                if (!neName.matches(IPV4_REG)) {
                    LOGGER.error("NE name is invalid");
                    return false;
                }
            }

            if (null != neIp && !neIp.matches(IPV4_REG)) {
                LOGGER.error("NE ip is invalid");
                return false;
            }

            // Same resource-name rules as validateOptionalProperty, except that an empty name is
            // checked here, and it passes both checks.
            if (null != resName) {
                resName = resName.toLowerCase(Locale.ENGLISH);
                if (!StringUtils.deleteWhitespace(resName).matches(RES_NAME_REG)) {
                    LOGGER.error("Res name is invalid");
                    return false;
                }

                for (String str : INVALID_CHARS) {
                    if (resName.contains(str)) {
                        LOGGER.error("Res name is invalid");
                        return false;
                    }
                }
            }

            // Each resource's type string is held to UUID_REG, not to the enum constant names.
            if (null != resType && !resType.matches(UUID_REG)) {
                LOGGER.error("Res type is invalid");
                return false;
            }
        }

        return true;
    }

    /**
     * Asks the resource manager for the stored state of the requested resources, grouped by period
     * key, then applies the status rule. A missing key reads as null and is handled like an empty
     * list.
     */
    private boolean validateStatusTemp(EnumPonInstanceType resType, List<PonMonitorInstanceResource> resList,
        boolean needStop, boolean isDelete) {
        LOGGER.warn("now isDelete: {}.", isDelete);
        InstanceResMgr resMgr = factory.get(resType);
        Map<Integer, List<PonMonitorInstanceResource>> statusList = resMgr.getResListFromDb(resList, isDelete);

        List<PonMonitorInstanceResource> dayList = statusList.get(DAY_PERIOD);
        List<PonMonitorInstanceResource> minList = statusList.get(MIN_PERIOD);

        LOGGER.warn("now validate dayList and minList.");

        // With no day entries and no 15-minute entries there is nothing to compare, so the check
        // passes. With only 15-minute entries, validateMin returns true on a hit, hence the
        // negation: with needStop true, one RUN 15-minute entry is a hit, because contains on an
        // empty day list is false, so the result is false.
        if (dayList == null || dayList.isEmpty()) {
            if (minList == null || minList.isEmpty()) {
                return true;
            }

            return !validateMin(needStop, dayList, minList);
        }

        // When day entries exist, only the day-to-15-minute direction is checked; 15-minute
        // entries without a day twin are not examined.
        return validateDay(needStop, dayList, minList);
    }

    /**
     * Returns false when any day entry with the checked status (RUN when needStop is true,
     * otherwise STOPPED or DEPLOYFAIL) has no 15-minute entry with the same uuid; once false it
     * stays false. Example: needStop true, dayList [A RUN, B STOPPED], minList [A] gives true,
     * while an empty minList makes A fail and gives false.
     */
    private boolean validateDay(boolean needStop, List<PonMonitorInstanceResource> dayList,
        List<PonMonitorInstanceResource> minList) {
        boolean isDayValid = true;
        // The loop visits every entry even after a failure; the returned flag reflects all of
        // them.
        for (PonMonitorInstanceResource res : dayList) {
            if (needStop) {
                if (EnumPonInstanceStatus.RUN.name().equals(res.getDescription())) {
                    if (!contains(minList, res)) {
                        isDayValid = false;
                    }
                }
            } else {
                boolean isStop = EnumPonInstanceStatus.DEPLOYFAIL.name().equals(res.getDescription())
                    || EnumPonInstanceStatus.STOPPED.name().equals(res.getDescription());
                if (isStop && (minList == null || minList.isEmpty())) {
                    isDayValid = true;
                }

                if (isStop && !contains(minList, res)) {
                    isDayValid = false;
                }
            }
        }
        LOGGER.warn("isDayValid: {}", isDayValid);
        return isDayValid;
    }

    /**
     * Walks the 15-minute entries with the same status rule as validateDay, but returns true as
     * soon as an entry with the checked status has no day entry of the same uuid, and false
     * otherwise; the caller negates this result.
     */
    private boolean validateMin(boolean needStop, List<PonMonitorInstanceResource> dayList,
        List<PonMonitorInstanceResource> minList) {
        for (PonMonitorInstanceResource res : minList) {
            if (needStop) {
                if (EnumPonInstanceStatus.RUN.name().equals(res.getDescription())) {
                    if (!contains(dayList, res)) {
                        return true;
                    }
                }
            } else {
                if (EnumPonInstanceStatus.DEPLOYFAIL.name().equals(res.getDescription()) || EnumPonInstanceStatus.STOPPED.name().equals(res.getDescription())) {
                    if (!contains(dayList, res)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches by uuid only, calling equals on the listed item's uuid, and a null or empty list
     * holds nothing. Other fields such as status are not compared.
     */
    private boolean contains(List<PonMonitorInstanceResource> list, PonMonitorInstanceResource res) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (PonMonitorInstanceResource item : list) {
            if (item.getUuid().equals(res.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the defaults with a probe holding only the resource and collect types. The request
     * passes when it names at least one indicator and every name appears among the defaults,
     * duplicates included; for example, defaults [a, b, c] accept [a, c] and [a, a] but reject [a,
     * d] and [].
     */
    private boolean validateIndicators(EnumPonInstanceType rType, EnumPonInstanceCollectType cType,
        List<String> indicators) {
        PonIndicator indicator = new PonIndicator(rType, cType, null, null, null);
        List<String> defaultIndicators = indiService.getIndicators(indicator);
        return indicators != null && !indicators.isEmpty() && defaultIndicators.containsAll(indicators);
    }
}
