/*
 * Seeds algorithm parameters, data sources, tasks and entities from the bundled taskInfo.json when
 * the Spring bean is initialised, and loads event types from a CSV into a static list. For each
 * task entry, afterPropertiesSet looks the task up by name. An unknown name goes through addTask.
 * A stored version that is null or lower than the file's version goes through updateTask. Any
 * other entry is skipped. Both paths build algorithm, data-source and task requests with the
 * generate helpers, join the data-source ids with commas, and then call generateEntityInfo, which
 * reads the stored task's id and so must run after the task is saved.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.init;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Preconditions;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.service.AlgManageService;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo.AlgorithmParamReq;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventType;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.dao.DataSourceDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.service.DataSourceService;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSource;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.CryptUtil;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.CsvUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.TaskDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.service.TaskService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskRequest;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo.InitAlgorithmVo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo.InitDataSource;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo.InitTaskInfoVo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.inittaskvo.Params;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 任务初始化工具类,用于对算法模型、任务、实体初始化
 *
 *
 */
@Component
public final class IssueTaskInitCache implements InitializingBean {

    private static final Logger LOGGER = OssLogFactory.getLogger(IssueTaskInitCache.class);

    /**
     * Both resources are opened with java.io.File below the path of the classpath root URL, so
     * they are found only as files on disk under that root.
     */
    private static final String TASK_FILE = "task/taskInfo.json";
    private static final String EVENT_FILE = "task/eventType.csv";
    /**
     * Filled only by afterPropertiesSet and handed out directly by getEventTypes, so every caller
     * shares this one mutable list; each run of afterPropertiesSet appends rows without clearing
     * it first.
     */
    private static final List<EventType> EVENT_TYPES = new ArrayList<>();
    /**
     * Column names looked up in each CSV record; they must match the header row of eventType.csv.
     */
    private static final String DOMAIN_TYPE = "domainType";
    private static final String SLA = "sla";
    private static final String ALARM_LEVEL = "alarmLevel";
    private static final String ENTITY_NAME = "entityName";
    private static final String EVENT_CODE = "eventCode";
    private static final String EVENT_TYPE = "eventType";

    @Autowired
    private AlgManageService algManageService;

    @Autowired
    private DataSourceService dataSourceService;

    @Autowired
    private TaskService taskService;

    @Autowired
    private TaskDao taskDao;

    @Autowired
    private EntityInfoDao entityInfoDao;

    @Autowired
    private DataSourceDao dataSourceDao;


    private IssueTaskInitCache() {
    }

    /**
     * Runs after the services and DAOs are injected, which addTask and updateTask rely on. A
     * missing class loader or root URL makes Preconditions throw NullPointerException and aborts
     * bean creation. An unreadable or malformed task file is only logged, and the CSV step still
     * runs.
     */
    @Override
    public void afterPropertiesSet() {
        ClassLoader classInitLoader = getClass().getClassLoader();
        Preconditions.checkNotNull(classInitLoader, "Do not get classloader!");
        URL url = classInitLoader.getResource("");
        Preconditions.checkNotNull(url, "init root Path: get url fail!");
        String resourcePath = url.getPath();
        ObjectMapper mapper = new ObjectMapper();
        try {
            String input = FileUtils.readFileToString(new File(resourcePath + TASK_FILE), "UTF-8");
            // Builds the type ArrayList<InitTaskInfoVo> so that Jackson produces typed elements
            // rather than maps.
            JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, InitTaskInfoVo.class);
            List<InitTaskInfoVo> initTaskInfoVoList = mapper.readValue(input, javaType);
            for (InitTaskInfoVo initTaskInfoVo : initTaskInfoVoList) {
                // A JSON null element arrives as a null entry; it is logged and skipped.
                if (initTaskInfoVo == null) {
                    LOGGER.error("initTaskInfoVo is null");
                    continue;
                }
                ParentTaskInfo parentTaskInfo = taskDao.queryTaskByName(initTaskInfoVo.getTaskName());
                long version = initTaskInfoVo.getVersion();
                LOGGER.warn("initTaskInfoVo:{}", initTaskInfoVo.toString());
                // Stored version 3 with file version 4 triggers an update. Stored 3 with file 3 or
                // 2 leaves the task untouched. A stored null version is updated whatever the file
                // says.
                if (parentTaskInfo == null) {
                    LOGGER.warn("begin to add task.");
                    addTask(initTaskInfoVo);
                } else if (parentTaskInfo.getVersion() == null || parentTaskInfo.getVersion() < version) {
                    LOGGER.warn("begin to update task.");
                    updateTask(initTaskInfoVo, parentTaskInfo);
                }
            }
        } catch (IOException e) {
            LOGGER.error("read json file faild.");
        }

