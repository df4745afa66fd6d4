/*
 * Command-line tool that copies a jar entry by entry and rewrites every class-name reference
 * inside its .class files through a prefix table. The static block fills MAP in a fixed order.
 * main builds an ASM Remapper whose map method scans that order and returns the first prefix hit.
 * Each class entry then goes through ClassReader, ClassRemapper and ClassWriter and is written
 * back under its original entry name. Every other entry is copied byte for byte.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites the support-library names in a pre-androidx jar to their androidx names, so that the
 * jar runs against the androidx classes on the class path. Usage: java Jetify.java in.jar out.jar
 */
public class Jetify {
    /** Support-library package (or class) prefix, and its androidx replacement. Longest first. */
    static final Map<String, String> MAP = new LinkedHashMap<>();
    static {
        // Entries are tried in insertion order and the first key that is a prefix of the name
        // wins, so a class key must come before any shorter package key that covers it. For
        // example, "android/support/v4/app/NotificationCompat$Builder" hits the NotificationCompat
        // key and becomes "androidx/core/app/NotificationCompat$Builder". If the broad
        // "android/support/v4/app/" key came first, it would become
        // "androidx/fragment/app/NotificationCompat$Builder".
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat");
        MAP.put("android/support/v4/app/NotificationManagerCompat", "androidx/core/app/NotificationManagerCompat");
        MAP.put("android/support/v4/app/TaskStackBuilder", "androidx/core/app/TaskStackBuilder");
        MAP.put("android/support/v4/app/NavUtils", "androidx/core/app/NavUtils");
        MAP.put("android/support/v4/app/ShareCompat", "androidx/core/app/ShareCompat");
        MAP.put("android/support/v4/app/RemoteInput", "androidx/core/app/RemoteInput");
        MAP.put("android/support/v4/app/JobIntentService", "androidx/core/app/JobIntentService");
        MAP.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        MAP.put("android/support/v4/app/SharedElementCallback", "androidx/core/app/SharedElementCallback");
        MAP.put("android/support/v4/app/AppOpsManagerCompat", "androidx/core/app/AppOpsManagerCompat");
        MAP.put("android/support/v4/app/ServiceCompat", "androidx/core/app/ServiceCompat");
        MAP.put("android/support/v4/app/BundleCompat", "androidx/core/app/BundleCompat");
        // Keys that map to themselves leave these names unchanged. Because they come ahead of the
        // broad app key, they keep these names from being moved into the fragment package. Nested
        // names such as "...INotificationSideChannel$Stub" are kept too.
        MAP.put("android/support/v4/app/INotificationSideChannel", "android/support/v4/app/INotificationSideChannel");
        MAP.put("android/support/v4/app/RemoteActionCompatParcelizer", "android/support/v4/app/RemoteActionCompatParcelizer");
        MAP.put("android/support/v4/app/", "androidx/fragment/app/");
        MAP.put("android/support/v4/content/res/", "androidx/core/content/res/");
        MAP.put("android/support/v4/content/", "androidx/core/content/");
        MAP.put("android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/");
        MAP.put("android/support/v4/graphics/", "androidx/core/graphics/");
        MAP.put("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap");
        MAP.put("android/support/v4/util/", "androidx/core/util/");
        // This class keeps the core view package while the other animation classes move. It must
        // therefore precede the animation key, which in turn must precede the general
        // "android/support/v4/view/" key.
        MAP.put("android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat");
        MAP.put("android/support/v4/view/animation/", "androidx/interpolator/view/animation/");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/DrawerLayout", "androidx/drawerlayout/widget/DrawerLayout");
        MAP.put("android/support/v4/widget/", "androidx/core/widget/");
        // Identity entries again: they stop the os catch-all below from moving these two names.
        MAP.put("android/support/v4/os/IResultReceiver", "android/support/v4/os/IResultReceiver");
        MAP.put("android/support/v4/os/ResultReceiver", "android/support/v4/os/ResultReceiver");
        MAP.put("android/support/v4/os/", "androidx/core/os/");
        MAP.put("android/support/v4/text/", "androidx/core/text/");
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/v7/app/", "androidx/appcompat/app/");
        MAP.put("android/support/v7/content/res/", "androidx/appcompat/content/res/");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager");
        MAP.put("android/support/v7/widget/DefaultItemAnimator", "androidx/recyclerview/widget/DefaultItemAnimator");
        MAP.put("android/support/v7/widget/CardView", "androidx/cardview/widget/CardView");
        MAP.put("android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager");
        // A package key among class keys. The only ordering that matters in this run is that every
        // v7 widget key comes before the catch-all "android/support/v7/widget/" key.
        MAP.put("android/support/v7/widget/helper/", "androidx/recyclerview/widget/");
        MAP.put("android/support/v7/widget/LinearSmoothScroller", "androidx/recyclerview/widget/LinearSmoothScroller");
        MAP.put("android/support/v7/widget/LinearSnapHelper", "androidx/recyclerview/widget/LinearSnapHelper");
        MAP.put("android/support/v7/widget/PagerSnapHelper", "androidx/recyclerview/widget/PagerSnapHelper");
        MAP.put("android/support/v7/widget/SnapHelper", "androidx/recyclerview/widget/SnapHelper");
        MAP.put("android/support/v7/widget/OrientationHelper", "androidx/recyclerview/widget/OrientationHelper");
        MAP.put("android/support/v7/widget/DividerItemDecoration", "androidx/recyclerview/widget/DividerItemDecoration");
        MAP.put("android/support/v7/widget/SimpleItemAnimator", "androidx/recyclerview/widget/SimpleItemAnimator");
        MAP.put("android/support/v7/widget/", "androidx/appcompat/widget/");
        MAP.put("android/support/v7/view/", "androidx/appcompat/view/");
        MAP.put("android/support/v7/graphics/drawable/", "androidx/appcompat/graphics/drawable/");
        MAP.put("android/support/graphics/drawable/", "androidx/vectordrawable/graphics/drawable/");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CollapsingToolbarLayout", "com/google/android/material/appbar/CollapsingToolbarLayout");
        MAP.put("android/support/design/widget/FloatingActionButton", "com/google/android/material/floatingactionbutton/FloatingActionButton");
        MAP.put("android/support/design/widget/NavigationView", "com/google/android/material/navigation/NavigationView");
        MAP.put("android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar");
        MAP.put("android/support/design/widget/BaseTransientBottomBar", "com/google/android/material/snackbar/BaseTransientBottomBar");
        MAP.put("android/support/design/widget/TextInputLayout", "com/google/android/material/textfield/TextInputLayout");
        MAP.put("android/support/design/widget/TextInputEditText", "com/google/android/material/textfield/TextInputEditText");
        MAP.put("android/support/design/widget/BottomSheetBehavior", "com/google/android/material/bottomsheet/BottomSheetBehavior");
        MAP.put("android/support/design/widget/BottomSheetDialog", "com/google/android/material/bottomsheet/BottomSheetDialog");
        MAP.put("android/support/design/widget/BottomNavigationView", "com/google/android/material/bottomnavigation/BottomNavigationView");
        MAP.put("android/support/design/widget/SwipeDismissBehavior", "com/google/android/material/behavior/SwipeDismissBehavior");
        MAP.put("android/support/design/widget/", "com/google/android/material/");
    }

