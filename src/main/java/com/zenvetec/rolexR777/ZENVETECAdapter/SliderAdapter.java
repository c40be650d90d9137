/*
 * Gives the image slider one full-size, centre-cropped ImageView per slide and has Picasso load
 * each slide's image into it. Views are built in code, so no layout is inflated, and binding only
 * starts a load into the recycled view.
 */
package com.zenvetec.rolexR777.ZENVETECAdapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.zenvetec.rolexR777.model.DashboardResponse;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.ViewHolder> {
    private final List<DashboardResponse.Slide> slides;
    private final Picasso picasso;

    public SliderAdapter(Context context, List<DashboardResponse.Slide> slides) {
        this.slides = slides;
        // The builder gives this adapter its own Picasso instance instead of the shared singleton.
        picasso = new Picasso.Builder(context).build();
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder wraps nothing but an ImageView.
        picasso.load(slides.get(position).getImage()).into((ImageView) holder.itemView);
    }

    public static class ViewHolder extends SliderViewAdapter.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
