// The build's Android step, run by exec-maven-plugin in generate-sources (see pom.xml):
// unpacks the AAR dependencies' classes, compiles the app's and the libraries' resources with
// Debian's aapt, and writes the R classes of the libraries and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as a single main pass. The path fields are filled first, then the later steps run in order:
 * unpack and rewrite for each AAR, one aapt call, the R.java patches, the Robolectric config, and
 * finally the stamp.
 */
public class AndroidStep {
    /**
     * Passed to aapt with -I so that app and library resources can refer to the platform's
     * android: attributes and styles.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Assigned once at the top of main. unpack writes into classes, so these must be set before
     * any helper runs.
     */
    static Path base, target, classes, android;

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory. An optional args[1] replaces the default target
        // directory, which is base/target.
        base = Paths.get(args[0]).toAbsolutePath();
        target = args.length > 1 ? Paths.get(args[1]).toAbsolutePath() : base.resolve("target");
        classes = target.resolve("classes");
        android = target.resolve("android");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        // Only .aar entries of the separator-joined list are kept, and they are sorted so the
        // stamp and the -S order stay stable. For example, "x.jar:b.aar:a.aar" becomes [a.aar,
        // b.aar].
        List<Path> aars = Arrays.stream(Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).sorted().collect(Collectors.toList());

