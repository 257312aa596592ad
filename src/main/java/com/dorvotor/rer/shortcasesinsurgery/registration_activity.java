/*
 * Completes sign-up after Google sign-in: it pre-fills name and email from the passed account,
 * fills the country, university and profession spinners, checks the form and posts it to the
 * registration endpoint. While the screen loads, onCreate also starts two background jobs. One
 * fetches a Firebase instance token into firebase_token. The other requests advertisement records,
 * stores them through AppUtilDAO and then downloads the page-1 image. The p_ fields are the shared
 * state: spinner listeners and onClick fill them, and DoRegister's getParams and response handler
 * read them later. On a successful response some profile values go to preferences, the user goes
 * to the local database, and the screen hands off to secured_activity with the returned hash.
 */
package com.dorvotor.rer.shortcasesinsurgery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomCountryAdapter;
import com.dorvotor.rer.shortcasesinsurgery.adapters.CustomUniversityAdapter;
import com.dorvotor.rer.shortcasesinsurgery.app.AppConfig;
import com.dorvotor.rer.shortcasesinsurgery.app.AppController;
import com.dorvotor.rer.shortcasesinsurgery.database.AppUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.database.RegistrationUtilDAO;
import com.dorvotor.rer.shortcasesinsurgery.objects.Country;
import com.dorvotor.rer.shortcasesinsurgery.objects.University;
import com.dorvotor.rer.shortcasesinsurgery.objects.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class registration_activity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Intent extra key under which the GoogleSignInAccount read at the end of onCreate is
     * expected.
     */
    public final static String GOOGLE_ACCOUNT = "google_account";

    private static final String TAG = registration_activity.class.getSimpleName();
    /**
     * Stays null until the instance-id task succeeds, and remains null if that task fails.
     */
    String firebase_token;
    private Button btnRegister;
    private ProgressDialog pDialog;
    /**
     * p_country is set by the country spinner listener. p_university is set by the university
     * listener, or forced to "NA" in onClick when no university is required.
     */
    String p_country,p_profession,p_gender,p_university;
    AppUtilDAO appDAO;
    /**
     * Set only in onClick, each one once its field passes its check. p_mobile becomes "NA" when
     * the mobile field is left blank.
     */
    String p_firstname,p_lastname,p_email,p_mobile;
    private Spinner spin_country,spin_university,spin_profession;
    private CustomCountryAdapter spinnercountryAdapter;
    private CustomUniversityAdapter spinnerUniversityAdapter;
    EditText firstname,lastname,email,mobile;
    RadioGroup rbggender;
    RadioButton rbmale,rbfemale;
    RegistrationUtilDAO regdao;
    TextView txtprofession, txtuniversity;
    /**
     * Backing lists are handed to the adapters while still empty. The adapters are notified after
     * the loops in onCreate fill them.
     */
    private List<Country> countries = new ArrayList<Country>();
    private List<University> universities = new ArrayList<University>();
    /**
     * Scratch references reused by the fill loops. Each iteration creates a new object, so list
     * entries are distinct.
     */
    private Country c;
    private University u;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_layout);
        getSupportActionBar().hide();
        appDAO = new AppUtilDAO(this);
        // Both background jobs are started before the layout is wired. Their callbacks arrive
        // later on the main thread and touch only appDAO and firebase_token.
        GetAdvertisement();
        GetFirebaseId(); // Get Firebase id
        // Progress dialog
        pDialog = new ProgressDialog(this,R.style.WaitDialogStyle);
        // Not cancelable, so the wait dialog stays up while a request is pending; only hideDialog
        // closes it.
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        regdao = new RegistrationUtilDAO(this);
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        firstname=(EditText) findViewById(R.id.etxtfisrtname);
        lastname=(EditText) findViewById(R.id.etxtlastname);
        email=(EditText) findViewById(R.id.etxtmail);
        mobile=(EditText) findViewById(R.id.etxtmobile);
        rbggender=(RadioGroup) findViewById(R.id.rbggender);
        rbmale=(RadioButton) findViewById(R.id.rbmale);
        rbfemale=(RadioButton) findViewById(R.id.rbfemale);
        email.setEnabled(false);
        txtprofession= (TextView)findViewById(R.id.txtprofession);
        txtuniversity= (TextView)findViewById(R.id.txtuniversity);
        //---------------------------Set Spinner Country ---------------------
        spin_country = (Spinner)findViewById(R.id.spin_country);
        spinnercountryAdapter = new CustomCountryAdapter(this, countries);
        spin_country.setAdapter(spinnercountryAdapter);
        // countries_array and countries_flag_array are parallel arrays indexed by j, so the flag
        // array needs at least as many entries as the name array. getIdentifier returns 0 when no
        // drawable has that name.
        for (int j = 0; j < getResources().getStringArray(R.array.countries_array).length; j++) {
            c = new Country();
            int resID = getResources().getIdentifier(getResources().getStringArray(R.array.countries_flag_array)[j], "drawable", getPackageName());
            c.setFlag(resID);
            c.setName(getResources().getStringArray(R.array.countries_array)[j]);
            countries.add(c);
        }
        spinnercountryAdapter.notifyDataSetChanged();
        // The spinner reports its initial selection once laid out, so p_country is normally set to
        // the first entry before the user taps anything.
        spin_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Reads the label from the row view rather than the list item, so the adapter's
                // row layout must contain textCountry.
                p_country = ((TextView) view.findViewById(R.id.textCountry)).getText().toString();
                // spin_profession is assigned further down in onCreate; this works because
                // selection callbacks arrive only after onCreate has returned.
                if (spin_profession.getSelectedItem().toString().equals("Medical Undergraduate")){
                    // The university row is shown only for Medical Undergraduate in Sri Lanka. The
                    // profession listener and onClick's universityRequired repeat the same rule,
                    // so all three must change together.
                    if (p_country.equals("Sri Lanka")) {
                        txtuniversity.setVisibility(View.VISIBLE);
                        spin_university.setVisibility(View.VISIBLE);
                    }
                    else{
                        // Resetting to the first entry before hiding means the row starts from the
                        // first university whenever it is shown again.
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


            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //---------------------------Set Spinner University---------------------
        spin_university = (Spinner)findViewById(R.id.spin_university);
        spinnerUniversityAdapter = new CustomUniversityAdapter(this, universities);
        spin_university.setAdapter(spinnerUniversityAdapter);
        spin_university.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The university row layout reuses the textCountry id for its label.
                p_university = ((TextView) view.findViewById(R.id.textCountry)).getText().toString();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Same parallel-array requirement: universities_flag_array needs at least as many entries
        // as universities_array.
        for (int j = 0; j < getResources().getStringArray(R.array.universities_array).length; j++) {
            u = new University();
            int resID = getResources().getIdentifier(getResources().getStringArray(R.array.universities_flag_array)[j], "drawable", getPackageName());
            u.setFlag(resID);
            u.setName(getResources().getStringArray(R.array.universities_array)[j]);
            universities.add(u);
        }
        spinnerUniversityAdapter.notifyDataSetChanged();
        //---------------------------Set Spinner Profession---------------------
        spin_profession =(Spinner)findViewById(R.id.spin_profession);
        // The same spinner_item layout is used for both the closed spinner and its drop-down rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.professions_array,R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spin_profession.setAdapter(adapter);
        spin_profession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (spin_profession.getSelectedItem().toString().equals("Medical Undergraduate")){
                    // Comparing against the literal tolerates a null p_country, which is possible
                    // if this listener fires before the country one.
                    if ("Sri Lanka".equals(p_country)) {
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
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // The sign-in screen must pass the account under GOOGLE_ACCOUNT. The email field is
        // disabled, so the email always comes from this account.
        GoogleSignInAccount acct = getIntent().getParcelableExtra(GOOGLE_ACCOUNT);
        // TextView shows an empty field for a null name part, so a missing given or family name is
        // caught by the empty-field check in onClick.
        firstname.setText(acct.getGivenName());
        lastname.setText(acct.getFamilyName());
        email.setText(acct.getEmail());
    }

    @Override
    public void onClick(View view) {
        if (view == btnRegister) { // Register
            // Every field is checked rather than stopping at the first failure. Each failing field
            // takes focus in turn, so the last failing one ends up focused, and proceed is false
            // if any check failed.
            boolean proceed = true;
            // Text is taken as entered, without trimming, so a name of only spaces passes this
            // check.
            if (firstname.getText().toString().length() == 0) {
                firstname.requestFocus();
                firstname.setError("Field cannot be empty.");
                proceed = false;
            } else {
                p_firstname = firstname.getText().toString();
            }
            if (lastname.getText().toString().length() == 0) {
                lastname.requestFocus();
                lastname.setError("Field cannot be empty.");
                proceed = false;
            } else {
                p_lastname = lastname.getText().toString();
            }
            if (email.getText().toString().length() == 0) {
                email.requestFocus();
                email.setError("Field cannot be empty.");
                proceed = false;
            } else {
                p_email = email.getText().toString();
            }
            // Gender defaults to Male when neither radio button is checked.
            if (rbfemale.isChecked()){ p_gender="Female"; }else{ p_gender="Male"; }
            if (p_country == null || p_country.isEmpty()){
                spin_country.requestFocus();
                // The error is attached to the text view inside the selected row; this needs the
                // spinner to have at least one row.
                View selectedView = spin_country.getSelectedView();
                TextView errorText = (TextView)selectedView.findViewById(R.id.textCountry);
                errorText.setError("Select country");
                proceed = false;
            }
            // Only fails if the profession array contains an empty entry.
            if (spin_profession.getSelectedItem().toString().length() == 0) {
                spin_profession.requestFocus();
                TextView errorText = (TextView)spin_profession.getSelectedView();
                errorText.setError("Select profession");
                proceed = false;
            }
            else{
                p_profession = spin_profession.getSelectedItem().toString();
            }
            // universityRequired mirrors the visibility rule. University is required only when it is visible.
            boolean universityRequired=false;
            // Example: profession "Medical Undergraduate" with country "Sri Lanka" requires a
            // university; any other pair sends "NA".
            if (spin_profession.getSelectedItem().toString().equals("Medical Undergraduate")){
                if ("Sri Lanka".equals(p_country)) {
                    universityRequired=true;
                }
            }
            if (universityRequired) {
                if (p_university == null || p_university.isEmpty()) {
                    spin_university.requestFocus();
                    View selectedView = spin_university.getSelectedView();
                    TextView errorText = (TextView) selectedView.findViewById(R.id.textCountry);
                    errorText.setError("Select University");
                    proceed = false;
                }
            }
            else{
                // Replaces any earlier university choice, since the server gets "NA" whenever the
                // row is hidden.
                p_university="NA";
            }
            // Example: blank mobile becomes "NA"; "07712" (length 5) is rejected; "0771234567"
            // (length 10) is accepted. There is no upper length limit or digit check.
            if (mobile.getText().toString().length() != 0 && mobile.getText().toString().length() < 10){
                mobile.requestFocus();
                mobile.setError("Invalid Mobile No");
                proceed=false;
            }
            else if(mobile.getText().toString().length() != 0) {
                p_mobile = mobile.getText().toString();
            }
            else{ p_mobile = "NA"; }
            if (proceed) {
                // The request is sent only with an active connection; otherwise the user is
                // offered the wireless settings.
                if (isNetworkAvailable()) {
                    DoRegister();
                } else {
                    showNoConnectionDialog(registration_activity.this);
                }
            }
        }
    }

    /**
     * Asynchronous: the listener stores the token whenever the task finishes. A failed task leaves
     * firebase_token null, and registering before completion sends an empty token.
     */
    private void GetFirebaseId(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        firebase_token = task.getResult().getToken();
                    }
                });
    }

    /**
     * Shows the wait dialog and queues a form POST. Volley calls getParams when it dispatches the
     * request, so the p_ fields must already hold the values onClick set.
     */
    private void DoRegister() {
        pDialog.setMessage("Please Wait");
        showDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_REGISTRATION, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response received");
                hideDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing "success" key throws JSONException, which ends in the error toast
                    // below.
                    boolean success = jObj.getBoolean("success");
                    if (success) {
                                // A success reply without "hash" also throws before anything is
                                // saved.
                                String hash = jObj.getString("hash");
                                // if success
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("name_preference", p_firstname);
                                editor.putString("profession_preference", p_profession);
                                editor.putString("gender_preference", p_gender);
                                editor.putString("REG_COUNTRY", p_country);
                                editor.commit();
                                ShowToast("User registered successfully.", R.drawable.profile_black);
                                // String literals are interned, so this matches the "NA" assigned
                                // in onClick. The local record stores an empty mobile, while the
                                // server was sent "NA".
                                if (p_mobile == "NA" )
                                {
                                    p_mobile = "";
                                }
                                // Argument order for the User record: names, gender, country,
                                // profession, university, email, mobile, then the server hash.
                                User user = new User(p_firstname, p_lastname, p_gender, p_country, p_profession, p_university, p_email, p_mobile, hash);
                                regdao.Register(user);
                                Intent i = new Intent(getApplicationContext(),
                                        secured_activity.class);
                                i.putExtra("EMAIL",p_email);
                                i.putExtra("HASH",hash);
                                // secured_activity receives the email, the server hash and a
                                // CONNECT flag.
                                i.putExtra("CONNECT",Boolean.TRUE);
                                // Closing registration screen
                                startActivity(i);
                                // Finishing removes registration from the back stack, so Back does
                                // not return to this form.
                                finish();
                            } else {
                                // On a refused registration the server's "info" text is shown, and
                                // the form stays open for another attempt.
                                ShowToast(jObj.getString("info"), R.drawable.error_black);
                            }
                        } catch (JSONException e) {
                            ShowToast(e.getMessage(), R.drawable.error_black);
                    }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only close the wait dialog; no message is shown, and
                // the user can press Register again.
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "REGISTER");
                // Device name and the platform release string go with every registration.
                params.put("device", getDeviceName());
                params.put("version", android.os.Build.VERSION.RELEASE);
                params.put("firstname", p_firstname);
                params.put("lastname", p_lastname);
                params.put("email", p_email);
                params.put("mobile", p_mobile);
                params.put("country", p_country);
                params.put("gender", p_gender);
                params.put("profession",p_profession);
                params.put("university",p_university);
                // Sent empty while the token is unavailable; see GetFirebaseId.
                params.put("firebase_token",firebase_token == null ? "" : firebase_token);
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "registration");
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Example: manufacturer "abc" with model "X1" gives "Abc X1". If model "abc x1" starts with
     * "abc" (a case-sensitive test), it gives "Abc X1" without repeating the maker.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after each whitespace and leaves everything else as is. Null or
     * empty input is returned unchanged. Non-letters do not use up the pending capital: "1st
     * phone" gives "1St Phone".
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Static so other screens can reuse it with their own context. Ok opens the wireless settings
     * screen; cancel, Back or touching outside just closes the dialog.
     */
    public static void showNoConnectionDialog(final Context ctx) {
        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(ctx);
        builder1.setCancelable(true);
        builder1.setMessage("Please switch on Data.");
        builder1.setTitle("No Internet Connection");
        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ctx.startActivity(new Intent(
                                Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
        builder1.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        android.app.AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Custom toast built from custom_toast_view with an icon resource id and a message; it is
     * inflated without a parent view.
     */
    private void ShowToast(String msg,int id){
        View layout = getLayoutInflater().inflate(R.layout.custom_toast_view,null);
        Toast toast = new Toast(getBaseContext());
        TextView txtToast = (TextView)layout.findViewById(R.id.txtToastText);
        ImageView imgToast = (ImageView)layout.findViewById(R.id.imgToastImage);
        imgToast.setImageResource(id);
        txtToast.setText(msg);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Posts GET_ADVERTISEMENTS to the same URL as registration, with an 8000 ms timeout, one retry
     * and a backoff multiplier of 1.0. Errors are ignored silently. On success each listed ad is
     * stored or removed, and the page-1 image download starts if at least one image URL was
     * stored.
     */
    private void GetAdvertisement() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_REGISTRATION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "REG Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean success = jObj.getBoolean("success");
                    if (success) {
                        // Store values at local database from url
                        JSONArray arr = jObj.getJSONArray("adzLst");
                        int cntrImag=0;
                        // Removing page 1 first means that if the reply omits page 1, or marks it
                        // "NA", no stale page-1 ad is left.
                        appDAO.RemoveAD(1);
                        for (int i=0; i<arr.length(); i++) {
                            // Per-item try: a malformed entry is skipped and the remaining entries
                            // are still processed.
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                int page_id = obj.getInt("page_id");
                                String imageurl = obj.getString("imageurl");
                                String navurl = obj.getString("navurl");
                                String action_type = obj.getString("action_type");
                                if (imageurl.equals("NA") || imageurl.length() == 0){
                                    appDAO.RemoveAD(page_id);
                                }
                                else{
                                    appDAO.UpdateAD(page_id,navurl,imageurl,action_type);
                                    // Counts stored entries for any page, though GetAdz downloads
                                    // only the page-1 image.
                                    cntrImag++;
                                }
                            } catch (JSONException e) {

                            }
                        }
                        if (cntrImag > 0){
                            GetAdz adz = new GetAdz();
                            adz.execute();
                        }
                    }
                } catch (JSONException e) {
                    ShowToast(e.getMessage(), R.drawable.error_black);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "GET_ADVERTISEMENTS");
                return params;
            }
        };
        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(8000,1,1.0f));
        AppController.getInstance().addToRequestQueue(strReq,"advertisement");
    }

    /**
     * Returns null for a null bitmap. BitmapFactory.decodeStream returns null when the data cannot
     * be decoded, so UpdateADImage can receive null. PNG is lossless, so the quality argument has
     * no effect.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if(bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            return stream.toByteArray();
        }else{
            return null;}
    }

    /**
     * Downloads the page-1 ad image off the main thread and stores its PNG bytes through appDAO.
     * The pre- and post-execute hooks add nothing beyond the base class.
     */
    private class GetAdz extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                    // A null URL from the DAO would throw here and be absorbed by the outer catch.
                    String urlDisplay = appDAO.GetImageUrl(1);
                    if (urlDisplay.equals("NA") || urlDisplay.length() == 0) {
                    } else {
                        try {
                            URL url = new URL(urlDisplay);
                            InputStream is = url.openConnection().getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            appDAO.UpdateADImage(1, getBytes(bitmap));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            // The inner handlers print and rethrow; the outer catch absorbs
                            // everything, so the task always ends by returning null with no report
                            // to the user.
                            throw e;
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            throw e;
                        }
                    }
            }
            catch (Exception ex) {

            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
