/*
 * Turns src/main/res and the AAR libraries into input that a single aapt run can compile, and
 * emits the Java sources that the app's binding code compiles against. main drives the whole path
 * in a fixed order. unpackAars (through unpack and unzip) fills target/aar and the class
 * directories. The resource walk then copies or rewrites each file into target/app-res, while
 * layout and collect parse each layout into a Layout record. writeBinding and writeViewBinding
 * turn those records into classes, and aapt runs last because it reads both target/app-res and
 * target/aar.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step (run by antrun in generate-sources, from the project directory) doing what Android's Gradle plugin
 * would: unpacks the AARs, makes the app's resources readable by Debian's aapt (data-binding layouts stripped,
 * res/navigation copied to res/xml), writes the data-binding classes (NameBinding, NameBindingImpl, view-binding
 * classes for plain included layouts, BR, the merged mapper), then runs aapt for R and target/resources.ap_.
 */
public class Generate {
    /**
     * The namespace-aware DOM needs ANDROID to read and write android: attributes, such as
     * android:id and android:tag.
     */
    static final String PKG = "com.seldavik.wintech", ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Relative paths resolve against the working directory; APP_RES, JAVA and R_DIR are each
     * deleted before being written again.
     */
    static final Path T = Paths.get("target"), RES = Paths.get("src/main/res"), APP_RES = T.resolve("app-res"),
            JAVA = T.resolve("generated-sources/databinding"), R_DIR = T.resolve("generated-sources/r");

    /** One layout of res/layout: its root tag, its variables and the views with an id. */
    record Layout(String name, boolean dataBinding, String rootType, Map<String, String> variables,
                  List<String[]> views /* {field, id reference, type, include layout or null} */) {}