        // The stamp includes this source file itself, so editing the build step forces a full
        // rerun.
        String stamp = stamp(aars, manifest, appRes, base.resolve("build/AndroidStep.java"));
        Path stampFile = android.resolve("stamp");
        // Matching stamps are not enough on their own: target/classes/androidx must also still
        // exist, because the classes directory can be wiped while target/android survives.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.isDirectory(classes.resolve("androidx"))) {
            System.out.println("Android step: up to date");
            return;
        }
        // Clears the previous outputs so that resources or R classes from an AAR that is no longer
        // listed do not linger. target/classes is not cleared; unpack overwrites its files in
        // place.
        deleteTree(android);
        deleteTree(target.resolve("generated-sources/r"));
        Files.createDirectories(android);
        Files.createDirectories(classes);

        List<String> resDirs = new ArrayList<>();
        // A TreeSet removes duplicate packages and sorts them, so the --extra-packages value comes
        // out the same on every run.
        Set<String> packages = new TreeSet<>();
        for (Path aar : aars) {
            // Strips only a trailing ".aar", so "foo.aar" unpacks into android/libres/foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path libRes = android.resolve("libres").resolve(name);
            String pkg = unpack(aar, libRes);
            if (Files.isDirectory(libRes.resolve("res"))) {
                rewrite(libRes.resolve("res"));
                resDirs.add(libRes.resolve("res").toString());
            }
            // A library gets an R class only if it has a package and a non-empty R.txt.
            // androidx.recyclerview is left out here, and its generated copy is also deleted after
            // aapt.
            if (pkg != null && Files.exists(libRes.resolve("R.txt")) && Files.size(libRes.resolve("R.txt")) > 0
                    && !pkg.equals("androidx.recyclerview")) {
                packages.add(pkg);
            }
        }

        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(rOut);
        // --auto-add-overlay lets library resource directories add resources the app does not
        // define. --max-res-version 30 makes aapt ignore resource directories qualified for a
        // higher API level. -m creates package directories for the R.java output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "30", "-M", manifest.toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        // -F writes the packaged resources that Robolectric loads. -J writes R.java sources.
        // --extra-packages makes aapt also emit an R class for each library package.
        cmd.addAll(List.of("-F", android.resolve("resources.ap_").toString(), "-J", rOut.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build log. A non-zero exit throws before the stamp
        // is written, so the next run starts over.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app keeps its committed R.java (and androidx.recyclerview's): drop aapt's copies.
        Files.deleteIfExists(rOut.resolve("com/lanvavia/uhmcsapp/R.java"));
        Files.deleteIfExists(rOut.resolve("androidx/recyclerview/R.java"));
        // Every remaining R.java, one per library package, gets the extra lStar index from
        // addLStar.
        try (Stream<Path> files = Files.walk(rOut)) {
            for (Path r : files.filter(f -> f.toString().endsWith("R.java")).collect(Collectors.toList())) {
                addLStar(r);
            }
        }

        // Robolectric reads this file from the test classpath to find the manifest, the resource
        // APK and the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.lanvavia.uhmcsapp\n");
        // The stamp is written last, so a failure at any earlier step leaves the old stamp or
        // none, and everything is redone next time.
        Files.writeString(stampFile, stamp);
    }

    /** Extracts classes.jar and libs/*.jar into target/classes, res/ and R.txt beside; returns the package. */
    static String unpack(Path aar, Path libRes) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // The nested jars are read as streams and their entries are copied into
                // target/classes. Because the AARs are processed in sorted order, a later AAR
                // overwrites a same-named class from an earlier one. META-INF entries are skipped
                // so that library manifests and signatures do not pile up there.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path out = classes.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (n.startsWith("res/") || n.equals("R.txt")) {
                    Path out = libRes.resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                } else if (n.equals("AndroidManifest.xml")) {
                    String text = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                    if (m.find()) pkg = m.group(1);
                }
            }
        }
        return pkg;
    }

    /** Rewrites the aapt2-only syntax of a library's res copy into what aapt v1 reads. */
    static void rewrite(Path res) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are collected from all XML files before any rewriting, because a reference can
        // sit in a different file from its definition.
        Map<String, String> macros = new HashMap<>();
        // The pattern also consumes trailing whitespace, so removing a definition leaves no blank
        // line behind.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : xmls) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            String text = Files.readString(f), orig = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Definitions are removed first, then references are inlined when they end in "<" or a
            // quote. For example, with <macro name="m">@dimen/x</macro>, the attribute "@macro/m"
            // becomes "@dimen/x".
            text = macro.matcher(text).replaceAll("");
            for (Map.Entry<String, String> m : macros.entrySet()) {
                text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
            }
            // The lStar attribute declaration is dropped here; addLStar later restores the
            // matching index in the R classes.
            text = text.replace("<attr name=\"android:lStar\"/>", "");
            text = text.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
            // Percent-valued dimens become generic items. For example, <dimen name="f">50%</dimen>
            // becomes <item type="dimen" name="f">50%</item>.
            text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            // Removes format from attr declarations that refer to android: attributes, whether
            // format comes before or after the name.
            text = text.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                    .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            // Outside values* directories, such as layouts, each @id/ reference becomes @+id/, so
            // the id is declared where it is used.
            if (!values) text = text.replace("\"@id/", "\"@+id/");
            // Files without changes are not rewritten.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    /** core's ColorStateListItem_android_lStar (API 31) was dropped for aapt: give it lStar's index. */
    static void addLStar(Path r) throws IOException {
        String text = Files.readString(r);
        // Matches the declaration with or without final and captures its index. For example,
        // "public static final int ColorStateListItem_lStar = 3;" gets a new line "public static
        // final int ColorStateListItem_android_lStar=3;" right after it. The contains check
        // prevents a second insert if the step runs again.
        Matcher m = Pattern.compile("public static (final )?int ColorStateListItem_lStar\\s*=\\s*(\\d+);").matcher(text);
        if (m.find() && !text.contains("ColorStateListItem_android_lStar")) {
            Files.writeString(r, text.substring(0, m.end()) + "\n        public static "
                    + (m.group(1) == null ? "" : m.group(1)) + "int ColorStateListItem_android_lStar=" + m.group(2) + ";"
                    + text.substring(m.end()));
        }
    }

    /**
     * Hashes each file's path, size and modification time, not its contents. Files.walk on a
     * single file, such as the Java source, yields just that file. A missing input makes the walk
     * throw.
     */
    static String stamp(List<Path> aars, Path... inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> files = new ArrayList<>(aars);
        for (Path in : inputs) {
            try (Stream<Path> s = Files.walk(in)) {
                s.filter(Files::isRegularFile).sorted().forEach(files::add);
            }
        }
        for (Path f : files) {
            md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Produces the SHA-256 digest as a 64-character lowercase hex string.
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
