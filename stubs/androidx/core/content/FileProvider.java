// Stand-in for the support library's FileProvider (not served here): content:// URIs for files under the roots of its paths xml, served by openFile.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The roots come from the provider's meta-data "android.support.FILE_PROVIDER_PATHS" (files-path,
 * cache-path, external-path, external-files-path, external-cache-path, root-path; name and path).
 * getUriForFile gives the URI content://authority/root-name/relative-path.
 */
public class FileProvider extends ContentProvider {
    private static final String PATHS_META_DATA = "android.support.FILE_PROVIDER_PATHS";

    public static Uri getUriForFile(Context context, String authority, File file) {
        return getPaths(context, authority).getUriForFile(file);
    }

    private static Paths getPaths(Context context, String authority) {
        PackageManager packageManager = context.getPackageManager();
        // Unlike the library, which caches the parsed roots per authority, this stub resolves the
        // provider and parses its paths xml again on every call.
        ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider declared for authority " + authority);
        }
        XmlResourceParser parser = info.loadXmlMetaData(packageManager, PATHS_META_DATA);
        if (parser == null) {
            throw new IllegalArgumentException("Missing " + PATHS_META_DATA + " meta-data for " + authority);
        }
        Paths paths = new Paths(authority);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = baseDir(context, parser.getName());
                if (base != null) {
                    String name = parser.getAttributeValue(null, "name");
                    String path = parser.getAttributeValue(null, "path");
                    File root = path == null ? base : new File(base, path);
                    paths.roots.put(name, root.getCanonicalFile());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the paths of " + authority, e);
        } finally {
            parser.close();
        }
        return paths;
    }

    private static File baseDir(Context context, String tag) {
        switch (tag) {
            case "root-path":
                return new File("/");
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            // The library also maps external-media-path, but this stub returns null for it, so
            // such entries are skipped.
            default:
                return null;
        }
    }

    /**
     * The roots of one authority, by name.
     */
    public static final class Paths {
        final String authority;
        final Map<String, File> roots = new LinkedHashMap<>();

        Paths(String authority) {
            this.authority = authority;
        }

        Uri getUriForFile(File file) {
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot resolve " + file, e);
            }
            // The longest matching root wins.
            Map.Entry<String, File> best = null;
            for (Map.Entry<String, File> entry : roots.entrySet()) {
                String rootPath = entry.getValue().getPath();
                if ((path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/"))
                        && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                    best = entry;
                }
            }
            if (best == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            String rootPath = best.getValue().getPath();
            String relative = path.substring(rootPath.length());
            if (relative.startsWith("/")) {
                relative = relative.substring(1);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath("/" + Uri.encode(best.getKey()) + "/" + Uri.encode(relative, "/")).build();
        }

        File file(Uri uri) throws FileNotFoundException {
            String path = uri.getEncodedPath();
            int slash = path.indexOf('/', 1);
            if (slash < 0) {
                throw new FileNotFoundException("No root in " + uri);
            }
            File root = roots.get(Uri.decode(path.substring(1, slash)));
            if (root == null) {
                throw new FileNotFoundException("Unknown root in " + uri);
            }
            File file;
            try {
                file = new File(root, Uri.decode(path.substring(slash + 1))).getCanonicalFile();
            } catch (IOException e) {
                throw new FileNotFoundException("Cannot resolve " + uri);
            }
            if (!file.getPath().startsWith(root.getPath())) {
                throw new SecurityException("Resolved path leaves its root: " + uri);
            }
            return file;
        }
    }

    @Override
    public boolean onCreate() {
        // The library also checks, when the provider is attached, that it is not exported and that
        // it grants URI permissions; this stub makes no such check.
        return true;
    }

    private File file(Uri uri) throws FileNotFoundException {
        return getPaths(getContext(), uri.getAuthority()).file(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null, while the library answers with a cursor of the file's display name and
        // size.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Returns null, while the library gives a MIME type derived from the file extension.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0, while the library deletes the file and returns 1 on
        // success.
        return 0;
    }
}
