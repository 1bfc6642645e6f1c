package app.sytanex.ui;

import android.graphics.Typeface;
import android.view.View;

import com.bumptech.glide.Glide;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.models.SytaNexFacesModel;

import syrozo.earthwatchface.animatedearthwearos.FontCatalog;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Callback for the remote watch faces catalog request.
 * On success, fills the tag and URL lists and shows the saved selection.
 */
public final class WatchFacesCallback implements Callback<List<SytaNexFacesModel>> {
    public final EarthSelectWatchBGActivity activity;

    public WatchFacesCallback(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<SytaNexFacesModel>> call, Response<List<SytaNexFacesModel>> response) {
        // Both lists are cleared before the response is checked, so a bad or empty result leaves
        // them empty rather than holding the previous load.
        activity.tagList.clear();
        activity.urlList.clear();
        // The font lists are emptied with them, so index i in each belongs to this load's face i.
        FontCatalog.fontPaths = CollectionsKt.emptyList();
        FontCatalog.fontColors = CollectionsKt.emptyList();
        FontCatalog.fontSizes = CollectionsKt.emptyList();
        FontCatalog.fontStyles = CollectionsKt.emptyList();
        FontCatalog.fontPaddingBattery = CollectionsKt.emptyList();
        FontCatalog.fontPaddingDate = CollectionsKt.emptyList();
        // Only a successful response with a non-null body is used. Every other outcome hides
        // loading and shows the error layout.
        if (response.isSuccessful() && response.body() != null) {
            activity.modelList = response.body();
            if (activity.modelList.size() > 0) {

                // The code below reads urlList at index 0 and 1, so a usable load must yield at
                // least two URLs.
                if (activity.earthPreferenceBilling.isAdRemoved() && activity.modelList.size() > 1) {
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
                        // fontNames contains the prefix, "05" gives fonts/05.ttf;
                        // otherwise fonts/01.ttf is used.
                        String[] fontName = activity.getResources().getStringArray(R.array.fontNames);
                        if (ArraysKt.contains(fontName, fontIndex)) {
                            String myfont = "fonts/" + fontIndex + ".ttf";
                            // FontCatalog lists are static; this callback empties them first
                            // and then adds one entry per URL.
                            FontCatalog.fontPaths = CollectionsKt.plus(FontCatalog.fontPaths, myfont);
                        } else {
                            String defaultFont = "fonts/01.ttf";
                            FontCatalog.fontPaths = CollectionsKt.plus(FontCatalog.fontPaths, defaultFont);
                        }
                        String defaultColor = "#FFFFFF";

                        FontCatalog.fontColors = CollectionsKt.plus(FontCatalog.fontColors, defaultColor);

                        FontCatalog.fontSizes = CollectionsKt.plus(FontCatalog.fontSizes, 0);
                        FontCatalog.fontStyles = CollectionsKt.plus(FontCatalog.fontStyles, 0);
                        FontCatalog.fontPaddingBattery = CollectionsKt.plus(FontCatalog.fontPaddingBattery, 0);
                        FontCatalog.fontPaddingDate = CollectionsKt.plus(FontCatalog.fontPaddingDate, 0);
                    }
                }

                // A list shorter than urlList is padded with copies of its entries 1, 2 and so on.
                // For example, 10 URLs and 8 paths append paths[1] and paths[2]. A list already
                // long enough gets no padding.
                int missingFonts = activity.urlList.size() - FontCatalog.fontPaths.size();
                for (int z = 1; z <= missingFonts; z++) {
                    String newValue = FontCatalog.fontPaths.get(z);
                    FontCatalog.fontPaths = CollectionsKt.plus(FontCatalog.fontPaths, newValue);
                }

                int missingColors = activity.urlList.size() - FontCatalog.fontColors.size();
                for (int z = 1; z <= missingColors; z++) {
                    String newValue = FontCatalog.fontColors.get(z);
                    FontCatalog.fontColors = CollectionsKt.plus(FontCatalog.fontColors, newValue);
                }

                int missingSizes = activity.urlList.size() - FontCatalog.fontSizes.size();
                for (int z = 1; z <= missingSizes; z++) {
                    Integer newValue = FontCatalog.fontSizes.get(z);
                    FontCatalog.fontSizes = CollectionsKt.plus(FontCatalog.fontSizes, newValue);
                }

                int missingStyles = activity.urlList.size() - FontCatalog.fontStyles.size();
                for (int z = 1; z <= missingStyles; z++) {
                    Integer newValue = FontCatalog.fontStyles.get(z);
                    FontCatalog.fontStyles = CollectionsKt.plus(FontCatalog.fontStyles, newValue);
                }
                activity.hideLoader();

                // Saved values override position, URL and tag. The getString defaults are
                // evaluated even when a value is saved, so selectedPosition must index both lists
                // either way. A saved position that a shorter new catalog no longer holds names no
                // face, so the first face is shown instead, with its own URL and tag.
                activity.selectedPosition = activity.earthPreferenceBilling.preferences.getInt("selected_pos", activity.selectedPosition);
                if (activity.selectedPosition >= activity.urlList.size()) {
                    activity.selectedPosition = EarthSelectWatchBGActivity.DEFAULT_INDEX;
                    activity.urlSelected = activity.urlList.get(activity.selectedPosition);
                    activity.tagSelected = activity.tagList.get(activity.selectedPosition);
                } else {
                    activity.urlSelected = activity.earthPreferenceBilling.getString("selected_url", activity.urlList.get(activity.selectedPosition));
                    activity.tagSelected = activity.earthPreferenceBilling.getString("selected_tag", activity.tagList.get(activity.selectedPosition));
                }

                // The font is read from fontPaths at the same index as the selected URL.
                activity.binding.txtTime.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontCatalog.fontPaths.get(activity.selectedPosition)));

                Glide.with(activity.context)
                        .load(activity.urlSelected) // image url
                        .into(activity.binding.imgPreview); // image view

                // Only the first two faces have preview cards, so any other position deselects
                // both.
                switch (activity.selectedPosition) {
                    case 0:
                        activity.binding.cardMain1.setSelected(true);
                        activity.binding.cardMain2.setSelected(false);
                        break;
                    case 1:
                        activity.binding.cardMain1.setSelected(false);
                        activity.binding.cardMain2.setSelected(true);
                        break;
                    default:
                        activity.binding.cardMain1.setSelected(false);
                        activity.binding.cardMain2.setSelected(false);
                        break;
                }

                Glide.with(activity.context).load(activity.urlList.get(0)).centerCrop().into(activity.binding.firstFaceImage);
                Glide.with(activity.context).load(activity.urlList.get(1)).centerCrop().into(activity.binding.secondFaceImage);

                activity.binding.firstFaceTimeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontCatalog.fontPaths.get(0)));
                activity.binding.secondFaceTimeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), FontCatalog.fontPaths.get(1)));
            } else {
                activity.hideLoader();

                activity.binding.errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.hideLoader();

            activity.binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure the lists keep their previous contents, because only onResponse clears them.
     */
    @Override
    public final void onFailure(Call<List<SytaNexFacesModel>> call, Throwable t) {
        activity.hideLoader();
        activity.binding.errorLayout.setVisibility(View.VISIBLE);

    }
}
