/*
 * Points at one variable of a goal row and prints it for debugging.
 */
package unnamed;

/** Stand-in for the solver's PriorityGoalRow.GoalVariableAccessor: a cursor on one variable of row. */
public final class RowCandidate {
    public final PriorityGoalRow row;
    public SolverVariable variable;

    public RowCandidate(PriorityGoalRow row) {
        this.row = row;
    }

    /** The variable's weights, then the variable. */
    @Override
    public String toString() {
        // All nine weights are printed before the id. For example, a variable with id 7 prints as
        // "[ w0 w1 ... w8 ] 7", and a null variable prints "[ ] null".
        StringBuilder text = new StringBuilder("[ ");
        if (variable != null) {
            for (float weight : variable.values) {
                text.append(weight).append(' ');
            }
        }
        return text.append("] ").append(variable).toString();
    }
}
