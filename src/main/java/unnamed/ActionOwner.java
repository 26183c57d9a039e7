package unnamed;

/**
 * The owner kept by ActionHelper's mode 2. Nothing reads it through this type; its own
 * constructor keeps ActionHelper(owner) apart from the other one-argument constructors.
 */
public interface ActionOwner {
}
