/*
 * Sets the initial data-collection flag once, in the constructor. A value already stored in the
 * named shared-preferences file is used first. If there is none, the same key is read from the app
 * manifest's meta-data. If neither has it, the flag is true. The source field is stored as given
 * and plays no part in the decision.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import g9.c_2;

public final class DataCollectionPrefs {
    public final c_2 source;

    public boolean dataCollectionEnabled;

    public DataCollectionPrefs(Context context, String sharedPrefsName, c_2 source) {
        // Loads the context helper class before it is used
        Object contextHelper = i0.a_2.a;
        Context unwrap = i0.a_2.d_2.a(context);
        // The preferences file name is the fixed prefix plus the caller's name, opened with mode 0
        // (private).
        SharedPreferences sharedPreferences = unwrap.getSharedPreferences("com.google.firebase.common.prefs:" + sharedPrefsName, 0);
        this.source = source;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            this.dataCollectionEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
            return;
        }
        boolean enabled = true;
        // If the package lookup throws NameNotFoundException, or the manager, application info,
        // meta-data bundle or key is missing, enabled keeps its default of true.
        try {
            PackageManager packageManager = unwrap.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA, without which applicationInfo.metaData
                // is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(unwrap.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        this.dataCollectionEnabled = enabled;
    }
}
