/*
 * Build helper, run by Maven (exec:exec) in source mode with coursier's Java API on the class path.
 *
 * 1. Resolves the Android libraries (android.main, android.main + android.test) from Maven Central, with BOMs,
 *    forced versions, exclusions and version alignment of families, then fetches one file per module by the
 *    POM's packaging (aar or jar).
 * 2. Unpacks every AAR's classes.jar and libs/*.jar, and every plain jar, into target/classes (main) and
 *    target/test-classes (test-only modules); fails on two different class files of the same name.
 * 3. Copies each AAR's res/ (fixing what Debian's aapt v1 cannot read), merges assets, runs aapt once for the
 *    resource APK and the app's R, then writes R.java for every library package with the ids aapt assigned.
 * 4. Writes the manifest and Robolectric's test_config.properties.
 *
 * Arguments are key=value pairs; see the pom.
 */
import coursierapi.*;
import coursierapi.Module;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main runs one pass: it hashes the dependency arguments into a key, reuses or builds the resolved
 * module list under that key, then unpacks classes and processes resources. Three on-disk markers
 * make reruns cheap: the closure-KEY.txt list, a .android-deps-KEY stamp in each classes
 * directory, and a res-KEY.stamp whose key also covers the manifest, the app's res and assets
 * trees and maxResApi. Resolution loops between resolve and align until no new forced version
 * turns up, and artifacts are fetched on a pool of eight threads. ARGS is filled once at the start
 * of main and read everywhere through arg and words.
 */
public class AndroidDeps {
    /**
     * Insertion-ordered; a key given twice keeps the later value.
     */
    static final Map<String, String> ARGS = new LinkedHashMap<>();

    /**
     * An absent or blank value falls back to def, and a present one is trimmed, so "out= " gives
     * the default.
     */
    static String arg(String key, String def) {
        String v = ARGS.get(key);
        return v == null || v.isBlank() ? def : v.trim();
    }

    /**
     * Splits a whitespace-separated argument into items; absent or blank gives an empty list, so
     * every list argument is optional.
     */
    static List<String> words(String key) {
        String v = arg(key, "");
        return v.isEmpty() ? List.of() : Arrays.asList(v.trim().split("\\s+"));
    }

    static void log(String s) {
        System.out.println("[android-deps] " + s);
    }

