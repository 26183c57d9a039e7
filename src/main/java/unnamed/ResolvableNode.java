/*
 * Sets its type to 2 for a HorizontalRun widget and to 3 otherwise. On its first resolve it stores
 * the value and passes each dependency to that dependency's own accept.
 */
package unnamed;

import java.util.ArrayList;

public class ResolvableNode extends LayoutNode {
	public int depth;
	public ResolvableNode(ConstraintBase mConstraintWidget) {
		super(mConstraintWidget);
		if (mConstraintWidget instanceof HorizontalRun) {
			this.type = 2;
		} else {
			this.type = 3;
		}
	}

	@Override
	public final void resolve(int paramInt) {
		// Later calls are ignored, so the first value given stays fixed.
		if (this.resolved) {
			return;
		}
		this.resolved = true;
		this.value = paramInt;
		ArrayList localDependencies = this.dependencies;
		int size = localDependencies.size();
		int i = 0;
		while (i < size) {
			Acceptor localDependency = (Acceptor) localDependencies.get(i);
			i++;
			localDependency.accept(localDependency);
		}
	}
}
