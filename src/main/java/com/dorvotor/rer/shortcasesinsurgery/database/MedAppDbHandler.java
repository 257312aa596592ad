/*
 * Defines and seeds the app's local SQLite database through Android's SQLiteOpenHelper. The
 * framework calls onCreate when the database file is new, and onUpgrade when the file's stored
 * version is below DATABASE_VERSION. Both paths run the CREATE TABLE statements and then the same
 * three seeding methods, so fresh and upgraded installs get the same catalogue: sub-cases, gallery
 * captions, one ad row, zeroed performance rows and two named common rows. onUpgrade first drops
 * every table except bookmark_tab and notes_tab, so those two keep their rows while registration
 * and performance rows are discarded. Other code uses the public table and column constants to
 * query these tables, and can call the public InsertToCommon with a database handle it supplies.
 */
package com.dorvotor.rer.shortcasesinsurgery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Every table is created from the SQL strings in this class, and none declares a primary key or
 * unique constraint, so the schema itself never stops duplicate rows from being stored.
 */
public class MedAppDbHandler extends SQLiteOpenHelper
{
	/**
	 * Name of the database file that the helper opens through the Context. Changing it makes the
	 * helper open a new, empty file, so onCreate runs again and existing bookmarks and notes stay
	 * behind in the old file.
	 */
	private static final String DATABASE_NAME = "dorvotor.db";
	/**
	 * SQLite keeps this number in the file. When an installed file holds a lower number, opening
	 * it runs onUpgrade, so raising this value is how changed seed data reaches existing installs.
	 * A stored number higher than this makes SQLiteOpenHelper's default onDowngrade throw.
	 */
	private static final int DATABASE_VERSION = 4;

	// Database table
	public static final String TABLE_REGISTRATION = "registration_tab";
	/**
	 * These names are public for query code, but the CREATE, DROP and INSERT strings below spell
	 * the same table names as literals. Renaming a table therefore means editing both the constant
	 * and every string that mentions it.
	 */
	public static final String TABLE_ADZ = "adz_tab";
	public static final String TABLE_IAP_ITEMS = "iap_tab";
	public static final String TABLE_COMMON = "common_tab";
	public static final String TABLE_SUB_CASES = "subcase_tab";
	public static final String TABLE_GALLERY = "gallery_tab";
	public static final String TABLE_BOOKMARKS = "bookmark_tab";
	public static final String TABLE_NOTES = "notes_tab";
	public static final String TABLE_PERFORMANCE = "performance_tab";

	// Database creation sql statement
	private static final String REGISTRATION_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS registration_tab (registered INTEGER, premium INTEGER, hash TEXT,firstname TEXT,lastname TEXT,gender TEXT,country TEXT,profession TEXT,university TEXT,email TEXT,mobile TEXT)";
	/**
	 * adz_tab holds a BLOB column for image bytes next to two TEXT URL columns; the only seeded
	 * row leaves the BLOB null.
	 */
	private static final String TABLE_ADZ_CREATE = "CREATE TABLE IF NOT EXISTS adz_tab (id INTEGER, page INTEGER, imagedata BLOB, navurl TEXT, imageurl TEXT  );";
	/**
	 * iap_tab pairs a text name with an integer discount and receives no seed rows here, so it is
	 * empty after both onCreate and onUpgrade.
	 */
	private static final String IAP_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS iap_tab (name TEXT, discount INTEGER) ";
	/**
	 * common_tab is a name/content store written by the seed and by InsertToCommon; nothing in its
	 * schema limits it to one row per name.
	 */
	private static final String COMMON_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS common_tab (name TEXT, content TEXT )";
	/**
	 * id numbers the seeded rows 1 to 32 across all cases, while subcase_id restarts at 1 within
	 * each case_id; image_id holds a text key such as 'ic3_2'.
	 */
	private static final String SUBCASES_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS subcase_tab (id INTEGER, case_id INTEGER, subcase_id INTEGER, image_id TEXT,subcase_name TEXT )";
	/**
	 * SQLite stores values by column affinity: image_id, declared TEXT, turns the seeded number 1
	 * into the text '1', and image, declared INTEGER, keeps 'gal_1_1_1' as text because it is not
	 * numeric. Both columns therefore come back as strings for the seeded rows.
	 */
	private static final String GALLERY_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS gallery_tab (case_id INTEGER, subcase_id INTEGER, image_id TEXT,image_text TEXT,image INTEGER )";
	/**
	 * A bookmark is only a (case_id, subcase_id) pair; with no unique constraint, inserting the
	 * same pair twice stores two rows.
	 */
	private static final String BOOKMARK_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS bookmark_tab (case_id INTEGER, subcase_id INTEGER )";
	/**
	 * notes_tab stores free text per (case_id, subcase_id). Like bookmark_tab, it is created only
	 * in onCreate, and onUpgrade neither drops nor recreates it.
	 */
	private static final String NOTES_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS notes_tab (case_id INTEGER, subcase_id INTEGER, note TEXT )";
	/**
	 * accuracy and duration are INTEGER columns. The seed writes 0 into both, and onUpgrade drops
	 * and reseeds this table, so stored results do not survive a version change.
	 */
	private static final String PERFORMANCE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS performance_tab (case_id INTEGER, accuracy INTEGER, duration INTEGER)";

