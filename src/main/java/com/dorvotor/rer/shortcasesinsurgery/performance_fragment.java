/*
 * Shows a performance summary for up to 32 cases, each with a name, an accuracy and a duration,
 * along with the current user's full name and a gender-based profile image, and lets the user wipe
 * the stored performances after confirming. onCreateView inflates the layout, builds the two DAOs,
 * binds every row view to a field and then calls SetDefaultData. SetDefaultData reads the user and
 * the performance list and writes formatted text into the row that matches each case id. A reset
 * tap opens a confirmation dialog: Yes resets through the DAO, reloads the screen and dismisses
 * the dialog, while No only dismisses it. Every click from the screen and from the dialog goes
 * through one onClick, which tells the sources apart by object identity.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Performance;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;

import java.util.ArrayList;

/**
 * Fragment that acts as its own click listener, so the reset controls on the screen and the Yes/No
 * controls in the confirmation dialog all arrive in the single onClick method below.
 */
public class performance_fragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity callback, set in onAttach only when the host implements the interface and
     * cleared in onDetach, so it may be null at any time.
     */
    private OnFragmentInteractionListener mListener;
    private Button btnReset;
    /**
     * Container around btnReset; it is wired to the same listener so a tap on either the button or
     * its surrounding area opens the confirmation dialog.
     */
    RelativeLayout layoutbtnReset;
    private ImageView imgProfile;
    TextView txtName;

    /**
     * Latest list returned by the DAO, replaced on every SetDefaultData call; each entry's case id
     * selects which row it fills.
     */
    ArrayList<Performance> PerformLst;
    /**
     * Source of the current user, whose name and gender fill the header; created in onCreateView,
     * so it is null until the view exists.
     */
    RegistrationUtilDAO regdao;
    /**
     * Source of performance records and sub-case names, and the target of the reset; like regdao
     * it is only usable after onCreateView has run.
     */
    private AppUtilDAO dao;

    /**
     * One name label per case row, numbered 1 to 32 to match the case ids handled in
     * SetDefaultData; a row with no matching record keeps whatever text the layout gives it.
     */
    TextView case1_name, case2_name,case3_name,case4_name,case5_name,case6_name,case7_name,case8_name
            ,case9_name,case10_name,case11_name,case12_name,case13_name,case14_name,case15_name,case16_name
            ,case17_name,case18_name,case19_name,case20_name,case21_name,case22_name,case23_name,case24_name
            ,case25_name,case26_name,case27_name,case28_name,case29_name,case30_name,case31_name,case32_name;

    /**
     * Accuracy labels for rows 1 to 32, filled through FormatAccuracy, so a stored accuracy of
     * zero shows as "--".
     */
    TextView case1_accuracy, case2_accuracy,case3_accuracy,case4_accuracy,case5_accuracy,case6_accuracy,case7_accuracy,case8_accuracy
            ,case9_accuracy,case10_accuracy,case11_accuracy,case12_accuracy,case13_accuracy,case14_accuracy,case15_accuracy,case16_accuracy
            ,case17_accuracy,case18_accuracy,case19_accuracy,case20_accuracy,case21_accuracy,case22_accuracy,case23_accuracy,case24_accuracy
            ,case25_accuracy,case26_accuracy,case27_accuracy,case28_accuracy,case29_accuracy,case30_accuracy,case31_accuracy,case32_accuracy;

    /**
     * Duration labels for rows 1 to 32, filled through FormatTime, so a stored duration of zero
     * shows as "--:--".
     */
    TextView case1_duration, case2_duration,case3_duration,case4_duration,case5_duration,case6_duration,case7_duration,case8_duration
            ,case9_duration,case10_duration,case11_duration,case12_duration,case13_duration,case14_duration,case15_duration,case16_duration
            ,case17_duration,case18_duration,case19_duration,case20_duration,case21_duration,case22_duration,case23_duration,case24_duration
            ,case25_duration,case26_duration,case27_duration,case28_duration,case29_duration,case30_duration,case31_duration,case32_duration;



    /**
     * Rebuilt on every showConfirmDialog call; onClick dismisses whichever instance was created
     * last.
     */
    private Dialog confirmDialog;
    private Button btnYes;
    private Button btnNo;
    /**
     * Tappable areas around the dialog's Yes and No buttons; they stay null until the dialog has
     * been shown once, and comparing them with a real clicked view in onClick is then simply
     * false.
     */
    RelativeLayout layoutbtnYes;
    RelativeLayout layoutbtnNo;

    /**
     * The framework recreates fragments through this no-argument constructor, so any state must be
     * set up in lifecycle methods, not passed in here.
     */
    public performance_fragment() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     * The parameters are not used.
     *
     * @return A new instance of fragment performance_fragment.
     */
    public static performance_fragment newInstance(String param1, String param2) {
        performance_fragment fragment = new performance_fragment();
        // An empty Bundle is attached so getArguments() returns a non-null Bundle for instances
        // built through this factory.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Builds the view hierarchy and fills it with data; every field lookup has to finish before
     * SetDefaultData runs, because that method writes straight into these views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.performance_fragment_layout, container, false);

        // Both DAOs take the fragment's context here, which ties their creation to view creation
        // rather than to onCreate.
        regdao = new RegistrationUtilDAO(getContext());
        dao = new AppUtilDAO(getContext());

        btnReset=(Button)rootView.findViewById(R.id.btnReset);
        layoutbtnReset =(RelativeLayout)rootView.findViewById(R.id.layoutbtnReset);
        // Both reset controls share the fragment as listener; onClick treats a tap on either one
        // the same way.
        btnReset.setOnClickListener(this);
        layoutbtnReset.setOnClickListener(this);

        // Header views that SetDefaultData fills from the current user: the image from the gender,
        // the text from the first and last name.
        imgProfile=(ImageView)rootView.findViewById(R.id.imgProfile);
        txtName=(TextView)rootView.findViewById(R.id.txtName);

        // Each id must exist in the inflated layout; a missing one leaves its field null and the
        // matching setText in SetDefaultData then fails.
        case1_name =(TextView)rootView.findViewById(R.id.case1_name);
        case2_name =(TextView)rootView.findViewById(R.id.case2_name);
        case3_name =(TextView)rootView.findViewById(R.id.case3_name);
        case4_name =(TextView)rootView.findViewById(R.id.case4_name);
        case5_name =(TextView)rootView.findViewById(R.id.case5_name);
        case6_name =(TextView)rootView.findViewById(R.id.case6_name);
        case7_name =(TextView)rootView.findViewById(R.id.case7_name);
        case8_name =(TextView)rootView.findViewById(R.id.case8_name);
        case9_name =(TextView)rootView.findViewById(R.id.case9_name);
        case10_name =(TextView)rootView.findViewById(R.id.case10_name);
        case11_name =(TextView)rootView.findViewById(R.id.case11_name);
        case12_name =(TextView)rootView.findViewById(R.id.case12_name);
        case13_name =(TextView)rootView.findViewById(R.id.case13_name);
        case14_name =(TextView)rootView.findViewById(R.id.case14_name);
        case15_name =(TextView)rootView.findViewById(R.id.case15_name);
        case16_name =(TextView)rootView.findViewById(R.id.case16_name);
        case17_name =(TextView)rootView.findViewById(R.id.case17_name);
        case18_name =(TextView)rootView.findViewById(R.id.case18_name);
        case19_name =(TextView)rootView.findViewById(R.id.case19_name);
        case20_name =(TextView)rootView.findViewById(R.id.case20_name);
        case21_name =(TextView)rootView.findViewById(R.id.case21_name);
        case22_name =(TextView)rootView.findViewById(R.id.case22_name);
        case23_name =(TextView)rootView.findViewById(R.id.case23_name);
        case24_name =(TextView)rootView.findViewById(R.id.case24_name);
        case25_name =(TextView)rootView.findViewById(R.id.case25_name);
        case26_name =(TextView)rootView.findViewById(R.id.case26_name);
        case27_name =(TextView)rootView.findViewById(R.id.case27_name);
        case28_name =(TextView)rootView.findViewById(R.id.case28_name);
        case29_name =(TextView)rootView.findViewById(R.id.case29_name);
        case30_name =(TextView)rootView.findViewById(R.id.case30_name);
        case31_name =(TextView)rootView.findViewById(R.id.case31_name);
        case32_name =(TextView)rootView.findViewById(R.id.case32_name);

        // Accuracy labels are looked up in the same 1 to 32 order as the name labels so that each
        // index refers to one row.
        case1_accuracy =(TextView)rootView.findViewById(R.id.case1_accuracy);
        case2_accuracy =(TextView)rootView.findViewById(R.id.case2_accuracy);
        case3_accuracy =(TextView)rootView.findViewById(R.id.case3_accuracy);
        case4_accuracy =(TextView)rootView.findViewById(R.id.case4_accuracy);
        case5_accuracy =(TextView)rootView.findViewById(R.id.case5_accuracy);
        case6_accuracy =(TextView)rootView.findViewById(R.id.case6_accuracy);
        case7_accuracy =(TextView)rootView.findViewById(R.id.case7_accuracy);
        case8_accuracy =(TextView)rootView.findViewById(R.id.case8_accuracy);
        case9_accuracy =(TextView)rootView.findViewById(R.id.case9_accuracy);
        case10_accuracy =(TextView)rootView.findViewById(R.id.case10_accuracy);
        case11_accuracy =(TextView)rootView.findViewById(R.id.case11_accuracy);
        case12_accuracy =(TextView)rootView.findViewById(R.id.case12_accuracy);
        case13_accuracy =(TextView)rootView.findViewById(R.id.case13_accuracy);
        case14_accuracy =(TextView)rootView.findViewById(R.id.case14_accuracy);
        case15_accuracy =(TextView)rootView.findViewById(R.id.case15_accuracy);
        case16_accuracy =(TextView)rootView.findViewById(R.id.case16_accuracy);
        case17_accuracy =(TextView)rootView.findViewById(R.id.case17_accuracy);
        case18_accuracy =(TextView)rootView.findViewById(R.id.case18_accuracy);
        case19_accuracy =(TextView)rootView.findViewById(R.id.case19_accuracy);
        case20_accuracy =(TextView)rootView.findViewById(R.id.case20_accuracy);
        case21_accuracy =(TextView)rootView.findViewById(R.id.case21_accuracy);
        case22_accuracy =(TextView)rootView.findViewById(R.id.case22_accuracy);
        case23_accuracy =(TextView)rootView.findViewById(R.id.case23_accuracy);
        case24_accuracy =(TextView)rootView.findViewById(R.id.case24_accuracy);
        case25_accuracy =(TextView)rootView.findViewById(R.id.case25_accuracy);
        case26_accuracy =(TextView)rootView.findViewById(R.id.case26_accuracy);
        case27_accuracy =(TextView)rootView.findViewById(R.id.case27_accuracy);
        case28_accuracy =(TextView)rootView.findViewById(R.id.case28_accuracy);
        case29_accuracy =(TextView)rootView.findViewById(R.id.case29_accuracy);
        case30_accuracy =(TextView)rootView.findViewById(R.id.case30_accuracy);
        case31_accuracy =(TextView)rootView.findViewById(R.id.case31_accuracy);
        case32_accuracy =(TextView)rootView.findViewById(R.id.case32_accuracy);

        // Duration labels complete the three views per row; every one of the 32 cases in
        // SetDefaultData writes to a name, an accuracy and a duration view.
        case1_duration =(TextView)rootView.findViewById(R.id.case1_duration);
        case2_duration =(TextView)rootView.findViewById(R.id.case2_duration);
        case3_duration =(TextView)rootView.findViewById(R.id.case3_duration);
        case4_duration =(TextView)rootView.findViewById(R.id.case4_duration);
        case5_duration =(TextView)rootView.findViewById(R.id.case5_duration);
        case6_duration =(TextView)rootView.findViewById(R.id.case6_duration);
        case7_duration =(TextView)rootView.findViewById(R.id.case7_duration);
        case8_duration =(TextView)rootView.findViewById(R.id.case8_duration);
        case9_duration =(TextView)rootView.findViewById(R.id.case9_duration);
        case10_duration =(TextView)rootView.findViewById(R.id.case10_duration);
        case11_duration =(TextView)rootView.findViewById(R.id.case11_duration);
        case12_duration =(TextView)rootView.findViewById(R.id.case12_duration);
        case13_duration =(TextView)rootView.findViewById(R.id.case13_duration);
        case14_duration =(TextView)rootView.findViewById(R.id.case14_duration);
        case15_duration =(TextView)rootView.findViewById(R.id.case15_duration);
        case16_duration =(TextView)rootView.findViewById(R.id.case16_duration);
        case17_duration =(TextView)rootView.findViewById(R.id.case17_duration);
        case18_duration =(TextView)rootView.findViewById(R.id.case18_duration);
        case19_duration =(TextView)rootView.findViewById(R.id.case19_duration);
        case20_duration =(TextView)rootView.findViewById(R.id.case20_duration);
        case21_duration =(TextView)rootView.findViewById(R.id.case21_duration);
        case22_duration =(TextView)rootView.findViewById(R.id.case22_duration);
        case23_duration =(TextView)rootView.findViewById(R.id.case23_duration);
        case24_duration =(TextView)rootView.findViewById(R.id.case24_duration);
        case25_duration =(TextView)rootView.findViewById(R.id.case25_duration);
        case26_duration =(TextView)rootView.findViewById(R.id.case26_duration);
        case27_duration =(TextView)rootView.findViewById(R.id.case27_duration);
        case28_duration =(TextView)rootView.findViewById(R.id.case28_duration);
        case29_duration =(TextView)rootView.findViewById(R.id.case29_duration);
        case30_duration =(TextView)rootView.findViewById(R.id.case30_duration);
        case31_duration =(TextView)rootView.findViewById(R.id.case31_duration);
        case32_duration =(TextView)rootView.findViewById(R.id.case32_duration);

        // Fills the rows and the header once the views exist; the same method is called again
        // after a confirmed reset to refresh the screen.
        SetDefaultData();

        return rootView;
    }

    /**
     * Builds and shows a fresh modal confirmation dialog, storing its four controls in fields so
     * that onClick can tell Yes from No.
     */
    private void showConfirmDialog(){

        confirmDialog = new Dialog(getContext());
        // The title bar is removed so that only the content of dialog_confirm_reset is shown.
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps are both disabled, so the dialog closes only through the Yes
        // or No handling in onClick.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(R.layout.dialog_confirm_reset);

        // Lookups run on the dialog, not on the fragment view, since these controls live in the
        // dialog's own content layout, which must be set first.
        btnYes=(Button)confirmDialog.findViewById(R.id.btnYes);
        btnNo=(Button)confirmDialog.findViewById(R.id.btnNo);

        layoutbtnYes =(RelativeLayout)confirmDialog.findViewById(R.id.layoutbtnYes);
        layoutbtnNo =(RelativeLayout) confirmDialog.findViewById(R.id.layoutbtnNo);

        // Both the buttons and their surrounding layouts route to onClick, so tapping either the
        // text or its padding area counts as the same choice.
        layoutbtnYes.setOnClickListener(this);
        layoutbtnNo.setOnClickListener(this);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        confirmDialog.show();

    }

    /**
     * Loads the user and every stored performance, then writes one row per record and refreshes
     * the header. Each call only overwrites rows whose case id appears in the list, so rows
     * without a record keep their earlier text.
     */
    private void SetDefaultData(){

        // The user is read first but used only after the loop, for the profile image and the full
        // name.
        User user=regdao.GetUser();
        PerformLst=dao.GetPerformances();

        // An empty list leaves every row unchanged. If two records share a case id, the later one
        // in the list overwrites the earlier one's text.
        for (Performance perform: PerformLst){
            // The case id picks the row directly: id 7 fills case7_name, case7_accuracy and
            // case7_duration. Each branch also asks the DAO for that id's sub-case name.
            switch (perform.getCaseId()){
                case 1:
                    case1_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case1_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case1_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 2:
                    case2_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case2_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case2_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 3:
                    case3_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case3_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case3_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 4:
                    case4_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case4_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case4_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 5:
                    case5_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case5_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case5_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 6:
                    case6_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case6_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case6_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 7:
                    case7_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case7_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case7_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 8:
                    case8_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case8_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case8_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 9:
                    case9_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case9_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case9_duration.setText(FormatTime(perform.getDuration()));
                    break;

                case 10:
                    case10_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case10_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case10_duration.setText(FormatTime(perform.getDuration()));
                    break;

                case 11:
                    case11_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case11_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case11_duration.setText(FormatTime(perform.getDuration()));
                    break;

                case 12:
                    case12_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case12_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case12_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 13:
                    case13_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case13_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case13_duration.setText(FormatTime(perform.getDuration()));
                    break;

                case 14:
                    case14_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case14_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case14_duration.setText(FormatTime(perform.getDuration()));
                    break;

                case 15:
                    case15_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case15_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case15_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 16:
                    case16_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case16_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case16_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 17:
                    case17_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case17_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case17_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 18:
                    case18_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case18_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case18_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 19:
                    case19_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case19_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case19_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 20:
                    case20_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case20_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case20_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 21:
                    case21_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case21_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case21_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 22:
                    case22_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case22_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case22_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 23:
                    case23_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case23_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case23_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 24:
                    case24_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case24_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case24_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 25:
                    case25_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case25_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case25_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 26:
                    case26_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case26_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case26_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 27:
                    case27_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case27_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case27_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 28:
                    case28_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case28_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case28_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 29:
                    case29_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case29_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case29_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 30:
                    case30_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case30_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case30_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 31:
                    case31_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case31_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case31_duration.setText(FormatTime(perform.getDuration()));
                    break;
                case 32:
                    case32_name.setText(FormatCaseName(dao.getSubCaseName(perform.getCaseId())));
                    case32_accuracy.setText(FormatAccuracy(perform.getAccuracy()));
                    case32_duration.setText(FormatTime(perform.getDuration()));
                    break;
                // Case ids outside 1 to 32 have no row on this screen and are skipped without an
                // error.
                default:
                    break;
            }
        }


        // Only the exact, case-sensitive string "Female" selects the female image; every other
        // gender value falls through to the male image.
        if(user.GetGender().equals("Female")){
            imgProfile.setImageResource(R.drawable.female);
        }else{
            imgProfile.setImageResource(R.drawable.male);
        }
                // First and last name are joined with a single space, for example "Ann" and "Lee"
                // give "Ann Lee".
                txtName.setText(user.GetFirstName()+" "+user.GetLastName());

    }



    /**
     * Turns a whole-number accuracy into row text: 0 means there is no result and shows "--", any
     * other value gets a percent sign, so 87 becomes "87%".
     */
    private String FormatAccuracy(int accuracy){
        String accuracytext="";

        if(accuracy==0){
            accuracytext="--";
        }else{
            accuracytext=accuracy+"%";
        }

        return accuracytext;
    }

    /**
     * Turns a duration in seconds into "MM:SS mins" text. Minutes are not wrapped into hours: 125
     * gives 02:05 mins and 3725 gives 62:05 mins.
     */
    private String FormatTime(int duration){
        String duration_text="";
        // Integer division and remainder split the seconds: 125 / 60 = 2 minutes and 125 % 60 = 5
        // seconds.
        int mins=duration/60;
        int secs=duration % 60;

        // A zero duration means no recorded time, so a placeholder is shown instead of "00:00
        // mins".
        if(duration==0){
            duration_text="--:--";
        }else{
            // %02d pads each part to at least two digits, which turns 2 and 5 into "02" and "05".
            duration_text=String.format("%02d", mins)+":"+String.format("%02d", secs)+" mins";
        }

        return duration_text;
    }

    /**
     * Returns the sub-case name unchanged; it gives all 32 rows one place to shape the name text.
     */
    private String FormatCaseName(String name){
        return name;
    }


    /**
     * Passes the given Uri on to the host activity. If the host does not implement the listener
     * interface, nothing happens.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Keeps the host as the callback only when it implements OnFragmentInteractionListener; any
     * other host leaves mListener null, and onButtonPressed then does nothing.
     */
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
        // Dropping the reference after detach stops the fragment from holding on to an activity it
        // no longer belongs to.
        mListener = null;
    }

    /**
     * Single handler for the screen and the dialog. Each branch checks both a button and its
     * surrounding layout, and the views are compared by identity with the fields set in
     * onCreateView and showConfirmDialog.
     */
    @Override
    public void onClick(View v) {

        if(v==btnReset||v==layoutbtnReset){

            showConfirmDialog();

        }else if(v==layoutbtnYes||v==btnYes){

            // The stored performances are reset before the screen is reloaded, so SetDefaultData
            // reads the post-reset data rather than the old values.
            dao.ResetPerformance();
            SetDefaultData();

            // Dismissed last, after the reset and the refresh, so the modal dialog stays up until
            // the screen already shows the new data.
            confirmDialog.dismiss();

        }else if(v==layoutbtnNo||v==btnNo){

            // Cancels without touching stored data; since the dialog cannot be cancelled any other
            // way, this is the only path out besides Yes.
            confirmDialog.dismiss();

        }

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Hands a Uri from this fragment to the host activity; in this class the only caller is
         * onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
