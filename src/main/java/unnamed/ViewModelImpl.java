package unnamed;

/**
 * Stand-in for loader's LoaderManagerImpl.LoaderViewModel (private there): the model that keeps a
 * screen's loaders across configuration changes.
 */
public final class ViewModelImpl extends Model {
}
