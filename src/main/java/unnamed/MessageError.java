/*
 * A BaseError subclass that passes a Fragment and a string to its parent.
 */
package unnamed;

public final class MessageError extends BaseError {

    public MessageError(final Fragment value, final String keyValue) {
        super(value, keyValue);
    }

}
