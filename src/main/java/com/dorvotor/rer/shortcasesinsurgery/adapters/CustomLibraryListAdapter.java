package com.dorvotor.rer.shortcasesinsurgery.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;

import java.util.List;

/**
 * Rows of the gallery lists (image_fragment, gallery_fragment): thumbnail, caption and subcase
 * name, in list order, since the position is passed on to fullscreen_view_activity.
 */
public class CustomLibraryListAdapter extends BaseAdapter {
    private Activity activity;
    private List<Gallery> galleryLst;
    private LayoutInflater inflater;

    /**
     * galleryLst may be null (image_fragment without arguments); the list is then empty.
     */
    public CustomLibraryListAdapter(Activity activity, List<Gallery> galleryLst) {
        this.activity = activity;
        this.galleryLst = galleryLst;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem or getView for a position
        // and the null list is never indexed.
        return galleryLst == null ? 0 : galleryLst.size();
    }

    @Override
    public Object getItem(int position) {
        return galleryLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id. fullscreen_view_activity gets the same position, so list order
        // is what links the two screens.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.library_list_item, parent, false);
        }

        ImageView imgGallery = (ImageView) view.findViewById(R.id.imgGallery);
        TextView txtImageText = (TextView) view.findViewById(R.id.txtImageText);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);

        Gallery gallery = galleryLst.get(position);
        // getImage() is a drawable name; getIdentifier gives 0 when there is no such drawable.
        imgGallery.setImageResource(activity.getResources().getIdentifier(gallery.getImage(), "drawable", activity.getPackageName()));
        txtImageText.setText(gallery.getImageText());
        txtName.setText(gallery.getSubCaseName());

        return view;
    }
}
