package com.dorvotor.rer.shortcasesinsurgery.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.objects.SubCase;

import java.util.List;

/**
 * Rows of the case lists (case_fragment, bookmark_fragment): the subcase icon and name. Row i is
 * item i of the list given, because the callers index their own list with the clicked position.
 */
public class CustomCaseListAdapter extends BaseAdapter {
    private List<SubCase> subcaseLst;
    private LayoutInflater inflater;

    /**
     * Both callers pass 0 for mode and every row looks the same, so mode is not used.
     */
    public CustomCaseListAdapter(Activity activity, List<SubCase> subcaseLst, int mode) {
        this.subcaseLst = subcaseLst;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return subcaseLst.size();
    }

    @Override
    public Object getItem(int position) {
        return subcaseLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable: they shift whenever the caller's list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a new row is inflated; a recycled one already has both views. attachToRoot is false
        // because the list adds the row itself.
        if (view == null) {
            view = inflater.inflate(R.layout.case_list_item, parent, false);
        }

        ImageView imgCaseIcon = (ImageView) view.findViewById(R.id.imgCaseIcon);
        TextView txtName = (TextView) view.findViewById(R.id.txtName);

        // Icon and name are set on every call, since a recycled row still shows the subcase it
        // held before.
        SubCase subCase = subcaseLst.get(position);
        // The id was resolved by the caller from the image name; 0 leaves the icon empty.
        imgCaseIcon.setImageResource(subCase.getImageResourceId());
        txtName.setText(subCase.getSubCaseName());

        return view;
    }
}
