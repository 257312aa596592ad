/*
 * Shows a list of gallery entries for one case and subcase, and opens a full-screen viewer when an
 * entry is tapped. newInstance packs the case id, subcase id and animation flag into the fragment
 * arguments. onCreate reads them back and loads the gallery list from AppUtilDAO, and onCreateView
 * builds the list adapter from that list. A tap forwards the tapped position with the same two ids
 * to fullscreen_view_activity. A host activity that implements OnFragmentInteractionListener is
 * held only between onAttach and onDetach.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomLibraryListAdapter;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Gallery;

import java.util.List;

public class image_fragment extends Fragment {

    private int caseId, subcaseId;
    private AppUtilDAO dao;

    private Handler mHandler;
    private LinearLayout lay_header;
    private Boolean show_animation;

    List<Gallery> galleryLst;
    ListView list;

    /**
     * The values go into the arguments Bundle rather than fields so they survive the system
     * recreating the fragment; onCreate reads the same three keys back.
     */
    public static image_fragment newInstance(int caseId, int subcaseId, Boolean animation) {
        image_fragment fragment = new image_fragment();
        Bundle args = new Bundle();
        args.putInt("CASE_ID", caseId);
        args.putInt("SUBCASE_ID", subcaseId);
        args.putBoolean("ANIMATION", animation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dao = new AppUtilDAO(getContext());
        // Get back arguments
        if (getArguments() != null) {
            caseId = getArguments().getInt("CASE_ID");
            subcaseId = getArguments().getInt("SUBCASE_ID");
            show_animation = getArguments().getBoolean("ANIMATION");
            // The list is loaded once per fragment instance, so onCreateView can hand the same
            // list to a new adapter each time the view is rebuilt.
            galleryLst = dao.GetGallery(caseId, subcaseId);
        }


        mHandler = new Handler();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.image_fragment_layout, container, false);

        // animation
        Animation slide_right_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in);
        slide_right_in.setInterpolator(new LinearInterpolator());
        // The interpolator and 500 ms duration set here replace whatever the animation resource
        // defines, giving the header a constant-speed half-second slide.
        slide_right_in.setDuration(500);

        lay_header = (LinearLayout)view.findViewById(R.id.lay_menu1);

       // Show animation
       if(show_animation) {
           lay_header.startAnimation(slide_right_in);
       }

        // Adapter for the gallery list
        CustomLibraryListAdapter mLibraryAdapter = new CustomLibraryListAdapter(getActivity(),galleryLst);
        list = (ListView)view.findViewById(R.id.ListView01);
        list.setAdapter(mLibraryAdapter);

        /**
         * On Click event for a single list item
         * */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Sending image position to the full screen activity
                Intent i = new Intent(getActivity(), fullscreen_view_activity.class);
                // The position is the row index in galleryLst, so the full-screen screen has to
                // load the gallery for the same case and subcase to index into the same list.
                i.putExtra("POSITION", position);
                i.putExtra("CASE_ID", caseId);
                i.putExtra("SUBCASE_ID", subcaseId);
                startActivity(i);
            }
        });

        return view;

    }

    public void onButtonPressed(Uri uri) {
        // mListener is null when the host does not implement the interface, and again after
        // onDetach; in either case the call does nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by a host activity that wants to receive
     * interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
