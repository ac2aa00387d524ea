import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Build tool (JDK only): runs Debian's aapt over the app's resources and every AAR's (unpacked by
 * AarUnpack), writing R.java for the app's packages and each library's, and the binary resource
 * table (.ap_) that Robolectric loads, named in com/android/tools/test_config.properties.
 *
 * The tests and the start see the app's assets with those of src/test/assets (the settings that
 * point the app at the stand-in backend), merged beside the resource table.
 *
 * Usage: java Aapt.java APP_SRC_MAIN AAR_RES_DIR GEN_DIR AP_FILE CONFIG_DIR
 */
public class Aapt {
    /** Packages that the app's code imports R from, beside the manifest's. */
    private static final String APP_PACKAGES = "resources:app:app.resources:res:benefits:"
            + "fr.telrador.benefits.i18n:app.spend:com.telrador.intertitres.jaltebex.smartphone";

    public static void main(String[] args) throws IOException, InterruptedException {
        Path main = Path.of(args[0]).toAbsolutePath().normalize();
        Path aarRes = Path.of(args[1]).toAbsolutePath().normalize();
        Path gen = Path.of(args[2]).toAbsolutePath();
        Path apFile = Path.of(args[3]).toAbsolutePath();
        Path configDir = Path.of(args[4]).toAbsolutePath();
        Files.createDirectories(gen);
        Files.createDirectories(apFile.getParent());
        String framework = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-J", gen.toString(), "-M", main.resolve("AndroidManifest.xml").toString(),
                "-I", framework, "-F", apFile.toString(), "-S", main.resolve("res").toString()));
        Path assets = apFile.resolveSibling("merged-assets");
        for (Path from : List.of(main.resolve("assets"), main.resolveSibling("test").resolve("assets"))) {
            if (!Files.isDirectory(from)) continue;
            try (var files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path to = assets.resolve(from.relativize(file).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(file, to, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.createDirectories(assets);
        cmd.addAll(List.of("-A", assets.toString()));
        try (var libs = Files.list(aarRes)) {
            for (Path lib : (Iterable<Path>) libs.sorted()::iterator) {
                if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
            }
        }
        String libPackages = Files.readString(aarRes.resolve("packages.txt")).trim();
        cmd.addAll(List.of("--extra-packages", APP_PACKAGES + ":" + libPackages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        aliasLStar(gen);

        Path config = configDir.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + main.resolve("AndroidManifest.xml"),
                "android_merged_assets=" + assets,
                "android_resource_apk=" + apFile,
                "android_custom_package=fr.telrador.benefits", ""));
    }

    /**
     * API 29's framework has no android:lStar, so the libraries' ColorStateListItem lacks its
     * index while androidx.core reads it; it is given the index of the library's own lStar, which
     * androidx.core reads in its place anyway.
     */
    private static void aliasLStar(Path gen) throws java.io.IOException {
        try (var files = Files.walk(gen)) {
            for (Path r : (Iterable<Path>) files.filter(f -> f.getFileName().toString().equals("R.java"))::iterator) {
                String java = Files.readString(r);
                var m = LSTAR.matcher(java);
                if (m.find() && !java.contains("ColorStateListItem_android_lStar")) {
                    Files.writeString(r, java.substring(0, m.end()) + "\n" + m.group(1)
                            + "ColorStateListItem_android_lStar=" + m.group(2) + ";" + java.substring(m.end()));
                }
            }
        }
    }

    private static final java.util.regex.Pattern LSTAR =
            java.util.regex.Pattern.compile("(public static (?:final )?int )ColorStateListItem_lStar\\s*=\\s*(\\d+);");
}
