package unnamed;

/** WorkManager's WorkSpec as the foreground start reads it: c is its worker class name. */
public class pm2 {
    public String c;
}
