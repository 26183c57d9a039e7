/*
 * A mutable box for one value of any type, read and written directly through its field.
 */
package unnamed;

/** Holds one value for whoever reads it later. */
public class ValueHolder {
	public Object value;
}