    public static void main(String[] a) throws Exception {
        for (String s : a) {
            int i = s.indexOf('=');
            // Only the first '=' splits, so a value may itself contain '='; an argument with no
            // '=' or with nothing before it is ignored.
            if (i > 0) ARGS.put(s.substring(0, i), s.substring(i + 1));
        }
        Path out = Paths.get(arg("out", "target"));
        Path android = out.resolve("android");
        Files.createDirectories(android);
        long t0 = System.currentTimeMillis();

        // Items are joined with '|' and the lists with '#', so moving an item between lists, or
        // reordering items, changes the key and forces a fresh resolution. The same key also names
        // the unpack stamps.
        String key = sha(String.join("|", words("boms")) + "#" + String.join("|", words("main")) + "#"
                + String.join("|", words("test")) + "#" + String.join("|", words("force")) + "#"
                + String.join("|", words("align")) + "#" + String.join("|", words("exclude")));
        // On a hit the stored file paths are reused as they are, with no resolution and no
        // fetching.
        Path cache = android.resolve("closure-" + key.substring(0, 12) + ".txt");
        List<Lib> mainLibs, testLibs;
        if (Files.exists(cache)) {
            List<String> lines = Files.readAllLines(cache);
            mainLibs = new ArrayList<>();
            testLibs = new ArrayList<>();
            for (String l : lines) {
                // Lines are tab-separated as scope, group, name, version, type and file, which is
                // Lib.line with the scope in front.
                String[] p = l.split("\t");
                (p[0].equals("main") ? mainLibs : testLibs).add(new Lib(p[1], p[2], p[3], p[4], Paths.get(p[5])));
            }
        } else {
            Map<Module, String> forced = new LinkedHashMap<>();
            for (String f : words("force")) {
                // Each force item is group:name:version.
                String[] p = f.split(":");
                forced.put(Module.of(p[0], p[1]), p[2]);
            }
            // Main and main plus test are resolved separately, and the test-only modules are those
            // that only the combined closure has. A module in both is fetched at main's version
            // even if the combined resolution picked another, because the filter compares modules,
            // not versions.
            List<Dependency> mainDeps = resolveAligned(words("main"), forced);
            List<String> both = new ArrayList<>(words("main"));
            both.addAll(words("test"));
            List<Dependency> allDeps = resolveAligned(both, forced);
            Set<String> mainKeys = mainDeps.stream().map(d -> d.getModule().toString()).collect(Collectors.toSet());
            List<Dependency> testOnly = allDeps.stream().filter(d -> !mainKeys.contains(d.getModule().toString()))
                    .collect(Collectors.toList());
            mainLibs = fetchAll(mainDeps);
            testLibs = fetchAll(testOnly);
            StringBuilder sb = new StringBuilder();
            for (Lib l : mainLibs) sb.append("main\t").append(l.line()).append('\n');
            for (Lib l : testLibs) sb.append("test\t").append(l.line()).append('\n');
            // The cache is written only after both fetches succeed, so a failed run leaves no list
            // under this key.
            Files.writeString(cache, sb.toString());
        }
        log("closure: " + mainLibs.size() + " main, " + testLibs.size() + " test-only modules ("
                + (System.currentTimeMillis() - t0) + " ms)");

        Path classes = Paths.get(arg("classes", out.resolve("classes").toString()));
        Path testClasses = Paths.get(arg("testClasses", out.resolve("test-classes").toString()));
        unpack(mainLibs, classes, key, "main");
        unpack(testLibs, testClasses, key, "test");
        // Only main libraries feed resources, so resources from test-only AARs are not included.
        resources(mainLibs, android, out);
        log("done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- resolution

    record Lib(String group, String name, String version, String type, Path file) {
        /**
         * line is the form main reads back from the closure file; id is group:name:version, used
         * in clash messages and in the resource key.
         */
        String line() {
            return group + "\t" + name + "\t" + version + "\t" + type + "\t" + file;
        }

        String id() {
            return group + ":" + name + ":" + version;
        }
    }

    /**
     * Each round resolves with the forces gathered so far, then asks align for more. Lifting one
     * family member can bring in new members or versions, so this repeats until a round learns
     * nothing, and throws after ten rounds.
     */
    static List<Dependency> resolveAligned(List<String> coords, Map<Module, String> forced) throws Exception {
        Map<Module, String> force = new LinkedHashMap<>(forced);
        for (int round = 0; round < 10; round++) {
            List<Dependency> deps = resolve(coords, force);
            Map<Module, String> learned = align(deps, force);
            if (learned.isEmpty()) return deps;
            for (Map.Entry<Module, String> e : learned.entrySet())
                log("align: force " + e.getKey() + ":" + e.getValue());
            force.putAll(learned);
        }
        throw new IllegalStateException("alignment did not settle");
    }

    static List<Dependency> resolve(List<String> coords, Map<Module, String> force) throws Exception {
        // Exclusions, like forces, apply to the whole resolution; an exclude item is group:name.
        ResolutionParams params = ResolutionParams.create().forceVersions(force);
        for (String ex : words("exclude")) {
            String[] p = ex.split(":");
            params = params.addExclusion(p[0], p[1]);
        }
        // This pass only resolves: main artifacts are turned off, and the files themselves are
        // fetched later, one module at a time, in fetchAll.
        Fetch fetch = Fetch.create().withRepositories(Repository.central())
                .withResolutionParams(params).withMainArtifacts(false)
                .withArtifactTypes(Set.of("pom-only-resolution"));
        for (String bom : words("boms")) {
            String[] p = bom.split(":");
            fetch = fetch.addBomDependencies(Dependency.of(p[0], p[1], p[2]));
        }
        for (String c : coords) {
            String[] p = c.split(":");
            // A coordinate with no version passes an empty one, so the version must come from a
            // BOM or a force.
            fetch = fetch.addDependencies(Dependency.of(p[0], p[1], p.length > 2 ? p[2] : ""));
        }
        return fetch.fetchResult().getDependencies();
    }

    /** For each align family (group, or group:artifact-prefix), the forces that lift every member to the highest version. */
    static Map<Module, String> align(List<Dependency> deps, Map<Module, String> force) {
        Map<Module, String> learned = new LinkedHashMap<>();
        for (String fam : words("align")) {
            // With a limit of 2, everything after the first colon is the name prefix:
            // "androidx.compose:ui" selects group androidx.compose and names starting with "ui",
            // while "androidx.compose" alone selects the whole group.
            String[] p = fam.split(":", 2);
            List<Dependency> members = deps.stream().filter(d -> d.getModule().getOrganization().equals(p[0])
                    && (p.length == 1 || d.getModule().getName().startsWith(p[1]))).collect(Collectors.toList());
            // max is null only when no member matched, and then the loop below does not run.
            String max = members.stream().map(Dependency::getVersion).max(AndroidDeps::compareVersions).orElse(null);
            for (Dependency d : members) {
                // A member is learned only if it is below max and not already forced to max, which
                // is what lets resolveAligned stop. With members at 1.6.0 and 1.7.2, the 1.6.0
                // module is forced to 1.7.2; in the next round both are 1.7.2 and nothing is
                // learned.
                if (!d.getVersion().equals(max) && !max.equals(force.get(d.getModule()))) learned.put(d.getModule(), max);
            }
        }
        return learned;
    }

    /**
     * Compares part by part after splitting on dots and hyphens: numeric parts as numbers, a
     * number above text, and text parts in String order. For 1.10.0 against 1.9.0, 10 beats 9, so
     * the result is positive; for 1.0-rc1 against 1.0-beta, "rc1" sorts after "beta".
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String u = i < x.length ? x[i] : "", v = i < y.length ? y[i] : "";
            boolean nu = u.matches("\\d+"), nv = v.matches("\\d+");
            int c;
            if (nu && nv) c = Long.compare(Long.parseLong(u), Long.parseLong(v));
            else if (u.isEmpty()) c = nv ? -1 : 1; // 1.0 < 1.0.1 but 1.0 > 1.0-alpha
            else if (v.isEmpty()) c = nu ? 1 : -1;
            else if (nu) c = 1;
            else if (nv) c = -1;
            else c = u.compareTo(v);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Futures are read in submission order, so results keep the input order. Modules whose POM
     * gives packaging pom, and modules that yield no file, are dropped.
     */
    static List<Lib> fetchAll(List<Dependency> deps) throws Exception {
        Path cacheDir = Cache.create().getLocation().toPath();
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<Future<Lib>> futures = new ArrayList<>();
            for (Dependency d : deps) {
                futures.add(pool.submit(() -> {
                    String g = d.getModule().getOrganization(), n = d.getModule().getName(), v = d.getVersion();
                    // Builds the POM's path in coursier's cache layout: the repository base with
                    // "://" turned into a path segment, then the group as folders, the name and
                    // the version. If the file is absent, packaging stays jar.
                    Path pom = cacheDir.resolve(Repository.central().getBase().replace("://", "/") + "/" + g.replace('.', '/') + "/" + n + "/" + v
                            + "/" + n + "-" + v + ".pom");
                    String packaging = "jar";
                    if (Files.exists(pom)) {
                        // Only the first packaging element counts; with none, the packaging is
                        // jar.
                        Matcher m = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>").matcher(Files.readString(pom));
                        if (m.find()) packaging = m.group(1);
                    }
                    if (packaging.equals("pom")) return null;
                    // Any packaging other than aar, bundle for example, is fetched as a jar.
                    String type = packaging.equals("aar") ? "aar" : "jar";
                    // withTransitive(false) limits the fetch to this module, and only the first
                    // file returned is kept.
                    List<File> files = Fetch.create().withRepositories(Repository.central())
                            .addDependencies(Dependency.of(g, n, v).withTransitive(false).withType(type))
                            .addArtifactTypes(type).fetch();
                    if (files.isEmpty()) return null;
                    return new Lib(g, n, v, type, files.get(0).toPath());
                }));
            }
            List<Lib> libs = new ArrayList<>();
            for (Future<Lib> f : futures) {
                // get rethrows a failed task wrapped in ExecutionException, which ends the whole
                // fetch; the finally block still shuts the pool down.
                Lib l = f.get();
                if (l != null) libs.add(l);
            }
            return libs;
        } finally {
            pool.shutdown();
        }
    }

    // ---------------------------------------------------------------- unpacking

    static void unpack(List<Lib> libs, Path dir, String key, String what) throws Exception {
        // The stamp is named by key, so a changed closure clears and rebuilds dir, while an
        // unchanged one skips unpacking even if files inside were edited.
        Path stamp = dir.resolve(".android-deps-" + key.substring(0, 12));
        if (Files.exists(stamp)) return;
        // Everything under dir is removed, not only earlier unpacked files, so anything else
        // written there before this step is lost.
        if (Files.exists(dir)) deleteTree(dir);
        Files.createDirectories(dir);
        // owner maps each written entry name to the module that supplied it first; digests keeps
        // its SHA-1 so a later copy can be compared.
        Map<String, String> owner = new HashMap<>();
        Map<String, byte[]> digests = new HashMap<>();
        // Service files from all jars are gathered and written at the end, so entries from
        // different modules are concatenated rather than the first file winning. The TreeMap keeps
        // the write order stable.
        Map<String, StringBuilder> services = new TreeMap<>();
        int count = 0;
        for (Lib lib : libs) {
            List<byte[]> jars = new ArrayList<>();
            if (lib.type().equals("aar")) {
                try (ZipFile z = new ZipFile(lib.file().toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        // An AAR's code is classes.jar plus any jars under libs/; its other
                        // entries are left to resources.
                        if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
                            jars.add(z.getInputStream(e).readAllBytes());
                    }
                }
            } else {
                jars.add(Files.readAllBytes(lib.file()));
            }
            for (byte[] jar : jars) {
                try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
                    ZipEntry e;
                    while ((e = zin.getNextEntry()) != null) {
                        String name = e.getName();
                        if (e.isDirectory() || skipEntry(name)) continue;
                        byte[] bytes = zin.readAllBytes();
                        if (name.startsWith("META-INF/services/")) {
                            services.computeIfAbsent(name, k -> new StringBuilder()).append(new String(bytes, StandardCharsets.UTF_8)).append('\n');
                            continue;
                        }
                        // Kotlin module files of the same name from different libraries are all
                        // kept: a later one gets the module name appended, so a.kotlin_module from
                        // library foo becomes a-foo.kotlin_module.
                        if (name.endsWith(".kotlin_module") && owner.containsKey(name)) {
                            name = name.replace(".kotlin_module", "-" + lib.name() + ".kotlin_module");
                        }
                        byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
                        // For a duplicate name the first copy stays. Only .class files must match
                        // byte for byte, and other duplicates keep the first module's version
                        // without a word.
                        if (owner.containsKey(name)) {
                            if (name.endsWith(".class") && !Arrays.equals(digests.get(name), digest))
                                throw new IllegalStateException("class clash: " + name + " in " + owner.get(name) + " and " + lib.id());
                            continue;
                        }
                        owner.put(name, lib.id());
                        digests.put(name, digest);
                        Path target = dir.resolve(name);
                        Files.createDirectories(target.getParent());
                        Files.write(target, bytes);
                        count++;
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path target = dir.resolve(s.getKey());
            Files.createDirectories(target.getParent());
            Files.writeString(target, s.getValue());
        }
        // The stamp is written last, so an interrupted run leaves no stamp and the next run starts
        // over.
        Files.writeString(stamp, "");
        log("unpacked " + count + " files of " + libs.size() + " " + what + " modules into " + dir);
    }

    static boolean skipEntry(String name) {
        // Drops jar signature files, manifests, module-info classes (top-level and under
        // versions/9), .knm files, any path containing "Main/" and the Kotlin project-structure
        // metadata. The META-INF checks ignore case, while the others compare the name as it is.
        String upper = name.toUpperCase(Locale.ROOT);
        return (upper.startsWith("META-INF/") && (upper.endsWith(".SF") || upper.endsWith(".RSA") || upper.endsWith(".DSA")
                || upper.endsWith(".EC") || upper.equals("META-INF/MANIFEST.MF") || upper.endsWith("VERSIONS/9/MODULE-INFO.CLASS")))
                || name.equals("module-info.class") || name.endsWith(".knm") || name.contains("Main/")
                || name.equals("META-INF/kotlin-project-structure-metadata.json");
    }

    // ---------------------------------------------------------------- resources

    static void resources(List<Lib> libs, Path android, Path out) throws Exception {
        // aapt needs the framework APK for -I, and frameworkAttrs reads the attribute names it
        // defines.
        Path framework = Paths.get(arg("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        Path appManifest = Paths.get(arg("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = Paths.get(arg("res", "src/main/res"));
        Path appAssets = Paths.get(arg("assets", "src/main/assets"));
        String pkg = arg("package", "app");
        String minSdk = arg("minSdk", "21"), targetSdk = arg("targetSdk", "34");
        // Library res folders with a -vN qualifier above this number are skipped.
        int maxResApi = Integer.parseInt(arg("maxResApi", "99"));
        Path gen = Paths.get(arg("gen", out.resolve("generated-sources/aapt").toString()));

        // the manifest Robolectric reads, with package and uses-sdk injected where missing
        String manifest = Files.readString(appManifest);
        // The package attribute is added only when the text has none; the check is a plain search,
        // so package=" anywhere in the file counts.
        if (!manifest.contains("package=\""))
            manifest = manifest.replaceFirst("<manifest", "<manifest package=\"" + pkg + "\"");
        // uses-sdk goes right after the opening manifest tag, on its own indented line.
        if (!manifest.contains("<uses-sdk"))
            manifest = manifest.replaceFirst("(<manifest[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + minSdk
                    + "\" android:targetSdkVersion=\"" + targetSdk + "\"/>");
        Path manifestDir = android.resolve("manifest");
        Files.createDirectories(manifestDir);
        Path merged = manifestDir.resolve("AndroidManifest.xml");
        // Rewritten on every run, even when resources are current, so test_config always points at
        // the present manifest.
        Files.writeString(merged, manifest);

        // The key covers the main library ids, the final manifest text, the path, size and
        // modification time of every app res and asset file, and maxResApi. Touching a file
        // without changing it still forces a rebuild.
        String key = sha(libs.stream().map(Lib::id).collect(Collectors.joining("|")) + "|" + manifest + "|" + treeStamp(appRes)
                + "|" + treeStamp(appAssets) + "|" + maxResApi);
        Path stamp = android.resolve("res-" + key.substring(0, 12) + ".stamp");
        Path apk = android.resolve("resources.ap_");
        // Also rebuilds when the generated-sources directory is gone, because the stamp lives in a
        // different directory.
        if (!Files.exists(stamp) || !Files.exists(gen)) {
            Set<String> knownAttrs = frameworkAttrs(framework);
            Path resRoot = android.resolve("res");
            Path assets = android.resolve("assets");
            if (Files.exists(resRoot)) deleteTree(resRoot);
            if (Files.exists(assets)) deleteTree(assets);
            if (Files.exists(gen)) deleteTree(gen);
            Files.createDirectories(assets);
            Files.createDirectories(gen);
            Map<String, Set<String>> libPackages = new TreeMap<>(); // package -> R.txt lines
            List<Path> resDirs = new ArrayList<>();
            int n = 0;
            for (Lib lib : libs) {
                if (!lib.type().equals("aar")) continue;
                try (ZipFile z = new ZipFile(lib.file().toFile())) {
                    ZipEntry man = z.getEntry("AndroidManifest.xml");
                    ZipEntry rtxt = z.getEntry("R.txt");
                    String libPkg = null;
                    if (man != null) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(man).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) libPkg = m.group(1);
                    }
                    // A library with the app's own package gets no separate R, since its symbols
                    // are in the R aapt writes for the app. R.txt lines from libraries that share
                    // a package are merged, and the set drops duplicates.
                    if (libPkg != null && rtxt != null && !libPkg.equals(pkg)) {
                        String txt = new String(z.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8);
                        Set<String> lines = libPackages.computeIfAbsent(libPkg, k -> new LinkedHashSet<>());
                        for (String l : txt.split("\n")) if (!l.isBlank()) lines.add(l.trim());
                    }
                    // Each AAR's res goes in its own numbered folder (000-name, 001-name and so
                    // on), so equal file names from different libraries do not overwrite each
                    // other. n counts every AAR, including those with no res.
                    Path libRes = resRoot.resolve(String.format("%03d-%s", n++, lib.name())).resolve("res");
                    boolean any = false;
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String name = e.getName();
                        if (e.isDirectory()) continue;
                        if (name.startsWith("assets/")) {
                            Path t = assets.resolve(name.substring(7));
                            Files.createDirectories(t.getParent());
                            // The first library to ship an asset path keeps it; app assets are
                            // copied later with REPLACE_EXISTING and so replace library ones.
                            if (!Files.exists(t)) Files.write(t, z.getInputStream(e).readAllBytes());
                            continue;
                        }
                        if (!name.startsWith("res/")) continue;
                        String rel = name.substring(4);
                        // For res/values-v21/values.xml, rel is values-v21/values.xml and folder
                        // is values-v21.
                        String folder = rel.substring(0, rel.indexOf('/'));
                        Matcher api = Pattern.compile("-v(\\d+)$").matcher(folder);
                        // With maxResApi 28, layout-v29 is skipped and layout-v21 is kept.
                        if (api.find() && Integer.parseInt(api.group(1)) > maxResApi) continue;
                        byte[] bytes = z.getInputStream(e).readAllBytes();
                        if (name.endsWith(".xml")) bytes = fixXml(new String(bytes, StandardCharsets.UTF_8), folder, knownAttrs, lib)
                                .getBytes(StandardCharsets.UTF_8);
                        Path t = libRes.resolve(rel);
                        Files.createDirectories(t.getParent());
                        Files.write(t, bytes);
                        any = true;
                    }
                    if (any) resDirs.add(libRes);
                }
            }
            if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
            // -m with -J makes aapt write the app's R.java into gen, and --auto-add-overlay lets
            // the extra -S folders add resources the app does not define.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", merged.toString(),
                    "-I", framework.toString(), "-S", appRes.toString()));
            for (Path d : resDirs) {
                cmd.add("-S");
                cmd.add(d.toString());
            }
            Path symbols = android.resolve("symbols");
            Files.createDirectories(symbols);
            // --output-text-symbols writes R.txt with the ids aapt assigned; it is read back below
            // so library R classes carry the same values.
            cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            // inheritIO shows aapt's output in the build log; a non-zero exit fails the run before
            // any stamp is written.
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
            Map<String, String> ids = new HashMap<>();
            for (String l : Files.readAllLines(symbols.resolve("R.txt"))) {
                // An R.txt line is type, resource class, name and value. The limit of 4 keeps
                // array values with spaces whole: "int id button 0x7f080001" is stored under the
                // key "int id button".
                String[] w = l.split(" ", 4);
                if (w.length == 4) ids.put(w[0] + " " + w[1] + " " + w[2], w[3]);
            }
            int missing = 0;
            for (Map.Entry<String, Set<String>> e : libPackages.entrySet()) missing += writeLibraryR(e.getKey(), e.getValue(), ids, gen);
            log("aapt: " + resDirs.size() + " library res dirs, R for " + libPackages.size() + " library packages ("
                    + missing + " symbols not in the app table)");
            // Stamps for other keys are deleted, so going back to an earlier key cannot skip a
            // rebuild of the folders just overwritten.
            try (Stream<Path> old = Files.list(android)) {
                for (Path o : old.filter(f -> f.getFileName().toString().endsWith(".stamp")).collect(Collectors.toList())) Files.delete(o);
            }
            Files.writeString(stamp, "");
        }
        // Written on every run at the root of the test classes, where Robolectric looks for it on
        // the class path, with absolute paths.
        Path config = Paths.get(arg("testClasses", out.resolve("test-classes").toString())).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + merged.toAbsolutePath() + "\nandroid_resource_apk="
                + apk.toAbsolutePath() + "\nandroid_custom_package=" + pkg + "\n");
    }

    static Set<String> frameworkAttrs(Path framework) throws Exception {
        // stderr is merged into the text, and the output is read in full before waitFor, so aapt
        // cannot block on a full pipe. The exit status is not checked.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(text);
        while (m.find()) attrs.add(m.group(1));
        return attrs;
    }

    /** What aapt v1 cannot read: the <id> shorthand, and android: attributes that API 29 does not know. */
    static String fixXml(String xml, String folder, Set<String> known, Lib lib) {
        // Both the self-closing and the empty-pair forms of id become an item of type id with the
        // same name.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        StringBuffer sb = new StringBuffer();
        // The alternatives are an attr declaration for android:NAME, a style item setting
        // android:NAME, and an android:NAME="..." attribute; whichever group matched supplies the
        // name. A match with an unknown name is removed whole.
        Matcher m = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>|<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>"
                + "|\\sandroid:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(xml);
        while (m.find()) {
            String attr = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
            // Skipping appendReplacement leaves a known match in place, because the next
            // replacement or appendTail copies the text from the last append point.
            if (known.contains(attr)) continue;
            log("drop android:" + attr + " in " + lib.name() + " " + folder);
            m.appendReplacement(sb, "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Takes the names from the library's own R.txt but the values from the app table, grouped into
     * nested classes by resource class in sorted order. The line "int id button X" gives "public
     * static int button = " plus the app's value in class id. Names aapt did not assign are
     * counted and left out.
     */
    static int writeLibraryR(String pkg, Set<String> lines, Map<String, String> ids, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        int missing = 0;
        for (String l : lines) {
            String[] w = l.split(" ", 4);
            // Lines with fewer than four words are skipped.
            if (w.length < 4) continue;
            String value = ids.get(w[0] + " " + w[1] + " " + w[2]);
            if (value == null) {
                missing++;
                continue;
            }
            types.computeIfAbsent(w[1], k -> new StringBuilder()).append("        public static ").append(w[0]).append(' ')
                    .append(w[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
        sb.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
        return missing;
    }

    // ---------------------------------------------------------------- files

    static String treeStamp(Path dir) throws IOException {
        // A missing directory gives empty text; otherwise the text joins each regular file's path,
        // size and modification time, in sorted path order and with no separators.
        if (!Files.exists(dir)) return "";
        StringBuilder sb = new StringBuilder();
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                sb.append(f).append(Files.size(f)).append(Files.getLastModifiedTime(f).toMillis());
        }
        return sb.toString();
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                // Overwrites existing files; here that lets app assets replace library assets of
                // the same path.
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static String sha(String s) throws Exception {
        // Lower-case hex of the UTF-8 text's SHA-256, 64 characters long; callers use the first 12
        // for file names.
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
