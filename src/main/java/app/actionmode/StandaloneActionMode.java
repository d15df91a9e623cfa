/*
 * Implements an action mode shown in an ActionBarContextView: title, subtitle, title-optional
 * state and custom view are read from and written to that view, while menu preparation, item
 * clicks and teardown go to the wrapped callback. The public fields must be assigned before use,
 * because most methods dereference contextView, callback or menu without null checks. The finished
 * flag makes finish run its teardown at most once.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionModeBase implements MenuBuilder.Callback {

    public Context context;
    public ActionBarContextView contextView;
    public AppCompatDelegateImpl.ActionModeCallbackWrapperV9 callback;
    public MenuBuilder menu;

    /**
     * Set on the first finish call; later calls return early, so onDestroyActionMode runs only
     * once.
     */
    public boolean finished;

    /**
     * Held weakly, so getCustomView may return null once the view has been collected, even after
     * setCustomView.
     */
    public WeakReference<View> customViewRef;

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitleRes(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitleRes(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Re-runs onPrepareActionMode first; the presenter step is skipped when the context view
        // has no presenter.
        invalidate();
        ActionMenuPresenter presenter = contextView.mActionMenuPresenter;
        if (presenter != null) {
            presenter.l();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // Clicks go straight to the wrapped callback, while preparation in invalidate goes through
        // the wrapper itself.
        return callback.mWrapped.onActionItemClicked(this, item);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.mTitleOptional;
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        titleOptionalHint = titleOptional;
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public void invalidate() {
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is built on every call, bound to the context view's context rather than
        // the context field.
        return new ActionModeMenuInflater(contextView.getContext());
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }
}
