/*
 * Orders solver variables by ascending id; kind is stored for the caller, but compare never reads
 * it.
 */
package unnamed;

import java.util.Comparator;

/** Stand-in for the solver's comparator lambda (made as kind 3): orders SolverVariables by id. */
public final class PriorityComparator implements Comparator<SolverVariable> {
    public final int kind;

    public PriorityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SolverVariable first, SolverVariable second) {
        // A negative result puts first ahead of second. For example, ids 3 and 7 give -4, so id 3
        // sorts first.
        return first.id - second.id;
    }
}
