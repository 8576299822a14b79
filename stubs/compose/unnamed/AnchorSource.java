package unnamed;

/** What an anchored Compose offset is taken from (Task2LibraryParts kind 6); nothing is asked of it here. */
public class AnchorSource {
}
