package unnamed;

/** Compose UI's PointerInputScope (a Density); nothing is asked of it here. */
public class vk1 {
}
