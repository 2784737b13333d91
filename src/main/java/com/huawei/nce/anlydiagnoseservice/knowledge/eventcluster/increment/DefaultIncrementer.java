/*
 * Runs one incremental update of the event-cluster knowledge. increment() loads the stored
 * statistic correlation, trains the topology distance matrix and stores it in the knowledge, has
 * DefaultStatistician merge event co-occurrence counts into the correlation, builds probabilistic
 * and root-cause tables from it, and writes the knowledge to the context's knowledge directory.
 * The loader, the statistician and the writer each receive this instance. StatisticTask reads and
 * replaces the correlation, adds to the identifier dictionary copy and advances the identifier
 * counter through it, so these fields are shared state. The steps depend on the order increment()
 * runs them in.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.DefaultContext;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph.RelationGraphBuilder;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph.RelationGraphJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.AlarmRootCauseCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.ProbabilisticCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.StatisticCorrelation;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load.StatisticCorrelationLoader;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write.DefaultKnowledgeWriter;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model.MatureTableBuilder;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.TopoDistanceMatrixTrainer;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.model.TopoDistanceMatrix;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * TelCom网络事件簇增量模型
 */
public class DefaultIncrementer implements IncrementService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultIncrementer.class);

    /**
     * 每次解析的上下文
     */
    private final DefaultContext context;

    /**
     * 当前知识库
     */
    private final TelComEventKnowledge currentKnowledge;

    /**
     * 当前统计相关性
     */
    private StatisticCorrelation correlation;

    /**
     * 告警标识字典
     */
    private final Map<String, Integer> identifierDictionaryCopy;

    /**
     * 事件根源原因表
     */
    private Map<Integer, Map<Integer, Boolean>> alarmRootCauseMatrixCopy;

    /**
     * 拓扑距离矩阵
     */
    private TopoDistanceMatrix topoDistanceMatrix;

    /**
     * 事件标识个数
     */
    private int currentEventIdentifierCount;

    /**
     * 截止时间当前知识库更新的截止时间
     */
    private final long deadline;

    /**
     * 拓扑距离矩阵训练器
     */
    private final TopoDistanceMatrixTrainer topoDistanceMatrixTrainer;

    /**
     * 构造器
     *
     * @param context 算法上下文
     */
    public DefaultIncrementer(DefaultContext context) {
        this.context = context;
        // The cast throws ClassCastException if the context holds any other knowledge type.
        this.currentKnowledge = (TelComEventKnowledge) context.getCurrentKnowledge();
        // Starts as an empty correlation; each statistic task replaces it with the combined result
        // through setCorrelation.
        this.correlation = new StatisticCorrelation();
        // Held by reference, so StatisticTask adds newly seen identifiers to this same map;
        // updateKnowledge later copies it into the knowledge.
        this.identifierDictionaryCopy = context.getIdentifierDictionaryCopy();
        this.alarmRootCauseMatrixCopy = context.getAlarmRootCauseMapCopy();
        // Counter from which new identifier indexes are handed out: starting at 5, the first new
        // identifier gets 5 and the counter becomes 6.
        this.currentEventIdentifierCount = context.getEventIdentifierCount();
        this.topoDistanceMatrix = new TopoDistanceMatrix();
        // Fixed once, so countByDeadline and queryPageByDeadline use the same cutoff and events
        // arriving during the run do not shift page offsets.
        this.deadline = Instant.now().toEpochMilli();
        this.topoDistanceMatrixTrainer = SpringBeanHelper.getBean(TopoDistanceMatrixTrainer.class);
    }

    /**
     * 增量执行
     *
     * @throws KnowledgeLoadException  拓扑文件加载失败
     * @throws KnowledgeWriteException 文件写入失败
     */
    @Override
    public void increment() throws KnowledgeLoadException, KnowledgeWriteException,
            ServiceException {
        LOGGER.info("Start to do increment event cluster model task.");

        // 初始化相关统计数据
        loadStatisticCorrelation();

        // 训练拓扑距离矩阵
        this.topoDistanceMatrix = topoDistanceMatrixTrainer.train();
        // 将拓扑距离矩阵更新到知识库
        this.currentKnowledge.setTopoDistanceMatrix(topoDistanceMatrix.getMatrix());

        // Must follow setTopoDistanceMatrix, because statistic tasks read the matrix from the
        // knowledge when measuring the device distance of each pair.
        doStatistic();

        // Runs after the statistic pass, so the tables come from the merged correlation and the
        // dictionary already holds newly added identifiers.
        updateKnowledge();

        // Last, so the writer sees the updated knowledge and root cause table.
        writeKnowledge();

        LOGGER.info("Finish to do increment event cluster model task.");
    }

    private void loadStatisticCorrelation() throws KnowledgeLoadException {
        LOGGER.info("Start to load original statistic correlation.");
        // The loader reads from the same knowledge directory the writer later writes to, and is
        // handed this incrementer.
        StatisticCorrelationLoader statisticCorrelationLoader
                = new StatisticCorrelationLoader(this.currentKnowledge);

        //原始统计相关性矩阵
        statisticCorrelationLoader.load(this.context.getKnowledgeDir(), this);
        LOGGER.info("Statistic correlation load successfully.");
    }

    private void doStatistic() {
        LOGGER.info("Start to do statistic.");
        // A fresh statistician per run; its doStatistic blocks until every page up to the deadline
        // has been merged into this incrementer's correlation.
        DefaultStatistician defaultStatistician = new DefaultStatistician(this);
        defaultStatistician.doStatistic();
        LOGGER.info("Finish to do statistic.");
    }

    private void writeKnowledge() throws KnowledgeWriteException {
        LOGGER.info("Start to write Knowledge.");
        DefaultKnowledgeWriter defaultKnowledgeWriter = new DefaultKnowledgeWriter(this);
        defaultKnowledgeWriter.write(this.context.getKnowledgeDir());
        LOGGER.info("Finish to write Knowledge.");
    }

    private void updateKnowledge() {
        LOGGER.info("Start to update Knowledge.");

        // 更新概率相关性矩阵至知识库
        this.currentKnowledge.setProbabilisticCorrelation(
                new ProbabilisticCorrelation(this.correlation));

        // 生成标识字典
        if (isIdentifierCountChanged()) {
            // The dictionary is copied only when new identifiers were assigned, so later changes
            // to the working dictionary do not reach the knowledge.
            Map<String, Integer> newIdentifierDictionary = new HashMap<>(this.identifierDictionaryCopy);
            this.currentKnowledge.setIdentifierDictionary(newIdentifierDictionary);
        }

        // 生成根源原因表
        AlarmRootCauseCorrelation causeCorrelation = new AlarmRootCauseCorrelation(this.correlation,
                this.currentKnowledge.getHyperParameter(), this.currentKnowledge.getNetworkHyperParameter(), this.currentKnowledge.generateEventDos(this.correlation));

        Map<Integer, Map<Integer, Boolean>> map = causeCorrelation.generateRootCauseTable();

        // The same map instance is stored in the field and in the knowledge, so a change made
        // through one is seen through the other.
        this.alarmRootCauseMatrixCopy = map;
        this.currentKnowledge.setRootCauseTable(map);
        this.currentKnowledge.setRootCauseRate(causeCorrelation.generateRootCauseRateArray());
        LOGGER.info("Finish to update Knowledge.");
    }


    /**
     * 判断告警事件个数是否改变
     *
     * @return 结果
     */
    public boolean isIdentifierCountChanged() {
        // Strictly greater: the counter only grows through getAndAddIdentifierCount, so with a
        // knowledge count of 5 a counter of 7 gives true and 5 gives false.
        return this.currentEventIdentifierCount > this.currentKnowledge.getEventIdentifierCount();
    }

    /**
     * 自增知识库事件标识个数
     *
     * @return NetworkEvent标识个数
     */
    public int getAndAddIdentifierCount() {
        // Post-increment returns the value before the increment, and that value becomes the new
        // identifier's index.
        return this.currentEventIdentifierCount++;
    }

    /**
     * 获取知识库的事件标识个数
     *
     * @return 知识库的事件标识个数
     */
    public int getIdentifierCount() {
        // Includes identifiers assigned so far in this run; StatisticTask sizes each page's
        // correlation with it.
        return this.currentEventIdentifierCount;
    }

    /**
     * 生成事件簇关系图
     *
     * @return 事件簇-关系图映射表
     */
    public Map<Integer, RelationGraphJson> generateRelationGraphs() {
        LOGGER.info("Start to generate fault propagation diagram.");
        // Rebuilds event data from whatever correlation is set at call time, so calling before the
        // statistic pass gives results without the new counts.
        return new RelationGraphBuilder(this.currentKnowledge.generateEventDos(this.correlation),
                this.currentKnowledge.getHyperParameter()).buildGraph();
    }

    /**
     * 生成内聚因子表
     *
     * @return alarm index -> matureness Map
     */
    public Map<Integer, Integer> generateMatureTable() {
        LOGGER.info("Start to generate mature table.");
        // Like generateRelationGraphs, this depends on the correlation current at call time.
        return new MatureTableBuilder(this.currentKnowledge.generateEventDos(this.correlation),
                this.currentKnowledge.getHyperParameter()).buildMatureTable();
    }

    public DefaultContext getContext() {
        return this.context;
    }

    public TelComEventKnowledge getCurrentKnowledge() {
        return this.currentKnowledge;
    }

    /**
     * Called by each statistic task with old.combine(new), so the field always holds the running
     * total.
     */
    public void setCorrelation(StatisticCorrelation correlation) {
        this.correlation = correlation;
    }

    public StatisticCorrelation getCorrelation() {
        return this.correlation;
    }

    public Map<String, Integer> getIdentifierDictionaryCopy() {
        return this.identifierDictionaryCopy;
    }

    public Map<Integer, Map<Integer, Boolean>> getAlarmRootCauseMatrixCopy() {
        return this.alarmRootCauseMatrixCopy;
    }

    public TopoDistanceMatrix getTopoDistanceMatrix() {
        return this.topoDistanceMatrix;
    }

    public int getCurrentEventIdentifierCount() {
        return this.currentEventIdentifierCount;
    }

    /**
     * Epoch milliseconds captured in the constructor.
     */
    public long getDeadline() {
        return this.deadline;
    }
}
