/*
 * Solver variable with an id, nine goal weights and the list of rows that contain it. addToGoal
 * registers each row only once.
 */
package unnamed;

import java.util.ArrayList;

/** Stand-in for the solver's SolverVariable, as PriorityGoalRow uses it. */
public class SolverVariable {
    public int id;
    /** Its weights in the goal, one per strength level (9 levels). */
    public final float[] values = new float[9];
    public boolean inGoal;
    /** The rows this variable appears in. */
    public final ArrayList<GoalRow> rows = new ArrayList<>();

    public final void addToGoal(GoalRow row) {
        // contains keeps the list free of duplicates. It is a linear scan, so the cost grows with
        // the row count.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    @Override
    public String toString() {
        // Prints only the id, for example "7".
        return "" + id;
    }
}
