package go;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for gomobile's Java runtime class go.Seq, as veltatro.Veltatro (the Xray engine
 * binding) uses it: touch() runs this class's setup, which loads the native library "gojni"
 * (here the C stand-in built from stubs/engines/native/gojni.c); trackGoRef and incGoRef keep
 * the Java handles of Go-side objects by refnum, with a count of the references handed out.
 */
public final class Seq {
    /** A Java handle of an object that lives on the Go side, known there by its refnum. */
    public interface Proxy {
        int incRefnum();
    }

    /** One tracked handle and how many times its refnum was handed back to Go. */
    private static final class GoRef {
        final Object handle;
        int count;

        GoRef(Object handle) {
            this.handle = handle;
        }
    }

    private static final Map<Integer, GoRef> goRefs = new HashMap<>();

    static {
        loadLibrary("gojni");
    }

    private Seq() {
    }

    /** Does nothing; calling it makes sure the class (and the native library) is set up. */
    public static void touch() {
    }

    /** Registers handle as the Java side of the Go object refnum. */
    public static void trackGoRef(int refnum, Object handle) {
        synchronized (goRefs) {
            GoRef ref = goRefs.get(refnum);
            if (ref == null || ref.handle != handle) {
                goRefs.put(refnum, new GoRef(handle));
            }
        }
    }

    /** Counts one more reference to refnum handed to Go; the refnum must be tracked by handle. */
    public static void incGoRef(int refnum, Object handle) {
        synchronized (goRefs) {
            GoRef ref = goRefs.get(refnum);
            if (ref == null || ref.handle != handle) {
                throw new IllegalStateException("go.Seq: refnum " + refnum + " is not tracked for this object");
            }
            ref.count++;
        }
    }

    /**
     * System.loadLibrary, as gomobile's runtime does. The JVM binds a native library to one class
     * loader; Robolectric gives each sandbox a loader of its own, so a second sandbox gets a
     * private copy of the library file (with its own state) instead of an UnsatisfiedLinkError.
     */
    private static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            String message = e.getMessage();
            if (message == null || !message.contains("another classloader")) {
                throw e;
            }
            File library = findOnLibraryPath(System.mapLibraryName(name));
            if (library == null) {
                throw e;
            }
            try {
                File copy = File.createTempFile("lib" + name + "-", ".so");
                copy.deleteOnExit();
                Files.copy(library.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } catch (IOException io) {
                UnsatisfiedLinkError failure = new UnsatisfiedLinkError("go.Seq: cannot copy " + library + ": " + io);
                failure.initCause(e);
                throw failure;
            }
        }
    }

    private static File findOnLibraryPath(String fileName) {
        String path = System.getProperty("java.library.path", "");
        for (String dir : path.split(File.pathSeparator)) {
            if (dir.isEmpty()) {
                continue;
            }
            File file = new File(dir, fileName);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }
}