	// Table Columns
	public static final String COLUMN_ID = "id";
	/**
	 * A column of this name exists in both iap_tab and common_tab.
	 */
	public static final String COLUMN_NAME = "name";
	// Subcases
	public static final String COLUMN_CASE_ID = "case_id";
	/**
	 * case_id and subcase_id appear together in subcase_tab, gallery_tab, bookmark_tab and
	 * notes_tab, so a gallery image, bookmark or note matches a sub-case row by having the same
	 * pair of values.
	 */
	public static final String COLUMN_SUBCASE_ID = "subcase_id";
	// Common Table Columns
	public static final String COLUMN_CONTENT = "content";
	// Registration Table Columns
	public static final String COLUMN_FIRST_NAME = "firstname";
	/**
	 * Registration columns are all TEXT apart from registered and premium. onUpgrade drops this
	 * table and seeds nothing into it, so it is empty after any version change.
	 */
	public static final String COLUMN_LAST_NAME = "lastname";
	public static final String COLUMN_GENDER = "gender";
	public static final String COLUMN_COUNTRY = "country";
	public static final String COLUMN_PROFESSION = "profession";
	public static final String COLUMN_UNIVERSITY = "university";
	public static final String COLUMN_EMAIL = "email";
	public static final String COLUMN_MOBILE = "mobile";
	public static final String COLUMN_PREMIUM = "premium";
	/**
	 * registered and premium are INTEGER columns. No registration row is seeded here, so these
	 * values exist only once other code inserts a row.
	 */
	public static final String COLUMN_REGISTERD = "registered";
	public static final String COLUMN_HASH = "hash";
	// Gallery Table Columns
	public static final String COLUMN_IMAGE_TEXT = "image_text";
	/**
	 * image_id holds different things per table: a text key such as 'ic1_1' in subcase_tab, and an
	 * image's position 1, 2, 3 within its sub-case in gallery_tab.
	 */
	public static final String COLUMN_IMAGE_ID = "image_id";
	public static final String COLUMN_IMAGE = "image";
	// Adz Table Columns
	public static final String COLUMN_IMAGEDATA = "imagedata";
	public static final String COLUMN_NAVURL = "navurl";
	public static final String COLUMN_IMAGEURL = "imageurl";
	/**
	 * The name says id, but this constant maps to the column 'page' of adz_tab.
	 */
	public static final String COLUMN_PAGE_ID = "page";
	// Notes Table Columns
	public static final String COLUMN_NOTE = "note";
	// Performance Table Columns
	public static final String COLUMN_ACCURACY = "accuracy";
	public static final String COLUMN_DURATION = "duration";
	// IAP Table Columns
	public static final String COLUMN_DISCOUNT = "discount";
	// Sub cases Table Columns
	public static final String COLUMN_SUBCASE_NAME = "subcase_name";