        // Each CSV record becomes one EventType, appended to the shared list in file order.
        File file = new File(resourcePath + EVENT_FILE);
        CsvUtil.processCsvFile(file, csvParser -> {
            csvParser.forEach(csvRecord -> {
                EventType eventType = new EventType();
                eventType.setDomainType(CsvUtil.getColumn(csvRecord, DOMAIN_TYPE));
                eventType.setSla(CsvUtil.getColumn(csvRecord, SLA));
                eventType.setAlarmLevel(CsvUtil.getColumn(csvRecord, ALARM_LEVEL));
                eventType.setEntityName(CsvUtil.getColumn(csvRecord, ENTITY_NAME));
                eventType.setEventCode(CsvUtil.getColumn(csvRecord, EVENT_CODE));
                eventType.setEventType(CsvUtil.getColumn(csvRecord, EVENT_TYPE));
                EVENT_TYPES.add(eventType);
            });
        });
        LOGGER.warn("EVENT_TYPES:{}", EVENT_TYPES);
    }

    /**
     * 增加任务初始化
     *
     * @param initTaskInfoVo 任务信息
     */
    private void addTask(InitTaskInfoVo initTaskInfoVo) {
        // Algorithm parameters are stored before the task, and the task request carries the same
        // group name.
        if (initTaskInfoVo.getAlgorithm() != null) {
            AlgorithmParamReq algorithmParamReq = generateAlgorithmParam(initTaskInfoVo.getAlgorithm());
            algManageService.insertAlgParams(algorithmParamReq);
        }

        TaskRequest taskRequest = generataTaskInfo(initTaskInfoVo);

        StringBuilder dataSourceIds = new StringBuilder();
        // The new record's id is not taken from createDataSource; the record is read back by
        // source name, so each source name should match exactly one stored data source.
        for (InitDataSource initDataSource : initTaskInfoVo.getDataSource()) {
            DataSource dataSource = generateDataSource(initDataSource);
            dataSourceService.createDataSource(dataSource);

            DataSource finalDatasource = dataSourceDao.queryDataSourceByName(initDataSource.getSourceName());
            dataSourceIds.append(finalDatasource.getId()).append(",");
        }

        // Drops the trailing comma, so ids 5 and 7 give "5,7". With no data sources the string
        // stays empty.
        if (dataSourceIds.length() == 0) {
            taskRequest.setDataSource(dataSourceIds.toString());
        } else {
            taskRequest.setDataSource(dataSourceIds.toString().substring(0, dataSourceIds.length() - 1));
        }

        // The task has to be stored before generateEntityInfo, which looks its id up by task name.
        taskService.addTask(taskRequest);

        generateEntityInfo(initTaskInfoVo);
    }

    /**
     * 修改任务参数
     *
     * @param initTaskInfoVo 任务信息
     * @param parentTaskInfo 旧的任务配置
     */
    private void updateTask(InitTaskInfoVo initTaskInfoVo, ParentTaskInfo parentTaskInfo) {
        if (initTaskInfoVo.getAlgorithm() != null) {
            AlgorithmParamReq algorithmParamReq = generateAlgorithmParam(initTaskInfoVo.getAlgorithm());
            algManageService.updateAlgParams(algorithmParamReq);
        }

        StringBuilder dataSourceIds = new StringBuilder();
        for (InitDataSource initDataSource : initTaskInfoVo.getDataSource()) {
            DataSource dataSource = generateDataSource(initDataSource);
            // Each data source is matched by its source name; a missing one is created.
            DataSource existDataSource = dataSourceDao.queryDataSourceByName(initDataSource.getSourceName());
            // A newly created source is re-read to get its id. An existing source keeps its id, so
            // modifyDataSource changes that record instead of adding one.
            if (existDataSource == null) {
                dataSourceService.createDataSource(dataSource);
                existDataSource = dataSourceDao.queryDataSourceByName(initDataSource.getSourceName());
            } else {
                dataSource.setId(existDataSource.getId());
                dataSourceService.modifyDataSource(dataSource);
            }
            dataSourceIds.append(existDataSource.getId()).append(",");
        }

        TaskRequest taskRequest = generataTaskInfo(initTaskInfoVo);
        if (dataSourceIds.length() == 0) {
            taskRequest.setDataSource(dataSourceIds.toString());
        } else {
            taskRequest.setDataSource(dataSourceIds.toString().substring(0, dataSourceIds.length() - 1));
        }
        // Carries the stored task id so that modifyTask changes the existing task.
        taskRequest.setTaskId(parentTaskInfo.getTaskId());

        taskService.modifyTask(taskRequest);

        generateEntityInfo(initTaskInfoVo);
    }


    /**
     * 生成算法初始化参数
     *
     * @param algorithm 算法模型
     * @return 算法参数请求
     */
    private AlgorithmParamReq generateAlgorithmParam(InitAlgorithmVo algorithm) {
        AlgorithmParamReq algorithmParamReq = new AlgorithmParamReq();
        algorithmParamReq.setAlgolineName(algorithm.getGroupName());
        // The comma-separated algorithms string becomes the handler list: "a,b" gives [a, b]. No
        // whitespace is trimmed.
        algorithmParamReq.setHandlerNames(Arrays.asList(algorithm.getAlgorithms().split(",")));
        algorithmParamReq.setIsDefault(0);

        Map<String, String> map = new HashMap<>();
        // If a parameter name is repeated, the last value listed wins.
        for (Params param : algorithm.getParams()) {
            map.put(param.getParamName(), param.getParamValue());
        }
        algorithmParamReq.setMap(map);
        return algorithmParamReq;
    }

    /**
     * 生成数据源初始化配置
     *
     * @param initDataSource 初始化参数配置
     * @return 初始化配置
     */
    private DataSource generateDataSource(InitDataSource initDataSource) {
        DataSource dataSource = new DataSource();
        dataSource.setSourceName(initDataSource.getSourceName());
        dataSource.setSourceType(initDataSource.getSourceType());
        // The source properties are stored as JSON text.
        dataSource.setSourceProperty(JsonUtil.toJson(initDataSource.getSourceProperty()));
        dataSource.setEntity(initDataSource.getEntity());
        dataSource.setCron(initDataSource.getCron());
        return dataSource;
    }

    /**
     * 生成任务信息
     *
     * @param initTaskInfoVo 初始化任务信息
     * @return 任务初始化参数
     */
    private TaskRequest generataTaskInfo(InitTaskInfoVo initTaskInfoVo) {
        TaskRequest taskRequest = new TaskRequest();
        taskRequest.setCron(initTaskInfoVo.getCron());
        taskRequest.setTaskName(initTaskInfoVo.getTaskName());
        // The begin time is the moment of initialisation and the end time is Long.MAX_VALUE, so
        // the task has no end.
        taskRequest.setBeginTime(System.currentTimeMillis());
        taskRequest.setEndTime(Long.MAX_VALUE);

        if (initTaskInfoVo.getAlgorithm()!=null && !StringUtils.isEmpty(initTaskInfoVo.getAlgorithm().getGroupName())) {
            taskRequest.setAlgorithm(initTaskInfoVo.getAlgorithm().getGroupName());
        }

        if (!StringUtils.isEmpty(initTaskInfoVo.getEntity())) {
            // The data source type is set only when an entity is given. valueOf throws
            // IllegalArgumentException for a name outside DataSourceTypeEnum and
            // NullPointerException for null.
            taskRequest.setDataSourceType(TaskRequest.DataSourceTypeEnum.valueOf(initTaskInfoVo.getDataSourceType()));
            taskRequest.setEntityType(initTaskInfoVo.getEntity());
        }

        taskRequest.setVersion(initTaskInfoVo.getVersion());
        return taskRequest;
    }

    /**
     * Builds one EntityInfo per configured entity under the stored task, skips names that already
     * exist, and inserts the rest in one batch call. An empty entity list only logs an error.
     */
    private void generateEntityInfo(InitTaskInfoVo initTaskInfoVo) {
        if (CollectionUtils.isEmpty(initTaskInfoVo.getEntityInfo())) {
            LOGGER.error("entityInfo is empty,error.");
            return;
        }

        List<EntityInfo> entityInfos = new ArrayList<>();
        ParentTaskInfo parentTaskInfo = taskDao.queryTaskByName(initTaskInfoVo.getTaskName());

        StringBuilder genIdStr = new StringBuilder();
        // Sorting by name fixes the order in which ids are derived; the sort changes the list
        // inside initTaskInfoVo itself.
        initTaskInfoVo.getEntityInfo().sort(Comparator.comparing(EntityInfo::getEntityName));
        for (EntityInfo subInitEntityInfo : initTaskInfoVo.getEntityInfo()) {
            EntityInfo entityInfo = new EntityInfo();
            // The id is the hash of the running concatenation of names, not of the current name
            // alone. With entities A and B, A gets the hash of "A" and B gets the hash of "AB".
            // Names are appended before the existence check, so skipped entities still shape the
            // ids of later ones.
            genIdStr.append(subInitEntityInfo.getEntityName());
            entityInfo.setTaskId(parentTaskInfo.getTaskId());
            entityInfo.setEntityId(String.valueOf(CryptUtil.generateHashcode(genIdStr.toString())));
            entityInfo.setEntityName(subInitEntityInfo.getEntityName());
            entityInfo.setEntityType(subInitEntityInfo.getEntityType());
            entityInfo.setIsValid(1);
            List<String> entityNameList = Collections.singletonList(subInitEntityInfo.getEntityName());
            // The lookup is by name alone, so a name stored under any task causes this entity to
            // be skipped.
            List<EntityInfo> occurEntity = entityInfoDao.queryEntityByName(entityNameList);
            if (!occurEntity.isEmpty()) {
                LOGGER.warn("parent entity is exist,do not need insert.");
                continue;
            }
            entityInfos.add(entityInfo);
        }

        // When every entity already exists, nothing is inserted and the case is logged as an
        // error.
        if (CollectionUtils.isEmpty(entityInfos)) {
            LOGGER.error("add entityInfo failed.");
            return;
        }

        LOGGER.warn("begin to insert entityInfos:{}", entityInfos);
        entityInfoDao.insertEntityInfo(entityInfos);
    }

    /**
     * Returns the live shared list, not a copy; it stays empty until afterPropertiesSet has run.
     */
    public static List<EventType> getEventTypes() {
        return EVENT_TYPES;
    }
}
