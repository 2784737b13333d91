/*
 * Models a measured object, identified by an id, that owns containers for metrics, properties and
 * commands per solution, plus a map of capability configs. Metric and property containers register
 * themselves through setContainer when they are constructed. createContainers builds one container
 * per template of the object's type, and one command container per solution that has command
 * templates, each stored under a key made from the solution and the container type. Metric,
 * property and command calls look up the container for a solution and delegate to it, returning
 * null when none exists. Property values are read and written on declared fields first, with the
 * property container as fallback, and config changes are reported to an optional change record.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.cap.Cap;
import com.huawei.nce.analyzer.common.model.base.cap.CapID;
import com.huawei.nce.analyzer.common.model.base.cap.CapIDConstant;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.common.model.base.command.CommandContainer;
import com.huawei.nce.analyzer.common.model.base.config.Config;
import com.huawei.nce.analyzer.common.model.base.delta.IChangeContext;
import com.huawei.nce.analyzer.common.model.base.delta.IObjectChangeRecord;
import com.huawei.nce.analyzer.common.model.base.template.CommandTmplCache;
import com.huawei.nce.analyzer.common.model.base.template.MetricContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.PropertyContainerTmpl;
import com.huawei.nce.analyzer.common.model.constant.EnumContainerType;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.formula.functions.T;

/**
 * The Class Measurable.
 */
public class Measurable extends Typed {
    /**
     * Name of the id field; getIdCloumn returns it, and passing it to getPropertyValue resolves
     * reflectively to the id field below.
     */
    public static final String PROP_NAME_ID = "id";
    private static final Logger LOGGER = LoggerFactory.getLogger(Measurable.class);

    /**
     * Keyed by getKey(solution, type); a later put under the same key replaces the earlier
     * container.
     */
    private final Map<String, Container> containers = new HashMap<>();
    /**
     * At most one config per CapID, and a later addConfig replaces the earlier one; getSupportCap
     * treats presence here as support for the cap.
     */
    private final Map<CapID, Config> configMap = new HashMap<>();

    /**
     * Marked as the id property; equals and hashCode rely on this value alone.
     */
    @com.huawei.nce.analyzer.common.model.metadata.annotation.Property(isId = true)
    private String id = null;

    @com.huawei.nce.analyzer.common.model.metadata.annotation.Property
    private String rssUuid = null;
    /**
     * Optional change tracking; while changeRecord is null, config and metric changes are reported
     * nowhere.
     */
    private IChangeContext changeContext;
    private IObjectChangeRecord changeRecord;

    /**
     * Constructor
     *
     * @param name     name
     * @param uniqueId unique id
     */
    public Measurable(String name, String uniqueId) {
        super(name);
        this.id = uniqueId;
    }

    /**
     * Joins solution and type with a dot, e.g. solution "s1" with a type whose string form is
     * METRIC gives "s1.METRIC"; a null solution gives "null.METRIC".
     */
    private String getKey(String solution, EnumContainerType type) {
        return String.format(Locale.ENGLISH, "%s.%s", solution, String.valueOf(type));
    }

    /**
     * Get the MetricContainer of Measurable by solution.
     *
     * @param solution solution
     * @return MetricContainer
     */
    public MetricContainer getMetricContainer(String solution) {
        // The instanceof test also covers an absent key, because null is not an instance, so a
        // missing or differently typed container yields null.
        Container container = containers.get(getKey(solution, EnumContainerType.METRIC));
        if (container instanceof MetricContainer) {
            return (MetricContainer) container;
        }
        return null;
    }

    /**
     * Get the PropertyContainer of Measurable by solution.
     *
     * @param solution solution
     * @return PropertyContainer
     */
    public PropertyContainer getPropertyContainer(String solution) {
        Container container = containers.get(getKey(solution, EnumContainerType.PROPERTY));
        if (container instanceof PropertyContainer) {
            return (PropertyContainer) container;
        }
        return null;
    }

    /**
     * Get the CommandContainer of Measurable by solution.
     *
     * @param solution solution
     * @return CommandContainer
     */
    public CommandContainer getCommandContainer(String solution) {
        Container container = containers.get(getKey(solution, EnumContainerType.COMMAND));
        if (container instanceof CommandContainer) {
            return (CommandContainer) container;
        }
        return null;
    }

    /**
     * Null when no config is registered for capId.
     */
    public Config getConfig(CapID capId) {
        return configMap.get(capId);
    }

