import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin in generate-sources ("java PrepareAndroid.java ...": Java 11+ runs
 * a single source file directly). Maven puts no AAR on a class path and cannot unpack one (plexus-archiver
 * has no "aar" unarchiver), so this step:
 *
 * 1. unzips each AAR listed by maven-dependency-plugin:build-classpath (includeTypes=aar) into
 *    UNPACK/group.artifact.version/ (dropping folders of AARs no longer listed);
 * 2. copies the classes of each AAR's classes.jar and libs/*.jar into a class output folder
 *    (target/classes for compile-scope AARs, target/test-classes for test-scope ones), where javac,
 *    surefire and exec:exec find them; the copied files are recorded and replaced when the AAR set changes;
 * 3. unzips each apklib (Java sources and res in a zip) listed in --apklib-list: its src/ goes into the
 *    generated sources (less the files named in --apklib-skip), its res/ to aapt, its package to the R packages;
 * 4. runs aapt once: R.java for the manifest package and, through --extra-packages, for the app's other
 *    packages and for every package whose R class the AARs' classes read; and the resources APK
 *    (resources.ap_, with the assets) that Robolectric loads.
 *
 * Options ("--name value"): --repo DIR --aar-list FILE --classes DIR [--test-aar-list FILE --test-classes DIR]
 *   [--apklib-list FILE --apklib-skip a.java,b.java] --unpack DIR --aapt EXE --framework APK --manifest FILE
 *   --res DIR [--assets DIR] [--extra-packages a:b:c] --r-out DIR --apk FILE [--verbose true]
 */
public class PrepareAndroid {

    private static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$[a-z]+");

