/*
 * Builds a tree of metric decomposition steps from a decomposition template and a starting set of
 * resource objects. decompose walks the template's post models depth-first; for each one it finds
 * the repository of the post resource type, queries it once per current object, caches the results
 * through the shared AggregateContext and builds a child model from the matches. The children then
 * decompose in turn, each holding a link back to its parent. Every node shares the same register,
 * context and filter helper, so one AggregateContext must be used for the whole tree. After
 * decompose, getAllAtomicModels collects the nodes whose metric is atomic, and clear empties the
 * object lists.
 */
package com.huawei.nce.analyzer.common.domainservice.decompose;

import com.huawei.nce.analyzer.common.cache.TypeCommonCache;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContext;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.utils.AggregateUtils;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.commoninterface.tinyf.IModelPropertyVisitor;
import com.huawei.nce.analyzer.tinyf.helper.model.TinyFModelFilterHelper;
import com.huawei.nce.analyzer.tinyf.model.decomposed.TinyFDecomposedModel;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 指标分解模型
 *
 */
public class MetricDecomposeModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(MetricDecomposeModel.class);

    /**
     * 分解模型
     */
    private final TinyFDecomposedModel template;
    /**
     * 待分解的资源对象
     */
    private List<Measurable> measurables;
    /**
     * 前置模型
     */
    private MetricDecomposeModel preModel;
    /**
     * 后置模型列表
     */
    private List<MetricDecomposeModel> postModels = new ArrayList<MetricDecomposeModel>();
    /**
     * 资源仓库
     */
    private final RepositoryRegister repoRegister;


    /**
     * 查询聚合根缓存管理
     */
    private final AggregateContext aggContext;

    /**
     * 查询语句生成辅助工具
     */
    private final TinyFModelFilterHelper tinyFilterHelper;


    /**
     * 分解模型构造函数
     *
     * @param template 分解后资源
     * @param measurables
     *            分解前资源
     * @param repoRegister
     *            查询资源仓库的工具列表
     * @param aggContext
     *            查询聚合根缓存管理
     * @param tinyFilterHelper
     *            查询语句生成工具
     */
    public MetricDecomposeModel(TinyFDecomposedModel template, List<Measurable> measurables,
            RepositoryRegister repoRegister, AggregateContext aggContext, TinyFModelFilterHelper tinyFilterHelper) {
        this.template = template;
        this.measurables = measurables;
        this.repoRegister = repoRegister;
        this.aggContext = aggContext;
        this.tinyFilterHelper = tinyFilterHelper;

    }

    /**
     * Returns the metric of the template, not a value stored on this node.
     */
    public String getMetric() {
        return this.template.getMetric();
    }

    /**
     * 递归分解资源对象
     *
     * @return 分解是否成功
     */
    public boolean decompose() {
        // 获取后置模型
        Set<TinyFDecomposedModel> postTemplates = this.template.getPostMetricModels();
        // 根据后置模型中资源，查询待分解资源
        for (TinyFDecomposedModel postTemplate : postTemplates) {
            // 资源对应仓库
            String postMeasurableType = TypeCommonCache.instance().getMeasurableTypeByResourceType(postTemplate.getSolution(),
                    postTemplate.getResourceType());
            // 获取仓库
            IRepository<? extends Measurable> iRepository = repoRegister.getRepository(postMeasurableType);
            // One list is built per post template, and the matches from every current object are
            // appended to it without de-duplication, so an object matched by two current objects
            // appears twice.
            List<Measurable> postMeasurables = new ArrayList<Measurable>();
            // 过滤资源对象
            for (Measurable measurable : measurables) {
                try {
                    this.filtObjs(measurable, postTemplate, iRepository, postMeasurables);
                } catch (AnlyServiceException e) {
                    LOGGER.error("Get objects by filter failed! Error Message:", e);
                    // On the first query or cache failure the whole decomposition stops and false
                    // is returned, while children already added to postModels stay in place.
                    return false;
                }
            }
            // The child shares this node's register, context and helper, so every object in the
            // tree is cached in one AggregateContext.
            MetricDecomposeModel postModel = new MetricDecomposeModel(postTemplate, postMeasurables, repoRegister, aggContext,
                    tinyFilterHelper);
            this.postModels.add(postModel);
            // The back link lets code holding a child reach the objects of the step above it.
            postModel.setPreModel(this);
            // 循环分解后置模型
            if (!postModel.decompose()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据分解模型与资源对象，生成查询语句
     *
     * @param measurable
     *            分解前资源对象
     * @param resourceType
     *            分解前资源类型 与分解模型不同的放在TinyFQuerySQL中处理
     * @param postTemplate
     *            分解模型
     * @return 查询语句
     */
    private TinyFQuerySQL generateQuerySql(Measurable measurable, String resourceType, TinyFDecomposedModel postTemplate) {
        // Only the current object is placed in the map, under this node's resource type, so
        // ModelPropertyVisitor resolves only conditions on that type and skips those that name the
        // post type.
        Map<String, Measurable> objMap = new HashMap<String, Measurable>();
        objMap.put(resourceType, measurable);
        IModelPropertyVisitor visitor = new ModelPropertyVisitor(objMap);
        return tinyFilterHelper.generateSql(postTemplate, visitor);
    }

    /**
     * 过滤出资源列表
     *
     * @param measurable
     *            分解前资源对象
     * @param postTemplate
     *            分解模型
     * @param iRepository
     *            待查询资源仓库
     * @param filtedObjs
     *            过滤出的资源列表
     * @throws AnlyServiceException 查询或缓存失败
     */
    private void filtObjs(Measurable measurable, TinyFDecomposedModel postTemplate,
            IRepository<? extends Measurable> iRepository, List<Measurable> filtedObjs) throws AnlyServiceException {

        // The solution comes from the post template, while the resource type comes from this
        // node's template, because the query's known values belong to the current object.
        String solution = postTemplate.getSolution();
        String resourceType = this.template.getResourceType();

        String measurableType = TypeCommonCache.instance().getMeasurableTypeByResourceType(solution,
                postTemplate.getResourceType());
        // 生成複合查询语句
        TinyFQuerySQL tinyFQuerySQL = this.generateQuerySql(measurable, resourceType, postTemplate);
        // The repository is the one for the post type's measurable type; for a type that is not an
        // aggregate root it returns roots, which the branch below opens.
        List<? extends Measurable> resultObjs = iRepository.findByFilter(solution, tinyFQuerySQL);
        // onlyIfAbsent is true, so a root already cached by an earlier query is returned in place
        // of the newly loaded copy, and every node of the tree shares one instance per id.
        resultObjs = this.aggContext.cacheAndGet(resultObjs, true);
        // For a type that is not an aggregate root, the query returns roots. The wanted objects
        // are taken from inside each root and filtered again with both the pre-model object and
        // the inner object visible.
        if (!AggregateUtils.instance().isAggregateRoot(measurableType)) {
            for (Measurable resultObj : resultObjs) {
                List<Measurable> postObjs = resultObj.getMeasurablesWithinAggrRoot(measurableType);
                for (Measurable postObj : postObjs) {
                    Map<String, Measurable> objMap = new HashMap<String, Measurable>();
                    objMap.put(resourceType, measurable);
                    objMap.put(postTemplate.getResourceType(), postObj);
                    IModelPropertyVisitor visitor = new ModelPropertyVisitor(objMap);
                    if (this.tinyFilterHelper.filter(postTemplate, visitor)) {
                        filtedObjs.add(postObj);
                    }
                }
            }
        } else {

            // For an aggregate root type, the query already applied every condition the visitor
            // could resolve, so all cached results are taken as they are.
            filtedObjs.addAll(resultObjs);
        }

    }

    /**
     * Collects this node before its descendants, in pre-order. For example, a root with two atomic
     * children gives the list child one, then child two, and the root comes first only if its own
     * metric is atomic.
     */
    public List<MetricDecomposeModel> getAllAtomicModels() {
        List<MetricDecomposeModel> result = new ArrayList<MetricDecomposeModel>();
        if (TypeCommonCache.instance().isAtomicMetric(this.template.getSolution(), this.template.getResourceType(),
                this.template.getMetric())) {
            result.add(this);
        }
        for (MetricDecomposeModel postModel : this.postModels) {
            result.addAll(postModel.getAllAtomicModels());
        }
        return result;
    }

    /**
     * Empties the object lists in place through the whole subtree and keeps the tree itself. The
     * root's list is the one given to the constructor or setMeasurables, so the caller's list is
     * emptied too.
     */
    public void clear() {
        this.measurables.clear();
        for (MetricDecomposeModel postModel : this.postModels) {
            postModel.clear();
        }
    }

    public List<Measurable> getMeasurables() {
        return measurables;
    }

    public void setMeasurables(List<Measurable> measurables) {
        this.measurables = measurables;
    }

    public MetricDecomposeModel getPreModel() {
        return preModel;
    }

    public void setPreModel(MetricDecomposeModel preModel) {
        this.preModel = preModel;
    }

    public List<MetricDecomposeModel> getPostModels() {
        return postModels;
    }

}
