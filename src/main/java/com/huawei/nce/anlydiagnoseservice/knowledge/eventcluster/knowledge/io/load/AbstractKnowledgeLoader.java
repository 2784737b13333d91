/*
 * Template for knowledge loaders: load hands the actual reading to a subclass's doLoad, then
 * registers the returned knowledge with the Context given at construction and logs success.
 * Registration happens only after doLoad returns, so a KnowledgeLoadException thrown while reading
 * leaves the context untouched.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.load;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.AbstractKnowledge;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeLoadException;

/*
 * Knowledge抽象加载类
 *
 */
public abstract class AbstractKnowledgeLoader implements KnowledgeLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractKnowledgeLoader.class);
    private final Context context;

    /**
     * 构造方法
     *
     * @param context Knowledge构建所需的上下文
     */
    public AbstractKnowledgeLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String location) throws KnowledgeLoadException {
        AbstractKnowledge knowledge = doLoad(location);
        // Reached only when doLoad returned normally, so the context receives knowledge only after
        // every reading step of the subclass has finished.
        context.register(knowledge);
        LOGGER.info("Event cluster knowledge load successfully.");
    }

    /**
     * 根据文件路径加载知识
     *
     * @param location 文件路径
     * @return 知识
     * @throws KnowledgeLoadException 错误加载知识异常
     */
    protected abstract AbstractKnowledge doLoad(String location) throws KnowledgeLoadException;
}
