/*
 * Scores every situation from the spliterator against one candidate event inside a single compute
 * call, without forking, and passes only unmatured situations to the ResultHolder. The candidate
 * is transient, so serialization writes only the inherited non-transient fields. The private hooks
 * apply default serialization.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Spliterator;

/**
 * SituationSelectTask
 * calculate correlation coefficient of selected event and situation
 */
public class SituationSelectTask extends AbstractSelectTask<Situation> {
    private static final long serialVersionUID = 5113776009143381046L;

    private final transient NetworkEvent candidateEvent;

    public SituationSelectTask(Spliterator<Situation> poolSpliterator, String name, NetworkEvent candidateEvent) {
        super(poolSpliterator, name);
        this.candidateEvent = candidateEvent;
    }

    @Override
    protected ResultHolder<Situation> compute() {
        ResultHolder<Situation> resultHolder = new ResultHolder<>(candidateEvent);

        // This consumes the rest of the spliterator, so running compute again on the same instance
        // would find no elements.
        poolSpliterator.forEachRemaining(situation -> {
            // Matured situations are skipped and never reach the holder.
            if (!situation.isMatured()) {
                resultHolder.update(situation);
            }
        });

        return resultHolder;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
}