    /**
     * Get the configs by cap id.
     *
     * @return Map
     */
    public Map<CapID, Config> getConfigs() {
        // Returns the live map, so changes made by callers alter this object's configs directly.
        return configMap;
    }

    @Override
    public Cap getSupportCap(CapID capId) {
        // A cap counts as supported only when a config is registered under capId, and the cap is
        // taken from that config.
        if (configMap.containsKey(capId)) {
            return configMap.get(capId).getCap();
        }
        return null;
    }

    /**
     * Add a Config to Measurable.
     *
     * @param config config
     */
    @Override
    public void addConfig(Config config) {
        // Null configs are ignored; otherwise the config replaces any earlier one with the same
        // cap id.
        if (null != config) {
            configMap.put(config.getCapId(), config);
        }
    }

    /**
     * Create a Config of Measurable by cap.
     *
     * @param capId capId
     * @param name  name
     * @return Config
     */
    @Override
    public Config createConfig(String capId, String name) {
        // Parses the string with CapID.valueOf and uses the entry that CapIDConstant's ranges map
        // holds for that id.
        CapID capConstantId = CapIDConstant.getCapidranges().get(CapID.valueOf(capId));
        // A fresh Cap is built on every call, and that Cap creates the config for this object.
        Cap cap = new Cap();
        cap.setCapId(capConstantId);
        cap.setName(name);
        return cap.createConfig(this);
    }

    /**
     * Create a Config of Measurable by cap.
     *
     * @param capId capId
     * @return Config
     */
    public Config newConfig(CapID capId) {
        // Null for caps without a config registered under capId.
        Cap c = getSupportCap(capId);
        if (c == null) {
            return null;
        }
        // An existing config under the cap's own id is reused instead of a second one being
        // created.
        Config cfg = getConfig(c.getCapId());
        if (cfg != null) {
            return cfg;
        }
        return c.createConfig(this);
    }

    /**
     * Create the containers of Measurable.
     */
    public void createContainers() {
        // Each metric or property container registers itself under getKey through its constructor
        // and setContainer, and is then also stored under the template map's own key; templates of
        // other kinds are skipped.
        getType().getContainerTmpls().forEach((key, containerTmpl) -> {
            if (containerTmpl instanceof MetricContainerTmpl) {
                MetricContainer container = new MetricContainer(containerTmpl, this);
                containers.put(key, container);
            } else if (containerTmpl instanceof PropertyContainerTmpl) {
                PropertyContainer container = new PropertyContainer(containerTmpl, this);
                containers.put(key, container);
            }
        });

        // Command containers are made only for solutions that have command templates for this
        // object's measurable type, and are stored under getKey(solution, COMMAND).
        Set<String> solutions = CommandTmplCache.instance()
                .getSolutionsWithCommand(getType().getMeasurableType());
        solutions.forEach(solution -> {
            CommandContainer container = new CommandContainer(this, solution);
            containers.put(getKey(solution, EnumContainerType.COMMAND), container);
        });
    }

    /**
     * Create a property by container.
     *
     * @param solution     solution
     * @param propertyName propertyName
     * @param value        value
     * @return Property
     */
    public Property createProperty(String solution, String propertyName, Object value) {
        // Returns null without creating anything when the solution has no property container.
        PropertyContainer container = getPropertyContainer(solution);
        if (null == container) {
            return null;
        }

        return container.createProperty(propertyName, value);
    }

    /**
     * Set container to measurable.
     *
     * @param container container
     */
    void setContainer(Container container) {
        // METRIC is the default, so any container that is neither a MetricContainer nor a
        // PropertyContainer is keyed as METRIC.
        EnumContainerType type = EnumContainerType.METRIC;
        if (container instanceof MetricContainer) {
            type = EnumContainerType.METRIC;
        } else if (container instanceof PropertyContainer) {
            type = EnumContainerType.PROPERTY;
        }

        String solution = container.getSolution();
        // When AnlyStringUtils.isEmpty reports the solution empty, the container is not
        // registered, and the solution lookups cannot find it.
        if (!AnlyStringUtils.isEmpty(solution)) {
            String key = getKey(container.getSolution(), type);
            containers.put(key, container);
        }
    }

