package unnamed;

/** Compose foundation's KeyCommand: whether it edits (repeatable). */
public class KeyCommand {
    public boolean repeatable;
}
