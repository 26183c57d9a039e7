/*
 * Indexed access to a row's variables and their coefficients, with indexes from 0 to size() minus
 * 1.
 */
package unnamed;

/** Stand-in for the solver's ArrayRow.ArrayRowVariables: the variables of a row with their coefficients. */
public interface VariableList {
    int size();

    SolverVariable getVariable(int index);

    float getValue(int index);
}
