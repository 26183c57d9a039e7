/*
 * Forwards edits of a text field to the search presenter's controller: onSearchStarted before each
 * change and onSearchChanged after it, fetching the controller on every event.
 */
package unnamed;

import android.text.Editable;

public final class SearchTextWatcher2 extends SimpleTextWatcher {
    public final SearchPresenter presenter;

    public SearchTextWatcher2(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        presenter.getController().onSearchChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        presenter.getController().onSearchStarted();
    }
}
