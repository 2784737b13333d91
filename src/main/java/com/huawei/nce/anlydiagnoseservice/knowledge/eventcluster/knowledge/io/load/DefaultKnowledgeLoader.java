/*
 * Builds a TelComEventKnowledge from a directory of files. doLoad gets an empty knowledge object
 * from the context's factory, binds seven part-specific loaders to it and runs them in a fixed
 * order against the same location. Each sub-loader writes its part into that shared object, and
 * the parent class registers the result. Several sub-loaders append their file name directly to
 * location, so location is expected to end with a path separator.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.TelComEventKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.factory.KnowledgeFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;

/*
 * 默认的Knowledge加载类
 *
 */
public class DefaultKnowledgeLoader extends AbstractKnowledgeLoader {
    private final KnowledgeFactory defaultKnowledgeFactory;
    private KnowledgeLoader identifierDictionaryLoader;
    private KnowledgeLoader eventCategoryLoader;
    private KnowledgeLoader statisticCorrelationLoader;
    private KnowledgeLoader rootCauseLoader;
    private KnowledgeLoader matureTimeLoader;
    private KnowledgeLoader hyperParameterLoader;
    private KnowledgeLoader topoDistanceMatrixLoader;

    /**
     * 构造方法
     *
     * @param context Knowledge构建所需的上下文
     */
    public DefaultKnowledgeLoader(Context context) {
        super(context);
        this.defaultKnowledgeFactory = context.getKnowledgeFactory();
    }

    /**
     * 执行加载方法
     *
     * @param location Knowledge的加载路径
     * @return knowledge 默认知识库
     * @throws KnowledgeLoadException 加载过程中出错抛出此异常
     */
    @Override
    protected TelComEventKnowledge doLoad(String location) throws KnowledgeLoadException {
        // The cast holds only when the context's factory returns a TelComEventKnowledge, as
        // DefaultKnowledgeFactory does; any other knowledge type fails here with
        // ClassCastException.
        TelComEventKnowledge knowledge = (TelComEventKnowledge) defaultKnowledgeFactory.getKnowledge();

        initLoader(knowledge);
        // The identifier dictionary must load first: the event category loader reads its keys, and
        // the mature time loader checks its row count against the knowledge.
        identifierDictionaryLoader.load(location);
        eventCategoryLoader.load(location);
        statisticCorrelationLoader.load(location);
        rootCauseLoader.load(location);
        matureTimeLoader.load(location);
        hyperParameterLoader.load(location);
        topoDistanceMatrixLoader.load(location);

        return knowledge;
    }

    /**
     * 加载器初始化方法
     *
     * @param knowledge 默认知识库
     */
    private void initLoader(TelComEventKnowledge knowledge) {
        // Fresh loaders are created on every doLoad so each writes into the knowledge object of
        // the current call, not one from an earlier call.
        identifierDictionaryLoader = new IdentifierDictionaryLoader(knowledge);
        eventCategoryLoader = new EventCategoryLoader(knowledge);
        statisticCorrelationLoader = new StatisticCorrelationLoader(knowledge);
        rootCauseLoader = new RootCauseLoader(knowledge);
        matureTimeLoader = new MatureTimeLoader(knowledge);
        hyperParameterLoader = new HyperParameterLoader(knowledge);
        topoDistanceMatrixLoader = new TopoDistanceMatrixLoader(knowledge);
    }

}
