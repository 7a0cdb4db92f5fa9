/*
 * Static helpers shared across the program, in three groups: platform flags computed once from
 * system properties when the class loads, fixed-answer capability tests, and path, stream,
 * archive, text and sort helpers. The helpers build on each other. listArchiveEntries and
 * normalizeEntryPath go through normalizePath, parseLocale uses split, the two-argument loadImage
 * wraps the one-argument form, and the copy, append and sort variants each funnel into one core
 * method. The public static fields are shared mutable state, and since static initializers run in
 * textual order, each derived flag must stay below the fields it reads.
 */
package unnamed;

import com.zerog.ia.installer.util.VariableManager;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers shared by the designer, the installer and the uninstaller: host platform tests,
 * display flags, image, stream and path helpers, frame lookup and sorting.
 */
public class AppFlags
{
    /**
     * Read once at class load, so a later System.setProperty does not change these or the flags
     * derived from them below.
     */
    public static String fileSeparator = System.getProperty("file.separator");
    public static String pathSeparator = System.getProperty("path.separator");
    public static String classPath = System.getProperty("java.class.path");
    public static String platformName = System.getProperty("os.name");
    public static String dataSeparator = "|";

    public static boolean isWindows = platformName.startsWith("Windows");
    /**
     * Needs the exact name "Mac OS", so a host reporting something longer such as "Mac OS X" is
     * not isMacOS and lands in isUnix.
     */
    public static boolean isMacOS = platformName.equals("Mac OS");
    public static boolean isOS2 = platformName.startsWith("OS/2");
    /**
     * Must stay below the three tests it reads, or it would see their default false values and be
     * true on every host.
     */
    public static boolean isUnix = !isWindows && !isMacOS && !isOS2;
    /**
     * True for any version string not starting "1.1", for example "1.8.0" or "17".
     */
    public static boolean isJava2 = !System.getProperty("java.version").startsWith("1.1");
    public static boolean isNativeOS = false;
    public static boolean isLegacyMode = false;
    /**
     * These start from the host tests but are plain public statics, so any caller can overwrite
     * them after load.
     */
    public static boolean canHideFiles = isWindows;
    public static boolean useRegistry = isWindows;
    public static boolean usesDriveTemp = isWindows;
    public static boolean unixEnabled = isUnix;
    public static boolean unixTarget = isUnix;

    public static boolean compactLayout = false;
    public static boolean darkTheme = false;
    public static boolean nativeLook = false;
    public static boolean useSearchDialog = true;
    public static boolean highQualityIcons = false;
    public static boolean largeSpacingFirst = false;
    public static boolean largeSpacingSecond = false;
    public static boolean largeSpacingThird = false;

    /** Scale icons on Mac (tested as isMacOS && !flag). */
    public static boolean scalesIcons = false;

    /** Raise the tree-event thread priority. */
    public static boolean boostThreads = false;

    /** Do not scroll a tree to its selection. */
    public static boolean skipScrollSync = false;

    /** The Rules tab is shown. */
    public static boolean rulesEnabled = true;

    /**
     * Native access flags: bit 1 selects JNI for the folder dialog and the native libraries, bit 8
     * J/Direct for Win32File.
     */
    public static int getFlags()
    {
        // Only bit 1 is set, so JNI is selected and the J/Direct bit 8 is clear.
        return 1;
    }

    /**
     * This and the four tests below each return a fixed false.
     */
    public static boolean hasPlatformRestriction()
    {
        return false;
    }

    public static boolean hasReducedSteps()
    {
        return false;
    }

    public static boolean isLocked()
    {
        return false;
    }

    public static boolean isShortcutUnsupported()
    {
        return false;
    }

    public static boolean isSilent()
    {
        return false;
    }

    /**
     * Platform 4 is Windows, 1 Mac OS.
     */
    public static boolean isTargetPlatform(int platform)
    {
        // Any other number gives false, and 4 gives false on a host other than Windows.
        return (platform == 4 && isWindows) || (platform == 1 && isMacOS);
    }

