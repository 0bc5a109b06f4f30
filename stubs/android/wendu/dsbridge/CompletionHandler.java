package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (DSBridge is not served): what hands a value back to
 * the other side of the JavaScript bridge.
 */
public interface CompletionHandler<T> {

    void complete(T value);
}
