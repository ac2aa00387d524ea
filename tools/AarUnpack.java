/*
 * Unpacks a folder of AAR archives. The classes of each AAR's jars go into one shared class
 * folder, its res/ files go into a folder named after the AAR, and the package names from the
 * manifests go into packages.txt. main lists the AARs in sorted order and deletes res folders that
 * no longer match any AAR. It skips the whole run when packages.txt is newer than every AAR. For
 * each AAR, writeRes first scans all its XML for macros and percent dimens, then passes each XML
 * file through rewrite, and values files also go through dedupeStyleables.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build tool (JDK only): unpacks every AAR of a folder. The classes of its classes.jar and libs/*.jar
 * go into one class folder; its res/ goes into a folder of its own, rewritten where Debian's aapt
 * (v1, API 29) can't read the shipped form; each AAR's package is listed in packages.txt for aapt's
 * --extra-packages.
 *
 * Usage: java AarUnpack.java AAR_DIR CLASSES_DIR RES_DIR
 */
public class AarUnpack {
    /**
     * find() is called once, so only the first package attribute in the manifest text counts.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    private static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    private static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    private static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Group 1 is the attribute name. The optional format may come only before name. The body runs
     * to the first closing attr tag, or the element is self-closing.
     */
    private static final Pattern ATTR = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * Matches only android: attributes whose format attribute precedes the name.
     */
    private static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    /**
     * Matches, for example, a dimen named x with the text 50% and captures x and 50%.
     */
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");

