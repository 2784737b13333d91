/*
 * Decides whether a device's configuration echo shows success by comparing it with expected echo
 * templates loaded from ifit-config/ifitConfigEcho.properties into seven string fields. Each
 * public check first guards against an empty template or empty echo, logging a warning and
 * returning false, then hands both strings to isConfigEchoContainTemplate. That helper splits the
 * template on "||" into alternatives and succeeds on the first alternative found anywhere inside
 * the echo. Spring injects the fields, the setters can overwrite them, and the checks read them at
 * call time.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * config echo utils
 */
@Component
@PropertySource(value = { "classpath:ifit-config/ifitConfigEcho.properties" })
public class ConfigEchoUtils {
    /**
     * Logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigEchoUtils.class);

    /**
     * echo split flag
     */
    private static final String SPLIT_CONFIG_ECHO = "\\|\\|";

    /**
     * log split flag
     */
    private static final String LOG_SPLIT_FLAG = "||";

    // Expected echo for the enable operation; like the other six templates it may hold several
    // alternatives joined by "||", and a null or empty value makes its check return false without
    // matching.
    @Value(value = "${ifit.enable.config.success.echo}")
    private String ifitEnableConfigSuccessEcho;

    // Template read by isIfitDisableSuccess.
    @Value(value = "${ifit.disable.config.success.echo}")
    private String ifitDisableConfigSuccessEcho;

    // Template read by isIfitNodeIdSuccess.
    @Value(value = "${ifit.nodeid.config.success.echo}")
    private String ifitNodeIdConfigSuccessEcho;

    // Template read by isEsqmNodebFlowMonitorSuccess.
    @Value(value = "${esqm.nodeb.flow.monitor.config.success.echo}")
    private String esqmNodebFlowMonitorConfigSucessEcho;

    // Template read by isEsqmUndoNodebFlowMonitorSuccess.
    @Value(value = "${esqm.undo.nodeb.flow.monitor.config.success.echo}")
    private String esqmUndoNodebFlowMonitorConfigSucessEcho;

    // Template read by isIfitNodebFlowMonitorSuccess.
    @Value(value = "${ifit.nodeb.flow.monitor.config.success.echo}")
    private String ifitNodebFlowMonitorConfigSucessEcho;

    // Template read by isIfitUndoNodebFlowMonitorSuccess.
    @Value(value = "${ifit.undo.nodeb.flow.monitor.config.success.echo}")
    private String ifitUndoNodebFlowMonitorConfigSucessEcho;

