package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database client (no registry serves it). The whole tree is
 * one JSON file, named by the system property {@code firebase.database.file}; every write is
 * saved back to it. Any URL given to {@link #getReferenceFromUrl} maps to that one tree by its
 * path. Listeners are called on the main looper, once when added and again after each change of
 * what they watch.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase sInstance;

    private final File mFile;
    private Map<String, Object> mRoot;
    private final List<Query.Registration> mRegistrations = new ArrayList<>();

    private FirebaseDatabase(File file) {
        mFile = file;
        mRoot = new LinkedHashMap<>();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Object tree = Beans.toTree(new Gson().fromJson(reader, Object.class));
                if (tree instanceof Map) {
                    mRoot = (Map<String, Object>) tree;
                }
            } catch (IOException e) {
                throw new DatabaseException("Cannot read " + file + ": " + e.getMessage());
            }
        }
    }

    /** The database of the file the setting names now; a changed setting opens the new file. */
    public static synchronized FirebaseDatabase getInstance() {
        String path = System.getProperty("firebase.database.file", "firebase-database.json");
        if (sInstance == null || !sInstance.mFile.getPath().equals(path)) {
            sInstance = new FirebaseDatabase(new File(path));
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** Only the path of the URL counts: "https://any.host/RadioList" is the node "RadioList". */
    public DatabaseReference getReferenceFromUrl(String url) {
        String path = url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    synchronized Object read(List<String> path) {
        Object node = mRoot;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return Beans.toTree(node);
    }

    /** Writes the value (null removes it), drops emptied parents, saves and tells the listeners. */
    synchronized void write(List<String> path, Object value) {
        Object tree = Beans.toTree(value);
        if (path.isEmpty()) {
            mRoot = tree instanceof Map ? (Map<String, Object>) tree : new LinkedHashMap<String, Object>();
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = mRoot;
            for (String segment : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object child = node.get(segment);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    node.put(segment, child);
                }
                node = (Map<String, Object>) child;
            }
            String last = path.get(path.size() - 1);
            if (tree == null) {
                node.remove(last);
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            } else {
                node.put(last, tree);
            }
        }
        save();
        for (Query.Registration registration : new ArrayList<>(mRegistrations)) {
            if (registration.watches(path)) {
                registration.deliver();
            }
        }
    }

    private void save() {
        File parent = mFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = new FileWriter(mFile)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(mRoot, writer);
        } catch (IOException e) {
            throw new DatabaseException("Cannot write " + mFile + ": " + e.getMessage());
        }
    }

    /** A single-value listener is answered once and not kept. */
    synchronized void register(Query.Registration registration) {
        if (!registration.mOnce) {
            mRegistrations.add(registration);
        }
        registration.deliver();
    }

    synchronized void unregister(Object listener) {
        for (Query.Registration registration : new ArrayList<>(mRegistrations)) {
            if (registration.listener() == listener) {
                registration.cancel();
                mRegistrations.remove(registration);
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static List<String> child(List<String> path, String child) {
        List<String> result = new ArrayList<>(path);
        result.addAll(split(child));
        return result;
    }
}
