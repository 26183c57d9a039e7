/*
 * An abstract row of the constraint solver's linear system. Subclasses pick the pivot variable and
 * substitute other rows into this one, while the fields hold the row's left variable, its constant
 * and its variable sum. The shared cache is fixed per row.
 */
package unnamed;

/**
 * Stand-in for the solver's ArrayRow, as PriorityGoalRow uses it: a row "variable = constant +
 * sum of rowVariables" of the linear system, built with the solver's cache (here CallData).
 */
public abstract class GoalRow {
    public final CallData cache;
    public SolverVariable variable;
    public float constant;
    public VariableList rowVariables;

    public GoalRow(CallData cache) {
        this.cache = cache;
    }

    /** The variable to pivot on next, skipping those marked in excluded; null when none fits. */
    public abstract SolverVariable pickPivot(boolean[] excluded);

    /** Substitutes definition's variable in this row by definition's expression. */
    public abstract void updateFromRow(GoalRow definition, boolean removeFromDefinition);
}