    /**
     * 判断是否与模版中显示一致
     *
     * @param configEcho config echo
     * @return 是否配置成功
     */
    public boolean isIfitEnableSuccess(String configEcho) {
        // StringUtils.isEmpty treats both null and "" as empty, so a missing template value or a
        // null echo ends here before any split or contains call could throw.
        if (StringUtils.isEmpty(ifitEnableConfigSuccessEcho) || StringUtils.isEmpty(configEcho)) {
            // Both values go into the warning so the log shows which side was empty.
            LOGGER.warn("[IsIfitEnableSuccess] ifitEnableConfigSuccessEcho = {} is empty or configEcho = {} is empty",
               ifitEnableConfigSuccessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, ifitEnableConfigSuccessEcho);
    }

    /**
     * 判断是否与模版中显示一致
     *
     * @param configEcho config echo
     * @return 是否配置成功
     */
    public boolean isIfitDisableSuccess(String configEcho) {
        // Same guard and match as the enable check, applied to the disable template.
        if (StringUtils.isEmpty(ifitDisableConfigSuccessEcho) || StringUtils.isEmpty(configEcho)) {
            LOGGER.warn("[isIfitDisableSuccess] ifitDisableConfigSuccessEcho = {} is empty or configEcho = {} is empty",
               ifitDisableConfigSuccessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, ifitDisableConfigSuccessEcho);
    }

    /**
     * 判断是否与模版中显示一致
     *
     * @param configEcho config echo
     * @return 是否配置成功
     */
    public boolean isIfitNodeIdSuccess(String configEcho) {
        if (StringUtils.isEmpty(ifitNodeIdConfigSuccessEcho) || StringUtils.isEmpty(configEcho)) {
            LOGGER.warn("[isIfitNodeIdSuccess] ifitNodeIdConfigSuccessEcho = {} is empty or configEcho = {} is empty",
                    ifitNodeIdConfigSuccessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, ifitNodeIdConfigSuccessEcho);
    }

    /**
     * esqm nodeb channel config check
     *
     * @param configEcho echo
     * @return boolean
     */
    public boolean isEsqmNodebFlowMonitorSuccess(String configEcho) {
        // The four flow-monitor checks repeat this pattern, each with its own template field.
        if (StringUtils.isEmpty(esqmNodebFlowMonitorConfigSucessEcho) || StringUtils.isEmpty(configEcho)) {
            LOGGER.warn(
                "[isEsqmNodebFlowMonitorSuccess] esqmNodebFlowMonitorConfigSucessEcho = {} is empty "
                    + "or configEcho = {} is empty",
                esqmNodebFlowMonitorConfigSucessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, esqmNodebFlowMonitorConfigSucessEcho);
    }

    /**
     * esqm nodeb channel undo config check
     *
     * @param configEcho echo
     * @return boolean
     */
    public boolean isEsqmUndoNodebFlowMonitorSuccess(String configEcho) {
        if (StringUtils.isEmpty(esqmUndoNodebFlowMonitorConfigSucessEcho) || StringUtils.isEmpty(configEcho)) {
            LOGGER.warn(
                "[isEsqmUndoNodebFlowMonitorSuccess] esqmUndoNodebFlowMonitorConfigSucessEcho = {} is empty "
                    + "or configEcho = {} is empty",
                esqmUndoNodebFlowMonitorConfigSucessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, esqmUndoNodebFlowMonitorConfigSucessEcho);
    }

    /**
     * ifit nodeb channel config check
     *
     * @param configEcho echo
     * @return boolean
     */
    public boolean isIfitNodebFlowMonitorSuccess(String configEcho) {
        if (StringUtils.isEmpty(ifitNodebFlowMonitorConfigSucessEcho) || StringUtils.isEmpty(configEcho)) {
            LOGGER.warn(
                "[isIfitNodebFlowMonitorSuccess] ifitNodebFlowMonitorConfigSucessEcho = {} is empty "
                    + "or configEcho = {} is empty",
                ifitNodebFlowMonitorConfigSucessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, ifitNodebFlowMonitorConfigSucessEcho);
    }

    /**
     * ifit nodeb channel undo config check
     *
     * @param configEcho echo
     * @return boolean
     */
    public boolean isIfitUndoNodebFlowMonitorSuccess(String configEcho) {
        if (StringUtils.isEmpty(ifitUndoNodebFlowMonitorConfigSucessEcho) || StringUtils.isEmpty(configEcho)) {
            LOGGER.warn(
                "[isIfitUndoNodebFlowMonitorSuccess] ifitUndoNodebFlowMonitorConfigSucessEcho = {} is empty "
                    + "or configEcho = {} is empty",
                ifitUndoNodebFlowMonitorConfigSucessEcho, configEcho);

            return false;
        }

        return isConfigEchoContainTemplate(configEcho, ifitUndoNodebFlowMonitorConfigSucessEcho);
    }

    // Returns true as soon as one alternative is a substring of the echo; matching is
    // case-sensitive and ignores position. Example: template "A||B" splits into "A" and "B"; echo
    // "xxBxx" fails on "A", matches "B" and returns true, while echo "xyz" matches neither and
    // returns false.
    private boolean isConfigEchoContainTemplate(String configEcho, String echoTemplate) {
        // SPLIT_CONFIG_ECHO is a regular expression, so the pipes are escaped; an unescaped "||"
        // would be an alternation of empty patterns and would split between every character.
        String[] echoTemplates = echoTemplate.split(SPLIT_CONFIG_ECHO);

        for (String template : echoTemplates) {
            // contains rather than equals, so other device output around the expected text does
            // not prevent a match.
            if (configEcho.contains(template)) {
                LOGGER.info("[IsConfigEchoContainTemplate] match configEcho = {} template = {}",
                    configEcho, template);

                // Only the first matching alternative is logged; later alternatives are not
                // checked.
                return true;
            }
        }

        // Reached only when no alternative matched; the whole split array is passed for logging.
        LOGGER.warn("[IsConfigEchoContainTemplate] Not match configEcho = {} template = {}",
            configEcho, echoTemplates);

        return false;
    }

    // Setters overwrite the injected template; each check reads its field on every call, so a new
    // value takes effect on the next check.
    public void setIfitEnableConfigSuccessEcho(String ifitEnableConfigSuccessEcho) {
        this.ifitEnableConfigSuccessEcho = ifitEnableConfigSuccessEcho;
    }

    public void setIfitDisableConfigSuccessEcho(String ifitDisableConfigSuccessEcho) {
        this.ifitDisableConfigSuccessEcho = ifitDisableConfigSuccessEcho;
    }

    public void setIfitNodeIdConfigSuccessEcho(String ifitNodeIdConfigSuccessEcho) {
        this.ifitNodeIdConfigSuccessEcho = ifitNodeIdConfigSuccessEcho;
    }

    public void setEsqmNodebFlowMonitorConfigSucessEcho(String esqmNodebFlowMonitorConfigSucessEcho) {
        this.esqmNodebFlowMonitorConfigSucessEcho = esqmNodebFlowMonitorConfigSucessEcho;
    }

    public void setEsqmUndoNodebFlowMonitorConfigSucessEcho(String esqmUndoNodebFlowMonitorConfigSucessEcho) {
        this.esqmUndoNodebFlowMonitorConfigSucessEcho = esqmUndoNodebFlowMonitorConfigSucessEcho;
    }

    public void setIfitNodebFlowMonitorConfigSucessEcho(String ifitNodebFlowMonitorConfigSucessEcho) {
        this.ifitNodebFlowMonitorConfigSucessEcho = ifitNodebFlowMonitorConfigSucessEcho;
    }

    public void setIfitUndoNodebFlowMonitorConfigSucessEcho(String ifitUndoNodebFlowMonitorConfigSucessEcho) {
        this.ifitUndoNodebFlowMonitorConfigSucessEcho = ifitUndoNodebFlowMonitorConfigSucessEcho;
    }
}
