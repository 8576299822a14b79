package unnamed;

/** A Compose foundation sink under its shortened name, what vs1.j is handed; nothing is asked of it here. */
public class y9 {
}
