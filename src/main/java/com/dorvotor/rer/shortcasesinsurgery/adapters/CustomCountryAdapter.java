package com.dorvotor.rer.shortcasesinsurgery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotor.rer.shortcasesinsurgery.R;
import com.dorvotor.rer.shortcasesinsurgery.objects.Country;

import java.util.List;

/**
 * Spinner rows with a flag and a country name. The list is kept by reference: the callers fill it
 * after setting the adapter and then call notifyDataSetChanged. Callers read the name back from
 * R.id.textCountry of the row, whose root is a LinearLayout. CustomUniversityAdapter shows
 * universities in the same rows.
 */
public class CustomCountryAdapter extends BaseAdapter {
    private List<? extends Country> countries;
    private LayoutInflater inflater;

    public CustomCountryAdapter(Context context, List<? extends Country> countries) {
        this.countries = countries;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Read from the shared list on each call, so items the caller adds after setting the
        // adapter count once it calls notifyDataSetChanged.
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner and its drop-down use the same row, so both paths go through GetRow.
        return GetRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return GetRow(position, convertView, parent);
    }

    private View GetRow(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflated only when there is no recycled row; parent is passed just for its layout
        // params.
        if (view == null) {
            view = inflater.inflate(R.layout.country_spinner_item, parent, false);
        }

        ImageView imgFlag = (ImageView) view.findViewById(R.id.imgFlag);
        TextView textCountry = (TextView) view.findViewById(R.id.textCountry);

        Country country = countries.get(position);
        // A flag of 0 (no drawable with that name) leaves the image empty.
        imgFlag.setImageResource(country.getFlag());
        textCountry.setText(country.getName());

        return view;
    }
}
