// Stand-in for the analytics plugins' progress store (com.huawei.sqm.odae.plugin.hdfs): small
// JSON status files of an application, kept on the plugin's Hadoop file system under
// <status folder>/<application>/, where the status folder is the setting odae.plugin.status.dir /
// ODAE_PLUGIN_STATUS_DIR (default <java.io.tmpdir>/odae-plugin-status).
package com.huawei.sqm.odae.plugin.hdfs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.SystemUtil;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class HdfsStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String folder;

    private final HashMap<String, String> hadoopConf;

    private HdfsStatus(String folder, Map<String, String> hadoopConf) {
        this.folder = folder;
        this.hadoopConf = hadoopConf == null ? new HashMap<>() : new HashMap<>(hadoopConf);
    }

    public static HdfsStatus getInstance(String applicationName, Map<String, String> hadoopConf) {
        String root = SystemUtil.getSetting("odae.plugin.status.dir", "ODAE_PLUGIN_STATUS_DIR",
            System.getProperty("java.io.tmpdir") + File.separator + "odae-plugin-status");
        String app = applicationName == null || applicationName.isEmpty() ? "default" : applicationName;
        return new HdfsStatus(new Path(root, app).toString(), hadoopConf);
    }

    public <T> Optional<T> readStatusFromHdfs(String fileName, Class<T> type) throws IOException {
        return read(fileName, in -> MAPPER.readValue((InputStream) in, type));
    }

    public <T> Optional<T> readStatusFromHdfs(String fileName, TypeReference<T> type) throws IOException {
        return read(fileName, in -> MAPPER.readValue((InputStream) in, type));
    }

    /**
     * Replaces the status file with the status as JSON.
     */
    public void writeStatusToHdfs(String fileName, Object status) throws IOException {
        Path path = new Path(folder, fileName);
        FileSystem fs = path.getFileSystem(HdfsUtils.getConf(hadoopConf));
        try (FSDataOutputStream out = fs.create(path, true)) {
            MAPPER.writeValue((OutputStream) out, status);
        }
    }

    private <T> Optional<T> read(String fileName, Reader<T> reader) throws IOException {
        Path path = new Path(folder, fileName);
        FileSystem fs = path.getFileSystem(HdfsUtils.getConf(hadoopConf));
        if (!fs.exists(path)) {
            return Optional.empty();
        }
        try (FSDataInputStream in = fs.open(path)) {
            return Optional.ofNullable(reader.read(in));
        }
    }

    private interface Reader<T> {
        T read(FSDataInputStream in) throws IOException;
    }
}
