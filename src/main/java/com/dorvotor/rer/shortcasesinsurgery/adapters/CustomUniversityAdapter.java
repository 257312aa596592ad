package com.dorvotor.rer.shortcasesinsurgery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.objects.University;

import java.util.List;

/**
 * Spinner rows with a flag and a university name, in the country row layout (the name is in
 * R.id.textCountry, the root is a LinearLayout). The list is kept by reference: the callers fill it
 * after setting the adapter and then call notifyDataSetChanged.
 */
public class CustomUniversityAdapter extends BaseAdapter {
    private List<University> universities;
    private LayoutInflater inflater;

    public CustomUniversityAdapter(Context context, List<University> universities) {
        this.universities = universities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return universities.size();
    }

    @Override
    public Object getItem(int position) {
        return universities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GetRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return GetRow(position, convertView, parent);
    }

    private View GetRow(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.country_spinner_item, parent, false);
        }

        ImageView imgFlag = (ImageView) view.findViewById(R.id.imgFlag);
        TextView textCountry = (TextView) view.findViewById(R.id.textCountry);

        University university = universities.get(position);
        // A flag of 0 (no drawable with that name) leaves the image empty.
        imgFlag.setImageResource(university.getFlag());
        textCountry.setText(university.getName());

        return view;
    }
}
