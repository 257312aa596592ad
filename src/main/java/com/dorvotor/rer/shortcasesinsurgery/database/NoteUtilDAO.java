/*
 * Stores and reads one free-text note for each case_id and subcase_id pair in notes_tab. Each
 * method opens the database through the helper built in the constructor, reassigns the shared
 * database field and closes the database before returning.
 */
package com.dorvotor.rer.shortcasesinsurgery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoteUtilDAO {
	SQLiteOpenHelper dbhandler;
	SQLiteDatabase database;
	
	public NoteUtilDAO(Context context)
    {
        dbhandler = new MedAppDbHandler(context);
    }
	
	/**
	 * Replaces any existing note for the pair. The delete and the insert share one transaction, so
	 * if execSQL throws before setTransactionSuccessful, endTransaction rolls the delete back.
	 */
	public void AddNote(int case_id,int subcase_id,String note)
	{
		database=dbhandler.getWritableDatabase();
		database.beginTransaction();
		
		try{
			String DELETE_NOTE="DELETE FROM notes_tab WHERE case_id="+case_id+" AND subcase_id="+subcase_id;
			
			database.execSQL(DELETE_NOTE);
			
			ContentValues values = new ContentValues();
			values.put("case_id", case_id);
			values.put("subcase_id", subcase_id);
			values.put("note", note);
			
			database.insert("notes_tab", null, values);
			
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
			database.close();
		}
	}
	
	/**
	 * Returns "" when no row matches. If several rows match, the loop leaves the note from the
	 * last row read.
	 */
	public String GetNote(int case_id,int subcase_id){
        database=dbhandler.getWritableDatabase();
        String note = "";
        String SELECT_NOTE = "SELECT note FROM notes_tab WHERE case_id="+case_id+" AND subcase_id="+subcase_id;
        Cursor cursor = database.rawQuery(SELECT_NOTE, null);
        int record_count = cursor.getCount();

        if(record_count > 0)
        {
            while(cursor.moveToNext())
            {
                note = cursor.getString(cursor.getColumnIndex("note"));
            }
        }

        database.close();
        return note;
    }
}
