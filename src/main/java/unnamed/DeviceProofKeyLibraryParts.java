package unnamed;

import android.text.TextUtils;

/**
 * The roles of other libraries that R8 merged into DeviceProofKey, moved out of it so that the
 * device-proof key compiles on its own: a span matcher (onIsOpenSpan, matching the span whose text
 * is the alias), a cursor callback (getResult, getAlias, onConfigure) and kind 3's toString
 * ("<alias>"). The code is as it was in DeviceProofKey, with the class renamed; as there, kind
 * picks the role and only kind 3 changes toString.
 */
public final class DeviceProofKeyLibraryParts implements SpanMatcher, CursorCallback {
    public final int kind;
    public final String alias;

    public DeviceProofKeyLibraryParts(String alias, int kind) {
        this.kind = kind;
        this.alias = alias;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public String getAlias() {
        return this.alias;
    }

    @Override
    public void onConfigure(ArgumentBinder configuration) {
    }

    @Override
    public boolean onIsOpenSpan(CharSequence charSequence, int start, int end, SpanInfo info) {
        // The return value is inverted: false means the span text equals the alias, and true lets
        // matching go on.
        if (TextUtils.equals(charSequence.subSequence(start, end), this.alias)) {
            // Keep the low two flag bits and mark the span as matched
            info.flags = info.flags & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 3: {
                // Kind 3 prints the alias in angle brackets, for example "<name>".
                return StringHelpers.appendAndClose(new StringBuilder("<"), this.alias, '>');
            }
            default: {
                return super.toString();
            }
        }
    }
}
