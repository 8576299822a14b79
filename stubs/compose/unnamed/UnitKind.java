package unnamed;

/** Compose's TextUnitType: the kind a packed text unit carries in its high half (see TextUnits). */
public enum UnitKind {
    UNSPECIFIED,
    SP,
    EM
}
