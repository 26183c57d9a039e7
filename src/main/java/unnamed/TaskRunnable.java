/*
 * Runnable that performs one of several deferred UI actions chosen by kind: opening a pending
 * overflow popup, setting or unregistering recreation callbacks, stopping an activity by
 * reflection, registering a listener, delivering a loaded typeface, applying a pending fragment
 * effect's final state, finishing an item-touch recover animation, passing a value to a callback,
 * or continuing a swipe-dismiss settle. Kinds 7 and 9 re-post the same instance until their work
 * is done. The casts in run depend on each constructor pairing kind, target and argument
 * correctly.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TaskRunnable implements Runnable
{
    public final int kind;
    public final Object argument;
    public final Object target;

    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag)
    {
        // Kind 9 falls to the default branch of run, which keeps settling the behavior's drag
        // helper.
        kind = 9;
        target = swipeDismissBehavior;
        argument = view;
    }

    public TaskRunnable(Object target, int kind, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunnable(Object argument, Object target, int kind, boolean flag)
    {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    public TaskRunnable(ItemTouchHelper itemTouchHelper, RecoverAnimation recoverAnimation, int variant) {
        this.kind = 7;
        this.target = itemTouchHelper;
        this.argument = recoverAnimation;
    }

    public TaskRunnable(final EffectsController controller, final ArrayList<OperationType> list, final OperationType operationType) {
        // The list is kept as the argument and the operation as the target, which is what branch 6
        // of run casts them to.
        this.kind = 6;
        this.argument = list;
        this.target = operationType;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0 : {
                MenuPopupHelper menuPopupHelper = (MenuPopupHelper) argument;
                MenuBuilderHolder builderHolder = (MenuBuilderHolder) target;
                MenuImpl menu = builderHolder.menu;
                // The menu's callback is told through onDestroyActionMode before any popup work; a
                // null menu or callback skips this.
                if (menu !=  null) {
                    ActionModeCallbacks callback = menu.callback;
                    if (callback != null) {
                        callback.onDestroyActionMode(menu);
                    }
                }
                View view = (View) builderHolder.menuView;
                // The popup is handled only while the menu view is attached to a window; an
                // already showing popup is just recorded, and without an anchor view nothing is
                // shown or recorded.
                if (view != null && view.getWindowToken() != null) {
                    if (menuPopupHelper.isShowing()) {
                        builderHolder.overflowPopup = menuPopupHelper;
                    } else if (menuPopupHelper.anchorView != null) {
                        menuPopupHelper.showPopup(0, 0, false, false);
                        builderHolder.overflowPopup = menuPopupHelper;
                    }
                }
                // pendingOpen is cleared on every path, shown or not.
                builderHolder.pendingOpen = null;
                return;
            }
            case 1 : {
                ((RecreationCallbacks)argument).currentActivity = target;
                return;
            }
            case 2 : {
                Application application = (Application) argument;
                application.unregisterActivityLifecycleCallbacks((RecreationCallbacks) target);
                return;
            }
            case 3 : {
                try {
                    Object activity = argument;
                    Object token = target;
                    // Prefers the stop call that takes a reason string, falling back to the
                    // three-argument call when the first is absent.
                    if (RecreateHelper.stopWithReason != null) {
                        RecreateHelper.stopWithReason.invoke(activity, token, Boolean.valueOf(false), "AppCompat recreation");
                        return;
                    }
                    RecreateHelper.stopActivity.invoke(activity, token, Boolean.valueOf(false));
                } catch (RuntimeException exception) {
                    // Only a failure to stop the activity is rethrown
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null
                            && exception.getMessage().startsWith("Unable to stop")) {
                        // The class check is exact, so an IllegalStateException saying "Unable to
                        // stop" is swallowed, as is any RuntimeException with another or no
                        // message.
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    // Other throwables are logged and not rethrown.
                    Log.e((String)"ActivityRecreator", (String)"Exception while invoking performStopActivity", (Throwable)throwable);
                    return;
                }
                return;
            }
            case 4 : {
                EventSource source = (EventSource) target;
                // The dispatcher is created on first registration and reused afterwards.
                if (source.registry.dispatcher == null) {
                    source.registry.dispatcher = new ListenerDispatcher();
                }
                ListenerDispatcher dispatcher = source.registry.dispatcher;
                RegisteredListener listener = (RegisteredListener) argument;
                dispatcher.register(listener);
                return;
            }
            case 5 : {
                ValueHolder valueHolder = (ValueHolder) argument;
                Typeface typeface = (Typeface) target;
                Strings strings = (Strings) valueHolder.value;
                // A holder with a null value has no receiver, so the typeface is dropped.
                if (strings != null) {
                    strings.onFontRequestSuccess(typeface);
                }
                return;
            }
            case 6 : {
                ArrayList<OperationType> pendingOperations = (ArrayList) argument;
                OperationType operation = (OperationType) target;
                // The contains check means a second run, or one after the operation left the list,
                // applies the final state only once.
                if (pendingOperations.contains(operation)) {
                    pendingOperations.remove(operation);
                    FlagStore.applyState(operation.fragment.view, operation.finalState);
                }
                return;
            }
            case 7 : {
                RecoverAnimation recoverAnimation = (RecoverAnimation) argument;
                ItemHolder holder = recoverAnimation.viewHolder;
                ItemTouchHelper helper = (ItemTouchHelper) target;
                RecyclerView recyclerView = helper.recyclerView;
                // Ends without retrying when the RecyclerView is gone, its q field is false, the
                // animation was overridden, or the item has no adapter position (-1).
                if (recyclerView == null || !recyclerView.q || recoverAnimation.overridden || holder.getAdapterPosition() == -1) {
                    return;
                }
                RecyclerItemAnimator animator = helper.recyclerView.getItemAnimator();
                // While the item animator runs, the loop is skipped and the runnable re-posts
                // itself.
                if (animator == null || !animator.isRunning()) {
                    // Retry later while any recover animation has not ended
                    ArrayList recoverAnimations = helper.recoverAnimations;
                    int size = recoverAnimations.size();
                    int i = 0;
                    while (true) {
                        // Reaching the end means every recover animation has ended, so the run
                        // finishes without re-posting; an empty list finishes at once.
                        if (i >= size) {
                            helper.callback.getClass();
                            holder.getClass();
                            return;
                        }
                        if (!((RecoverAnimation) recoverAnimations.get(i)).ended) {
                            // One unfinished animation is enough to post this runnable again.
                            break;
                        }
                        i++;
                    }
                }
                helper.recyclerView.post(this);
                return;
            }
            case 8 : {
                ((ValueCallback) argument).accept(target);
                return;
            }
            default : {
                DragHelper dragHelper = ((SwipeDismissBehavior) target).a;
                // Stops once the drag helper is absent or reports settling finished; otherwise the
                // same runnable is posted for the view's next animation frame.
                if (dragHelper == null || !dragHelper.continueSettling()) break;
                View view = (View) argument;
                WeakHashMap viewRegistry = ViewCompatState.viewRegistry;
                view.postOnAnimation(this);
            }
        }
    }
}
