package unnamed;

import androidx.core.os.CancellationSignal;

/** Told when a fragment effect operation is cancelled (core's CancellationSignal.OnCancelListener). */
public interface OperationCancelListener extends CancellationSignal.OnCancelListener {
}
