// Part of the stand-in for the analytics engine client (com.huawei.cloudsop.odaehelper): a file
// dataset kept as a local folder, <folder>/<dataset>/<file name>, where the folder is the setting
// odae.dataset.dir / ODAE_DATASET_DIR, default <app share folder>/odae-datasets (see
// DefaultEnvUtil). A file's store time is its modification time.
package com.huawei.cloudsop.odaehelper.api.conn.file;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class LocalFileDatasetConn implements IFileDatasetConn {
    private final Path folder;

    private volatile boolean closed;

    public LocalFileDatasetConn(String dataset) {
        this.folder = root().resolve(dataset);
    }

    public static Path root() {
        return Paths.get(SystemUtil.getSetting("odae.dataset.dir", "ODAE_DATASET_DIR",
            DefaultEnvUtil.getAppShareDir() + File.separator + "odae-datasets"));
    }

    @Override
    public int sendEvent(FileEvent event) throws ServerException, IOException {
        return sendEvent(event, false, true);
    }

    @Override
    public int sendEvent(FileEvent event, boolean isAppend, boolean isOverwrite) throws ServerException, IOException {
        checkOpen();
        if (event == null || event.getFileName() == null || event.getFileName().isEmpty()) {
            throw new ServerException("file event has no file name");
        }
        Files.createDirectories(folder);
        Path target = folder.resolve(Paths.get(event.getFileName()).getFileName().toString());
        if (Files.exists(target) && !isAppend && !isOverwrite) {
            return 1;
        }
        try (InputStream in = event.getIs() != null ? event.getIs() : Files.newInputStream(Paths.get(event.getFilePath()))) {
            if (isAppend) {
                try (OutputStream out = Files.newOutputStream(target, StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND)) {
                    in.transferTo(out);
                }
            } else {
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return 0;
    }

    @Override
    public List<FileEvent> readEvents(String policyName) throws ServerException, IOException {
        return read(policyName, null, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    @Override
    public List<FileEvent> readEvents(String policyName, long startTime, long endTime)
            throws ServerException, IOException {
        return read(policyName, null, startTime, endTime);
    }

    @Override
    public List<FileEvent> readEvents(String policyName, Map<String, String> properties)
            throws ServerException, IOException {
        String whitelist = properties == null ? null : properties.get("filter.whitelist");
        long start = properties == null || properties.get("startTime") == null ? Long.MIN_VALUE
            : Long.parseLong(properties.get("startTime"));
        long end = properties == null || properties.get("endTime") == null ? Long.MAX_VALUE
            : Long.parseLong(properties.get("endTime"));
        return read(policyName, whitelist == null ? null : Pattern.compile(whitelist), start, end);
    }

    private List<FileEvent> read(String policyName, Pattern nameFilter, long start, long end)
            throws ServerException, IOException {
        checkOpen();
        List<FileEvent> events = new ArrayList<>();
        if (!Files.isDirectory(folder)) {
            return events;
        }
        List<Path> files = new ArrayList<>();
        try (Stream<Path> listing = Files.list(folder)) {
            listing.filter(Files::isRegularFile).forEach(files::add);
        }
        files.sort(Comparator.comparingLong(LocalFileDatasetConn::modified).reversed());
        for (Path file : files) {
            long time = modified(file);
            String name = file.getFileName().toString();
            if (time < start || time > end || (nameFilter != null && !nameFilter.matcher(name).matches())) {
                continue;
            }
            events.add(new FileEvent(Files.newInputStream(file), name, policyName, Files.size(file)));
        }
        return events;
    }

    private static long modified(Path file) {
        return file.toFile().lastModified();
    }

    private void checkOpen() throws ServerException {
        if (closed) {
            throw new ServerException("connection to " + folder + " is closed");
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