    /**
     * Get property value, first from a declared field, then from the property container.
     *
     * @param solution     solution
     * @param propertyName propertyName
     * @return value
     */
    public Object getPropertyValue(String solution, String propertyName) {
        // Walks from the runtime class up to, but not including, Object, so a field declared in a
        // subclass hides a field of the same name higher up; e.g. "rssUuid" resolves to the field
        // in Measurable unless a subclass declares its own.
        for (Class<?> clazz = getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(propertyName);
                // Access is opened inside a privileged block because the fields are private; the
                // block's result is ignored.
                AccessController.doPrivileged((PrivilegedAction<T>) () -> {
                    field.setAccessible(true);
                    return null;
                });
                return field.get(this);
            } catch (NoSuchFieldException | SecurityException e) {
                LOGGER.debug("getPropertyValue failed!");
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.error("getPropertyValue failed IllegalArgumentException|IllegalAccessException, "
                        + "solution:{} name:{}", solution, propertyName);
            }
        }

        // Reached only when no class in the chain yields a value; the solution's property
        // container then decides, and a missing container or property gives null.
        PropertyContainer container = getPropertyContainer(solution);
        if (null == container) {
            LOGGER.error("getPropertyValue failed No matched property, solution:{} name:{}", solution,
                propertyName);
            return null;
        }

        Property property = container.getProperty(propertyName);
        if (null == property) {
            LOGGER.error("getPropertyValue failed No matched property, solution:{} name:{}", solution,
                propertyName);
            return null;
        }

