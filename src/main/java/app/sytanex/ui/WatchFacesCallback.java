package app.sytanex.ui;

import android.graphics.Typeface;
import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.models.SytaNexFacesModel;

import fonts.FontCatalog;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Callback for the remote watch faces catalog request.
 * On success, fills the tag and URL lists and shows the saved selection.
 */
public final class WatchFacesCallback implements zb.d_2<List<SytaNexFacesModel>> {
    public final EarthSelectWatchBGActivity activity;

    public WatchFacesCallback(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(zb.b_2<List<SytaNexFacesModel>> call, zb.a0_2<List<SytaNexFacesModel>> response) {
        // Both lists are cleared before the response is checked, so a bad or empty result leaves
        // them empty rather than holding the previous load.
        activity.tagList.clear();
        activity.urlList.clear();
        // Only a response with A set and a non-null body is used. Every other outcome hides
        // loading and shows the error layout.
        if (response.a.A && response.b != null) {
            activity.modelList = response.b;
            if (activity.modelList.size() > 0) {

                // The code below reads urlList at index 0 and 1, so a usable load must yield at
                // least two URLs.
                if (activity.earthPreferenceBilling.isAdRemoved()) {
                    Collections.swap(activity.modelList, 0, 1);
                }

                // tagList and urlList grow in step, one entry per URL, so index i in one matches
                // index i in the other. Each font list also gets one entry per URL.
                for (int i = 0; i < activity.modelList.size(); i++) {

                    String catName = activity.modelList.get(i).getName();
                    List<SytaNexFacesModel.Dir> innerModelList = activity.modelList.get(i).getDir();
                    assert innerModelList != null;

                    for (int j = 0; j < innerModelList.size(); j++) {
                        String url = innerModelList.get(j).getUrl();
                        activity.tagList.add(catName);
                        activity.urlList.add(url);
                        File fileDir = new File(url);
                        String nameWithExtension = fileDir.getName();

                        // The first two characters of the file name select the font
                        String fontIndex = nameWithExtension.substring(0, 2);

                        // File names need at least two characters, or substring throws. If
                        // fa.g_2.e accepts the prefix against fontNames, "05" gives fonts/05.ttf;
                        // otherwise fonts/01.ttf is used.
                        String[] fontName = activity.getResources().getStringArray(R.array.fontNames);
                        if (fa.g_2.e(fontName, fontIndex)) {
                            FontCatalog fontCatalog = FontCatalog.INSTANCE;
                            String myfont = "fonts/" + fontIndex + ".ttf";
                            // FontCatalog lists are static and are replaced, never cleared, in
                            // this callback, so entries from earlier loads stay.
                            FontCatalog.fontPaths = fa.l_2.g0(FontCatalog.fontPaths, myfont);
                        } else {
                            FontCatalog fontCatalog = FontCatalog.INSTANCE;
                            String defaultFont = "fonts/01.ttf";
                            FontCatalog.fontPaths = fa.l_2.g0(FontCatalog.fontPaths, defaultFont);
                        }
                        String defaultColor = "#FFFFFF";

                        FontCatalog.fontColors = fa.l_2.g0(FontCatalog.fontColors, defaultColor);

                        FontCatalog.fontSizes = fa.l_2.g0(FontCatalog.fontSizes, 0);
                        FontCatalog.fontStyles = fa.l_2.g0(FontCatalog.fontStyles, 0);
                    }
                }

                // A list shorter than urlList is padded with copies of its entries 1, 2 and so on.
                // For example, 10 URLs and 8 paths append paths[1] and paths[2]. A list already
                // long enough gets no padding.
                FontCatalog fontCatalog = FontCatalog.INSTANCE;
                int missingFonts = activity.urlList.size() - FontCatalog.fontPaths.size();
                for (int z = 1; z <= missingFonts; z++) {
                    String newValue = FontCatalog.fontPaths.get(z);
                    FontCatalog.fontPaths = fa.l_2.g0(FontCatalog.fontPaths, newValue);
                }

                fontCatalog = FontCatalog.INSTANCE;
                int missingColors = activity.urlList.size() - FontCatalog.fontColors.size();
                for (int z = 1; z <= missingColors; z++) {
                    String newValue = FontCatalog.fontColors.get(z);
                    FontCatalog.fontColors = fa.l_2.g0(FontCatalog.fontColors, newValue);
                }

                fontCatalog = FontCatalog.INSTANCE;
                int missingSizes = activity.urlList.size() - FontCatalog.fontSizes.size();
                for (int z = 1; z <= missingSizes; z++) {
                    Integer newValue = FontCatalog.fontSizes.get(z);
                    FontCatalog.fontSizes = fa.l_2.g0(FontCatalog.fontSizes, newValue);
                }

                fontCatalog = FontCatalog.INSTANCE;
                int missingStyles = activity.urlList.size() - FontCatalog.fontStyles.size();
                for (int z = 1; z <= missingStyles; z++) {
                    Integer newValue = FontCatalog.fontStyles.get(z);
                    FontCatalog.fontStyles = fa.l_2.g0(FontCatalog.fontStyles, newValue);
                }
                EarthSelectWatchBGActivity.hideLoading(activity);

                // Saved values override position, URL and tag. The getString defaults are
                // evaluated even when a value is saved, so selectedPosition must index both lists
                // either way.
                activity.selectedPosition = activity.earthPreferenceBilling.preferences.getInt("selected_pos", activity.selectedPosition);
                activity.selectedUrl = activity.earthPreferenceBilling.getString("selected_url", activity.urlList.get(activity.selectedPosition));
                activity.selectedTag = activity.earthPreferenceBilling.getString("selected_tag", activity.tagList.get(activity.selectedPosition));

                // The font is read from fontPaths at the same index as the selected URL.
                activity.binding.selectedTimeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontCatalog.fontPaths.get(activity.selectedPosition)));

                com.bumptech.glide.b_2.e(activity.context)
                        .l(activity.selectedUrl) // image url
                        .E(activity.binding.selectedBgImage); // image view

                // Only the first two faces have preview cards, so any other position deselects
                // both.
                switch (activity.selectedPosition) {
                    case 0:
                        activity.binding.firstFaceCard.setSelected(true);
                        activity.binding.secondFaceCard.setSelected(false);
                        break;
                    case 1:
                        activity.binding.firstFaceCard.setSelected(false);
                        activity.binding.secondFaceCard.setSelected(true);
                        break;
                    default:
                        activity.binding.firstFaceCard.setSelected(false);
                        activity.binding.secondFaceCard.setSelected(false);
                        break;
                }

                ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.e(activity.context).l(activity.urlList.get(0)).l()).E(activity.binding.firstFaceImage);
                ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.e(activity.context).l(activity.urlList.get(1)).l()).E(activity.binding.secondFaceImage);

                activity.binding.firstFaceTimeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontCatalog.fontPaths.get(0)));
                activity.binding.secondFaceTimeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontCatalog.fontPaths.get(1)));
            } else {
                EarthSelectWatchBGActivity.hideLoading(activity);

                activity.binding.errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            EarthSelectWatchBGActivity.hideLoading(activity);

            activity.binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure the lists keep their previous contents, because only b clears them.
     */
    @Override
    public final void a(zb.b_2<List<SytaNexFacesModel>> call, Throwable t) {
        EarthSelectWatchBGActivity.hideLoading(activity);
        activity.binding.errorLayout.setVisibility(View.VISIBLE);

    }
}
