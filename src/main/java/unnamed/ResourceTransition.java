package unnamed;

/** How a loaded resource is brought onto its target (an animation); null means none. */
public interface ResourceTransition<R> {
}