    public static void main(String[] args) throws Exception {
        // The returned packages become aapt's --extra-packages, so each library gets its own R
        // class.
        List<String> packages = unpackAars();
        // A TreeMap keeps the binding classes generated in layout-name order, so the output is the
        // same on every run.
        Map<String, Layout> layouts = new TreeMap<>();
        // Names of layouts used by an <include> in any layout folder, qualifier folders included.
        Set<String> included = new TreeSet<>();
        // Clearing the old copy keeps files deleted from src/main/res out of aapt's input.
        delete(APP_RES);
        // Without a res directory the walk is skipped, but BR, the mapper and the aapt run are
        // still produced.
        if (Files.isDirectory(RES)) try (Stream<Path> files = Files.walk(RES)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // dir is the type folder with its qualifiers, for example layout-land or
                // values-v21.
                String dir = f.getParent().getFileName().toString();
                Path out = APP_RES.resolve(RES.relativize(f).toString());
                if (dir.startsWith("navigation")) { // aapt 1 has no navigation type: res/xml, with R.navigation added below
                    // Qualifiers survive: navigation-w600dp becomes xml-w600dp.
                    out = APP_RES.resolve(dir.replaceFirst("^navigation", "xml")).resolve(f.getFileName());
                    // @id/ becomes @+id/ so that aapt 1 defines an id which the graph only
                    // references.
                    write(out, read(f).replace("\"@navigation/", "\"@xml/").replace("\"@id/", "\"@+id/"));
                } else if (dir.startsWith("layout") && f.toString().endsWith(".xml")) {
                    // layout writes the stripped XML to out and returns the ids and variables for
                    // code generation.
                    Layout l = layout(f, out);
                    // Only the default layout folder shapes the binding classes; a view that
                    // exists only in a variant such as layout-land gets no field.
                    if (dir.equals("layout")) layouts.put(l.name, l);
                    // v[3] is non-null only for <include> tags.
                    for (String[] v : l.views) if (v[3] != null) included.add(v[3]);
                } else {
                    Files.createDirectories(out.getParent());
                    // Every other resource is copied byte for byte.
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        delete(JAVA);
        // BR ids are positions in insertion order, so _all is 0, and a name added twice keeps its
        // first position.
        Set<String> br = new LinkedHashSet<>(List.of("_all"));
        // Only the names in the app mapper's sKeys.put calls are taken, and their numbers are
        // ignored: put(1, "user") then put(2, "item") gives user = 1 and item = 2 only because of
        // their order. A missing mapper file makes readString throw and stops the build.
        Matcher m = Pattern.compile("sKeys.put\\(\\d+, \"(\\w+)\"\\)").matcher(read(Paths.get("src/main/java/" + PKG.replace('.', '/') + "/DataBinderMapperImpl.java")));
        while (m.find()) br.add(m.group(1));
        for (Layout l : layouts.values()) {
            if (l.dataBinding) {
                // Variable names join BR after the mapper's names, in layout-name order.
                writeBinding(l, layouts);
                br.addAll(l.variables.keySet());
            } else if (included.contains(l.name)) writeViewBinding(l, layouts);
        }
        StringBuilder s = new StringBuilder("package " + PKG + ";\n\npublic class BR {\n");
        int i = 0;
        for (String name : br) s.append("  public static final int ").append(name).append(" = ").append(i++).append(";\n");
        write(JAVA.resolve(PKG.replace('.', '/') + "/BR.java"), s + "}\n");
        // The data-binding runtime creates androidx.databinding.DataBinderMapperImpl; this one
        // passes every lookup to the app package's mapper.
        write(JAVA.resolve("androidx/databinding/DataBinderMapperImpl.java"), "package androidx.databinding;\n\n"
                + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n  DataBinderMapperImpl() {\n"
                + "    addMapper(new " + PKG + ".DataBinderMapperImpl());\n  }\n}\n");
        // An empty interface, so the generated Impl constructors have a DataBindingComponent type
        // to take.
        write(JAVA.resolve("androidx/databinding/DataBindingComponent.java"), "package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n");
        // This must run after the walk, because aapt compiles APP_RES.
        aapt(packages);
    }

    /**
     * Unpacks target/aar-files/*.aar to target/aar/NAME and their classes to target/classes (androidx.test to
     * test-classes), once per clean build; returns the packages of the AARs that have resources.
     */
    static List<String> unpackAars() throws Exception {
        Path aar = T.resolve("aar");
        List<String> packages = new ArrayList<>();
        // A missing aar-files directory makes listFiles return null, and the sort then throws, so
        // the directory must exist even when it is empty.
        File[] files = T.resolve("aar-files").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the unpack order and the order of the returned packages.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().replaceFirst("\\.aar$", "");
            Path dir = aar.resolve(name);
            // androidx.test artifacts send their classes to test-classes, and their resources are
            // left out.
            boolean test = name.startsWith("androidx.test");
            // The marker is created last in unpack, so an interrupted unpack is repeated on the
            // next run.
            if (!Files.exists(dir.resolve(".unpacked"))) unpack(file, dir, test);
            Path res = dir.resolve("res"), rTxt = dir.resolve("R.txt");
            // A library counts as having resources only if it has a res directory and a non-empty
            // R.txt.
            if (!test && Files.isDirectory(res) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                // A manifest without a package attribute adds nothing.
                if (m.find()) packages.add(m.group(1));
            }
        }
        return packages;
    }

    /** One AAR: its files, its classes, and its resources in the forms aapt 1 reads. */
    static void unpack(File file, Path dir, boolean test) throws IOException {
        Path res = dir.resolve("res");
        // The whole AAR, jars included, goes under dir; unzip closes the stream.
        unzip(new FileInputStream(file), dir, null);
        try (Stream<Path> jars = Files.walk(dir)) {
            // Every jar under dir, nested libs jars too, is merged into one class directory and
            // mirrored into aar-classes; a later jar overwrites same-named entries.
            for (Path jar : jars.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                unzip(Files.newInputStream(jar), T.resolve(test ? "test-classes" : "classes"), T.resolve("aar-classes"));
        }
        if (Files.isDirectory(res)) try (Stream<Path> xs = Files.walk(res)) { // aapt2-only forms that aapt 1 refuses
            for (Path x : xs.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String dirName = x.getParent().getFileName().toString(), t = read(x), u = t;
                // For example, <id name="x"/> becomes <item name="x" type="id"/>, and a redeclared
                // android: attr loses its format attribute.
                if (dirName.startsWith("values"))
                    u = t.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                         .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                else if (dirName.startsWith("layout")) u = t.replace("\"@id/", "\"@+id/");
                // Only files that changed are written back.
                if (!u.equals(t)) write(x, u);
            }
        }
        Files.createFile(dir.resolve(".unpacked"));
    }

    /**
     * When copy is null each entry goes only to dest; otherwise it is written to both.
     */
    static void unzip(InputStream in, Path dest, Path copy) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directory entries are skipped; the parent directories of each file are created
                // instead.
                if (e.isDirectory()) continue;
                // On a ZipInputStream, readAllBytes reads only up to the end of the current entry.
                byte[] data = zip.readAllBytes();
                for (Path d : copy == null ? List.of(dest) : List.of(dest, copy)) {
                    Path out = d.resolve(e.getName()).normalize();
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                }
            }
        }
    }

