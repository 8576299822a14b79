package unnamed;

import android.os.Bundle;

/** What writes a saved state into a Bundle (saveTo); declared only. */
public class StateSaver {
    public void saveTo(Bundle bundle) {
    }
}
