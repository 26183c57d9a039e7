package unnamed;

/** Stand-in for kotlinx's ParentJob: a job that other jobs are attached to as children. */
public interface ParentJob extends Job {
}