	/**
	 * Only records the name and version. SQLiteOpenHelper defers opening the file, so onCreate or
	 * onUpgrade runs on the first getWritableDatabase or getReadableDatabase call, on whichever
	 * thread makes that call.
	 */
	public MedAppDbHandler(Context context)
	{
		// A null factory makes queries return the platform's default cursor type.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// create the tables
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// SQLiteOpenHelper runs onCreate inside one transaction. If any statement here or in the
		// seeding methods throws, nothing is committed and the version is not recorded, so the
		// next open runs onCreate again.
		db.execSQL(REGISTRATION_TABLE_CREATE);
		db.execSQL(TABLE_ADZ_CREATE);
		db.execSQL(IAP_TABLE_CREATE);
		db.execSQL(COMMON_TABLE_CREATE);
		db.execSQL(SUBCASES_TABLE_CREATE);
		db.execSQL(GALLERY_TABLE_CREATE);
		db.execSQL(BOOKMARK_TABLE_CREATE);
		db.execSQL(NOTES_TABLE_CREATE);
		db.execSQL(PERFORMANCE_TABLE_CREATE);
		// Seeding must follow the CREATE statements because each INSERT targets a table made
		// above. The ad row is written first, then sub-case, gallery and performance rows, then
		// the common rows.
		InsertAdzData(db);
		InsertDeafaultData(db);
		InsertCommonData(db);
	}

