// Build helper for an Android app built with plain Maven (no Gradle, no Android SDK).
// Run as a JDK single-file program (java AndroidBuild.java MODE --key value ...), from exec-maven-plugin.
//
//   classes   --aars LISTFILE --out DIR
//       Unpacks classes.jar and libs/*.jar of every AAR in LISTFILE (a path list written by
//       maven-dependency-plugin:build-classpath) into DIR (a module's target/classes).
//   sources   --root DIR --dirs D1,D2,... --left-out DIR --out DIR
//       Links every .java/.kt file under the source folders into OUT (same relative paths), less the
//       files named on the left-out lists (*.tsv in the left-out folder: "path<TAB>reason" lines).
//   resources --aars LISTFILE --manifest F --res DIR [--assets DIR] --package PKG --framework APK
//             --android-all JAR --aapt EXE --work DIR --gen DIR --test-config DIR
//       Unpacks res/ of every AAR, rewrites the few aapt2-only constructs that aapt v1 rejects,
//       stubs framework resources newer than framework-res.apk, runs aapt v1 once for app + libraries,
//       writes R.java (app) plus a tiny R.java per library package, and Robolectric's
//       com/android/tools/test_config.properties.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
  static Map<String, String> opts = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (int i = 1; i + 1 < args.length; i += 2) opts.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    switch (args[0]) {
      case "classes" -> classes();
      case "resources" -> resources();
      case "sources" -> sources();
      default -> throw new IllegalArgumentException("mode? " + args[0]);
    }
  }

  static String opt(String k) {
    String v = opts.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  static List<Path> aars() throws IOException {
    String s = Files.readString(Path.of(opt("aars"))).trim();
    List<Path> out = new ArrayList<>();
    if (!s.isEmpty()) for (String p : s.split(File.pathSeparator)) if (p.endsWith(".aar")) out.add(Path.of(p));
    return out;
  }

  /** Skips work whose inputs (names, sizes, mtimes) did not change. */
  static boolean upToDate(Path stamp, String key) throws IOException {
    return Files.exists(stamp) && Files.readString(stamp).equals(key);
  }

  static String key(List<Path> files) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Path f : files) {
      if (!Files.exists(f)) continue;
      try (Stream<Path> w = Files.walk(f)) {
        for (Path p : (Iterable<Path>) w.sorted()::iterator)
          if (Files.isRegularFile(p)) sb.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
      }
    }
    return sb.toString();
  }

  // ---------------------------------------------------------------- classes
  static void classes() throws IOException {
    List<Path> aars = aars();
    Path out = Path.of(opt("out"));
    Path stamp = out.resolveSibling(out.getFileName() + ".aar-stamp");
    String key = key(aars);
    if (upToDate(stamp, key)) return;
    int n = 0;
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jin.getNextEntry()) != null; ) {
                String jn = je.getName();
                if (je.isDirectory() || jn.endsWith("module-info.class") || jn.equals("META-INF/MANIFEST.MF")
                    || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                Path t = out.resolve(jn).normalize();
                if (!t.startsWith(out)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(jin, t, StandardCopyOption.REPLACE_EXISTING);
                n++;
              }
            }
          }
        }
      }
    }
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, key);
    System.out.println("[android] unpacked " + n + " class files from " + aars.size() + " AARs into " + out);
  }

  // ---------------------------------------------------------------- sources
  static void sources() throws IOException {
    Path root = Path.of(opt("root")), out = Path.of(opt("out"));
    Set<String> left = new HashSet<>();
    try (Stream<Path> w = Files.list(Path.of(opt("left-out")))) {
      for (Path f : (Iterable<Path>) w.filter(p -> p.toString().endsWith(".tsv"))::iterator)
        for (String l : Files.readAllLines(f))
          if (!l.isBlank() && !l.startsWith("#")) left.add(l.split("\t")[0].trim());
    }
    deleteTree(out);
    int n = 0;
    for (String d : opt("dirs").split(",")) {
      Path dir = root.resolve(d);
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> w = Files.walk(dir)) {
        for (Path p : (Iterable<Path>) w.filter(p -> p.toString().matches(".*\\.(java|kt)$"))::iterator) {
          String rel = root.relativize(p).toString();
          if (left.contains(rel)) continue;
          Path t = out.resolve(rel);
          Files.createDirectories(t.getParent());
          Files.createSymbolicLink(t, p.toAbsolutePath());
          n++;
        }
      }
    }
    System.out.println("[android] " + n + " source files in the build, " + left.size() + " left out");
  }

  // -------------------------------------------------------------- resources
  static void resources() throws Exception {
    List<Path> aars = aars();
    Path work = Path.of(opt("work")), gen = Path.of(opt("gen")), testCfg = Path.of(opt("test-config"));
    Path manifest = Path.of(opt("manifest")), appRes = Path.of(opt("res"));
    Path assets = opts.containsKey("assets") ? Path.of(opts.get("assets")) : null;
    String pkg = opt("package"), aapt = opt("aapt");
    Path framework = Path.of(opt("framework"));
    if (!Files.exists(framework)) throw new IllegalStateException(framework + " missing: apt-get install -y aapt android-framework-res");

    List<Path> inputs = new ArrayList<>(aars);
    inputs.addAll(List.of(manifest, appRes, Path.of(opt("android-all")), framework));
    if (assets != null) inputs.add(assets);
    String key = key(inputs) + String.join(" ", opts.values());
    Path stamp = work.resolve("resources.stamp");
    if (upToDate(stamp, key) && Files.exists(gen) && Files.exists(testCfg)) return;
    deleteTree(work); deleteTree(gen); deleteTree(testCfg);
    Files.createDirectories(work);

    // 1. unpack res/ + AndroidManifest.xml of each AAR (in Maven's dependency order = overlay priority)
    List<Path> libRes = new ArrayList<>();
    List<Path> libAssets = new ArrayList<>();
    Set<String> libPackages = new LinkedHashSet<>();
    for (Path aar : aars) {
      Path dir = work.resolve("aar").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory() || !(n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml"))) continue;
          Path t = dir.resolve(n).normalize();
          if (!t.startsWith(dir)) continue;
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t); }
        }
      }
      Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
      if (m.find() && !m.group(1).equals(pkg)) libPackages.add(m.group(1));
      if (hasFiles(dir.resolve("res"))) libRes.add(dir.resolve("res"));
      if (hasFiles(dir.resolve("assets"))) libAssets.add(dir.resolve("assets"));
    }

    // 2. aapt v1 compatibility rewrites of library resources (aapt2-only syntax)
    List<Path> libXml = xmlFiles(libRes);
    Map<String, String> macros = new HashMap<>();
    Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    for (Path f : libXml) for (Matcher m = macroDef.matcher(read(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
    Set<String> ids = new TreeSet<>();
    for (Path f : libXml) {
      String s = read(f), o = s;
      s = macroDef.matcher(s).replaceAll("");                                  // <macro> (aapt2 only)
      s = replace(s, "@(?:[\\w.]+:)?macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
      s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"); // <id/> (aapt2 only)
      s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      s = replace(s, "<declare-styleable\\b.*?</declare-styleable>", m -> fixStyleable(m.group()));
      for (Matcher m = Pattern.compile("@\\+?id/([\\w.]+)").matcher(s); m.find(); ) ids.add(m.group(1));
      if (!s.equals(o)) Files.writeString(f, s);
    }
    // ids that aapt2 creates implicitly on first @id/ reference; aapt v1 wants them declared
    Path genRes = work.resolve("generated-res");
    Files.createDirectories(genRes.resolve("values"));
    Files.writeString(genRes.resolve("values/ids.xml"), "<resources>\n"
        + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");

    // 3. framework resources newer than framework-res.apk (API 29): stub them with their real ids
    List<String> includes = new ArrayList<>(List.of(framework.toString()));
    Path stub = frameworkStub(work, framework, appRes, libRes, aapt);
    if (stub != null) includes.add(stub.toString());

    // 4. one aapt v1 run: app res first (highest priority), then libraries as overlays
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-J", gen.toString(), "-F", apk.toString(), "--custom-package", pkg));
    for (String i : includes) { cmd.add("-I"); cmd.add(i); }
    cmd.add("-S"); cmd.add(appRes.toString());
    for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
    cmd.add("-S"); cmd.add(genRes.toString());
    if (assets != null && hasFiles(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Path a : libAssets) { cmd.add("-A"); cmd.add(a.toString()); }
    run(cmd, work.resolve("aapt.log"));

    // 5. R classes: the app's R with non-final nested classes; each library R extends them
    //    (getstatic on androidx.appcompat.R$attr.x resolves through the superclass), so the
    //    library R classes cost a few lines instead of a multi-megabyte copy each.
    Path rJava = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    String r = read(rJava);
    r = r.replaceAll("(?s)/\\*\\*.*?\\*/", "");                                 // styleable javadoc: ~80% of the file
    r = r.replace("public static final class ", "public static class ");
    Files.writeString(rJava, r);
    List<String> types = new ArrayList<>();
    for (Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r); m.find(); ) types.add(m.group(1));
    if (opts.containsKey("r-packages")) libPackages.addAll(Arrays.asList(opts.get("r-packages").split(",")));
    for (String lp : libPackages) {
      StringBuilder sb = new StringBuilder("/* generated by AndroidBuild: library R = app R */\npackage " + lp + ";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(pkg).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
      Path f = gen.resolve(lp.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
    }

    // 6. Robolectric's build-system API file (read by RobolectricTestRunner / DefaultManifestFactory)
    Path props = testCfg.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_custom_package", pkg);
    try (Writer w = Files.newBufferedWriter(props)) { p.store(w, "generated by AndroidBuild"); }

    Files.writeString(stamp, key);
    System.out.println("[android] aapt: " + libRes.size() + " library res dirs, " + libPackages.size() + " library R classes, apk " + apk);
  }

  /** Inside declare-styleable: android: attrs must not redeclare a format; drop duplicate attrs. */
  static String fixStyleable(String block) {
    Set<String> seen = new HashSet<>();
    return replace(block, "<attr\\b[^>]*/>|<attr\\b[^>]*>.*?</attr>", m -> {
      Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group());
      if (!n.find()) return m.group();
      String name = n.group(1);
      if (!seen.add(name)) return "";
      return name.startsWith("android:") ? "<attr name=\"" + name + "\"/>" : m.group();
    });
  }

  static Path frameworkStub(Path work, Path framework, Path appRes, List<Path> libRes, String aapt) throws Exception {
    Set<String> fw = new HashSet<>();
    Path dump = work.resolve("framework-symbols.txt");
    run(List.of(aapt, "dump", "resources", framework.toString()), dump);
    for (Matcher m = Pattern.compile("spec resource 0x[0-9a-f]{8} android:(\\w+/[\\w.]+):").matcher(read(dump)); m.find(); ) fw.add(m.group(1));
    Set<String> refs = new TreeSet<>();
    List<Path> dirs = new ArrayList<>(libRes);
    dirs.add(appRes);
    Pattern ref = Pattern.compile("@android:(\\w+)/([\\w.]+)|\\?android:(?:attr/)?([\\w.]+)|\\bandroid:(\\w+)\\s*=|name=\"android:(\\w+)\"");
    for (Path f : xmlFiles(dirs))
      for (Matcher m = ref.matcher(read(f)); m.find(); )
        refs.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : "attr/" + (m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5)));
    refs.removeAll(fw);
    if (refs.isEmpty()) return null;
    StringBuilder pub = new StringBuilder("<resources>\n"), val = new StringBuilder("<resources>\n");
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Path.of(opt("android-all")).toUri().toURL()}, null)) {
      for (String sym : refs) {
        String type = sym.substring(0, sym.indexOf('/')), name = sym.substring(sym.indexOf('/') + 1);
        int id;
        try { id = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_')).getInt(null); }
        catch (ReflectiveOperationException e) { continue; }                 // not public in API 35 either: let aapt report it
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
        val.append(switch (type) {
          case "attr" -> "  <attr name=\"" + name + "\"/>\n";
          case "style" -> "  <style name=\"" + name + "\"/>\n";
          case "color" -> "  <color name=\"" + name + "\">#ff000000</color>\n";
          default -> "  <item type=\"" + type + "\" name=\"" + name + "\">@null</item>\n";
        });
      }
    }
    Path dir = work.resolve("framework-stub");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
    Files.writeString(dir.resolve("res/values/values.xml"), val.append("</resources>\n").toString());
    Path apk = dir.resolve("framework-stub.apk");
    // -x: "extending" package id 0x01, so the public ids above are the real android.R ids of API 35
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
    Files.writeString(dir.resolve("symbols.txt"), String.join("\n", refs) + "\n");
    System.out.println("[android] stubbed " + refs.size() + " framework symbols newer than " + framework.getFileName() + " (" + dir.resolve("symbols.txt") + ")");
    return apk;
  }

  // ---------------------------------------------------------------- helpers
  static void run(List<String> cmd, Path log) throws Exception {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    if (pr.waitFor() != 0) {
      String out = read(log).lines().filter(l -> !l.contains("ResourceType W")).collect(Collectors.joining("\n"));
      throw new IllegalStateException("failed (" + pr.exitValue() + "): " + String.join(" ", cmd) + "\n" + out);
    }
  }

  static String replace(String s, String regex, java.util.function.Function<MatchResult, String> f) {
    return Pattern.compile(regex, Pattern.DOTALL).matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
  }

  static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }

  static boolean hasFiles(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (Stream<Path> w = Files.walk(d)) { return w.anyMatch(Files::isRegularFile); }
  }

  static List<Path> xmlFiles(List<Path> dirs) throws IOException {
    List<Path> out = new ArrayList<>();
    for (Path d : dirs) try (Stream<Path> w = Files.walk(d)) { w.filter(p -> p.toString().endsWith(".xml")).sorted().forEach(out::add); }
    return out;
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> w = Files.walk(d)) { for (Path p : (Iterable<Path>) w.sorted(Comparator.reverseOrder())::iterator) Files.delete(p); }
  }
}