    /** Reads a layout, writes the form aapt reads to out, and returns what its binding class needs. */
    static Layout layout(Path in, Path out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets getAttributeNS(ANDROID, "id") find android:id.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(in.toFile());
        String name = in.getFileName().toString().replaceFirst("\\.xml$", "");
        Element top = doc.getDocumentElement(), root = top;
        Map<String, String> variables = new LinkedHashMap<>(), imports = new HashMap<>();
        // Only a <layout> root marks a data-binding layout; any other root is a plain layout and
        // is kept unchanged.
        boolean dataBinding = top.getTagName().equals("layout");
        if (dataBinding) {
            root = null;
            for (Node n = top.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element e)) continue;
                // If <layout> has several non-data elements, the last one becomes the root.
                if (!e.getTagName().equals("data")) { root = e; continue; }
                // Imports are read before the variables of the same <data>, so a variable can use
                // an import's alias or simple name.
                for (Element d : children(e, "import")) {
                    String type = d.getAttribute("type"), alias = d.getAttribute("alias");
                    // Without an alias the key is the simple name: java.util.List is keyed as
                    // List.
                    imports.put(alias.isEmpty() ? type.substring(type.lastIndexOf('.') + 1) : alias, type);
                }
                for (Element v : children(e, "variable")) {
                    String type = v.getAttribute("type").replace("&lt;", "<").replace("&gt;", ">");
                    // The whole type string is looked up, so User resolves through an import, but
                    // List<User> stays exactly as written.
                    variables.put(v.getAttribute("name"), imports.getOrDefault(type, type));
                }
            }
            if (root == null) throw new IllegalStateException(in + ": <layout> without a root view");
            // the root keeps the namespaces declared on <layout>
            NamedNodeMap attrs = top.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                // These namespace declarations are copied so prefixes such as app: still resolve
                // once <layout> is gone.
                if (a.getName().startsWith("xmlns")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
            }
            // For example, main.xml gets android:tag="layout/main_0" on its root view.
            root.setAttributeNS(ANDROID, "android:tag", "layout/" + name + "_0");
            doc.removeChild(top);
            // The root replaces <layout> as the document element, and <data> is dropped along with
            // it.
            doc.appendChild(root);
        }
        List<String[]> views = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        collect(root, views, seen);
        // The identity transform writes the modified DOM, so aapt never sees <layout>, <data> or
        // binding expressions.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(mkdirs(out).toFile()));
        // For a <merge> root, type gives android.view.View.
        return new Layout(name, dataBinding, type(root), variables, views);
    }

    static void collect(Element e, List<String[]> views, Set<String> seen) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop runs backwards because removing an attribute shifts the indexes of the ones
        // after it, so a forward loop would skip the attribute after each removal.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Binding expressions are removed outright, so nothing in the generated code ever
            // evaluates them.
            if (a.getValue().startsWith("@{") || a.getValue().startsWith("@={")) e.removeAttributeNode(a); // no expressions
            else if (a.getValue().startsWith("@id/")) a.setValue("@+id/" + a.getValue().substring(4));
        }
        // A view without android:id gives an empty value, which the pattern does not match.
        String id = e.getAttributeNS(ANDROID, "id");
        // Group 1 is set only for framework ids such as @android:id/list.
        Matcher m = Pattern.compile("@\\+?(android:)?id/(\\w+)").matcher(id);
        // The first view with a given id, in document order, wins; later duplicates get no field.
        if (m.matches() && seen.add(m.group(2))) {
            String include = e.getTagName().equals("include") ? e.getAttribute("layout").replaceFirst("^@layout/", "") : null;
            // For example, <Button android:id="@+id/save_button"> yields {saveButton,
            // PKG.R.id.save_button, android.widget.Button, null}.
            views.add(new String[]{field(m.group(2)), (m.group(1) != null ? "android" : PKG) + ".R.id." + m.group(2), type(e), include});
        }
        // The walk is depth-first in document order, and that order becomes the order of fields
        // and constructor parameters.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) collect(c, views, seen);
    }

    static String type(Element e) {
        String tag = e.getTagName();
        // <view class="..."> is typed by its class attribute.
        if (tag.equals("view") && !e.getAttribute("class").isEmpty()) tag = e.getAttribute("class");
        // A name with a dot is taken as already fully qualified.
        if (tag.contains(".")) return tag;
        if (Set.of("include", "fragment", "merge", "View", "ViewGroup").contains(tag)) return "android.view.View";
        if (Set.of("ViewStub", "SurfaceView", "TextureView").contains(tag)) return "android.view." + tag;
        // Any other bare tag is assumed to be an android.widget class: TextView becomes
        // android.widget.TextView.
        return (tag.equals("WebView") ? "android.webkit." : "android.widget.") + tag;
    }

    static String field(String id) {
        StringBuilder s = new StringBuilder();
        // Empty parts are skipped, and the rest of each part keeps its case: item_list_2 becomes
        // itemList2, and URL_field becomes uRLField.
        for (String part : id.split("_")) if (!part.isEmpty())
            s.append(s.length() == 0 ? Character.toLowerCase(part.charAt(0)) : Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return s.toString();
    }

    static String className(String layout) {
        String f = field(layout);
        // fragment_home becomes FragmentHomeBinding; a name made only of underscores gives an
        // empty field name, and charAt then throws.
        return Character.toUpperCase(f.charAt(0)) + f.substring(1) + "Binding";
    }

    /** The field type: the view's class, or the binding class of an included layout this build knows. */
    static String fieldType(String[] v, Map<String, Layout> layouts) {
        // An include of a layout known only from a qualifier folder or from a library stays typed
        // as android.view.View.
        return v[3] != null && layouts.containsKey(v[3]) ? PKG + ".databinding." + className(v[3]) : v[2];
    }

    static void writeBinding(Layout l, Map<String, Layout> layouts) throws IOException {
        String cls = className(l.name), layoutId = PKG + ".R.layout." + l.name;
        StringBuilder b = new StringBuilder("package " + PKG + ".databinding;\n\n"
                + "public abstract class " + cls + " extends androidx.databinding.ViewDataBinding {\n");
        StringBuilder params = new StringBuilder(), assign = new StringBuilder(), args = new StringBuilder(), contained = new StringBuilder();
        StringBuilder accessors = new StringBuilder(), setters = new StringBuilder(), setVariable = new StringBuilder();
        for (String[] v : l.views) {
            String type = fieldType(v, layouts);
            b.append("  public final ").append(type).append(' ').append(v[0]).append(";\n");
            params.append(", ").append(type).append(' ').append(v[0]);
            assign.append("    this.").append(v[0]).append(" = ").append(v[0]).append(";\n");
            // The field type differs from v[2] only when fieldType chose a binding class.
            boolean binding = !type.equals(v[2]);
            // findViewById with the include's id returns the included root view, which bind then
            // wraps.
            args.append(",\n        ").append(binding ? type + ".bind(root.findViewById(" + v[1] + "))" : "root.findViewById(" + v[1] + ")");
            // layouts.get cannot be null here, because binding implies that fieldType found the
            // layout; view bindings are not contained bindings.
            if (binding && layouts.get(v[3]).dataBinding) contained.append("    setContainedBinding(this.").append(v[0]).append(");\n");
        }
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            // For example, viewModel gives the field mViewModel and the methods getViewModel and
            // setViewModel.
            String n = v.getKey(), type = v.getValue(), cap = Character.toUpperCase(n.charAt(0)) + n.substring(1);
            b.append("  protected ").append(type).append(" m").append(cap).append(";\n");
            accessors.append("  public ").append(type).append(" get").append(cap).append("() {\n    return m").append(cap).append(";\n  }\n\n")
                     .append("  public abstract void set").append(cap).append('(').append(type).append(' ').append(n).append(");\n\n");
            setters.append("  @Override\n  public void set").append(cap).append('(').append(type).append(' ').append(n).append(") {\n    this.m")
                   .append(cap).append(" = ").append(n).append(";\n  }\n\n");
            // A variable id that matches no variable falls through to return false.
            setVariable.append("    if (").append(PKG).append(".BR.").append(n).append(" == variableId) {\n      set").append(cap)
                       .append("((").append(type).append(") variable);\n      return true;\n    }\n");
        }
        // The constructor takes one parameter per view in the order of l.views; the Impl's args
        // list follows the same order, so both loops must walk l.views alike.
        b.append("\n  protected ").append(cls).append("(Object bindingComponent, android.view.View root, int localFieldCount").append(params)
         .append(") {\n    super(bindingComponent, root, localFieldCount);\n").append(assign).append("  }\n\n").append(accessors)
         .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {\n")
         .append("    return androidx.databinding.DataBindingUtil.inflate(inflater, ").append(layoutId).append(", root, attachToRoot);\n  }\n\n")
         .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n")
         .append("  public static ").append(cls).append(" bind(android.view.View view) {\n    return androidx.databinding.DataBindingUtil.bind(view);\n  }\n}\n");
        write(JAVA.resolve((PKG + ".databinding.").replace('.', '/') + cls + ".java"), b.toString());
        // The Impl's setters only store the value, and executeBindings is empty, so variables are
        // held but never pushed to the views.
        write(JAVA.resolve((PKG + ".databinding.").replace('.', '/') + cls + "Impl.java"), "package " + PKG + ".databinding;\n\n"
                + "public class " + cls + "Impl extends " + cls + " {\n"
                + "  public " + cls + "Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {\n"
                + "    super(bindingComponent, root, 0" + args + ");\n" + contained + "    setRootTag(root);\n  }\n\n" + setters
                + "  @Override\n  public boolean setVariable(int variableId, Object variable) {\n" + setVariable + "    return false;\n  }\n\n"
                + "  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n    return false;\n  }\n\n"
                + "  @Override\n  protected void executeBindings() {\n  }\n\n  @Override\n  public void invalidateAll() {\n  }\n\n"
                + "  @Override\n  public boolean hasPendingBindings() {\n    return false;\n  }\n}\n");
    }

    /** A view-binding class, for a plain layout that a binding includes. */
    static void writeViewBinding(Layout l, Map<String, Layout> layouts) throws IOException {
        String cls = className(l.name);
        StringBuilder b = new StringBuilder("package " + PKG + ".databinding;\n\n"
                + "public final class " + cls + " implements androidx.viewbinding.ViewBinding {\n"
                + "  private final " + l.rootType + " rootView;\n");
        StringBuilder assign = new StringBuilder();
        for (String[] v : l.views) {
            String type = fieldType(v, layouts);
            b.append("  public final ").append(type).append(' ').append(v[0]).append(";\n");
            // The same choice is made as in the Impl: an included layout with a known binding
            // class is wrapped by its bind(), and any other view is assigned directly.
            assign.append("    this.").append(v[0]).append(" = ").append(type.equals(v[2]) ? "" : type + ".bind(")
                  .append("rootView.findViewById(").append(v[1]).append(type.equals(v[2]) ? ");\n" : "));\n");
        }
        b.append("\n  private ").append(cls).append("(android.view.View rootView) {\n    this.rootView = (").append(l.rootType).append(") rootView;\n")
         .append(assign).append("  }\n\n  @Override\n  public ").append(l.rootType).append(" getRoot() {\n    return rootView;\n  }\n\n")
         .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n")
         .append("  public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n")
         .append("    android.view.View root = inflater.inflate(").append(PKG).append(".R.layout.").append(l.name).append(", parent, false);\n")
         .append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n")
         .append("  public static ").append(cls).append(" bind(android.view.View rootView) {\n    return new ").append(cls).append("(rootView);\n  }\n}\n");
        write(JAVA.resolve((PKG + ".databinding.").replace('.', '/') + cls + ".java"), b.toString());
    }

    /** R.java for the app and each library package, and target/resources.ap_ for Robolectric. */
    static void aapt(List<String> packages) throws Exception {
        delete(R_DIR);
        // -m needs the output directory, and a fresh one drops R classes of packages that have
        // since been removed.
        Files.createDirectories(R_DIR);
        // aapt 1 gives priority to the first -S directory, so the app's resources override the
        // libraries' resources, and --auto-add-overlay lets later directories add new names.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--min-sdk-version", "21",
                "--extra-packages", String.join(":", packages), "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", APP_RES.toString()));
        File[] aars = T.resolve("aar").toFile().listFiles();
        Arrays.sort(aars);
        // The same androidx.test exclusion as in unpackAars; only AARs with a res directory are
        // passed.
        for (File a : aars) if (!a.getName().startsWith("androidx.test") && new File(a, "res").isDirectory()) {
            cmd.add("-S");
            cmd.add(new File(a, "res").getPath());
        }
        cmd.addAll(List.of("-J", R_DIR.toString(), "-F", T.resolve("resources.ap_").toString()));
        // inheritIO puts aapt's output in the build log, and waitFor blocks until aapt exits.
        int exit = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (exit != 0) throw new IllegalStateException("aapt failed: " + exit);
        Path r = R_DIR.resolve(PKG.replace('.', '/') + "/R.java");
        String text = read(r);
        // The pattern stops at the first closing brace, which ends the xml class because its body
        // holds only fields; without resources of type xml nothing is added.
        Matcher m = Pattern.compile("public static final class xml \\{[^}]*\\}").matcher(text);
        // A copy named navigation is inserted after it, so R.navigation.x and R.xml.x are the same
        // id.
        if (m.find()) write(r, text.substring(0, m.end()) + "\n    " + m.group().replace("class xml", "class navigation") + text.substring(m.end()));
    }

    /**
     * Only direct children are returned, unlike getElementsByTagName, which searches every
     * descendant.
     */
    static List<Element> children(Element e, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element c && c.getTagName().equals(tag)) list.add(c);
        return list;
    }

    static String read(Path p) throws IOException {
        return Files.readString(p, StandardCharsets.UTF_8);
    }

    /**
     * Returns the same path so that callers can chain it.
     */
    static Path mkdirs(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        return file;
    }

    static void write(Path p, String text) throws IOException {
        Files.writeString(mkdirs(p), text, StandardCharsets.UTF_8);
    }

    static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parents; a missing directory is left
            // alone.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
