package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * kotlin.text.Charsets under its shortened name: utf8 is UTF_8.
 */
public final class gq {
    public static final Charset utf8 = Charsets.UTF_8;

    private gq() {
    }
}
