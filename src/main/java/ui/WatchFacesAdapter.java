/*
 * Shows watch-face previews in a RecyclerView, as a list when filter is "main" and as a grid
 * otherwise. urls, tags and FontCatalog.fontPaths are read at the same index, so all three must
 * cover every position that getItemCount reports. onCreateViewHolder builds a list or grid binding
 * from the view type, and onBindViewHolder fills it with the preview image, a pro or new badge, a
 * sample time and date in that position's font, and a click listener. Taps set selectedIndex and
 * call notifyDataSetChanged, which rebinds every row so the selection marker moves.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import syrozo.earthwatchface.animatedearthwearos.EarthCurveTextView;
import syrozo.earthwatchface.animatedearthwearos.R;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ui.PreferenceStore;

import databinding.WatchFaceGridItemBinding;
import databinding.WatchFaceListItemBinding;

import q6.y2_2;

import syrozo.earthwatchface.animatedearthwearos.FontCatalog;

public final class WatchFacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the Glide requests, the layout inflater, font assets and the PreferenceStore.
     */
    public final Context context;
    /**
     * Badge key for each position, parallel to urls; "free" shows no badge, and "new" can show the
     * new badge.
     */
    public ArrayList<String> tags;
    /**
     * The item count comes from this list alone, so tags and fontPaths must be at least as long.
     */
    public ArrayList<String> urls;
    /**
     * Only the value "main" is checked; after this field changes, RecyclerView keeps its old view
     * types until a notify call makes it rebind.
     */
    public String filter;
    public final OnSelectListener listener;
    /**
     * Queried through isAdRemoved on every bind to choose between the pro and new badges.
     */
    public PreferenceStore proChecker;

    /**
     * Starts at 0, so the first item shows as selected before any tap; the two item click
     * listeners update it.
     */
    public int selectedIndex;
    /**
     * Taken once in the constructor, so every row shows the same moment, and the time does not
     * advance unless this field is reassigned.
     */
    public Date currentTime;
    /**
     * "hh" is a 12-hour clock with no AM/PM marker, so 14:05 shows as 02:05.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * A two-digit day, the short month name in the default locale and a four-digit year.
     */
    public final SimpleDateFormat dateFormat;

    public WatchFacesAdapter(Context context, ArrayList<String> tagList, ArrayList<String> urlList, OnSelectListener listener) {
        super();
        y2_2.k(tagList, "tagList");
        y2_2.k(urlList, "urlList");
        this.context = context;
        this.tags = tagList;
        this.urls = urlList;
        this.filter = "seeAll";
        this.listener = listener;
        this.proChecker = new PreferenceStore(context);
        currentTime = Calendar.getInstance().getTime();
        timeFormat = new SimpleDateFormat("hh:mm");
        dateFormat = new SimpleDateFormat("dd MMM yyyy");
    }

    /**
     * Changing urls without a notify call leaves RecyclerView with the old count.
     */
    @Override
    public final int getItemCount() {
        return urls.size();
    }

    // List layout only for the "main" filter, grid layout otherwise
    @Override
    public final int getItemViewType(int position) {
        // Position is ignored, so every row gets the same type: 0 selects the list layout and 1
        // the grid layout, and both onCreateViewHolder and onBindViewHolder branch on this value.
        return !y2_2.c(this.filter, "main") ? 1 : 0;
    }

    /**
     * Keeps the list-row binding so child views are looked up once per holder instead of on every
     * bind.
     */
    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        public final WatchFaceListItemBinding binding;

        public ListViewHolder(WatchFaceListItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Keeps the grid-cell binding, which has the same child views as the list row.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final WatchFaceGridItemBinding binding;

        public GridViewHolder(WatchFaceGridItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, which always matches the layout the holder was
        // created with.
        if (holder.getItemViewType() == 0) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            String imageUrl = urls.get(position);

            // The preview is decoded at 120 by 120 and center-cropped, and the placeholder
            // drawable shows both while the image loads and when loading fails.
            Glide.with(context).load(imageUrl).override(120,120).centerCrop().placeholder(R.drawable.bg_watch_face_placeholder).error(R.drawable.bg_watch_face_placeholder).into(listViewHolder.binding.imgWatchFace);

            String tag = tags.get(position);
            // A "free" tag hides both badges. Otherwise, when ads are removed the pro badge is
            // hidden and the new badge shows only for "new"; when ads are not removed the pro
            // badge shows and the new badge is hidden. For example, a "new" tag with ads not
            // removed shows only the pro badge.
            if (!tag.equals("free")) {
                if (proChecker.isAdRemoved()) {
                    if (!tag.equals("new")) {
                        // 8 is the value of View.GONE.
                        listViewHolder.binding.linNew.setVisibility(8);
                    } else {
                        listViewHolder.binding.linNew.setVisibility(View.VISIBLE);
                    }
                    listViewHolder.binding.linPro.setVisibility(8);
                } else {
                    listViewHolder.binding.linPro.setVisibility(View.VISIBLE);
                    listViewHolder.binding.linNew.setVisibility(8);
                }
            } else {
                listViewHolder.binding.linNew.setVisibility(8);
                listViewHolder.binding.linPro.setVisibility(8);
            }
            // A fresh listener is created on each bind so it carries this row's current position.
            listViewHolder.binding.cardMain.setOnClickListener(new ListItemClickListener(this, position));
            // Every row is set explicitly, selected or not, because recycled holders would
            // otherwise keep the selection state of an earlier row.
            listViewHolder.binding.imgSelector.setSelected(selectedIndex == position);
            listViewHolder.binding.txtTime.setText(timeFormat.format(currentTime));
            // The typeface is loaded from assets on every bind, and fontPaths.get throws if
            // fontPaths is shorter than urls.
            listViewHolder.binding.txtTime.setTypeface(Typeface.createFromAsset(context.getAssets(), FontCatalog.fontPaths.get(position)));
            TextView txtDate= listViewHolder.binding.txtDate;
            txtDate.setText(dateFormat.format(currentTime));
            String url =  urls.get(position);
            // File.getName keeps only the text after the last slash, so a path ending in
            // "faces/016_x.png" gives "016_x.png".
            String imageName = (new File(url)).getName();
            y2_2.j(imageName, "nameWithExtension");
            // Names of three or more characters give their first three characters, and a name of
            // exactly two characters is used whole.
            String substring = imageName.length() > 2 ? imageName.substring(0,3) : imageName.substring(0,2);
            y2_2.j(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // Prefixes "016" and "007" get their own fixed text colors, and any other prefix,
            // including a two-character one, gets white. For example, "007_b.png" has the prefix
            // "007".
            if (y2_2.c(substring,"016")) {
                listViewHolder.binding.txtTime.setTextColor(Color.parseColor("#515126"));
                listViewHolder.binding.txtDate.setTextColor(Color.parseColor("#515126"));
            }else {
                if (y2_2.c(substring,"007")) {
                    listViewHolder.binding.txtTime.setTextColor(Color.parseColor("#541027"));
                    listViewHolder.binding.txtDate.setTextColor(Color.parseColor("#541027"));
                }else {
                    listViewHolder.binding.txtTime.setTextColor(Color.parseColor("#FFFFFF"));
                    listViewHolder.binding.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        } else {
            // Same steps as the list branch, except the preview loads at its natural size with no
            // crop.
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            String imageUrl = urls.get(position);
            Glide.with(context).load(imageUrl).placeholder(R.drawable.bg_watch_face_placeholder).error(R.drawable.bg_watch_face_placeholder).into(gridViewHolder.binding.imgWatchFace);
            String tag = tags.get(position);
            if (!tag.equals("free")) {
                if (proChecker.isAdRemoved()) {
                    if (!tag.equals("new")) {
                        gridViewHolder.binding.linNew.setVisibility(8);
                    } else {
                        gridViewHolder.binding.linNew.setVisibility(View.VISIBLE);
                    }
                    gridViewHolder.binding.linPro.setVisibility(8);
                } else {
                    gridViewHolder.binding.linPro.setVisibility(View.VISIBLE);
                    gridViewHolder.binding.linNew.setVisibility(8);
                }
            } else {
                gridViewHolder.binding.linNew.setVisibility(8);
                gridViewHolder.binding.linPro.setVisibility(8);
            }
            // The grid listener has the same effect as the list one: it notifies the listener,
            // selects the position and rebinds all rows.
            gridViewHolder.binding.cardMain.setOnClickListener(new GridItemClickListener(this, position));
            gridViewHolder.binding.imgSelector.setSelected(selectedIndex == position);
            gridViewHolder.binding.txtTime.setText(timeFormat.format(currentTime));
            // The same font index rule applies here: fontPaths must have an entry for this
            // position.
            gridViewHolder.binding.txtTime.setTypeface(Typeface.createFromAsset(context.getAssets(), FontCatalog.fontPaths.get(position)));
            TextView txtDate= gridViewHolder.binding.txtDate;
            txtDate.setText(dateFormat.format(currentTime));
            String url =  urls.get(position);
            String imageName = (new File(url)).getName();
            y2_2.j(imageName, "nameWithExtension");
            // The same prefix rule applies here: the first three characters, or the whole name
            // when it has exactly two.
            String substring = imageName.length() > 2 ? imageName.substring(0,3) : imageName.substring(0,2);
            y2_2.j(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            if (y2_2.c(substring,"016")) {
                gridViewHolder.binding.txtTime.setTextColor(Color.parseColor("#515126"));
                gridViewHolder.binding.txtDate.setTextColor(Color.parseColor("#515126"));
            }else {
                if (y2_2.c(substring,"007")) {
                    gridViewHolder.binding.txtTime.setTextColor(Color.parseColor("#541027"));
                    gridViewHolder.binding.txtDate.setTextColor(Color.parseColor("#541027"));
                }else {
                    gridViewHolder.binding.txtTime.setTextColor(Color.parseColor("#FFFFFF"));
                    gridViewHolder.binding.txtDate.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
    }

    /**
     * Inflates and checks each required child, in order, before wrapping the views in a binding
     * and a holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        y2_2.k(viewGroup, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // viewType 0 uses the list layout, and any other value uses the grid layout.
        if (viewType == 0) {
            View inflater = layoutInflater.inflate(R.layout.item_watch_faces_list, viewGroup, false);
            // id is updated before each lookup so the exception below names the first missing
            // child.
            int id = R.id.card_main;
            CardView cardView = ViewBindings.findChildViewById(inflater, id);
            if (cardView != null) {
                id = R.id.card_round;
                FrameLayout frameLayout = ViewBindings.findChildViewById(inflater, id);
                if (frameLayout != null) {
                    id = R.id.img_selector;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflater, id);
                    if (appCompatImageView != null) {
                        id = R.id.img_watch_face;
                        ShapeableImageView imageView = ViewBindings.findChildViewById(inflater, id);
                        if (imageView != null) {
                            id = R.id.lin_new;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(inflater, id);
                            if (linearLayout != null) {
                                id = R.id.lin_pro;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflater, id);
                                if (linearLayout2 != null) {
                                    id = R.id.txt_battery;
                                    TextView textView = ViewBindings.findChildViewById(inflater, id);
                                    if (textView != null) {
                                        id = R.id.txt_date;
                                        EarthCurveTextView earthCurveTextView = ViewBindings.findChildViewById(inflater, id);
                                        if (earthCurveTextView != null) {
                                            id = R.id.txt_time;
                                            TextView textView2 = ViewBindings.findChildViewById(inflater, id);
                                            if (textView2 != null) {
                                                WatchFaceListItemBinding watchFaceListItemBinding = new WatchFaceListItemBinding((ConstraintLayout) inflater, cardView, frameLayout,appCompatImageView,imageView,linearLayout,linearLayout2,earthCurveTextView,textView2);
                                                return new ListViewHolder(watchFaceListItemBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached when any required child of the list layout is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(inflater.getResources().getResourceName(id)));
        } else {
            // The grid layout is checked for the same child ids in the same order.
            View inflater = layoutInflater.inflate(R.layout.item_watch_faces_grid_list, viewGroup, false);
            int id = R.id.card_main;
            CardView cardView = ViewBindings.findChildViewById(inflater, id);
            if (cardView != null) {
                id = R.id.card_round;
                FrameLayout frameLayout = ViewBindings.findChildViewById(inflater, id);
                if (frameLayout != null) {
                    id = R.id.img_selector;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflater, id);
                    if (appCompatImageView != null) {
                        id = R.id.img_watch_face;
                        ShapeableImageView imageView = ViewBindings.findChildViewById(inflater, id);
                        if (imageView != null) {
                            id = R.id.lin_new;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(inflater, id);
                            if (linearLayout != null) {
                                id = R.id.lin_pro;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflater, id);
                                if (linearLayout2 != null) {
                                    id = R.id.txt_battery;
                                    TextView textView = ViewBindings.findChildViewById(inflater, id);
                                    if (textView != null) {
                                        id = R.id.txt_date;
                                        EarthCurveTextView earthCurveTextView = ViewBindings.findChildViewById(inflater, id);
                                        if (earthCurveTextView != null) {
                                            id = R.id.txt_time;
                                            TextView textView2 = ViewBindings.findChildViewById(inflater, id);
                                            if (textView2 != null) {
                                                WatchFaceGridItemBinding watchFaceGridItemBinding = new WatchFaceGridItemBinding((ConstraintLayout) inflater, cardView, frameLayout,appCompatImageView,imageView,linearLayout,linearLayout2,earthCurveTextView,textView2);
                                                return new GridViewHolder(watchFaceGridItemBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached when any required child of the grid layout is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(inflater.getResources().getResourceName(id)));
        }
    }

    /**
     * The item click listeners call this with the tapped position before the adapter updates
     * selectedIndex and redraws.
     */
    public interface OnSelectListener {
        void onItemSelected(int position);
    }
}
