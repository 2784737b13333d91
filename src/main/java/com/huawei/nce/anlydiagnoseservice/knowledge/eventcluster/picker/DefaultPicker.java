/*
 * Picks matured Situations out of the shared context's pool while holding a lock supplied by the
 * caller. Each Situation whose own pick check passes gets its root-cause identifier index from the
 * context, is added to the result, and is deleted from the pool. The result goes to the base class
 * loop, which sends it.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.picker;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.MessageService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.SituationMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.Lock;

import org.apache.commons.compress.utils.Lists;

/**
 * 提供提取Situations的方法
 */
public class DefaultPicker extends AbstractPicker {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultPicker.class);
    private final Context context;
    private final Lock lock;

    public DefaultPicker(MessageService<SituationMessage, EventMessage> messenger, Context context, Lock lock) {
        super(messenger);
        this.context = context;
        this.lock = lock;
    }

    /**
     * 提取成熟的Situation
     * <p>
     * * 1.遍历Pool并逐个提取对应的Situation
     * * 2.判断每个Situation的状态，将其中可提取的Situation放入到结果集合中
     * * 3.设置rootCauseIdentifierIndex值
     * * 4.在Pool中删除已经取出的Situation
     * * 5.返回成熟的Situation集合
     *
     * @return 返回成熟且完整的Situation列表
     */
    @Override
    public List<Situation> pick() {
        List<Situation> maturedSituations;

        // The Lock is held for the whole scan, so other code using the same Lock cannot change the
        // pool between the checks and the deletes.
        lock.lock();
        try {
            maturedSituations = Lists.newArrayList();
            // Deletion goes through the pool by identifier rather than through this iterator.
            ListIterator<Situation> situationPoolIterator = context.getSituationPool().iterator();
            Situation situation;
            while (situationPoolIterator.hasNext()) {
                situation = situationPoolIterator.next();

                // Only Situations whose own pick check returns true are taken; the others stay in
                // the pool for a later poll.
                if (situation.pick()) {
                    try {
                        setRootCauseIdentifierIndex(situation);
                        maturedSituations.add(situation);
                        LOGGER.info("Situation has been picked. Situation={}", situation);
                    } catch (AnlyServiceException e) {
                        // If the index lookup fails, the Situation is logged and left out of the
                        // result.
                        LOGGER.error("error occurs when setting root cause identifier index", e);
                    } finally {
                        // The finally block deletes the Situation even when the lookup failed, so
                        // a failed Situation is dropped, not retried on the next poll.
                        context.getSituationPool().delete(situation.getIdentifier());
                    }
                }
            }
        } finally {
            lock.unlock();
        }

        // The list is returned after the unlock. It is empty when nothing matured, which makes the
        // base loop sleep.
        return maturedSituations;
    }

    /**
     * 设置根事件对应的IssueGraph在图谱中的索引
     *
     * @param situation Situation实例
     */
    private void setRootCauseIdentifierIndex(Situation situation) throws AnlyServiceException {
        // The index found for the root-cause event is written onto the Situation, where
        // SituationMessage.from later reads it.
        int rootCauseIdentifierIndex = context.queryIdentifierIndex(situation.getRootCauseEvent());
        situation.setRootCauseIdentifierIndex(rootCauseIdentifierIndex);
    }
}
