/*
 * Handles a tap on one grid cell of WatchFacesAdapter. It passes the stored position to the
 * adapter's listener, records that position as selectedIndex, and then calls notifyDataSetChanged
 * so every row is rebound and only that cell shows as selected.
 */
package ui;

import android.view.View;

import q6.y2_2;

public final class GridItemClickListener implements View.OnClickListener {
    public final WatchFacesAdapter owner;
    public final int position;

    public GridItemClickListener(WatchFacesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WatchFacesAdapter watchFacesAdapter = this.owner;
        int position = this.position;
        y2_2.k(watchFacesAdapter, "this$0");
        watchFacesAdapter.listener.onItemSelected(position);
        watchFacesAdapter.selectedIndex = position;
        watchFacesAdapter.notifyDataSetChanged();
    }
}