    private static final Map<String, String> opts = new HashMap<>();
    private static boolean verbose;

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) throw new IllegalArgumentException("bad option " + args[i]);
            opts.put(args[i].substring(2), args[i + 1]);
        }
        verbose = Boolean.parseBoolean(opts.getOrDefault("verbose", "false"));

        Path unpack = path("unpack");
        List<Path> mainAars = readList(path("aar-list"));
        List<Path> testAars = opts.containsKey("test-aar-list") ? readList(path("test-aar-list")) : List.of();
        List<Path> apklibs = opts.containsKey("apklib-list") ? readList(path("apklib-list")) : List.of();

        Map<Path, Path> dirs = new HashMap<>();
        Set<String> keep = new TreeSet<>();
        for (Path aar : concat(concat(mainAars, testAars), apklibs)) {
            Path dir = unpackAar(aar, unpack);
            dirs.put(aar, dir);
            keep.add(dir.getFileName().toString());
        }
        dropStale(unpack, keep);

        TreeSet<String> rPackages = new TreeSet<>();
        copyClasses(mainAars, dirs, path("classes"), unpack.resolve(".main"), rPackages);
        if (!testAars.isEmpty()) {
            copyClasses(testAars, dirs, path("test-classes"), unpack.resolve(".test"), new TreeSet<>());
        }

        List<Path> resDirs = new ArrayList<>();
        for (Path aar : mainAars) {
            Path res = dirs.get(aar).resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
        }
        for (Path lib : apklibs) {
            Path res = dirs.get(lib).resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            rPackages.add(manifestPackage(dirs.get(lib).resolve("AndroidManifest.xml")));
        }
        for (String p : opts.getOrDefault("extra-packages", "").split("[:,\\s]+")) {
            if (!p.isEmpty()) rPackages.add(p);
        }
        rPackages.remove("android"); // android.R is the framework's own
        rPackages.remove(manifestPackage(path("manifest")));

        runAapt(resDirs, rPackages);
        copySources(apklibs, dirs, path("r-out"));
    }

    /** Copies the apklibs' Java sources (src/) into out, less the files named in --apklib-skip. */
    private static void copySources(List<Path> libs, Map<Path, Path> dirs, Path out) throws IOException {
        Set<String> skip = Set.of(opts.getOrDefault("apklib-skip", "").split("[,\\s]+"));
        for (Path lib : libs) {
            Path src = dirs.get(lib).resolve("src");
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                    if (skip.contains(f.getFileName().toString())) continue;
                    Path target = out.resolve(src.relativize(f).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static Path path(String key) {
        String v = opts.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key);
        return Paths.get(v).toAbsolutePath();
    }

    private static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /** A class-path style list (as written by dependency:build-classpath), in dependency order. */
    private static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : Files.readString(file).trim().split(Pattern.quote(File.pathSeparator))) {
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        }
        return out;
    }

    private static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** group.artifact.version from the AAR's place in the local repository, else its file name. */
    private static String dirName(Path aar) {
        Path repo = opts.containsKey("repo") ? path("repo") : null;
        Path parent = aar.toAbsolutePath().getParent();
        if (repo != null && parent.startsWith(repo)) {
            return repo.relativize(parent).toString().replace(File.separatorChar, '.');
        }
        return aar.getFileName().toString().replaceFirst("\\.aar$", "");
    }

    private static String fileId(Path f) throws IOException {
        return f.toAbsolutePath() + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis();
    }

    /** Unzips an AAR (or apklib) into base/NAME unless that was already done for this very file. */
    private static Path unpackAar(Path aar, Path base) throws IOException {
        Path dir = base.resolve(dirName(aar));
        Path stamp = dir.resolve(".unpacked");
        String id = fileId(aar);
        if (Files.exists(stamp) && Files.readString(stamp).equals(id)) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                Path target = safeResolve(dir, e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.writeString(stamp, id);
        if (verbose) System.out.println("[prepare-android] unpacked " + aar);
        return dir;
    }

    private static void dropStale(Path unpack, Set<String> keep) throws IOException {
        if (!Files.isDirectory(unpack)) return;
        try (Stream<Path> s = Files.list(unpack)) {
            for (Path d : s.filter(Files::isDirectory).collect(Collectors.toList())) {
                if (!keep.contains(d.getFileName().toString())) deleteTree(d);
            }
        }
    }

    /**
     * Copies the AARs' classes.jar and libs/*.jar contents (not META-INF) into out and notes which R classes
     * they read. Skipped when the same AARs were copied before (record: the AAR ids, the R packages and
     * the copied files); when the set changed, the files copied last time are deleted first.
     */
    private static void copyClasses(List<Path> aars, Map<Path, Path> dirs, Path out, Path record,
                                    TreeSet<String> rPackages) throws IOException {
        StringBuilder sig = new StringBuilder(out.toString()).append('\n');
        for (Path aar : aars) sig.append(fileId(aar)).append('\n');
        Path sigFile = record.resolveSibling(record.getFileName() + ".aars");
        Path pkgFile = record.resolveSibling(record.getFileName() + ".rpackages");
        Path filesFile = record.resolveSibling(record.getFileName() + ".files");
        if (Files.exists(sigFile) && Files.readString(sigFile).contentEquals(sig) && Files.exists(filesFile)) {
            List<String> copied = Files.readAllLines(filesFile);
            if (copied.stream().allMatch(f -> Files.exists(Paths.get(f)))) {
                rPackages.addAll(Files.readAllLines(pkgFile));
                return;
            }
        }
        if (Files.exists(filesFile)) {
            for (String f : Files.readAllLines(filesFile)) Files.deleteIfExists(Paths.get(f));
        }
        Set<String> written = new LinkedHashSet<>();
        for (Path aar : aars) {
            Path dir = dirs.get(aar);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
                    ZipEntry e;
                    while ((e = zin.getNextEntry()) != null) {
                        String n = e.getName();
                        if (e.isDirectory() || n.startsWith("META-INF/")) continue;
                        byte[] data = zin.readAllBytes();
                        if (n.endsWith(".class")) {
                            for (String c : classRefs(data)) {
                                Matcher m = R_CLASS.matcher(c);
                                if (m.matches()) rPackages.add(m.group(1).replace('/', '.'));
                            }
                        }
                        Path target = safeResolve(out, n);
                        Files.createDirectories(target.getParent());
                        Files.write(target, data);
                        written.add(target.toString());
                    }
                }
            }
        }
        Files.createDirectories(record.getParent());
        Files.write(filesFile, written);
        Files.write(pkgFile, rPackages);
        Files.writeString(sigFile, sig);
        if (verbose) System.out.println("[prepare-android] copied " + written.size() + " files into " + out);
    }

    /** Names of the classes a class file refers to (its CONSTANT_Class entries). */
    private static List<String> classRefs(byte[] b) {
        ByteBuffer buf = ByteBuffer.wrap(b);
        buf.position(8);
        int count = buf.getShort() & 0xffff;
        String[] utf8 = new String[count];
        int[] classIdx = new int[count];
        for (int i = 1; i < count; i++) {
            int tag = buf.get() & 0xff;
            switch (tag) {
                case 1: {
                    byte[] s = new byte[buf.getShort() & 0xffff];
                    buf.get(s);
                    utf8[i] = new String(s, StandardCharsets.UTF_8); // modified UTF-8; fine for class names
                    break;
                }
                case 7: classIdx[i] = buf.getShort() & 0xffff; break;
                case 8: case 16: case 19: case 20: buf.position(buf.position() + 2); break;
                case 15: buf.position(buf.position() + 3); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    buf.position(buf.position() + 4); break;
                case 5: case 6: buf.position(buf.position() + 8); i++; break;
                default: throw new IllegalStateException("bad constant pool tag " + tag);
            }
        }
        List<String> out = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            if (classIdx[i] != 0 && utf8[classIdx[i]] != null) out.add(utf8[classIdx[i]]);
        }
        return out;
    }

    private static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    private static void runAapt(List<Path> aarResDirs, TreeSet<String> rPackages) throws Exception {
        Path rOut = path("r-out");
        deleteTree(rOut); // no stale R classes
        Files.createDirectories(rOut);
        Path apk = path("apk");
        Files.createDirectories(apk.getParent());

        // -S order is priority order: the app's res first, then the AARs in dependency order
        List<String> cmd = new ArrayList<>(List.of(
                opts.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", path("manifest").toString(),
                "-I", path("framework").toString(),
                "-S", path("res").toString()));
        for (Path r : aarResDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (opts.containsKey("assets") && Files.isDirectory(path("assets"))) {
            cmd.add("-A");
            cmd.add(path("assets").toString());
        }
        if (!rPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", rPackages));
        }
        cmd.addAll(List.of("-J", rOut.toString(), "-F", apk.toString()));

        if (verbose) System.out.println("[prepare-android] " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(log);
        }
        int rc = p.waitFor();
        if (rc != 0 || verbose) System.out.print(log.toString(StandardCharsets.UTF_8));
        if (rc != 0) {
            System.out.println("[prepare-android] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    private static Path safeResolve(Path dir, String entry) {
        Path p = dir.resolve(entry).normalize();
        if (!p.startsWith(dir)) throw new IllegalStateException("zip entry outside its folder: " + entry);
        return p;
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
