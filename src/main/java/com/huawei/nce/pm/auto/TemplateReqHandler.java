/*
 * Handles two template requests: switching a template between active and inactive, and returning
 * one page of templates. alterTemplateState inverts the requested flag, calls
 * TemplateActiveService, and writes an operation-log entry marked as success or failure. The log
 * texts are localized from the key constants. queryTemplate builds a TemplatePage from the
 * service's total count and one page of MonitorTemplate objects. It localizes each template name
 * and copies the properties into the external AutoMonitorTemplate model.
 */
package com.huawei.nce.pm.auto;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveRequest;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveResp;
import com.huawei.cloudsop.performancemonitorservice.model.AutoMonitorTemplate;
import com.huawei.cloudsop.performancemonitorservice.model.PageParam;
import com.huawei.cloudsop.performancemonitorservice.model.TemplatePage;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.pm.auto.strategy.StrategyTemplateService;
import com.huawei.nce.pm.auto.strategy.TemplateActiveService;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;
import com.huawei.nce.pm.exception.MonitorException;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperationLogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * template request handler
 */
@Component
public class TemplateReqHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateReqHandler.class);
    /**
     * These are message keys, not display text. They are turned into text by
     * ResourceUtil.getMessage each time a log entry is written.
     */
    private static final String SUCCESS = "com.huawei.ui.anlymonitor.result.success";
    private static final String FAILURE = "com.huawei.ui.anlymonitor.result.failure";
    private static final String TEMPLATE_MGR = "com.huawei.ui.anlymonitor.strategyManager";
    private static final String TEMPLATE_ACT = "com.huawei.ui.anlymonitor.strategyManager.activate";

    @Autowired
    private StrategyTemplateService strategyTemplateService;
    @Autowired
    private TemplateActiveService templateActiveService;

    /**
     * activate or deactivate template
     * @param context HttpContext
     * @param req ActiveRequest
     * @return ActiveResp
     */
    public ActiveResp alterTemplateState(HttpContext context, ActiveRequest req) {
        ActiveResp activeResp = new ActiveResp();
        String templateId = req.getId();
        //假如是非激活状态，激活
        int active = req.getActive() == 1 ? 0 : 1;

        // 设置为激活或未激活状态
        try {
            LOGGER.warn("[alterTemplateState]strategyId:{}", req.getId());
            // Only MonitorException is caught below. Any other exception from the service reaches
            // the caller without an operation-log entry.
            boolean result = templateActiveService.activeTemplate(templateId, active);
            activeResp.setIsActive(result);
        } catch (MonitorException e) { // 只捕获服务层抛出的异常
            LOGGER.error("alterTemplateState] alterTemplateState error", e);
            OperationLogUtils.writeLogString(context.getHttpServletRequest(), LogLevel.MINOR,
                    ResourceUtil.getMessage(TEMPLATE_ACT), ResourceUtil.getMessage(TEMPLATE_MGR),
                    ResourceUtil.getMessage(TEMPLATE_ACT),
                    ResourceUtil.getMessage(FAILURE), LogResult.FAILURE);
            // A fresh response is returned here, so isActive keeps the model's default instead of
            // any value set above.
            return new ActiveResp();
        }

        OperationLogUtils.writeLogString(context.getHttpServletRequest(), LogLevel.MINOR, ResourceUtil.getMessage(TEMPLATE_ACT),
                ResourceUtil.getMessage(TEMPLATE_MGR), ResourceUtil.getMessage(TEMPLATE_ACT),
                ResourceUtil.getMessage(SUCCESS), LogResult.SUCCESSFUL);

        return activeResp;
    }

    /**
     * 查询模板
     * @param pageParam PageParam
     * @return TemplatePage
     */
    public TemplatePage queryTemplate(PageParam pageParam) {
        LOGGER.warn("[queryTemplate] pageNo : {}, pageSize : {}", pageParam.getPageNo(), pageParam.getPageSize());
        return getTemplatePage(pageParam);
    }

    private TemplatePage getTemplatePage(PageParam pageParam) {
        TemplatePage templatePage = new TemplatePage();
        templatePage.setPageNo(pageParam.getPageNo());
        templatePage.setPageSize(pageParam.getPageSize());
        // 将模板对象转换为对象
        List<AutoMonitorTemplate> resultTemplates = new ArrayList<>();
        // 获取模板列表及模板的总数
        templatePage.setPageTotal(strategyTemplateService.getTotalTemplate());
        // PageParam's page number is one more than the index the service takes. For example,
        // pageNo 1 with pageSize 10 requests index 0 with size 10.
        List<MonitorTemplate> innerTemplates = strategyTemplateService.getTemplatesByPage(pageParam.getPageNo() - 1,
                pageParam.getPageSize());

        for (MonitorTemplate template : innerTemplates) {
            AutoMonitorTemplate autoTemplate = new AutoMonitorTemplate();
            // 模板名称数据库存键值，返回前端时要对值进行国际化
            template.setName(ResourceUtil.getMessage(template.getName()));
            try {
                // Properties are copied from template (the origin) to autoTemplate (the
                // destination) by matching property names. If the copy fails, the error is logged
                // and the loop continues to the add below.
                BeanUtils.copyProperties(autoTemplate, template);
            } catch (IllegalAccessException | InvocationTargetException e) {
                LOGGER.error("[getTemplatePage]template transfer to autoTemplate failed");
            }
            resultTemplates.add(autoTemplate);
        }
        templatePage.setTemplates(resultTemplates);
        return templatePage;
    }

}
