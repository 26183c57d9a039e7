/*
 * Declares the two reads on an unfinished job state: isEmpty and its handler node.
 */
package unnamed;

/**
 * Stand-in for kotlinx's Incomplete: the state of a job that has not completed yet, with the list
 * of its completion handlers.
 */
public interface Expected {
    boolean isEmpty();

    Handle getNode();
}