        return property.getValue();
    }

    /**
     * Set property value, first on a declared field, then in the property container.
     *
     * @param solution     solution
     * @param propertyName propertyName
     * @param value        value
     */
    public void setPropertyValue(String solution, String propertyName, Object value) {
        // Same field search as getPropertyValue; once a matching field is set successfully the
        // method returns, so the property container is not touched.
        for (Class<?> clazz = getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(propertyName);
                AccessController.doPrivileged((PrivilegedAction<T>) () -> {
                    field.setAccessible(true);
                    return null;
                });
                // A value of the wrong type raises IllegalArgumentException, which is logged while
                // the search continues, so the value may end up in the property container.
                field.set(this, value);
                return;
            } catch (NoSuchFieldException | SecurityException e) {
                LOGGER.debug("setPropertyValue failed!");
            } catch (IllegalArgumentException | IllegalAccessException e) {
                LOGGER.error("setPropertyValue failed IllegalArgumentException|IllegalAccessException, "
                        + "solution:{} name:{}", solution, propertyName);
            }
        }

        // Without a container or a matching property the value is dropped silently; no property is
        // created here.
        PropertyContainer container = getPropertyContainer(solution);
        if (null == container) {
            return;
        }

        Property property = container.getProperty(propertyName);
        if (null == property) {
            return;
        }

        property.setValue(value);
    }

    /**
     * True if any metric is monitored.
     *
     * @return boolean
     */
    public boolean isMetricMonitored() {
        // Scans every container, so a monitored metric in any solution makes this true.
        for (Container container : containers.values()) {
            if (container instanceof MetricContainer) {
                MetricContainer metricContainer = (MetricContainer) container;
                if (metricContainer.getMetrics().stream().anyMatch(m -> m.isMonitored())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True if any metric of the solution is monitored.
     *
     * @param solution solution
     * @return boolean
     */
    public boolean isMetricMonitored(String solution) {
        MetricContainer metricContainer = getMetricContainer(solution);
        if (null != metricContainer) {
            // Uses Metric.isMonitored, so an app subscription, a positive count or auto-start each
            // count as monitored.
            return metricContainer.getMetrics().stream().anyMatch(m -> m.isMonitored());
        }

        return false;
    }

    /**
     * True if the metric is monitored by the app.
     *
     * @param solution solution
     * @param app      app
     * @return boolean
     */
    public boolean isMonitored(String solution, String app) {
        MetricContainer metricContainer = getMetricContainer(solution);
        if (null != metricContainer) {
            // Checks only whether app is in some metric's app set; counts and auto-start are not
            // considered.
            return metricContainer.getMetrics().stream().anyMatch(m -> m.getAppSet().contains(app));
        }

        return false;
    }

    /**
     * get metric.
     *
     * @param solution   solution
     * @param metricId   metricId
     * @param collPeriod collectPeriod
     * @return Metric
     */
    public Metric getMetric(String solution, String metricId, EnumPeriod collPeriod) {
        MetricContainer metricContainer = getMetricContainer(solution);
        if (null == metricContainer) {
            return null;
        }

        // The lookup key combines metricId and period, so the same id under another period is a
        // different metric.
        return metricContainer.getMetricByKey(metricId, collPeriod);
    }

    /**
     * create metric.
     *
     * @param solution   solution
     * @param metricId   metricId
     * @param collPeriod collectPeriod
     * @return Metric
     */
    public Metric createMetric(String solution, String metricId, EnumPeriod collPeriod) {
        MetricContainer container = getMetricContainer(solution);
        if (null == container) {
            return null;
        }
        // MetricContainer returns the existing metric for the key, or creates one only when a
        // template supports the id and period.
        return container.createMetric(metricId, collPeriod);
    }

    /**
     * get execute command.
     *
     * @param solution  solution
     * @param commandId commandId
     * @param execKey   execKey
     * @return Command
     */
    public Command getCommand(String solution, String commandId, String execKey) {
        CommandContainer commandContainer = getCommandContainer(solution);
        if (null == commandContainer) {
            return null;
        }

        // Null when the solution has no command container; otherwise lookup is by commandId and
        // execKey.
        return commandContainer.getCommand(commandId, execKey);
    }

    /**
     * create execute command.
     *
     * @param solution  solution
     * @param commandId commandId
     * @param execKey   execKey
     * @return Command
     */
    public Command createCommand(String solution, String commandId, String execKey) {
        CommandContainer container = getCommandContainer(solution);
        if (null == container) {
            return null;
        }
        // Null when the solution has no command container; otherwise creation is delegated with
        // commandId and execKey.
        return container.createCommand(commandId, execKey);
    }

    /**
     * Get measurables in the same aggregateRoot.
     *
     * @param solution solution
     * @return List
     */
    public List<Measurable> getMeasurablesWithinAggrRoot(String solution) {
        return null;
    }

    /**
     * Get AggregateRoot of Measurable.
     *
     * @return Measurable
     */
    public Measurable getAggregateRoot() {
        return this;
    }

    /**
     * Reports a creation to the change record as the config with no old value and the config as
     * new value; configMap is not changed.
     */
    public void createConfig(Config config) {
        if (null != getChangeRecord()) {
            getChangeRecord().updateConfig(config, null, config);
        }
    }

    /**
     * Reports a deletion with the config as old value and null as new value; configMap is not
     * changed.
     */
    public void deleteConfig(Config config) {
        if (null != getChangeRecord()) {
            getChangeRecord().updateConfig(config, config, null);
        }
    }

    /**
     * The record is keyed by oldConfig, and the old and new values follow in that order, the
     * reverse of this method's parameter order.
     */
    public void modifyConfig(Config newConfig, Config oldConfig) {
        if (null != getChangeRecord()) {
            getChangeRecord().updateConfig(oldConfig, oldConfig, newConfig);
        }
    }

    /**
     * get Measurable id column.
     *
     * @return id column name
     */
    public String getIdCloumn() {
        return PROP_NAME_ID;
    }

    /**
     * get Measurable name column.
     *
     * @return name column name
     */
    public String getNameCloumn() {
        return "name";
    }

    @Override
    public boolean equals(Object o) {
        // Equal when both ids are null or the ids are equal; name, containers and configs play no
        // part.
        if (o == this) {
            return true;
        } else if (!(o instanceof Measurable)) {
            return false;
        } else {
            Measurable other = (Measurable) o;
            // canEqual lets a subclass refuse equality with plain Measurables by overriding it.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$id = this.getId();
                Object other$id = other.getId();
                if (this$id == null) {
                    if (other$id == null) {
                        return true;
                    }
                } else if (this$id.equals(other$id)) {
                    return true;
                }

                return false;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof Measurable;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // Hashes only the id to stay consistent with equals; e.g. a null id gives 1 * 59 + 43 =
        // 102.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        return result;
    }

    /**
     * Get the id of Measurable.
     *
     * @return uniqueId
     */
    public String getId() {
        return id;
    }

    public String getRssUuid() {
        return rssUuid;
    }

    public void setRssUuid(String rssUuid) {
        this.rssUuid = rssUuid;
    }

    public IChangeContext getChangeContext() {
        return changeContext;
    }

    public void setChangeContext(IChangeContext changeContext) {
        this.changeContext = changeContext;
    }

    /**
     * Null unless set; the recording methods in these classes check for null before reporting.
     */
    public IObjectChangeRecord getChangeRecord() {
        return changeRecord;
    }

    public void setChangeRecord(IObjectChangeRecord changeRecord) {
        this.changeRecord = changeRecord;
    }
}
