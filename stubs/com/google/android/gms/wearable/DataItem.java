// Stand-in for the Wearable API's DataItem: a synced item, named by its wear:// URI.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