	// drop and create new tables / drop: to make sure no duplicate tables
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The drops must come before the CREATE statements. CREATE TABLE IF NOT EXISTS would
		// otherwise keep each old table with its rows, and the reseed below would add a second
		// copy of every catalogue row. oldVersion and newVersion are not read, so every upgrade
		// takes this same path.
		db.execSQL("DROP TABLE IF EXISTS registration_tab");
		db.execSQL("DROP TABLE IF EXISTS adz_tab");
		db.execSQL("DROP TABLE IF EXISTS iap_tab");
		db.execSQL("DROP TABLE IF EXISTS common_tab");
		db.execSQL("DROP TABLE IF EXISTS subcase_tab");
		db.execSQL("DROP TABLE IF EXISTS gallery_tab");
		// bookmarks and notes are kept so user data survives the upgrade
		db.execSQL("DROP TABLE IF EXISTS performance_tab");
		// Only the seven dropped tables are recreated here; bookmark_tab and notes_tab keep their
		// existing structure and rows.
		db.execSQL(REGISTRATION_TABLE_CREATE);
		db.execSQL(IAP_TABLE_CREATE);
		db.execSQL(COMMON_TABLE_CREATE);
		db.execSQL(SUBCASES_TABLE_CREATE);
		db.execSQL(GALLERY_TABLE_CREATE);
		db.execSQL(TABLE_ADZ_CREATE);
		db.execSQL(PERFORMANCE_TABLE_CREATE);
		// Same seeding as onCreate, so after an upgrade the catalogue tables hold one copy of the
		// seed rows and performance_tab holds fresh zeros.
		InsertAdzData(db);
		InsertDeafaultData(db);
		InsertCommonData(db);
	}

	/**
	 * Writes one ad row: id 1 on page 1, no image bytes, and the text 'NA' in both URL columns.
	 */
	private void InsertAdzData(SQLiteDatabase db)
	{
		db.execSQL("INSERT INTO adz_tab (id, page,imagedata,navurl,imageurl) Values (1, 1, null,'NA' ,'NA')");
	}

	/**
	 * Fills the catalogue with 32 sub-case rows across case ids 1 to 14, their gallery captions
	 * and 32 zeroed performance rows. Every statement is a literal INSERT, so changing the
	 * catalogue means editing these strings, and raising DATABASE_VERSION so existing installs
	 * reseed.
	 */
	private void InsertDeafaultData(SQLiteDatabase db)
	{
		// SUBCASES TABLE INITIALIZATION
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (1,1, 1,'Examination of a lump','ic1_1')");
		// id keeps counting across cases while subcase_id restarts at 1. For example, case 1 holds
		// ids 1 to 6, and case 2 starts at id 7 with subcase_id 1.
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (2,1, 2,'Lipoma','ic1_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (3,1, 3,'Sebaceous cyst','ic1_3')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (4,1, 4,'Dermoid cyst','ic1_4')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (5,1, 5,'Ganglion','ic1_5')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (6,1, 6,'Malignant Melanoma','ic1_6')");
		// A case with a single sub-case gets an image_id without a sub-case suffix, such as 'ic2'
		// here. Case 1 instead uses 'ic1_1' through 'ic1_6'.
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (7,2, 1,'Ulcer Examination','ic2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (8,3, 1,'Thyroid Examination','ic3_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (9,3, 2,'Thyroidectomy Post-operative','ic3_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (10,4, 1,'Breast Carcinoma','ic4_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (11,4, 2,'Mastectomy Post-operative','ic4_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (12,4, 3,'Post Mastectomy','ic4_3')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (13,4, 4,'Gynaecomastia','ic4_4')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (14,5, 1,'Inguinal Hernia','ic5_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (15,5, 2,'Femoral Hernia','ic5_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (16,5, 3,'Paraumbilical Hernia','ic5_3')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (17,6, 1,'Parotid Tumours','ic6_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (18,6, 2,'Submandibular Tumours','ic6_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (19,7, 1,'Scrotal Lumps','ic7')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (20,8, 1,'Varicose Veins Examination','ic8')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (21,9, 1,'Carpal Tunnel Syndrome','ic9_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (22,9, 2,'Radial Nerve Palsy','ic9_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (23,9, 3,'Ulnar Nerve Palsy','ic9_3')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (24,9, 4,'Trigger Finger','ic9_4')");
		// Two single quotes inside a SQL string literal store one apostrophe, so this name is
		// saved as Baker's cyst.
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (25,10, 1,'Baker''s cyst','ic10_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (26,10, 2,'Amputation','ic10_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (27,10, 3,'Cellulitis','ic10_3')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (28,11, 1,'Stomas','ic11')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (29,12, 1,'Upper Limb POP Casts','ic12_1')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (30,12, 2,'Lower limb POP Casts','ic12_2')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (31,13, 1,'External Fixators','ic13')");
		db.execSQL("INSERT INTO subcase_tab (id, case_id, subcase_id, subcase_name,image_id) Values (32,14, 1,'Intercostal Tube','ic14')");

		// GALLERY TABLE INITIALIZATION FOR CASE 1
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 1,1,'A Lump in the Scalp','gal_1_1_1')");
		// Each gallery row gives case_id, subcase_id and the image's position within that
		// sub-case, and the image column follows gal_<case>_<subcase>_<position>. For example, (1,
		// 4, 2) pairs with 'gal_1_4_2'.
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 1,2,'Cystic Hygroma in a Child','gal_1_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 1,3,'Osteoid Osteoma','gal_1_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 1,4,'Exsostosis','gal_1_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 2,1,' Lipoma','gal_1_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 3,1,'Sebaceous Cyst','gal_1_3_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 4,1,'Posterior Auricular Dermoid','gal_1_4_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 4,2,'External Angular Dermoid','gal_1_4_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 5,1,'Ganglion in a Extensor Tendon','gal_1_5_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 5,2,'Ganglion in a Flexor Tendon','gal_1_5_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 5,3,'Removal of a Ganglion','gal_1_5_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 6,1,'Malignant Melanoma','gal_1_6_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 6,2,'Malignant Melanoma (Closer view)','gal_1_6_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (1, 6,3,'Sattelite Lesions','gal_1_6_3')");

		// GALLERY TABLE INITIALIZATION FOR CASE 2
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (2, 1,1,'Ischemic Ulcer','gal_2_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (2, 1,2,' Venous Ulcer','gal_2_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (2, 1,3,'Neuropathic Ulcer','gal_2_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (2, 1,4,'Malignant Ulcer (Marjolin''s Ulcer)','gal_2_1_4')");

		// GALLERY TABLE INITIALIZATION FOR CASE 3
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 1,1,'Grave''s Disease (Diffuse Goiter)','gal_3_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 1,2,'Multinodular Goiter (MNG)','gal_3_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 1,3,'Solitory Thyroid Nodule (STN)','gal_3_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 1,4,'Thyroglossal Cyst','gal_3_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 1,5,'Goiter in a Male','gal_3_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 2,1,'Drain Inserted After Thyroidectomy','gal_3_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 2,2,'Scar of Coller Incision','gal_3_2_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 2,3,'Chvostek''s Sign','gal_3_2_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (3, 2,4,'Trousseau''s Sign','gal_3_2_4')");

		// GALLERY TABLE INITIALIZATION FOR CASE 4
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 1,1,'Peaudo''range Appearance','gal_4_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 1,2,'Nipple Retraction','gal_4_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 1,3,'Paget''s Disease of Breast','gal_4_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 1,4,'Examination of the Axilla','gal_4_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 1,5,'Mammogram of Breast CA','gal_4_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 2,1,'Bilateral Mastectomy with Breast Reconstruction','gal_4_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 2,2,'Flap necrosis','gal_4_2_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 3,1,'Lymphoedema of Ipsilateral Upper Limb After Mastectomy','gal_4_3_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 3,2,'Winged Scapula (Due to Damage to Long Thoracic Nerve)','gal_4_3_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 3,3,'Hypertrophic Scar','gal_4_3_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 3,4,'Keloid Formation','gal_4_3_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 4,1,'Unilateal Gynaecomastia (Mild)','gal_4_4_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 4,2,'Unilateal Gynaecomastia','gal_4_4_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (4, 4,3,'Bilateal Gynaecomastia','gal_4_4_3')");

		// GALLERY TABLE INITIALIZATION FOR CASE 5
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 1,1,'Inguinal Hernia 1','gal_5_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 1,2,'Inguinal Hernia 2','gal_5_1_2')");
		// Positions restart at 1 for each new subcase_id, even within the same case: case 5
		// sub-case 1 ends at position 2, and sub-case 2 begins again at 1.
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 2,1,'Femoral Hernia','gal_5_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 2,2,'Femoral Hernia Diagram','gal_5_2_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 3,1,'Paraumbilical Hernia','gal_5_3_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 3,2,'Umbilical Hernia','gal_5_3_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 3,3,'Divarication (Diastasis) of Recti','gal_5_3_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 3,4,'Divarication of Recti (Diagram)','gal_5_3_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 3,5,'Epigastric Hernia','gal_5_3_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (5, 3,6,'Incisional Hernia','gal_5_3_6')");

		// GALLERY TABLE INITIALIZATION FOR CASE 6
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (6, 1,1,'Parotid Lump 1','gal_6_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (6, 1,2,'Parotid Lump 2','gal_6_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (6, 2,1,'Sabmandibular Lump 1','gal_6_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (6, 2,2,'Sabmandibular Lump 2','gal_6_2_2')");

		// GALLERY TABLE INITIALIZATION FOR CASE 7
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (7, 1,1,'Hydrocele','gal_7_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (7, 1,2,'Transillumination of a Hydrocele','gal_7_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (7, 1,3,'Transillumination of an Epididymal Cyst','gal_7_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (7, 1,4,'Epididymal Cyst being Operated','gal_7_1_4')");

		// GALLERY TABLE INITIALIZATION FOR CASE 8
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (8, 1,1,'Varicose Veins Affecting Greater Saphenous System','gal_8_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (8, 1,2,'Varicose Veins Affecting Lesser Saphenous System','gal_8_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (8, 1,3,'Saphenavarix','gal_8_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (8, 1,4,'Blow-outs (Perforator Incompetance)','gal_8_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (8, 1,5,'Lipodermatosclerosis','gal_8_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (8, 1,6,'Venous Ulceration Over Gaiter''s Area','gal_8_1_6')");

		// GALLERY TABLE INITIALIZATION FOR CASE 9
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 1,1,'Severe Wasting of Bilateral Thenar Muscles','gal_9_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 1,2,'Wasting of Thenar Eminence','gal_9_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 1,3,'Phalen''s Test','gal_9_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 1,4,'Tinel''s Test','gal_9_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 1,5,'Carpal Tunnel Decompression Surgery','gal_9_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 2,1,'Wrist Drop','gal_9_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 2,2,'Splinting for Wristdrop','gal_9_2_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 3,1,'Ulnar Claw Hand (Dorsal View)','gal_9_3_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 3,2,'Ulnar Claw Hand (Palmar View)','gal_9_3_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 3,3,'Scar of Traumatic Ulnar Nerve Damage','gal_9_3_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 4,1,'Trigger Finger','gal_9_4_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 4,2,'Tendon Release Surgery','gal_9_4_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (9, 4,3,'Trigger Finger (Operated)','gal_9_4_3')");

		// GALLERY TABLE INITIALIZATION FOR CASE 10
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 1,1,'Baker''s Cyst','gal_10_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 2,1,'Amputation (Post-op)','gal_10_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 2,2,'Below Knee Amputation','gal_10_2_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 2,3,'Dry gangrene','gal_10_2_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 2,4,'Wet Gangrene','gal_10_2_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 2,5,'Ray Ressection','gal_10_2_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 2,6,'Wound Dehisence in an Amputated Stump','gal_10_2_6')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 3,1,'Upper Limb Cellulitis','gal_10_3_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 3,2,'Lower Limb Cellulitis','gal_10_3_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 3,3,'Blister Formation','gal_10_3_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (10, 3,4,'Erysipelas','gal_10_3_4')");

		// GALLERY TABLE INITIALIZATION FOR CASE 11
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,1,'End Ileostomy','gal_11_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,2,'Loop Ileostomy','gal_11_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,3,'Fecal Excoriation','gal_11_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,4,'Mucocutaneous Seperation','gal_11_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,5,'Necrosis','gal_11_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,6,'Stomal Prolapse','gal_11_1_6')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (11, 1,7,'Colostomy Bag','gal_11_1_7')");

		// GALLERY TABLE INITIALIZATION FOR CASE 12
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 1,1,'Plaster of Paris (POP)','gal_12_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 1,2,'Above Elbow POP','gal_12_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 1,3,'Colles'' POP','gal_12_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 1,4,'Colles'' Fracture','gal_12_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 1,5,'Scaphoid POP','gal_12_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 1,6,'U Slab for Humeral Shaft Fracture','gal_12_1_6')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 2,1,'POP Casts of Fractures of Lower Limb','gal_12_2_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (12, 2,2,'POP Boot','gal_12_2_2')");

		// GALLERY TABLE INITIALIZATION FOR CASE 13
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,1,'Types of External Fixator Systems','gal_13_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,2,'Llizravo Type External Fixator','gal_13_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,3,'Open Fracture Tibia','gal_13_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,4,'External Fixator for a Compound Tibial Fracture','gal_13_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,5,'X-ray View of an External Fixator','gal_13_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,6,'Skin Grafted Wound with EF','gal_13_1_6')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (13, 1,7,'External Fixator for a Femoral Fracture','gal_13_1_7')");

		// GALLERY TABLE INITIALIZATION FOR CASE 14
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,1,'Intercostal (IC) Tube','gal_14_1_1')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,2,'Underwater Sealed Chest Drain','gal_14_1_2')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,3,'Safe Traingle of IC Tube Insertion','gal_14_1_3')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,4,'IC Tube Placement','gal_14_1_4')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,5,'Intercostal Tube in Place','gal_14_1_5')");
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,6,'IC Tube Connected to the Drain','gal_14_1_6')");
		// Case 14 ends the gallery with positions 1 to 7, all under its single sub-case, which
		// subcase_tab seeds as id 32 with key 'ic14'.
		db.execSQL("INSERT INTO gallery_tab (case_id, subcase_id, image_id,image_text,image) Values (14, 1,7,'IC Tube in situ in Chest X-ray','gal_14_1_7')");

		// PERFORMANCE TABLE INITIALIZATION
		for(int j=1;j<33;j++)
		{
		// The loop runs j from 1 while j < 33, giving 32 rows with case_id 1 through 32, each with
		// accuracy and duration 0. That count equals the 32 rows seeded into subcase_tab. The loop
		// variable is concatenated directly into the SQL text.
		db.execSQL("INSERT INTO performance_tab (case_id, accuracy,duration) Values ("+(j)+", 0,0 )");
		}
	}

	/**
	 * Seeds common_tab with rows named PRIVACYPOLICY and TOC, so those names exist in the table
	 * from the first open.
	 */
	private void InsertCommonData(SQLiteDatabase db)
	{
		InsertToCommon(db, "PRIVACYPOLICY", "");
		InsertToCommon(db, "TOC", "");
	}

	/**
	 * Takes the database as a parameter so it can run inside onCreate, where calling
	 * getWritableDatabase on this same helper again is not allowed. Because it is public, other
	 * code may also call it with a handle it already holds.
	 */
	public void InsertToCommon(SQLiteDatabase db, String name, String value)
	{
		// A null value is stored as SQL NULL in the content column.
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, name);
		values.put(COLUMN_CONTENT, value);
		// SQLiteDatabase.insert reports a failure by returning -1 instead of throwing, and that
		// result is discarded here. common_tab has no unique constraint on name, so a second call
		// with the same name adds another row rather than replacing the first.
		db.insert(TABLE_COMMON, null, values);
	}


}