    public static void main(String[] args) throws IOException {
        Path aarDir = Path.of(args[0]);
        Path classesDir = Path.of(args[1]);
        Path resDir = Path.of(args[2]);
        Files.createDirectories(classesDir);
        Files.createDirectories(resDir);
        Set<String> packages = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        try (var files = Files.list(aarDir)) {
            files.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        Set<String> names = new HashSet<>();
        // These base names are the res subfolders that stay. Plain files such as packages.txt are
        // never treated as stale, because only directories are checked.
        for (Path aar : aars) names.add(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        List<Path> stale = new ArrayList<>();
        try (var dirs = Files.list(resDir)) {
            dirs.filter(d -> Files.isDirectory(d) && !names.contains(d.getFileName().toString())).forEach(stale::add);
        }
        for (Path d : stale) deleteTree(d);
        Path done = resDir.resolve("packages.txt");
        // Only checked when nothing was deleted. A META-INF folder under the classes folder is
        // taken to mean the jars were already unpacked.
        if (stale.isEmpty() && Files.exists(done) && Files.exists(classesDir.resolve("META-INF"))) {
            long unpacked = Files.getLastModifiedTime(done).toMillis();
            // An AAR whose modification time equals that of packages.txt counts as already
            // unpacked.
            if (aars.stream().allMatch(a -> a.toFile().lastModified() <= unpacked)) return;
        }
        // All AARs share one classes folder, so a class file of the same name in a later AAR (in
        // sorted order) overwrites an earlier one.
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path libRes = resDir.resolve(name);
            // The res entries are buffered because writeRes needs every macro of the AAR before it
            // can rewrite any file.
            Map<String, byte[]> resFiles = new HashMap<>();
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String entry = e.getName();
                    if (e.isDirectory()) continue;
                    if (entry.equals("classes.jar") || (entry.startsWith("libs/") && entry.endsWith(".jar"))) {
                        // readAllBytes reads only the current entry, so the outer loop carries on
                        // with the next one.
                        unjar(zip.readAllBytes(), classesDir);
                    } else if (entry.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    } else if (entry.startsWith("res/")) {
                        resFiles.put(entry, zip.readAllBytes());
                    }
                }
            }
            writeRes(resFiles, libRes);
        }
        // Sorted package names are joined with colons. The file is written last, so an interrupted
        // run leaves no fresh timestamp behind and the next run redoes the work.
        Files.writeString(done, String.join(":", packages));
    }

    private static void deleteTree(Path dir) throws IOException {
        List<Path> paths;
        try (var walk = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each directory is already
            // empty when it is deleted.
            paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        }
        for (Path p : paths) Files.delete(p);
    }

    private static void unjar(byte[] jar, Path classesDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Each jar's manifest is skipped. Any other entry overwrites a file of the same
                // path left by an earlier jar.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = classesDir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, zip.readAllBytes());
            }
        }
    }

    private static void writeRes(Map<String, byte[]> files, Path libRes) throws IOException {
        // An AAR without res/ entries gets no folder at all.
        if (files.isEmpty()) return;
        Map<String, String> macros = new HashMap<>();
        Set<String> fractions = new HashSet<>();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            if (!f.getKey().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Matcher d = PERCENT_DIMEN.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
            while (d.find()) fractions.add(d.group(1));
        }
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String[] parts = f.getKey().split("/");
            // Only paths of the form res/folder/file are kept; deeper and shallower entries are
            // dropped.
            if (parts.length != 3) continue;
            // For example, values-v31 gives 31, which is greater than 29, so it is skipped.
            // values-v21 is kept, and values has no match and is kept.
            Matcher v = VERSION_QUALIFIER.matcher(parts[1]);
            // Debian's framework-res is API 29: later resource folders can't link against it.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            byte[] data = f.getValue();
            if (parts[2].endsWith(".xml")) {
                // Files that are not XML are copied byte for byte.
                data = rewrite(new String(data, StandardCharsets.UTF_8), parts[1], macros, fractions)
                        .getBytes(StandardCharsets.UTF_8);
            }
            Path out = libRes.resolve(f.getKey());
            Files.createDirectories(out.getParent());
            Files.write(out, data);
        }
    }

    private static String rewrite(String xml, String folder, Map<String, String> macros, Set<String> fractions) {
        // Comments go first so that the later patterns don't act on commented-out markup.
        xml = COMMENT.matcher(xml).replaceAll("");
        // Up to five passes resolve a macro whose value names another macro. A reference is
        // replaced only when it is followed by < or a quote, so @macro/a is never replaced inside
        // @macro/ab.
        for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
            for (Map.Entry<String, String> m : macros.entrySet()) {
                xml = xml.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                        .replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
            }
        }
        for (String fraction : fractions) {
            // Only references in element text, which are followed by <, are switched to @fraction.
            // References in attributes are left as they are.
            xml = xml.replace("@dimen/" + fraction + "<", "@fraction/" + fraction + "<");
        }
        if (folder.startsWith("values")) {
            xml = MACRO.matcher(xml).replaceAll("");
            xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
            // For example, a dimen named x holding 50% becomes an item named x of type fraction
            // holding 50%.
            xml = PERCENT_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"fraction\">$2</item>");
            // Drops only self-closing references to android:lStar.
            xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            xml = dedupeStyleables(xml);
        } else if (folder.startsWith("layout")) {
            // Attribute values in layouts that refer to @id/ become @+id/, which declares the id.
            xml = xml.replaceAll("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** Keeps the first of each attribute repeated inside one declare-styleable. */
    private static String dedupeStyleables(String xml) {
        // Text outside declare-styleable blocks passes through unchanged by way of appendTail.
        Matcher s = STYLEABLE.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (s.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(s.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                // seen.add returns false for a repeated name, and that match is replaced with
                // nothing. With two attrs named a, the first is kept. Names are compared as
                // written, so android:a and a are distinct.
                a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            }
            a.appendTail(body);
            // A framework attribute is only referred to: the framework gives its format.
            String kept = ANDROID_ATTR_FORMAT.matcher(body).replaceAll("<attr name=\"$1\"");
            // quoteReplacement keeps any $ or \ in the body literal.
            s.appendReplacement(sb, Matcher.quoteReplacement(s.group(1) + kept + s.group(3)));
        }
        s.appendTail(sb);
        return sb.toString();
    }
}
