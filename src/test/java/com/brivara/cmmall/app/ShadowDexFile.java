/*
 * Replaces DexFile under Robolectric so that a scan of the app's classes finds ARouter's generated
 * route classes on the JVM class path. The constructor and close do nothing, and loadDex only
 * builds an instance. entries walks each class-path element: a directory is listed only under the
 * routes folder, and a jar is read entry by entry. add keeps only names under that folder ending
 * in .class, turned into dotted class names.
 */
package com.brivara.cmmall.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * The host's part of ARouter's start: Robolectric has no dex files, so the APK's class list that
 * ARouter scans for its route classes is read from the class path (directories and jars) instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Route classes are the direct children of this package folder; entries are compared with it
     * in '/' form.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // Under Surefire, java.class.path can name only its booter jar, so Surefire's own test
        // class path is tried first.
        String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> names = new ArrayList<>();
        for (String element : path.split(File.pathSeparator)) {
            File file = new File(element);
            if (file.isDirectory()) {
                Path root = file.toPath();
                // A directory without the routes folder is skipped; Files.list would throw on the
                // missing folder.
                if (!Files.isDirectory(root.resolve(ROUTES))) continue;
                try (Stream<Path> files = Files.list(root.resolve(ROUTES))) {
                    // relativize gives a path like com/alibaba/android/arouter/routes/A.class with
                    // platform separators; turning those into '/' lets add match ROUTES on any OS.
                    files.forEach(f -> add(names, root.relativize(f).toString().replace(File.separatorChar, '/')));
                }
            } else if (file.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    for (JarEntry entry : Collections.list(jar.entries())) add(names, entry.getName());
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void add(List<String> names, String entry) {
        if (entry.startsWith(ROUTES) && entry.endsWith(".class")) {
            // For example, com/alibaba/android/arouter/routes/A.class becomes
            // com.alibaba.android.arouter.routes.A.
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