    /**
     * Expects args[0] as the input jar and args[1] as the output path. With fewer arguments, an
     * ArrayIndexOutOfBoundsException is thrown before any file is opened.
     */
    public static void main(String[] args) throws Exception {
        // ClassRemapper passes internal names (slash-separated, like the table keys) to map. This
        // covers the names it meets in descriptors and signatures as well as plain type
        // references.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // A linear scan per name. The first hit returns, so later keys are never consulted
                // for that name.
                for (Map.Entry<String, String> e : MAP.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Keeps the suffix after the matched key, so nested classes and
                        // subpackages carry over. For example,
                        // "android/support/v7/widget/RecyclerView$ViewHolder" becomes
                        // "androidx/recyclerview/widget/RecyclerView$ViewHolder".
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                // Names under no key, including platform and app classes, are returned unchanged.
                return name;
            }
        };
        // Files.newOutputStream creates or truncates the output file. Try-with-resources closes
        // both archives, and closing the ZipOutputStream is what writes its central directory.
        try (ZipFile in = new ZipFile(args[0]);
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Path.of(args[1])))) {
            for (ZipEntry entry : java.util.Collections.list(in.entries())) {
                byte[] data;
                try (InputStream stream = in.getInputStream(entry)) {
                    // The whole entry is read into memory, because ClassReader parses a complete
                    // byte array.
                    data = stream.readAllBytes();
                }
                // Only names ending in .class are rewritten. Manifests, resources and directory
                // entries pass through unchanged, and a directory entry carries zero bytes.
                if (entry.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // Flag 0 makes ASM compute neither maximum stack sizes nor stack map frames.
                    // The existing values are written through the remapper with their type names
                    // renamed.
                    ClassWriter writer = new ClassWriter(0);
                    // Every visit event goes from the reader through the remapper to the writer,
                    // so each name is renamed before the writer records it.
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // The new ZipEntry carries only the name. The original's time, comment and extra
                // fields are dropped, and the entry is written with the stream's default
                // compression.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
