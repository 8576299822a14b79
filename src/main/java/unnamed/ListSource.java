package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;

/**
 * Sequence lambdas merged under one name, kind chosen by the first argument. Kinds 1 and 3 are
 * kotlin.collections.CollectionsKt.asSequence of an Iterable: each iteration walks the Iterable.
 * Kind 3 over a stored text (a package list such as selected_app_packages) walks its items,
 * split at commas, semicolons and white space.
 * <p>
 * Kind 0 holds the secure store (PreferenceStore) and gives, through items, the olcRTC whitelist
 * profiles it has: the non-blank lines of olcrtc_import_uris, else olcrtc_import_uri, else the
 * managed candidates of olcrtc_managed_candidates. No caller builds another kind.
 */
public final class ListSource implements Sequence {
    public final int kind;
    public final Object source;

    public ListSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return items().iterator();
            case 1:
            case 3:
                if (this.source instanceof CharSequence) {
                    ArrayList<String> parts = new ArrayList<>();
                    for (String part : this.source.toString().split("[,;\\s]+")) {
                        if (!part.isEmpty()) {
                            parts.add(part);
                        }
                    }
                    return parts.iterator();
                }
                return ((Iterable) this.source).iterator();
            default:
                throw new UnsupportedOperationException("ListSource kind " + this.kind);
        }
    }

    /** Kind 0: the whitelist profiles in the store (import URIs, else managed candidates). */
    public final List items() {
        PreferenceStore prefs = (PreferenceStore) this.source;
        ArrayList<Object> uris = new ArrayList<>();
        String lines = prefs.getString("olcrtc_import_uris");
        if (lines != null) {
            for (String line : lines.split("\n")) {
                if (!line.trim().isEmpty()) {
                    uris.add(line.trim());
                }
            }
        }
        if (uris.isEmpty()) {
            String legacy = prefs.getString("olcrtc_import_uri");
            if (legacy != null && !legacy.trim().isEmpty()) {
                uris.add(legacy.trim());
            }
        }
        if (uris.isEmpty()) {
            uris.addAll(CacheEntry.listFromJson(prefs.getString("olcrtc_managed_candidates")));
        }
        return uris;
    }
}
