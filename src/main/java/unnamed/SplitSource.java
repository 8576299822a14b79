package unnamed;

import java.util.ArrayList;

/** The lists a SplitResult takes over: a count, the items and their keys. */
public class SplitSource {
    public int count;
    public ArrayList items = new ArrayList();
    public ArrayList keys = new ArrayList();
}
