/*
 * Writes the whole knowledge base by running six writers in a fixed order against the same
 * location. Their data is taken from the incrementer once, in the constructor, so write outputs
 * what the incrementer returned at construction time. The writers join location differently: the
 * correlation, identifier dictionary and topology distance writers append their names directly, so
 * location should end with a separator.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.write;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.increment.DefaultIncrementer;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.io.exception.KnowledgeWriteException;

/**
 * 默认的知识库导出服务
 *
 */
public class DefaultKnowledgeWriter implements KnowledgeWriter {
    private final CorrelationWriter correlationWriter;

    private final IdentifierDictionaryWriter identifierDictionaryWriter;

    private final AlarmRootCauseWriter alarmRootCauseWriter;

    private final RelationGraphWriter relationGraphWriter;

    private final TopoDistanceMatrixWriter topoDistanceMatrixWriter;

    private final MatureTableWriter matureTableWriter;

    public DefaultKnowledgeWriter(DefaultIncrementer incrementer) {
        correlationWriter = new CorrelationWriter(incrementer.getCorrelation());

        identifierDictionaryWriter = new IdentifierDictionaryWriter(incrementer.getIdentifierDictionaryCopy());

        alarmRootCauseWriter = new AlarmRootCauseWriter(incrementer.getAlarmRootCauseMatrixCopy());

        relationGraphWriter = new RelationGraphWriter(incrementer.generateRelationGraphs());

        topoDistanceMatrixWriter = new TopoDistanceMatrixWriter(incrementer.getTopoDistanceMatrix());

        matureTableWriter = new MatureTableWriter(incrementer.generateMatureTable());
    }

    @Override
    public void write(String location) throws KnowledgeWriteException {
        // The writers run in sequence. The first one that throws stops the rest, and any output
        // already written stays on disk.
        correlationWriter.write(location);

        identifierDictionaryWriter.write(location);

        alarmRootCauseWriter.write(location);

        relationGraphWriter.write(location);

        topoDistanceMatrixWriter.write(location);

        matureTableWriter.write(location);
    }
}
