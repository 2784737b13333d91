/*
 * Stand-in for the platform's HOFS (shared file store) client (outside platform code). The store
 * is this machine's HFS folder, the same one the HFS client stand-in uses (HFSUtil.getHFSRoot(),
 * setting hfs.root / HFS_ROOT); HOFS paths are taken under it.
 */
package com.huawei.bsp.commonlib.hofs;

import com.huawei.nce.hfs.api.HFSUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class HofsImpl {
    /**
     * Removes the file or folder at the HOFS path; a folder with content only when recursive.
     *
     * @throws HofsException when the path is outside the store, is missing, or cannot be removed
     */
    public void remove(String hofsPath, boolean recursive) throws HofsException {
        if (hofsPath == null || hofsPath.isEmpty()) {
            throw new HofsException("empty hofs path");
        }
        Path root = Paths.get(HFSUtil.getHFSRoot()).toAbsolutePath().normalize();
        Path target = root.resolve(hofsPath.startsWith("/") ? hofsPath.substring(1) : hofsPath).normalize();
        if (!target.startsWith(root) || target.equals(root)) {
            throw new HofsException("hofs path outside the store: " + hofsPath);
        }
        if (!Files.exists(target)) {
            throw new HofsException("hofs path not found: " + hofsPath);
        }
        try {
            if (Files.isDirectory(target) && recursive) {
                List<Path> paths;
                try (Stream<Path> walk = Files.walk(target)) {
                    paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
                }
                for (Path path : paths) {
                    Files.delete(path);
                }
            } else {
                Files.delete(target);
            }
        } catch (IOException e) {
            throw new HofsException("cannot remove hofs path " + hofsPath + ": " + e.getMessage(), e);
        }
    }
}
