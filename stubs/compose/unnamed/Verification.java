package unnamed;

/** What a Ready state is made with (its verification; R8 dropped the field); nothing is asked of it here. */
public class Verification {
}