    /**
     * A launcher property; "lax.nl.env.NAME" falls back to the environment variable NAME.
     */
    public static String getProperty(String key)
    {
        String value = System.getProperty(key);
        // 11 is the length of "lax.nl.env.", so "lax.nl.env.path" falls back to the variable PATH;
        // a set system property always wins over the environment.
        if (value == null && key.startsWith("lax.nl.env."))
            value = System.getenv(key.substring(11).toUpperCase());
        return value;
    }

    public static String getJavaPath()
    {
        return System.getProperty("java.home") + fileSeparator + "bin" + fileSeparator + "java";
    }

    /**
     * "en_US" gives Locale("en", "US").
     */
    public static Locale parseLocale(String name)
    {
        // Missing parts become empty strings, so "fr" gives Locale("fr", "", "").
        String[] parts = split(name, "_");
        return new Locale(parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    /**
     * A class-path resource, else a file; null when neither exists.
     */
    public static Image loadImage(String path)
    {
        if (path == null)
            return null;
        // The added leading "/" makes Class.getResource search from the class-path root instead of
        // this class's package.
        URL url = AppFlags.class.getResource(path.startsWith("/") ? path : "/" + path);
        if (url != null)
            return Toolkit.getDefaultToolkit().getImage(url);
        // Toolkit.getImage returns at once and loads the pixels later; the two-argument overload
        // is the one that waits.
        return new File(path).isFile() ? Toolkit.getDefaultToolkit().getImage(path) : null;
    }

    /**
     * Waits until the image is loaded.
     */
    public static Image loadImage(String path, Component observer)
    {
        Image image = loadImage(path);
        if (image != null && observer != null)
        {
            MediaTracker tracker = new MediaTracker(observer);
            tracker.addImage(image, 0);
            try
            {
                // An interrupt ends the wait early, and the image is still returned.
                tracker.waitForID(0);
            }
            catch (InterruptedException e)
            {
            }
        }
        return image;
    }

    public static Frame getFrame(Component c)
    {
        // Returns null when c is null or no ancestor is a Frame.
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        return (Frame) c;
    }

    /**
     * A class-path resource, such as an entry of the installer archive; null when absent.
     */
    public static InputStream getResourceStream(String name)
    {
        // Same root rule as loadImage, so "a.txt" and "/a.txt" name the same resource.
        return AppFlags.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
    }

    /**
     * The archive entries of the installer sit at the root of the class path.
     */
    public static String getResourcePrefix(String name)
    {
        // Returns "" for every name, so prefix plus name is just the name.
        return "";
    }

    public static InputStream openStream(URL url) throws IOException
    {
        return wrapStream(url.openStream());
    }

    public static InputStream wrapStream(InputStream in)
    {
        return new BufferedInputStream(in);
    }

    public static InputStream readEntry(ZipArchive archive, String name) throws IOException
    {
        ZipArchiveEntry entry = archive.getEntry(name);
        // A missing entry surfaces as an IOException subtype, so callers handle it like an
        // unreadable one.
        if (entry == null)
            throw new FileNotFoundException(name);
        return archive.getInputStream(entry);
    }

    /**
     * Names of the entries right under the archive folder path; a folder name ends with "/".
     */
    public static String[] listArchiveEntries(String path, ZipArchive archive)
    {
        // Path "docs" gives prefix "docs/", and entries "docs/", "docs/a.txt" and "docs/sub/b.txt"
        // list as "a.txt" and "sub/"; an empty path lists the archive root.
        String prefix = normalizeEntryPath(path);
        prefix = prefix.length() == 0 ? "" : prefix + "/";
        Vector names = new Vector();
        for (Enumeration e = archive.entries(); e.hasMoreElements(); )
        {
            String name = ((ZipArchiveEntry) e.nextElement()).getName();
            // Skips entries outside the folder and the folder's own entry, which would leave an
            // empty name.
            if (!name.startsWith(prefix) || name.length() == prefix.length())
                continue;
            name = name.substring(prefix.length());
            // A deeper entry is cut after its first segment, and the contains check lists each
            // subfolder only once.
            if (name.indexOf('/') != -1)
                name = name.substring(0, name.indexOf('/') + 1);
            if (!names.contains(name))
                names.addElement(name);
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    public static void copyStream(InputStream in, OutputStream out, int bufSize) throws IOException
    {
        copyStream(in, out, new byte[bufSize]);
    }

    public static void copyStream(InputStream in, OutputStream out, byte[] buf) throws IOException
    {
        // Copies until read returns -1 and closes neither stream; the caller owns both.
        for (int n; (n = in.read(buf)) != -1; )
            out.write(buf, 0, n);
    }

    /**
     * Appends the lines joined by the separator.
     */
    public static void appendLines(File f, byte[] lineSeparator, String[] lines) throws IOException
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
            text.append(i == 0 ? "" : new String(lineSeparator)).append(lines[i]);
        appendToFile(f, text.toString());
    }

    public static void appendToFile(File f, String text) throws IOException
    {
        // Append mode keeps existing content and creates a missing file; getBytes encodes with the
        // platform default charset.
        FileOutputStream out = new FileOutputStream(f.getPath(), true);
        out.write(text.getBytes());
        out.close();
    }

    /**
     * Writes a followed by b into out.
     */
    public static void concatFiles(File out, File a, File b) throws IOException
    {
        // out is truncated first, then a is copied and b after it.
        FileOutputStream os = new FileOutputStream(out);
        for (int i = 0; i < 2; i++)
        {
            InputStream in = new FileInputStream(i == 0 ? a : b);
            // Each input is copied through a 64 KiB (0x10000-byte) buffer.
            copyStream(in, os, 0x10000);
            in.close();
        }
        os.close();
    }

    /**
     * Both separator kinds become the host's.
     */
    public static String fixSeparators(String path)
    {
        // Backslashes become '/' first, then every '/' becomes the host separator, so "a\b/c"
        // gives "a\b\c" on Windows and "a/b/c" on Unix.
        return path.replace('\\', '/').replace('/', File.separatorChar);
    }

    /**
     * An archive entry path: '/' separators, no leading '/'.
     */
    public static String normalizeEntryPath(String path)
    {
        // "\dir\.\f" becomes "/dir/./f", then "/dir/f" after normalizing, then "dir/f".
        path = normalizePath(path.replace('\\', '/'));
        while (path.startsWith("/"))
            path = path.substring(1);
        return path;
    }

    /**
     * A registry key without trailing backslashes.
     */
    public static String normalizeKey(String key)
    {
        // "Software\Vendor\\" gives "Software\Vendor".
        while (key.endsWith("\\"))
            key = key.substring(0, key.length() - 1);
        return key;
    }

    /**
     * Drops empty and "." segments, resolves "..", keeps the leading separators and the first
     * separator kind found, and drops a trailing separator: "/a/./b/../c/" gives "/a/c".
     */
    public static String normalizePath(String path)
    {
        int lead = 0;
        // lead counts the leading separators, which are copied back unchanged when the result is
        // built.
        while (lead < path.length() && (path.charAt(lead) == '/' || path.charAt(lead) == '\\'))
            lead++;
        int first = path.indexOf('/') == -1 ? path.indexOf('\\') : path.indexOf('\\') == -1 ? path.indexOf('/') : Math.min(path.indexOf('/'), path.indexOf('\\'));
        // Without any separator the path is at most one segment, so the File.separator fallback is
        // never used to join.
        String sep = first == -1 ? File.separator : path.substring(first, first + 1);
        Vector segments = new Vector();
        for (StringTokenizer st = new StringTokenizer(path, "/\\"); st.hasMoreTokens(); )
        {
            String segment = st.nextToken();
            // ".." removes the previous real segment; with nothing to remove it is kept only on a
            // relative path, so "a/../../b" gives "../b", "../../a" stays as is, and "/../b" gives
            // "/b".
            if (segment.equals("..") && segments.size() > 0 && !segments.lastElement().equals(".."))
                segments.removeElementAt(segments.size() - 1);
            else if (!segment.equals(".") && !(segment.equals("..") && lead > 0))
                segments.addElement(segment);
        }
        StringBuffer result = new StringBuffer(path.substring(0, lead));
        // StringTokenizer yields no empty tokens, so doubled and trailing separators leave no
        // empty segments behind.
        for (int i = 0; i < segments.size(); i++)
            result.append(i == 0 ? "" : sep).append(segments.elementAt(i));
        return result.toString();
    }

    /**
     * Line ends become "\n".
     */
    public static String normalizeText(String text)
    {
        StringBuffer result = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // For "a\r\nb\rc" the \r before \n is dropped and the \n is kept, while the lone \r
            // becomes \n, giving "a\nb\nc".
            if (c != '\r')
                result.append(c);
            else if (i + 1 == text.length() || text.charAt(i + 1) != '\n')
                result.append('\n');
        }
        return result.toString();
    }

    /**
     * The folder of the file with a trailing separator: "/src/a.txt" gives "/src/".
     */
    public static String parentPath(File f)
    {
        String path = f.getAbsolutePath();
        // The absolute path ends with the file's name, so removing that many characters leaves the
        // folder with its separator.
        return path.substring(0, path.length() - f.getName().length());
    }

    /**
     * Expands the $VARIABLES$ of an author path.
     */
    public static String resolvePath(String path)
    {
        // Substitution goes through the shared VariableManager instance, so it uses whatever
        // variables are set at call time.
        return VariableManager.getInstance().substitute(path);
    }

    /**
     * Without leading and trailing separators of either kind.
     */
    public static String trimPath(String path)
    {
        int start = 0;
        int end = path.length();
        // "\a/b/" gives "a/b"; a path made only of separators gives "".
        while (start < end && (path.charAt(start) == '/' || path.charAt(start) == '\\'))
            start++;
        while (end > start && (path.charAt(end - 1) == '/' || path.charAt(end - 1) == '\\'))
            end--;
        return path.substring(start, end);
    }

    public static String stripChar(String s, char c)
    {
        StringBuffer result = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) != c)
                result.append(s.charAt(i));
        return result.toString();
    }

