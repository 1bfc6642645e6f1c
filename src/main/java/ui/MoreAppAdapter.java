/*
 * Shows a list of EarthMoreAppDataModel.Data entries in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates item_more_app_list and looks up its icon and tag views into an
 * ItemMoreAppBinding held by MoreAppViewHolder. onBindViewHolder loads the icon with Glide, styles
 * the tag, and attaches a MoreAppClickListener that carries the row position. When the icon is
 * tapped, that listener reads the item back from this adapter's items.
 */
package ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.models.EarthMoreAppDataModel;

import com.bumptech.glide.Glide;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import databinding.ItemMoreAppBinding;

import q6.y2_2;

public final class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Replacing this list does not redraw anything by itself; RecyclerView only rebinds rows after
     * one of its notify calls.
     */
    public List<EarthMoreAppDataModel.Data> items;

    public MoreAppAdapter(Context context, List<EarthMoreAppDataModel.Data> list) {
        super();
        y2_2.k(list, "list");
        this.context = context;
        items = list;
    }


    @Override
    public final int getItemCount() {
        // An empty list gives 0, the same value size() would give, and a null list would throw
        // here.
        if (!items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreAppViewHolder moreAppViewHolder = (MoreAppViewHolder) holder;
        EarthMoreAppDataModel.Data data = items.get(position);
        Glide.with(context).load(data.getAppicon()).into((AppCompatImageView) moreAppViewHolder.binding.imgAppIcon);
        ((TextView) moreAppViewHolder.binding.txtTag).setVisibility(items.get(position).getTagvisibie() ? View.VISIBLE : View.GONE);
        ((TextView) moreAppViewHolder.binding.txtTag).setText(items.get(position).getTag());
        ((TextView) moreAppViewHolder.binding.txtTag).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(items.get(position).getTagbgcolor())));
        ((TextView) moreAppViewHolder.binding.txtTag).setTextColor(Color.parseColor(items.get(position).getTagtextcolor()));
        ((AppCompatImageView) moreAppViewHolder.binding.imgAppIcon).setOnClickListener(new MoreAppClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        y2_2.k(viewGroup, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_more_app_list, viewGroup, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first child that is missing.
        int id = R.id.img_app_icon;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.img_app_icon);
        if (appCompatImageView != null) {
            id = R.id.txt_tag;
            TextView textView = ViewBindings.findChildViewById(view, R.id.txt_tag);
            if (textView != null) {
                ItemMoreAppBinding binding = new ItemMoreAppBinding((ConstraintLayout) view, appCompatImageView, textView);
                return new MoreAppViewHolder(binding);
            }
        }
        // Reached only when the icon or the tag view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static final class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public final ItemMoreAppBinding binding;

        public MoreAppViewHolder(ItemMoreAppBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }
}
