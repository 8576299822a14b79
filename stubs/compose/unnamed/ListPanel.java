package unnamed;

/** The PanelBase Task2LibraryParts kind 19 gets; nothing is asked of it here. */
public class ListPanel extends PanelBase {
}
