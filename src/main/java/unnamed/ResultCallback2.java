/*
 * Four no-argument callbacks for starting, succeeding, failing or cancelling an operation.
 */
package unnamed;

public interface ResultCallback2 {
	void onCancel();
	void onFailure();
	void onStart();
	void onSuccess();
	
}
