package com.dorvotor.rer.shortcasesinsurgery.adapters;

import android.content.Context;

import com.dorvotor.rer.shortcasesinsurgery.objects.University;

import java.util.List;

/**
 * Spinner rows with a flag and a university name, in the country rows (the name is in
 * R.id.textCountry, the root is a LinearLayout). The list is kept by reference: the callers fill it
 * after setting the adapter and then call notifyDataSetChanged.
 */
public class CustomUniversityAdapter extends CustomCountryAdapter {

    /**
     * List<University> fits the parent's List<? extends Country>, so University has to stay a
     * subtype of Country.
     */
    public CustomUniversityAdapter(Context context, List<University> universities) {
        super(context, universities);
    }
}
