/*
 * Drawer page whose two actions each have a wrapping RelativeLayout and an inner Button; all four
 * views share one click handler, which maps the view to a TYPE string and starts browser_activity
 * with it.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

/**
 * E-book page of the drawer: Preview and Buy Now open browser_activity with TYPE "PREVIEW" or
 * "BUYNOW".
 */
public class ebook_fragment extends Fragment implements View.OnClickListener {
    Button btnPreview, btnBuy;
    RelativeLayout layoutbtnPreview, layoutbtnBuy;

    public ebook_fragment() {
        // Required empty public constructor
    }

    public static ebook_fragment newInstance() {
        ebook_fragment fragment = new ebook_fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebook_fragment_layout, container, false);

        layoutbtnPreview = (RelativeLayout) view.findViewById(R.id.layoutbtnPreview);
        btnPreview = (Button) view.findViewById(R.id.btnPreview);
        layoutbtnBuy = (RelativeLayout) view.findViewById(R.id.layoutbtnBuy);
        btnBuy = (Button) view.findViewById(R.id.btnBuy);

        // Both the wrapper and the button are registered because a Button takes its own clicks, so
        // a tap on it would not reach the wrapper.
        layoutbtnPreview.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        layoutbtnBuy.setOnClickListener(this);
        btnBuy.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in onCreateView; a click from any
        // other view does nothing.
        if (v == layoutbtnPreview || v == btnPreview) {
            OpenBrowser("PREVIEW");
        } else if (v == layoutbtnBuy || v == btnBuy) {
            OpenBrowser("BUYNOW");
        }
    }

    /**
     * browser_activity compares TYPE with exactly these two values.
     */
    private void OpenBrowser(String type) {
        // A new activity starts on each tap, so repeated taps open repeated browser screens.
        Intent intent = new Intent(getContext(), browser_activity.class);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }
}
