/*
 * Keeps the local registration record in registration_tab and maps it to and from User. Register
 * wipes the table and inserts one row, UpdateInfo edits the profile columns, ClearRegistration
 * empties the table, and the getters query the table back. Each method reopens the database
 * through the helper created in the constructor and reassigns the shared database field.
 */
package com.dorvotor.rer.shortcasesinsurgery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvotor.rer.shortcasesinsurgery.objects.User;

public class RegistrationUtilDAO {
    SQLiteOpenHelper dbhandler;
    SQLiteDatabase database;

    public RegistrationUtilDAO(Context context)
    {
        dbhandler = new MedAppDbHandler(context);
    }

    /**
     * The delete runs first, so after a successful insert the table holds exactly one row.
     */
    public void Register(User user)
    {
        database = dbhandler.getWritableDatabase();
        String DELETE_REGISTRATION = "DELETE FROM registration_tab";
        database.execSQL(DELETE_REGISTRATION);

        ContentValues values = new ContentValues();
        // isRegistered looks for registered=1, and premium always starts at 0 whatever the User
        // holds.
        values.put("registered", 1);
        values.put("premium", 0);
        values.put("hash", "0");
        values.put("firstname",user.GetFirstName());
        values.put("lastname",user.GetLastName());
        values.put("gender",user.GetGender());
        values.put("country",user.GetCountry());
        values.put("profession",user.GetProfession());
        values.put("university",user.GetUniversity());
        values.put("email",user.GetEmail());
        values.put("mobile",user.GetMobile());
        // This second put on "hash" replaces the "0" put above, so the stored value is the User's
        // own hash.
        values.put("hash",user.GetHash());

        database.insert("registration_tab", null, values);
        database.close();
    }

    /**
     * With a null where clause the update sets name, country, profession, university and mobile on
     * every row. Gender, email, hash, premium and registered are left untouched.
     */
    public void UpdateInfo(User user)
    {
        database = dbhandler.getWritableDatabase();
        database.beginTransaction();

        try {
            ContentValues values = new ContentValues();

            values.put("firstname",user.GetFirstName());
            values.put("lastname",user.GetLastName());
            values.put("country",user.GetCountry());
            values.put("profession",user.GetProfession());
            values.put("university",user.GetUniversity());
            values.put("mobile",user.GetMobile());

            database.update("registration_tab", values, null, null);
            database.setTransactionSuccessful();
        }
        finally {

            database.endTransaction();
            database.close();
        }
    }

    /**
     * On an empty table this returns a User whose strings are null and whose premium is 0. Hash is
     * never read here, so the returned User's GetHash is null even when a hash is stored.
     */
    public User GetUser(){
        database=dbhandler.getWritableDatabase();
        User user = new User();
        String SELECT_USER = "SELECT * FROM registration_tab";
        Cursor cursor = database.rawQuery(SELECT_USER, null);
        int record_count = cursor.getCount();

        if(record_count > 0)
        {
            // only the first row is read
            if(cursor.moveToNext())
            {
                user.SetFirstName(cursor.getString(cursor.getColumnIndex("firstname")));
                user.SetLastName(cursor.getString(cursor.getColumnIndex("lastname")));
                user.SetGender(cursor.getString(cursor.getColumnIndex("gender")));
                user.SetCountry(cursor.getString(cursor.getColumnIndex("country")));
                user.SetProfession(cursor.getString(cursor.getColumnIndex("profession")));
                user.SetUniversity(cursor.getString(cursor.getColumnIndex("university")));
                user.SetEmail(cursor.getString(cursor.getColumnIndex("email")));
                user.SetMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                user.SetPremium(cursor.getInt(cursor.getColumnIndex("premium")));
            }
        }
        return user;
    }

    public void ClearRegistration(){
        database=dbhandler.getWritableDatabase();
        database.beginTransaction();
        try
        {
            database.delete("registration_tab", null, null);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Returns true when at least one row has registered=1. After ClearRegistration or before any
     * Register it returns false.
     */
    public boolean isRegistered(){
        database=dbhandler.getWritableDatabase();
        String SELECT_REGISTRATION = "SELECT 1 FROM registration_tab WHERE registered=1";
        Cursor cursor = database.rawQuery(SELECT_REGISTRATION, null);
        int record_count = cursor.getCount();

        if(record_count > 0)
        {
            database.close();
            return true;
        }

        database.close();
        return false;
    }

    /**
     * Returns "0" when the table is empty, and otherwise the hash from the last row read.
     */
    public String GetHash(){
        database=dbhandler.getWritableDatabase();
        String hash = "0";
        String SELECT_HASH = "SELECT hash FROM registration_tab";
        Cursor cursor = database.rawQuery(SELECT_HASH, null);
        int record_count = cursor.getCount();

        if(record_count > 0)
        {
            while(cursor.moveToNext())
            {
                hash = cursor.getString(cursor.getColumnIndex("hash"));
                database.close();
            }
        }
        return hash;
    }

    /**
     * Follows the same pattern as GetHash: "0" when no row exists, otherwise the stored email.
     */
    public String GetEmail(){
        database=dbhandler.getWritableDatabase();
        String userEmail = "0";
        String SELECT_EMAIL = "SELECT email FROM registration_tab";
        Cursor cursor = database.rawQuery(SELECT_EMAIL, null);
        int record_count = cursor.getCount();

        if(record_count > 0)
        {
            while(cursor.moveToNext())
            {
                userEmail = cursor.getString(cursor.getColumnIndex("email"));
                database.close();
            }
        }
        return userEmail;
    }
}
