package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for AndroidX core's FileProvider, as the app's update install uses it
 * (UpdateManager.openDownloaded): getUriForFile gives a content:// URI under the authority for a
 * file in the one root the app shares, the cache folder verified-updates/ under the name "updates"
 * (what res/xml/update_paths.xml declares: cache-path name="updates" path="verified-updates/"),
 * and the provider, once declared in the manifest, opens such a URI read-only. A file outside that
 * root is refused, as the real class refuses a file outside its configured roots.
 */
public class FileProvider extends ContentProvider {
    private static final String ROOT_NAME = "updates";
    private static final String ROOT_PATH = "verified-updates";

    public static Uri getUriForFile(Context context, String authority, File file) {
        File root;
        String path;
        try {
            root = new File(context.getCacheDir(), ROOT_PATH).getCanonicalFile();
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String rootPath = root.getPath();
        if (!path.startsWith(rootPath + File.separator)) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String relative = path.substring(rootPath.length() + 1);
        return new Uri.Builder().scheme("content").authority(authority).appendPath(ROOT_NAME)
                .appendEncodedPath(Uri.encode(relative, "/")).build();
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !ROOT_NAME.equals(segments.get(0))) {
            throw new FileNotFoundException("Unknown root in " + uri);
        }
        try {
            File root = new File(getContext().getCacheDir(), ROOT_PATH).getCanonicalFile();
            File file = new File(root, String.join(File.separator, segments.subList(1, segments.size()))).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                throw new FileNotFoundException("Outside the shared root: " + uri);
            }
            return file;
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!"r".equals(mode)) {
            throw new SecurityException("Only reading is shared: " + mode);
        }
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
