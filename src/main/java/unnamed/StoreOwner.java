/*
 * Contract giving a provider its model store, plus the factory and extras used for models not yet
 * stored.
 */
package unnamed;

/**
 * Stand-in for lifecycle's ViewModelStoreOwner with HasDefaultViewModelProviderFactory: the store
 * a provider reads and the factory and extras it makes models with.
 */
public interface StoreOwner {
    ModelStore getViewModelStore();

    ModelFactory getDefaultFactory();

    CreationExtras getDefaultExtras();
}
