/*
 * Keeps a solver goal as a list of variables, each weighted by nine strength values in its values
 * array, where comparisons treat a higher index as outranking every lower one. pickPivot chooses
 * one variable from the list, and updateFromRow substitutes a row into the goal. addVariable and
 * removeVariable maintain the list together with each variable's inGoal flag. tempRow is shared
 * scratch state whose variable field is pointed at each variable in turn.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends GoalRow
{
    public SolverVariable variables[];
    public SolverVariable sortedVariables[];
    public int size;

    public RowCandidate tempRow;

    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {

        int i = -1;
        for (int k = 0; k < size; k++)
        {
            SolverVariable solverVariable = variables[k];

            if (!excluded[solverVariable.id]) {

                tempRow.variable = solverVariable;

                if (i == -1)
                {
                    for (int j = 8; j >= 0; j--)
                    {
                        float f1 = tempRow.variable.values[j];
                        if (f1 > 0.0F)
                            break;

                        if (f1 < 0.0F)
                        {
                            i = k;
                            break;
                        }
                    }
                }
                else
                {
                    SolverVariable solverVariable1 = variables[i];
                    int l = 8;
                    do
                    {
                        if (l < 0)
                            break;

                        float f2 = solverVariable1.values[l];
                        float f3 = tempRow.variable.values[l];

                        if (f3 != f2)
                        {
                            if (f3 < f2)
                                i = k;
                            break;
                        }

                        l--;
                    } while (true);
                }
            }
        }

        if (i == -1)
            return null;
        else
            return variables[i];
    }

    @Override
    public final void updateFromRow(GoalRow goalRow, boolean flag)
    {
        SolverVariable solverVariable = goalRow.variable;

        if (solverVariable == null)
            return;

        float[] f = solverVariable.values;
        VariableList BasicVariables = goalRow.rowVariables;

        int count = BasicVariables.size();
        for (int j = 0; j < count; j++) {

            SolverVariable solverVariable1 = BasicVariables.getVariable(j);

            float f2 = BasicVariables.getValue(j);
            tempRow.variable = solverVariable1;

            if (solverVariable1.inGoal)
            {
                boolean flag1 = true;
                for (int i8 = 0; i8 < 9; i8++)
                {
                    tempRow.variable.values[i8] += f[i8] * f2;

                    // Sums within 0.0001 of zero are cleared; for example, 0.5 + 1 × -0.49995
                    // becomes 0. When all nine strengths end at zero, the variable is removed
                    // through tempRow.row.
                    if (Math.abs(tempRow.variable.values[i8]) < 0.0001F)
                        tempRow.variable.values[i8] = 0.0F;
                    else
                        flag1 = false;
                }

                if (flag1)
                    tempRow.row.removeVariable(tempRow.variable);
            }
            else
            {
                // A variable not yet in the goal gets fresh strengths written over whatever its
                // values array held, and is then appended.
                for (int k8 = 0; k8 < 9; k8++)
                    if (f[k8] != 0.0F)
                    {
                        float f5 = f[k8] * f2;
                        if (Math.abs(f5) < 0.0001F)
                            f5 = 0.0F;
                        tempRow.variable.values[k8] = f5;
                    }
                    else
                    {
                        tempRow.variable.values[k8] = 0.0F;
                    }

                addVariable(solverVariable1);
            }

            constant += goalRow.constant * f2;
        }

        removeVariable(solverVariable);

    }

    public final void addVariable(SolverVariable solverVariable)
    {
        // Doubles the capacity when the array is full.
        if (size + 1 > variables.length)
        {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortedVariables = Arrays.copyOf(variables, variables.length * 2);
        }

        variables[size] = solverVariable;
        int i = size + 1;
        size = i;
        if (i > 1 && variables[size - 1].id > solverVariable.id)
        {
            int j;
            for (j = 0; j < size; j++)
                sortedVariables[j] = variables[j];

            Arrays.sort(sortedVariables, 0, size, new PriorityComparator(3));
            for (j = 0; j < size; j++)
                variables[j] = sortedVariables[j];

        }

        solverVariable.inGoal = true;
        solverVariable.addToGoal(this);
    }

    /**
     * Finds the variable by identity and shifts later entries left to keep their order. An absent
     * variable leaves both the list and its inGoal flag unchanged.
     */
    public final void removeVariable(SolverVariable solverVariable)
    {
        for (int i = 0; i < size; i++)
            if (variables[i] == solverVariable)
            {
                int j;
                for (j = i; j < size - 1; j++)
                    variables[j] = variables[j + 1];

                size = size - 1;
                solverVariable.inGoal = false;
                return;
            }

    }

    @Override
    public final String toString()
    {
        String s = " goal -> (" + constant + ") : ";

        for (int i = 0; i < size; i++)
        {
            tempRow.variable = variables[i];
            s = s + tempRow + " ";
        }

        return s;
    }

    public PriorityGoalRow(CallData dataset)
    {
        super(dataset);
    }
}
