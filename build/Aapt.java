/*
 * Unpacks each AAR in target/aars, sorted by name, into target/aar/<name>, extracts its jars into
 * target/classes, and appends its non-empty res folder, after fixValues, as another -S to one aapt
 * command. The library package names go to --extra-packages, so the single aapt run writes R for
 * the app and each library into target/gen; a nonzero exit fails the step.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin): unpacks each AAR in target/aars, puts its classes in
 * target/classes, and makes R for the app and every library package with one aapt call.
 * Argument: the framework-res.apk that aapt builds against.
 */
public class Aapt {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get("target"), classes = target.resolve("classes");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[0], "-J", "target/gen",
                "-F", "target/resources.ap_", "-A", "src/main/assets", "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        File[] aars = target.resolve("aars").toFile().listFiles();
        // listFiles has no set order; sorting by name fixes the order of the -S folders and extra
        // packages from run to run.
        Arrays.sort(aars);
        for (File aar : aars) {
            Path dir = target.resolve("aar").resolve(aar.getName());
            unzip(aar.toPath(), dir);
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    libs.forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // classes.jar or libs may be missing; a class present in two jars keeps the copy
                // extracted last.
                if (Files.exists(jar)) unzip(jar, classes);
            }
            Path res = dir.resolve("res");
            // Libraries without resources add neither a -S folder nor a package, so they get no R
            // class.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                fixValues(res);
                cmd.add("-S");
                cmd.add(res.toString());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // Takes the first package attribute in the manifest; if none matches, the res
                // folder is still added without a package.
                if (m.find()) packages.add(m.group(1));
            }
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Files.createDirectories(target.resolve("gen"));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // An entry such as ../x normalizes outside the target and is skipped; folders come
                // from createDirectories, and META-INF entries are left out.
                if (!out.startsWith(to) || e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the two forms in AAR values XML that aapt 1 rejects. */
    static void fixValues(Path res) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path dir : dirs) {
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.xml")) {
                    for (Path f : files) {
                        String xml = Files.readString(f);
                        // Turns <id name="x"/> into <item type="id" name="x"/> and drops format
                        // from attr declarations of android: names, whether format comes after or
                        // before name.
                        String fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                        if (!fixed.equals(xml)) Files.writeString(f, fixed);
                    }
                }
            }
        }
    }
}
