/*
 * Prepares the Android resources and R classes that a JDK-only build and its Robolectric tests
 * need, driven by main through six ordered steps. main first fills the static fields from its
 * arguments, and every helper then reads them, so the helpers work only after main has set them.
 * Library aars are unpacked under target/android/aars, their classes copied into the class
 * directories, and their resources rewritten. The steps then merge the manifests, gather assets,
 * build android-ext.apk, run aapt once, and generate and compile one R class per library package.
 * Stamp files record finished work so that a later run can skip steps whose inputs are unchanged.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource step of the Maven build (run by exec-maven-plugin in generate-sources; JDK only).
 * Unpacks the aars (classes into the class dirs), rewrites aapt2-only syntax for aapt v1, merges the
 * manifests, builds android-ext.apk (post-29 android.R names), runs aapt once, writes and compiles the
 * libraries' R classes and writes Robolectric's test_config.properties. Stamps skip unchanged work.
 */
public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Filled by main from arguments shaped like "--basedir=/p": the first two characters are
     * dropped and the text splits at the first '=', giving the key "basedir" and the value "/p".
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * Set once at the start of main; work is target/android under basedir, and every later step
     * reads and writes below it.
     */
    static Path base, work, classes, testClasses, gen;
    static String aapt;

    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        // Each argument must contain '='; without one, indexOf returns -1 and substring throws
        // before any work is done.
        for (String s : a) { int i = s.indexOf('='); arg.put(s.substring(2, i), s.substring(i + 1)); }
        base = Paths.get(arg.get("basedir"));
        work = base.resolve("target/android");
        classes = Paths.get(arg.get("classes"));
        testClasses = Paths.get(arg.get("test-classes"));
        gen = Paths.get(arg.get("gen"));
        aapt = arg.getOrDefault("aapt", "/usr/bin/aapt");
        Path appManifest = base.resolve("src/main/AndroidManifest.xml");
        if (!Files.exists(appManifest)) fail("missing " + appManifest);
        Files.createDirectories(work.resolve("aars"));

        // 1. unpack aars: main ones into classes, test-only ones into test-classes
        TreeMap<String, Boolean> aars = new TreeMap<>(); // name -> isMain
        // The test directory is read before the main one, so an aar found in both ends up marked
        // main, because the later put replaces the earlier value.
        for (String kind : new String[] {"test", "main"})
            for (Path p : list(Paths.get(arg.get(kind + "-aars"))))
                if (p.toString().endsWith(".aar")) aars.put(strip(p.getFileName().toString()), kind.equals("main"));
        // Extraction directories left from aars that are no longer listed first have their copied
        // classes removed from the class directory, then are deleted.
        for (Path old : list(work.resolve("aars"))) {
            String n = old.getFileName().toString();
            if (Files.isDirectory(old) && !aars.containsKey(n)) { removeExtracted(old); delete(old); }
        }
        for (Map.Entry<String, Boolean> e : aars.entrySet()) {
            String kind = e.getValue() ? "main" : "test";
            Path aar = Paths.get(arg.get(kind + "-aars"), e.getKey() + ".aar");
            Path dir = work.resolve("aars").resolve(e.getKey());
            Path stamp = dir.resolve(".extracted");
            Path dest = e.getValue() ? classes : testClasses;
            // The stamp holds the destination path, so an aar that moves from test to main is
            // extracted again into the other class directory.
            if (Files.exists(stamp) && Files.readString(stamp).equals(dest.toString())) continue;
            // Removes the classes copied by an earlier extraction before redoing it, so nothing
            // from the old destination is left behind.
            if (Files.exists(dir)) { removeExtracted(dir); delete(dir); }
            unzip(aar, dir, null);
            // Collects the relative names of the copied class files; they are saved to .files so
            // that removeExtracted can delete them later.
            List<String> written = new ArrayList<>();
            List<Path> jars = new ArrayList<>(list(dir.resolve("libs")));
            jars.add(dir.resolve("classes.jar"));
            for (Path j : jars) if (j.toString().endsWith(".jar") && Files.exists(j)) unzip(j, dest, written);
            Files.write(dir.resolve(".files"), written);
            // Resources are rewritten only right after a fresh extraction, because the stamp check
            // skips the whole block otherwise.
            rewriteRes(dir.resolve("res"));
            // The stamp is written last, so a failure partway through leaves no stamp and the next
            // run extracts this aar again.
            Files.writeString(stamp, dest.toString());
        }

        // 2. merged manifest and assets
        Path manifest = work.resolve("AndroidManifest.xml");
        String pkg = mergeManifests(appManifest, aars.keySet(), manifest);
        Path assets = work.resolve("assets");
        // Assets are rebuilt from scratch on every run; since copyTree keeps the first file at a
        // path, the app's assets, copied first, win over an aar's.
        delete(assets);
        List<Path> assetDirs = new ArrayList<>();
        assetDirs.add(base.resolve("src/main/assets"));
        for (String n : aars.keySet()) assetDirs.add(work.resolve("aars").resolve(n).resolve("assets"));
        for (Path d : assetDirs) copyTree(d, assets);

        // 3. android-ext.apk: android.R names of android-all (API 35) missing from framework-res (API 29)
        Path ext = work.resolve("android-ext.apk");
        // The key joins both input paths, so a change to either one rebuilds the extension apk.
        String extKey = arg.get("android-all") + "|" + arg.get("framework-res");
        if (!Files.exists(ext) || !extKey.equals(readOr(work.resolve("android-ext.stamp")))) {
            buildExt(ext);
            Files.writeString(work.resolve("android-ext.stamp"), extKey);
        }

        // 4. aapt, once: app res first, then the aars alphabetically
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
            "--no-version-vectors", "-M", manifest.toString(), "-I", arg.get("framework-res"), "-I", ext.toString(),
            "-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString()));
        // Order matters to aapt's overlays: the app's res comes first, then each aar's res in the
        // sorted order of their names.
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        for (String n : aars.keySet()) resDirs.add(work.resolve("aars").resolve(n).resolve("res"));
        // Missing or empty resource directories are left out because list returns an empty list
        // for them.
        for (Path d : resDirs) if (!list(d).isEmpty()) { cmd.add("-S"); cmd.add(d.toString()); }
        if (!list(assets).isEmpty()) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The key covers the full command, each resource and asset file's path, size and
        // modification time, and the merged manifest text.
        StringBuilder key = new StringBuilder(String.join(" ", cmd)).append('\n');
        for (Path d : resDirs) fingerprint(d, key);
        fingerprint(assets, key);
        key.append(Files.readString(manifest));
        // A short stamp value: the hex hash of the key with its length appended, so for a hash of
        // 1a2b and a key of 5000 characters the stamp is "1a2b5000".
        String hash = Integer.toHexString(key.toString().hashCode()) + key.length();
        Path aaptStamp = work.resolve("aapt.stamp");
        // A matching hash is not enough: R.txt, the R classes stamp and the gen directory must
        // also exist, or aapt runs again.
        boolean fresh = hash.equals(readOr(aaptStamp)) && Files.exists(work.resolve("R.txt"))
            && Files.exists(work.resolve("r-classes.stamp")) && Files.isDirectory(gen);
        if (!fresh) {
            // The old stamp goes first, so a run that stops partway is never taken as up to date.
            Files.deleteIfExists(aaptStamp);
            // Clearing gen removes R.java files left by resources that no longer exist.
            delete(gen);
            Files.createDirectories(gen);
            run(cmd, work.resolve("aapt.log"));
            // 5. the libraries' R classes, with the app's final values
            writeLibraryR(pkg, aars);
            Files.writeString(aaptStamp, hash);
        }

        // 6. Robolectric's test config
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Written on every run, whether or not aapt ran, and points the tests at the merged
        // manifest, the resource package and the app package.
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk="
            + work.resolve("resources.ap_").toAbsolutePath() + "\nandroid_custom_package=" + pkg + "\n");
        System.out.printf("AndroidPrep: %d aars, package %s, aapt %s, %d ms%n", aars.size(), pkg,
            fresh ? "up to date" : "run", System.currentTimeMillis() - t0);
    }

    // ---------- aars ----------
    static String strip(String n) { return n.substring(0, n.length() - 4); }

    /**
     * With written null the zip is copied whole; with a list, signature files, the jar manifest,
     * module-info and versioned classes are skipped and each copied name is recorded.
     */
    static void unzip(Path zip, Path dest, List<String> written) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Entries whose names contain ".." are skipped, so nothing is written outside
                // dest.
                if (e.isDirectory() || n.contains("..")) continue;
                if (written != null && (n.equals("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)"))) continue;
                Path out = dest.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                if (written != null) written.add(n);
            }
        }
    }

    /**
     * Does nothing unless both the destination stamp and the file list exist; it deletes each
     * listed file under the recorded destination.
     */
    static void removeExtracted(Path dir) throws IOException {
        Path stamp = dir.resolve(".extracted"), files = dir.resolve(".files");
        if (!Files.exists(stamp) || !Files.exists(files)) return;
        Path dest = Paths.get(Files.readString(stamp));
        for (String f : Files.readAllLines(files)) Files.deleteIfExists(dest.resolve(f));
    }

    /** aapt2-only syntax -> aapt v1. */
    static void rewriteRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // Macros are gathered from every XML file of the res directory before any file is
        // rewritten, so a macro may be used in a file other than the one defining it.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
        Map<Path, String> texts = new HashMap<>();
        for (Path p : xmls) {
            String t = Files.readString(p);
            texts.put(p, t);
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // Five passes expand macros that refer to other macros; nesting deeper than five levels
        // keeps its inner "@macro/" references.
        for (int i = 0; i < 5; i++)
            for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(expandMacros(e.getValue(), macros));
        for (Path p : xmls) {
            String t = texts.get(p), o = t;
            // Directories such as values and values-v21 hold value resources; any other directory
            // holds layout-like files.
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) {
                t = macro.matcher(t).replaceAll("");
                // Turns an <id name="x"/> or <id name="x"></id> element into the item form aapt v1
                // accepts.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose value ends in '%', such as 50%, becomes a fraction item with the
                // same name and value.
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%)\\s*</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // An attr declaration naming an android: attribute loses its format, while one
                // naming the library's own attribute keeps it.
                t = Pattern.compile("<attr\\s[^>]*>").matcher(t).replaceAll(r -> Matcher.quoteReplacement(
                    r.group().contains("name=\"android:") ? r.group().replaceAll("\\s+format=\"[^\"]*\"", "") : r.group()));
            } else {
                // Each "@id/" reference becomes "@+id/", so ids used before they are declared are
                // created instead of failing.
                t = t.replace("\"@id/", "\"@+id/");
            }
            if (!macros.isEmpty()) t = expandMacros(t, macros);
            // Files are written only when their text changed, which leaves untouched files with
            // their old modification times.
            if (!t.equals(o)) Files.writeString(p, t);
        }
    }

    /**
     * A reference to an unknown macro name is left as written, since getOrDefault falls back to
     * the whole match.
     */
    static String expandMacros(String t, Map<String, String> macros) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return m.appendTail(sb).toString();
    }

    // ---------- manifest ----------
    static String mergeManifests(Path app, Set<String> aars, Path out) throws Exception {
        // Namespace awareness is needed for the getAttributeNS lookups of android: and tools:
        // attributes.
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(app.toFile());
        Element root = doc.getDocumentElement();
        String pkg = root.getAttribute("package");
        if (pkg.isEmpty()) fail("no package attribute in " + app);
        Element appEl = first(root, "application");
        // Creates an empty application element when the app manifest has none, so library
        // components always have a parent.
        if (appEl == null) { appEl = doc.createElement("application"); root.appendChild(appEl); }
        // Library manifests are merged in the sorted order of the aar names, and an aar without a
        // manifest is skipped.
        for (String n : aars) {
            Path m = work.resolve("aars").resolve(n).resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
            String libPkg = lib.getAttribute("package");
            // Children of a library's application go into the app's application; other top-level
            // elements except uses-sdk go under the root.
            for (Element c : children(lib)) {
                if (c.getTagName().equals("application")) {
                    for (Element ac : children(c)) mergeInto(appEl, (Element) doc.importNode(ac, true), libPkg);
                } else if (!c.getTagName().equals("uses-sdk")) {
                    mergeInto(root, (Element) doc.importNode(c, true), libPkg);
                }
            }
        }
        cleanTools(root);
        StringWriter sw = new StringWriter();
        javax.xml.transform.Transformer tr = TransformerFactory.newInstance().newTransformer();
        tr.setOutputProperty(OutputKeys.INDENT, "yes");
        tr.transform(new DOMSource(doc), new StreamResult(sw));
        // Replaces the ${applicationId} placeholder used in library manifests with the app's
        // package.
        String xml = sw.toString().replace("${applicationId}", pkg);
        // Leaves the file untouched when the merged text is unchanged.
        if (!xml.equals(readOr(out))) Files.writeString(out, xml);
        return pkg;
    }

    /**
     * Qualifies relative names with the library package: for the package com.x, ".Svc" and "Svc"
     * both become "com.x.Svc", except that bare names on uses-*, meta-data and permission elements
     * stay as written.
     */
    static void mergeInto(Element parent, Element c, String libPkg) {
        String name = c.getAttributeNS(ANDROID_NS, "name");
        if (name.startsWith(".")) c.setAttributeNS(ANDROID_NS, "android:name", libPkg + name);
        else if (!name.isEmpty() && !name.contains(".") && !c.getTagName().startsWith("uses-")
            && !c.getTagName().equals("meta-data") && !c.getTagName().equals("permission"))
            c.setAttributeNS(ANDROID_NS, "android:name", libPkg + "." + name);
        name = c.getAttributeNS(ANDROID_NS, "name");
        // A library element marked tools:node="remove" is dropped, not merged.
        if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) return;
        // An element with the same tag and android:name as an existing child is not added again;
        // only its children are merged into that child.
        for (Element e : children(parent))
            if (!name.isEmpty() && e.getTagName().equals(c.getTagName()) && name.equals(e.getAttributeNS(ANDROID_NS, "name"))) {
                for (Element cc : children(c)) mergeInto(e, cc, libPkg);
                return;
            }
        // A nameless queries element is not added, so the merged manifest gains no queries block
        // from the libraries.
        if (name.isEmpty() && c.getTagName().equals("queries")) return;
        parent.appendChild(c);
    }

    static void cleanTools(Element e) {
        // Removes the app's own elements marked for removal, together with everything below them.
        if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { e.getParentNode().removeChild(e); return; }
        NamedNodeMap at = e.getAttributes();
        // Walks the attributes backwards because removing one shifts the indexes of those after
        // it.
        for (int i = at.getLength() - 1; i >= 0; i--) {
            Node a = at.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getNodeName().startsWith("xmlns:") && TOOLS_NS.equals(a.getNodeValue())))
                e.removeAttributeNode((Attr) a);
        }
        for (Element c : children(e)) cleanTools(c);
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        // Only element children are kept; text, comments and whitespace nodes are skipped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
        return r;
    }

    static Element first(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    // ---------- android-ext.apk ----------
    static void buildExt(Path apk) throws Exception {
        // Holds "type/name" for each resource framework-res already defines, read from aapt's
        // resource dump.
        Set<String> have = new HashSet<>();
        Path dump = work.resolve("framework-res.dump");
        run(List.of(aapt, "dump", "resources", arg.get("framework-res")), dump);
        Matcher m = Pattern.compile("resource 0x[0-9a-f]+ android:(\\w+)/(\\S+?):").matcher(Files.readString(dump));
        while (m.find()) have.add(m.group(1) + "/" + m.group(2));
        Files.delete(dump);
        // One placeholder definition per resource type; in the string form "%<s" reuses the name,
        // so a string named foo gets the value foo.
        Map<String, String> values = Map.of("attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
            "id", "<item type=\"id\" name=\"%s\"/>", "color", "<color name=\"%s\">#00000000</color>",
            "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\">%<s</string>",
            "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>",
            "drawable", "<drawable name=\"%s\">#00000000</drawable>");
        StringBuilder xml = new StringBuilder("<resources>\n");
        int count = 0;
        // A null parent makes the loader take android.R only from the android-all jar, not from
        // the JDK or the build's classpath.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(arg.get("android-all")).toUri().toURL()}, null)) {
            // Sorted types keep the generated XML in the same order on every run.
            for (String type : new TreeSet<>(values.keySet())) {
                Class<?> c = Class.forName("android.R$" + type, true, cl);
                for (java.lang.reflect.Field fl : c.getFields()) {
                    if (fl.getType() != int.class || have.contains(type + "/" + fl.getName())) continue;
                    int id = fl.getInt(null);
                    // Keeps ids whose top byte is 0x01 and whose type byte is at most 0x20:
                    // 0x01010530 is kept, 0x01fd0000 is skipped.
                    if ((id >>> 24) != 1 || ((id >>> 16) & 0xff) > 0x20) continue; // staged ids
                    // Each name gets a placeholder value and a public declaration that pins it to
                    // the id from android-all.
                    xml.append(String.format(values.get(type), fl.getName())).append('\n')
                       .append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, fl.getName(), id));
                    count++;
                }
            }
        }
        Path dir = work.resolve("ext");
        delete(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/ext.xml"), xml.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
            "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
            dir.resolve("res").toString(), "-F", apk.toString()), work.resolve("android-ext.log"));
        System.out.println("AndroidPrep: android-ext.apk with " + count + " post-29 android resources");
    }

    // ---------- library R classes ----------
    static void writeLibraryR(String appPkg, Map<String, Boolean> aars) throws Exception {
        // The stamp is removed first, so that if compiling fails main does not see the R classes
        // as done.
        Files.deleteIfExists(work.resolve("r-classes.stamp"));
        Map<String, String> app = new HashMap<>(); // "type name" -> value
        // Each R.txt line such as "int string app_name 0x7f0e001b" maps the key "string app_name"
        // to "0x7f0e001b"; lines that split into fewer than four parts are skipped.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p[3]);
        }
        Map<String, TreeSet<String>> byPkg = new TreeMap<>(); // package -> "type name" entries
        Map<String, Boolean> pkgMain = new HashMap<>();
        for (Map.Entry<String, Boolean> a : aars.entrySet()) {
            Path dir = work.resolve("aars").resolve(a.getKey());
            Path rtxt = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
            // An aar needs both its R.txt and its manifest to get an R class.
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // Libraries sharing the app's package are skipped, as are manifests with no package
            // attribute.
            if (!m.find() || m.group(1).equals(appPkg)) continue;
            TreeSet<String> set = byPkg.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            // A package used by both a main and a test aar counts as main.
            pkgMain.merge(m.group(1), a.getValue(), Boolean::logicalOr);
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length == 4) set.add(p[1] + " " + p[2]);
            }
        }
        Path src = work.resolve("r-src");
        delete(src);
        List<File> mainFiles = new ArrayList<>(), testFiles = new ArrayList<>();
        List<String> stale = new ArrayList<>();
        for (Map.Entry<String, TreeSet<String>> e : byPkg.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            String open = null;
            // Entries are sorted "type name" strings, so entries of one type are adjacent and each
            // nested type class is opened once and closed when the type changes.
            for (String entry : e.getValue()) {
                String type = entry.substring(0, entry.indexOf(' ')), name = entry.substring(type.length() + 1);
                String v = app.get(entry);
                // A library symbol missing from the app's R.txt is left out of the class and
                // listed as stale.
                if (v == null) { stale.add(e.getKey() + ".R." + entry.replace(' ', '.')); continue; }
                if (!type.equals(open)) {
                    if (open != null) sb.append("  }\n");
                    sb.append("  public static final class ").append(type).append(" {\n");
                    open = type;
                }
                // Styleable arrays appear in R.txt as "{ 0x7f040001, 0x7f040002 }" and become "new
                // int[] { ... }".
                boolean arr = v.startsWith("{");
                sb.append("    public static final int").append(arr ? "[] " : " ").append(name).append(" = ")
                  .append(arr ? "new int[] " + v : v).append(";\n");
            }
            if (open != null) sb.append("  }\n");
            Path f = src.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
            (pkgMain.get(e.getKey()) ? mainFiles : testFiles).add(f.toFile());
        }
        if (!stale.isEmpty()) Files.write(work.resolve("stale-symbols.txt"), stale);
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Two compile passes, main files then test files; a pass with no files is skipped.
            for (Object[] set : new Object[][] {{mainFiles, classes}, {testFiles, testClasses}}) {
                @SuppressWarnings("unchecked") List<File> files = (List<File>) set[0];
                if (files.isEmpty()) continue;
                Files.createDirectories((Path) set[1]);
                boolean ok = jc.getTask(null, fm, null, List.of("-d", set[1].toString(), "-nowarn", "-proc:none", "--release", "11"),
                    null, fm.getJavaFileObjectsFromFiles(files)).call();
                if (!ok) fail("compiling the library R classes failed");
            }
        }
        // Holds the package count; main checks only that this stamp exists.
        Files.writeString(work.resolve("r-classes.stamp"), "" + byPkg.size());
        System.out.println("AndroidPrep: R classes for " + byPkg.size() + " library packages, "
            + stale.size() + " stale symbols left out (target/android/stale-symbols.txt)");
    }

    // ---------- helpers ----------
    static void run(List<String> cmd, Path log) throws Exception {
        // The tool's standard error is merged into its output, and both go to the log file.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (p.waitFor() != 0) {
            List<String> lines = Files.readAllLines(log);
            // Lines containing "rror" match both "Error" and "error"; at most 40 are shown, or the
            // log's last 40 lines when none match.
            List<String> errs = lines.stream().filter(l -> l.contains("rror")).limit(40).collect(Collectors.toList());
            fail(String.join(" ", cmd.subList(0, 2)) + " failed (" + log + "):\n"
                + String.join("\n", errs.isEmpty() ? lines.subList(Math.max(0, lines.size() - 40), lines.size()) : errs));
        }
    }

    /**
     * Files are sorted so that the same tree always appends the same text, keeping the aapt key
     * stable between runs.
     */
    static void fingerprint(Path dir, StringBuilder key) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                key.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Converting the relative path to a string lets it resolve against a target on
                // another file system.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.exists(t)) continue; // the first (the app) wins
                Files.createDirectories(t.getParent());
                Files.copy(p, t, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /**
     * A missing directory gives an empty list, and entries are sorted so callers see a stable
     * order.
     */
    static List<Path> list(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) { return s.sorted().collect(Collectors.toList()); }
    }

    /**
     * A missing file reads as "", which never equals a real stamp value.
     */
    static String readOr(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : ""; }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /**
     * Prints the message and ends the whole build step with exit status 1.
     */
    static void fail(String msg) { System.err.println("AndroidPrep: " + msg); System.exit(1); }
}
