/*
 * Reads the applications in the catalog, stops those on the scene blacklist, and turns each
 * running application's pipeline YAML files into pipeline data for the workspace. read loads the
 * pipeline configuration editor and the blacklist before it walks the application list. Each
 * running package is downloaded as Base64 text, unzipped in memory and parsed entry by entry. The
 * shared editor collects changes from every pipeline parse and is written back once, after all
 * applications are done. Zip reading is capped both by entry count and by bytes read per YAML
 * file.
 */
package com.huawei.nce.analyzer.odae.optimizer.deploy;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Application;
import com.huawei.nce.analyzer.odae.optimizer.model.rest.CatalogPackageInfo;
import com.huawei.nce.analyzer.odae.optimizer.util.LogBuilder;
import com.huawei.nce.analyzer.odae.optimizer.util.ParsePipelinesUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class WorkspaceReader {
    private final static Logger LOGGER = OssLogFactory.getLog(WorkspaceReader.class);

    /**
     * Counts every zip entry, directories included, so entry number 5001 aborts parsing of that
     * package.
     */
    private final static int MAX_FILE_NUM = 5000;

    /**
     * Loaded at the start of read, passed to every pipeline parse, and written once after the
     * loop, so it gathers changes from all applications.
     */
    private final PipelineConfigModifier cfgModifier;
    private final Workspace workspace;

    // key scene, value blacklist of pileline to stop
    private final Map<String, List<String>> sceneBlackListMap = new HashMap<>();

    public WorkspaceReader(Workspace workspace) {
        cfgModifier = new PipelineConfigModifier();
        this.workspace = workspace;
    }

    public void read() {
        cfgModifier.read();
        loadSceneBlackList();

        for (CatalogPackageInfo app : getAppList()) {
            String status = app.getStatus();
            // The blacklist is checked first, so a blacklisted running app is deactivated and
            // never downloaded.
            if (isAppNeedStop(app, status)) {
                ODAECatalog.deactiveApp(app.getPkgId(), app.getName());
            } else if ("Running".equalsIgnoreCase(status)) {
                String appZip = downloadApp(app);
                try {
                    parseApp(app, appZip);
                } catch (YAMLException e) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("parseApp fail: appName " + app.getName(), e);
                    }
                }
            } else if ("Active".equalsIgnoreCase(status)) {
                LOGGER.error("app {}'s status is Active", app.getName());
            }
        }
        // Runs even if some applications failed, so changes from those that parsed are kept.
        cfgModifier.write();
    }

    private void loadSceneBlackList() {
        // Config value maps a scene name to a comma-separated list of application names.
        Map<String, String> rawMap = (Map<String, String>) workspace.getPipelineConfig().get("scene_blacklist");
        if (null != rawMap && !rawMap.isEmpty()) {
            for (Map.Entry<String, String> entry : rawMap.entrySet()) {
                // For example "ALL" -> "a,b" becomes [a, b]; names are not trimmed, so "a, b"
                // yields " b" and must match with the space.
                sceneBlackListMap.put(entry.getKey(), Arrays.asList(entry.getValue().split(",")));
            }
        }
    }

    /**
     * Only Running or Active apps can be stopped; the "ALL" key applies in every scene, and
     * otherwise the list for the Analyzer_Scene property (default "-1") is used.
     */
    private boolean isAppNeedStop(CatalogPackageInfo app, String status) {
        if ("Running".equalsIgnoreCase(status) || "Active".equalsIgnoreCase(status)) {
            List<String> all = sceneBlackListMap.get("ALL");
            if (null != all && all.contains(app.getName())) {
                LOGGER.error("application {} need to stop", app.getName());
                return true;
            }
            String scene = workspace.getProperty("Analyzer_Scene", "-1");
            if (sceneBlackListMap.containsKey(scene) && sceneBlackListMap.get(scene).contains(app.getName())) {
                LOGGER.error("application {} need to stop, in this scene: {}", app.getName(), scene);
                return true;
            }
        }
        return false;
    }

    private List<CatalogPackageInfo> getAppList() {
        return ODAECatalog.getActiveAppList();
    }

    private String downloadApp(CatalogPackageInfo app) {
        return ODAECatalog.downloadAppZip(app);
    }

    protected Workspace getWorkspace() {
        return workspace;
    }

    private void parseApp(CatalogPackageInfo appInfo, String appZip) {
        int fileCount = 0;
        try {
            Application app = new Application(appInfo.getPkgId(), appInfo.getName());
            // The download is Base64 text of a zip, decoded fully into memory before reading
            // entries.
            ZipInputStream zipIn = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(appZip)));
            ZipEntry zipEntry = zipIn.getNextEntry();
            while (zipEntry != null) {
                fileCount++;
                if (fileCount > MAX_FILE_NUM) {
                    throw new IOException("File new is more that " + MAX_FILE_NUM + ", pls check!");
                }
                if (!zipEntry.isDirectory()) {
                    String name = zipEntry.getName();
                    // Matches "pipelines/alarm/a.pipeline.yaml" but not
                    // "pipelines/a.pipeline.yaml", since a second slash after the folder is
                    // required.
                    if (name.matches("^[pP]ipelines/.*/.*.pipeline.yaml$")) {
                        Yaml yaml = new Yaml(new ExtConstructor(Map.class));
                        // The wrapper reads only the current entry and starts a fresh byte count,
                        // so the size cap applies per file.
                        Map<String, Object> info = yaml.load(new SafeZipInputStream(zipIn));
                        // Keeps the leading slash, e.g. "/a.pipeline.yaml"; used only in the log
                        // message.
                        String pipelineName = name.substring(name.lastIndexOf('/'));

                        try {
                            ParsePipelinesUtil.parsePipelines(app, info, workspace, cfgModifier);
                        } catch (ClassCastException e) {
                            if (LOGGER.isErrorEnabled()) {
                                LOGGER.error("parsePipelines error! pipeline name " + pipelineName, e);
                            }
                        }
                    }
                }
                zipEntry = zipIn.getNextEntry();
            }
        } catch (IOException | ServiceException e) {
            StringBuilder sb = new StringBuilder();
            LOGGER.error(new LogBuilder()
                    .append(sb, "unzip failed")
                    .log(sb, "pkgID", appInfo.getPkgId())
                    .log(sb, "name", appInfo.getName())
                    .log(sb, "version", appInfo.getVersion())
                    .build(sb));
        }
    }

    /**
     * Counts every byte read and fails once the count reaches 100 MiB.
     */
    public static class SafeZipInputStream extends InputStream {
        private static final int MAX_SIZE = 100 * 1024 * 1024;
        private final InputStream in;
        private int total;

        public SafeZipInputStream(InputStream in) {
            this.in = in;
        }

        /**
         * Only the single-byte read is overridden, so the base class's bulk reads also pass
         * through here and are counted.
         */
        @Override
        public int read() throws IOException {
            total++;
            if (total >= MAX_SIZE) {
                throw new IOException("File being unzipped is too big.");
            }
            return in.read();
        }

        @Override
        public void close() throws IOException {
            in.close();
        }
    }
}