    public static String[] split(String s, String delimiters)
    {
        // Each character of delimiters is a separator and empty tokens are skipped, so "a,,b"
        // split at "," gives {"a", "b"}.
        StringTokenizer st = new StringTokenizer(s, delimiters);
        String[] parts = new String[st.countTokens()];
        for (int i = 0; i < parts.length; i++)
            parts[i] = st.nextToken();
        return parts;
    }

    /**
     * Splits at spaces and tabs; a double-quoted part may hold them, and its quotes are dropped.
     */
    public static String[] splitCommandLine(String commandLine)
    {
        Vector args = new Vector();
        StringBuffer arg = null;
        boolean quoted = false;
        for (int i = 0; i < commandLine.length(); i++)
        {
            char c = commandLine.charAt(i);
            // A quote toggles quoting and opens an argument even when empty, so a "b c" "" gives
            // {"a", "b c", ""}, and ab"c d" gives {"abc d"}.
            if (c == '"')
            {
                quoted = !quoted;
                if (arg == null)
                    arg = new StringBuffer();
            }
            else if (!quoted && (c == ' ' || c == '\t'))
            {
                if (arg != null)
                    args.addElement(arg.toString());
                arg = null;
            }
            else
                (arg == null ? arg = new StringBuffer() : arg).append(c);
        }
        if (arg != null)
            args.addElement(arg.toString());
        String[] result = new String[args.size()];
        args.copyInto(result);
        return result;
    }

    public static void sort(String[] a, int lo, int hi)
    {
        // hi is inclusive and Arrays.sort takes an exclusive end, so lo 0 and hi a.length - 1 sort
        // the whole array.
        Arrays.sort(a, lo, hi + 1);
    }

    public static void sort(Object[] a, int lo, int hi, final KeyProvider keys)
    {
        sortRange(a, lo, hi, new Comparator() {
            public int compare(Object x, Object y)
            {
                // Elements are ordered by the compareTo of the keys the provider returns, not by
                // the elements themselves.
                return keys.getKey(x).compareTo(keys.getKey(y));
            }
        });
    }

    /**
     * Sorts a[lo..hi], both ends included.
     */
    public static void sortRange(Object[] a, int lo, int hi, Comparator c)
    {
        Arrays.sort(a, lo, hi + 1, c);
    }
}
