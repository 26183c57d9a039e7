/*
 * A Model whose only state is a flag, fixed at construction, telling whether the host saves
 * retained fragment state itself.
 */
package unnamed;

/**
 * Stand-in for fragment's FragmentManagerViewModel (package-private there): the model that keeps
 * retained fragments; stateAutomaticallySaved tells whether the host saves their state itself.
 */
public final class TaskViewModel extends Model {
    public final boolean stateAutomaticallySaved;

    public TaskViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
