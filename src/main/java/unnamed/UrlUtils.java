/*
 * Helpers for item lists and links: filterByTime and mergeDistinct build lists, and stableHash
 * maps a string into a fixed positive range. normalizeHttpsUrl accepts only https links to
 * allowedHosts on the default port, and sanitizeActionUrl delegates to it, so both accept the same
 * links.
 */
package unnamed;

import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class UrlUtils {
    public static final Set allowedHosts = ComposeUtilsKt.setOf(
            new String[]{"portal.example", "www.portal.example"});

    /**
     * Builds a lazy pipeline that toList evaluates once: a Filter built on the set, then one built
     * on the instant, then a mapping by IdProperty.ID, then a sort by AnnouncementComparator(8).
     */
    public static final List filterByTime(List list, Set set, Instant instant) {

        ListSource source = new ListSource(1, list);
        LambdaDispatcher setPredicate = new LambdaDispatcher(4, set);
        Filter filtered = new Filter(source, false, setPredicate);
        LambdaDispatcher timePredicate = new LambdaDispatcher(5, instant);
        Filter active = new Filter(filtered, true, timePredicate);
        IdProperty idProperty = IdProperty.ID;
        SequenceMapper mapped = new SequenceMapper(1, active, idProperty);
        AnnouncementComparator comparator = new AnnouncementComparator(8);
        SequenceMapper sorted = new SequenceMapper(3, mapped, comparator);
        return SequenceUtils.toList(sorted);
    }

    public static final int stableHash(String str) {
        str.getClass();
        // Keeps the low 29 bits and sets bit 29, so every result lies in 536870912..1073741823;
        // "a" hashes to 97 and gives 536871009.
        return str.hashCode() & 0x1fffffff | 0x20000000;
    }


    /**
     * Remote entries come first, so on a duplicate key the remote announcement wins over the
     * bundled one. Keys in seenKeys are dropped entirely, and the survivors are sorted with
     * AnnouncementComparator(9).
     */
    public static final List mergeDistinct(List remoteList, List bundledList, Set seenKeys) {


        remoteList.getClass();
        bundledList.getClass();
        seenKeys.getClass();

        ArrayList arrayList = CollectionsKt.plus(remoteList, bundledList);
        ArrayList arrayList2 = new ArrayList();


        int i = 0;
        int size = arrayList.size();

        int i2 = 0;
        while (i2 < size) {
            Object obj = arrayList.get(i2);
            Announcement announcement = (Announcement) obj;
            i2++;

            if (!seenKeys.contains(announcement.key)) {
                arrayList2.add(obj);
            }

        }
        HashSet hashSet = new HashSet();
        ArrayList merged = new ArrayList();

        int size2 = arrayList2.size();

        while (i < size2) {
            Object obj2 = arrayList2.get(i);
            Announcement announcement = (Announcement) obj2;
            i++;
            // The first occurrence of a key wins. Example: remote [A:k1], bundled [B:k1, C:k2] and
            // seen {k2} leave only A.
            if (hashSet.add(announcement.key)) {
                merged.add(obj2);
            }

        }

        return CollectionsKt.sortedWith(merged, new AnnouncementComparator(9));


    }

    public static final String normalizeHttpsUrl(String url) {
        if (url == null) {
            return null;
        }

        String trim = StringUtils.trim(url).toString();
        String trim2 = null;
        if (trim != null) {
            int length = trim.length();
            // An empty trimmed string or one longer than 2048 characters gives null without
            // parsing.
            if (1 > length || length >= 2049) {
                trim = trim2;
            }


            if (trim != null) {
                Object parsed;
                try {
                    parsed = new URI(trim);
                } catch (Throwable th) {
                    // Any parse failure, such as URISyntaxException, ends in null rather than an
                    // exception.
                    parsed = new FailureResult(th);
                }

                URI uri = (URI) (parsed instanceof FailureResult ? null : parsed);
                if (uri != null) {

                    String host = uri.getHost();
                    if (host != null) {

                        // Host and scheme are compared lower-cased, while the returned string
                        // keeps the input's case, so an upper-case scheme and allowed host pass
                        // and come back unchanged.
                        String ttpsUrl = host.toLowerCase(Locale.ROOT);
                        ttpsUrl.getClass();

                        String ttpsUrl3 = uri.getScheme();
                        if (ttpsUrl3 != null) {

                            String ttpsUrl4 = ttpsUrl3.toLowerCase(Locale.ROOT);
                            ttpsUrl4.getClass();
                            trim2 = ttpsUrl4;
                        }


                        // only plain https links to the allowed hosts on the default port
                        if (ArraysKt.areEqual(trim2, "https") &&
                                allowedHosts.contains(ttpsUrl) &&
                                uri.getUserInfo() == null &&
                                ComposeUtilsKt.setOf(new Integer[]{-1, 443}).contains(uri.getPort())) {
                            // Port -1 means none was given, so both a bare link and an explicit
                            // :443 pass; toASCIIString percent-encodes any non-ASCII characters.
                            return uri.toASCIIString();

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The action link of an announcement notification's intent (announcement_action_url), as
     * MainActivity opens it: the same rule as normalizeHttpsUrl, which AnnouncementNotifier applied
     * before putting the link into the intent, so a link that didn't come from it opens nothing.
     */
    public static final String sanitizeActionUrl(String url) {
        return normalizeHttpsUrl(url);
    }
}
