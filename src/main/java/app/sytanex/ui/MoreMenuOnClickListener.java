package app.sytanex.ui;

import android.view.MenuInflater;
import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * Click listener for the "More" button that displays
 * the popup menu inflated from menu_more.
 */
public final class MoreMenuOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public MoreMenuOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This one object, built from activity.context and R.style.PopupMenu, is passed to the
        // menu, the inflater and the popup, so all three share that style.
        androidx.appcompat.view.ContextThemeWrapper ctw =
                new androidx.appcompat.view.ContextThemeWrapper(activity.context, R.style.PopupMenu);
        androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(ctw);
        new MenuInflater(ctw).inflate(R.menu.menu_more, menu);
        androidx.appcompat.view.menu.MenuPopupHelper optionsMenu =
                new androidx.appcompat.view.menu.MenuPopupHelper(ctw, menu, view, false, R.attr.popupMenuStyle, 0);
        optionsMenu.setForceShowIcon(true);
        // The item listener is attached before show is called. A new menu and listener are built on
        // every click.
        menu.setCallback(new BgMenuItemListener(activity));
        optionsMenu.show();
    }
}
