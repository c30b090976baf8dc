package unnamed;

/**
 * Common base of the screens' view contracts; each contract declares its own methods.
 */
public interface BaseView {
}
