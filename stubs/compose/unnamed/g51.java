package unnamed;

/**
 * Stand-in for Compose foundation's MutatePriority under its shortened name, in its order (a
 * mutator interrupts another of the same or lower priority).
 */
public enum g51 {
    Default,
    UserInput,
    PreventUserInput
}
