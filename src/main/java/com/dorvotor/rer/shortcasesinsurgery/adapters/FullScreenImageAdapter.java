package com.dorvotor.rer.shortcasesinsurgery.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;

import java.util.List;

/**
 * One page per gallery image for fullscreen_view_activity. With fullScreen the image fills the
 * page and the caption is hidden; otherwise the whole image fits the page above its caption. The
 * activity builds a new adapter to switch modes.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    private Activity activity;
    private List<Gallery> galleryLst;
    private boolean fullScreen;
    private LayoutInflater inflater;

    /**
     * galleryLst is null when the activity got no extras; the pager then has no pages.
     */
    public FullScreenImageAdapter(Activity activity, List<Gallery> galleryLst, boolean fullScreen) {
        this.activity = activity;
        this.galleryLst = galleryLst;
        this.fullScreen = fullScreen;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return galleryLst == null ? 0 : galleryLst.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page is inflated for each position, never reused; attachToRoot is false because
        // addView below attaches it once it is filled.
        View view = inflater.inflate(R.layout.fullscreen_image_item, container, false);

        ImageView imgDisplay = (ImageView) view.findViewById(R.id.imgDisplay);
        TextView txtImageText = (TextView) view.findViewById(R.id.txtImageText);

        Gallery gallery = galleryLst.get(position);
        // getImage() is a drawable name; getIdentifier gives 0 when there is no such drawable.
        imgDisplay.setImageResource(activity.getResources().getIdentifier(gallery.getImage(), "drawable", activity.getPackageName()));
        txtImageText.setText(gallery.getImageText());

        if (fullScreen) {
            // CENTER_CROP fills the page and may cut off the image's edges; FIT_CENTER below shows
            // all of the image.
            imgDisplay.setScaleType(ImageView.ScaleType.CENTER_CROP);
            txtImageText.setVisibility(View.GONE);
        } else {
            imgDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
            txtImageText.setVisibility(View.VISIBLE);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView of instantiateItem; without it, pages the pager drops would stay in
        // the container.
        container.removeView((View) object);
    }
}
