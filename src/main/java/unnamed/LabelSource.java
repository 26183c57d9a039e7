/*
 * Contract for anything that returns a text label for an integer index.
 */
package unnamed;

public
interface LabelSource
{
    String getLabel(int index);
}
