/*
 * Shows the stored user's profile and lets them edit and save it. onCreateView inflates the form
 * and builds the country and university spinners from paired resource arrays. It wires the spinner
 * listeners and then calls SetDefaultData, which loads the User from RegistrationUtilDAO into the
 * fields. The country and profession listeners share the p_ fields with onClick and show the
 * university spinner only for a Medical Undergraduate in Sri Lanka. onClick validates the form
 * and, if every check passes, saves through UpdateProfile and the default SharedPreferences.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomCountryAdapter;
import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomUniversityAdapter;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Country;
import com.dorvotor.rer.shortcasesinsurgery.objects.University;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link user_info_fragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link user_info_fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class user_info_fragment extends Fragment implements View.OnClickListener{
    private static final String TAG = user_info_fragment.class.getSimpleName();
    private OnFragmentInteractionListener mListener;

    private Button btnRegister;
    RegistrationUtilDAO regdao;
    private ImageView imgProfile;
    EditText firstname,lastname,email,mobile;
    TextView txtuniversity,txtprofession,txtName,txtAccountType;
    LinearLayout layoutAccountContainer;
    private Spinner spin_country,spin_profession,spin_university;
    private CustomCountryAdapter spinnercountryAdapter;
    private CustomUniversityAdapter spinnerUniversityAdapter;
    /**
     * Backing lists handed to the custom adapters; onCreateView fills them after the adapters are
     * created, then calls notifyDataSetChanged so the spinners pick up the rows.
     */
    private List<Country> countries = new ArrayList<>();
    private List<University> universities = new ArrayList<>();
    private Country country;
    private University university;
    /**
     * Some of these are filled by the spinner listeners (p_country, p_university) and the rest by
     * onClick during validation, so onClick reads listener state as it stands at the click.
     */
    String p_firstname,p_lastname,p_email,p_mobile,p_country,p_profession,p_gender,p_university,imei;



    public user_info_fragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment gets everything it shows from the DAO and preferences in
     * onCreateView.
     */
    public static user_info_fragment newInstance() {
        user_info_fragment fragment = new user_info_fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.user_info_fragment_layout, container, false);
        // A new DAO is built each time the view is created; SetDefaultData and onClick both read
        // the user through it.
        regdao =  new RegistrationUtilDAO(getContext());


        btnRegister = (Button) view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);

        imgProfile = (ImageView) view.findViewById(R.id.imgProfile);
        txtName = (TextView) view.findViewById(R.id.txtName);
        txtAccountType = (TextView) view.findViewById(R.id.txtAccountType);
        layoutAccountContainer = (LinearLayout) view.findViewById(R.id.layoutAccountContainer);

        firstname = (EditText) view.findViewById(R.id.etxtfisrtname);
        lastname = (EditText) view.findViewById(R.id.etxtlastname);

        email = (EditText) view.findViewById(R.id.etxtmail);
        mobile = (EditText) view.findViewById(R.id.etxtmobile);
        // The email is shown but cannot be edited, yet onClick still checks it for emptiness and
        // saves whatever the field holds.
        email.setEnabled(false);

        txtprofession = (TextView)view.findViewById(R.id.txtprofession);
        txtuniversity = (TextView)view.findViewById(R.id.txtuniversity);

        spin_country = (Spinner) view.findViewById(R.id.spin_country);

        spinnercountryAdapter = new CustomCountryAdapter(getContext(),countries);
        spin_country.setAdapter(spinnercountryAdapter);
        // Entry i of countries_flag_array is the drawable name for entry i of countries_array, so
        // the flag array needs at least as many entries or indexing throws.
        for(int i=0; i<getResources().getStringArray(R.array.countries_array).length; i++){

            country = new Country();
            // getIdentifier turns a drawable name into its resource id and returns 0 when no
            // drawable has that name.
            country.setFlag(getResources().getIdentifier(getResources().getStringArray(R.array.countries_flag_array)[i], "drawable", getActivity().getPackageName()));
            country.setName(getResources().getStringArray(R.array.countries_array)[i]);

            countries.add(country);
        }

        spinnercountryAdapter.notifyDataSetChanged();
        // This listener reads spin_profession and spin_university, which are only assigned further
        // down in onCreateView, so it depends on selection events arriving after that assignment.
        spin_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {


                // The country is taken from the text of the selected row view, not from the
                // countries list, so it is whatever CustomCountryAdapter put in textCountry.
                p_country = ((TextView) view.findViewById(R.id.textCountry)).getText().toString();
                // Same visibility rule as the profession listener. Because each spinner reacts to
                // its own changes, the university row follows whichever of the two was changed
                // last. Hiding it also resets the university to row 0.
                if(spin_profession.getSelectedItem().toString().equals("Medical Undergraduate")){
                    if(p_country.equals("Sri Lanka")){
                        txtuniversity.setVisibility(View.VISIBLE);
                        spin_university.setVisibility(View.VISIBLE);
                    }
                    else{
                        spin_university.setSelection(0);
                        txtuniversity.setVisibility(View.GONE);
                        spin_university.setVisibility(View.GONE);
                    }

                }
                else{
                    spin_university.setSelection(0);
                    txtuniversity.setVisibility(View.GONE);
                    spin_university.setVisibility(View.GONE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spin_university = (Spinner) view.findViewById(R.id.spin_university);

        spinnerUniversityAdapter = new CustomUniversityAdapter(getContext(),universities);
        spin_university.setAdapter(spinnerUniversityAdapter);
        spin_university.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // The university rows also use the textCountry id, and p_university keeps the
                // selected row's text for onClick.
                p_university = ((TextView) view.findViewById(R.id.textCountry)).getText().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Paired in the same way as the country arrays: universities_flag_array[i] names the
        // drawable for universities_array[i].
        for(int i=0; i<getResources().getStringArray(R.array.universities_array).length; i++){

            university = new University();
            university.setFlag(getResources().getIdentifier(getResources().getStringArray(R.array.universities_flag_array)[i], "drawable", getActivity().getPackageName()));
            university.setName(getResources().getStringArray(R.array.universities_array)[i]);

            universities.add(university);
        }

        spinnerUniversityAdapter.notifyDataSetChanged();


        spin_profession = (Spinner) view.findViewById(R.id.spin_profession);
        // Profession entries come straight from professions_array, so getSelectedItem().toString()
        // is the array string that onClick and SetDefaultData compare against.
        ArrayAdapter<CharSequence> professionAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.professions_array, R.layout.spinner_item);
        professionAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_profession.setAdapter(professionAdapter);
        spin_profession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                if(spin_profession.getSelectedItem().toString().equals("Medical Undergraduate")){
                    if("Sri Lanka".equals(p_country)){
                        txtuniversity.setVisibility(View.VISIBLE);
                        spin_university.setVisibility(View.VISIBLE);
                    }
                    else{
                        spin_university.setSelection(0);
                        txtuniversity.setVisibility(View.GONE);
                        spin_university.setVisibility(View.GONE);
                    }

                }
                else{
                    spin_university.setSelection(0);
                    txtuniversity.setVisibility(View.GONE);
                    spin_university.setVisibility(View.GONE);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Runs last because setSelection needs the three adapters already filled; selecting rows
        // earlier would target empty adapters.
        SetDefaultData();


        return view;
    }

    /**
     * Copies the stored User into the header and the form. Selecting the country and profession
     * rows fires their listeners, which set p_country and the university visibility.
     */
    private void SetDefaultData()
    {
        User user = regdao.GetUser();

        // Any gender other than exactly "Female" shows the male image.
        if(user.GetGender().equals("Female"))
            imgProfile.setImageResource(R.drawable.female);
        else
            imgProfile.setImageResource(R.drawable.male);

        txtName.setText(user.GetFirstName() + " " + user.GetLastName());

        // The PREMIUM flag in default preferences picks the header text, its colour and the
        // background drawable. A missing flag counts as a standard account.
        if(GetPremium()){
            txtAccountType.setText("Premium Account");
            layoutAccountContainer.setBackgroundResource(R.drawable.profile_rounded_premium);
            txtAccountType.setTextColor(getResources().getColor(R.color.black));
        }
        else{
            txtAccountType.setText("Standard Account");
            txtAccountType.setTextColor(getResources().getColor(R.color.white));
            layoutAccountContainer.setBackgroundResource(R.drawable.profile_rounded);
        }

        firstname.setText(user.GetFirstName());
        lastname.setText(user.GetLastName());
        email.setText(user.GetEmail());
        mobile.setText(user.GetMobile());

        // indexOf returns -1 when the stored value is not in the resource array, for example for a
        // user saved before that entry existed; the country and profession then show the empty
        // first row. Each array must keep the same order as the adapter built from it, or the
        // wrong row is selected.
        int spinnerPosition = Arrays.asList(getResources().getStringArray(R.array.countries_array)).indexOf(user.GetCountry());
        spin_country.setSelection(Math.max(spinnerPosition, 0));
        spinnerPosition = Arrays.asList(getResources().getStringArray(R.array.professions_array)).indexOf(user.GetProfession());
        spin_profession.setSelection(Math.max(spinnerPosition, 0));
        spinnerPosition = Arrays.asList(getResources().getStringArray(R.array.universities_array)).indexOf(user.GetUniversity());
        spin_university.setSelection(spinnerPosition);

    }

    /**
     * Forwards to the host only when onAttach found that the host implements the listener;
     * otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface still attaches; mListener simply stays
        // null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed cannot reach a detached host.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // btnRegister is the only view registered with this listener, so this branch handles every
        // click.
        if(v == btnRegister){
            // hasError turns true on the first failed check. All checks still run, so every invalid
            // field shows its error at once, and focus ends on the last failing field.
            Boolean hasError=false;
            if (firstname.getText().toString().length()==0) {
                firstname.requestFocus();
                firstname.setError("Field cannot be empty.");
                hasError=true;
            }
            else
            {
                p_firstname = firstname.getText().toString();
            }


            if (lastname.getText().toString().length()==0) {
                lastname.requestFocus();
                lastname.setError("Field cannot be empty.");
                hasError=true;
            }
            else
            {
                p_lastname = lastname.getText().toString();
            }


            if (email.getText().toString().length()==0) {
                email.requestFocus();
                email.setError("Field cannot be empty.");
                hasError=true;

            }
            else{
                p_email = email.getText().toString();
            }

            // p_country is only set by the country listener, so it is null until a country row has
            // been selected at least once.
            if(p_country == null || p_country.isEmpty())
            {
                spin_country.requestFocus();
                ((TextView)spin_country.getSelectedView().findViewById(R.id.textCountry)).setError("Select country");
                hasError=true;
            }

            // An empty profession string means no real profession is chosen. The error is set on
            // the selected row view itself, which is the TextView from spinner_item.
            if(spin_profession.getSelectedItem().toString().length()==0){
                spin_profession.requestFocus();
                ((TextView)spin_profession.getSelectedView()).setError("Select profession");
                hasError=true;
            }
            else{
                p_profession = spin_profession.getSelectedItem().toString();
            }
            // For example, profession "Medical Undergraduate" with country "Sri Lanka" makes a
            // university required; any other pair stores "NA" instead.
            Boolean universityRequired = false;
            if(spin_profession.getSelectedItem().toString().equals("Medical Undergraduate"))
            {
                if("Sri Lanka".equals(p_country))
                {
                    universityRequired = true;
                }
            }
            if(universityRequired)
            {
                // p_university comes from the university listener, so an empty selected row text
                // fails this check.
                if(p_university == null || p_university.isEmpty()){
                    spin_university.requestFocus();
                    ((TextView)spin_university.getSelectedView().findViewById(R.id.textCountry)).setError("Select University");
                    hasError=true;
                }

            }
            else{
                p_university = "NA";
            }


            // The mobile number is optional. A non-empty value shorter than 10 characters is
            // rejected: "12345" fails, while "1234567890" is accepted. Empty is marked "NA".
            if (mobile.getText().toString().length()!=0) {
                if (mobile.getText().toString().length()<10) {
                    mobile.requestFocus();
                    mobile.setError("Invalid Mobile No");
                    hasError=true;
                }
                else
                {
                    p_mobile = mobile.getText().toString();
                }
            }
            else
            {
                p_mobile = "NA";
            }


            // The User is read again from the DAO so that fields the form does not edit, such as
            // gender, keep their stored values when UpdateInfo writes it back.
            if(!hasError) {


                User user = regdao.GetUser();

                user.SetFirstName(p_firstname);
                user.SetLastName(p_lastname);
                user.SetCountry(p_country);
                user.SetProfession(p_profession);
                user.SetUniversity(p_university);
                user.SetEmail(p_email);
                // The "NA" marker from an empty mobile field becomes an empty string before
                // saving. Only the university keeps "NA" in storage.
                if(p_mobile == "NA") {
                    p_mobile = "";
                }
                user.SetMobile(p_mobile);

                // UpdateProfile writes name_preference and profession_preference itself. The
                // writes below repeat them and also add gender_preference from the stored gender.
                UpdateProfile(user);
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = sharedPref.edit();

                editor.putString("name_preference", p_firstname);
                editor.putString("profession_preference", p_profession);
                editor.putString("gender_preference", user.GetGender());
                editor.commit();


            }

        }
    }

    /**
     * Writes the name and profession to default preferences and commits, shows the success toast,
     * and then passes the user to regdao.UpdateInfo. The toast therefore appears before UpdateInfo
     * runs.
     */
    private void UpdateProfile(User user)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString("name_preference", user.GetFirstName());
        editor.putString("profession_preference", user.GetProfession());
        editor.commit();

        ShowToast("Profile Updated Successfuly",R.drawable.profile_black);
        regdao.UpdateInfo(user);
    }

    /**
     * Inflates custom_toast_view with no parent and fills its icon and text. The custom view
     * replaces the default toast layout, shown for LENGTH_SHORT.
     */
    private void ShowToast(String message, int icon)
    {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.custom_toast_view, null);
        Toast toast = new Toast(getContext());
        TextView toastText = (TextView) toastView.findViewById(R.id.txtToastText);
        ImageView toastImage = (ImageView) toastView.findViewById(R.id.imgToastImage);
        toastImage.setImageResource(icon);
        toastText.setText(message);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
    private Boolean GetPremium()
    {
        // Reads the PREMIUM flag from the app's default shared preferences; an absent key yields
        // false.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return sharedPreferences.getBoolean("PREMIUM", false);
    }
    /**
     * Hosts implement this to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
