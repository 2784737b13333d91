/*
 * Writes two small YAML files into a temporary folder and reads each through PipelineConfigReader.
 * A plain value ends up in the workspace map under its group and then its name. A value carrying a
 * global Java class tag makes the read fail with SnakeYAML's YAMLException.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * pipeline.config.yaml read into the workspace's pipeline configs (group -> name -> value).
 */
class PipelineConfigReaderTest {
    /**
     * JUnit creates this folder before the test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void plainValuesAreReadAndClassTaggedValuesAreNotBuilt() throws Exception {
        Path plain = Files.writeString(dir.resolve("plain.yaml"),
            "pipeline.configs:\n  - {group: kafka, name: topic, value: kpi}\n");
        Workspace workspace = new Workspace();
        new PipelineConfigReader(workspace).read(plain.toString());
        assertEquals("kpi", workspace.getPipelineConfig().get("kafka").get("topic"));

        Path tagged = Files.writeString(dir.resolve("tagged.yaml"),
            "pipeline.configs:\n  - {group: kafka, name: folder, value: !!java.io.File /tmp}\n");
        // A fresh Workspace keeps the first read out of this check; the class tag must be refused
        // rather than turned into a File.
        assertThrows(YAMLException.class, () -> new PipelineConfigReader(new Workspace()).read(tagged.toString()));
    }
}
