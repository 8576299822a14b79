package unnamed;

/** Compose's MutatePriority under a changed name. */
public enum ScrollPriority {
    Default,
    UserInput,
    PreventUserInput
}
