package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/** kotlin.text.Charsets.UTF_8 under a changed name: the default charset of Kotlin's text I/O. */
public final class CharsetHolder {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private CharsetHolder() {
    }
}
