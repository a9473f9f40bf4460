/*
 * Reads and updates recipe tables in a SQLite file named "AES.db". The file ships in the app
 * assets and is copied into the app's database directory. Callers run prepareDatabase to copy the
 * file when it is missing, then openDatabase to fill the shared database field, and only then any
 * query or update method, since each of them uses that field. Per-table loaders pass the stored
 * text columns through CryptoHelper.Aes.decrypt, while fav_table rows are returned as stored.
 * Favourite state is the integer fav column: 1 for marked, 0 for unmarked.
 */
package noble.bakingrecipes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AesDatabaseHelper extends SQLiteOpenHelper {

    Context context;
    /**
     * Set only by openDatabase, so it stays null until that call succeeds.
     */
    SQLiteDatabase database;

    private String databaseDir = "";
    String databasePath = "";

    /**
     * Each list loader assigns a new list here before filling it, so a list returned earlier is
     * not changed by a later call.
     */
    ArrayList<Recipe> recipes;

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old file is deleted first so that prepareDatabase finds it missing and copies the
        // asset again.
        if(oldVersion < newVersion){
            File file = new File(databasePath);
            if(file.exists()){
                file.delete();
                try{
                    prepareDatabase();
                }
                catch (Exception e){}
            }
        }
    }

    public AesDatabaseHelper(Context context){
        // These are the name and version SQLiteOpenHelper uses when prepareDatabase calls
        // getReadableDatabase.
        super(context, "AES.db", null, 1);
        this.context = context;
        // Asks the context for the place where SQLiteOpenHelper keeps "AES.db".
        databaseDir = context.getDatabasePath("AES.db").getParent()+"/";
        // For example, if getParent gives ".../databases", databaseDir becomes ".../databases/"
        // and databasePath becomes ".../databases/AES.db".
        databasePath = databaseDir + "AES.db";
    }

    public ArrayList<Recipe> loadRecipes(String tab) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        recipes = new ArrayList<>();
        // Each row yields a Recipe with id, title and image, while text and fav stay unset. The
        // table name goes into the SQL exactly as given.
        String statement = "select title, img, id from "+tab;
        try (Cursor cursor = database.rawQuery(statement, new String[]{})){
            if(cursor != null && cursor.moveToFirst()){
                do{
                    Recipe r = new Recipe();
                    // If decrypt throws, the exception leaves the loop, the try block closes the
                    // cursor, and no partial list is returned.
                    r.setTitle(CryptoHelper.Aes.decrypt(cursor.getString(0)));
                    r.setImage(CryptoHelper.Aes.decrypt(cursor.getString(1)));
                    r.setId(cursor.getInt(2));
                    recipes.add(r);
                }while(cursor.moveToNext());
            }
        }
        return recipes;
    }

    public Recipe loadRecipe(int id, String tab) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        Recipe recipe = new Recipe();
        // Only the first matching row is read. If no row matches, the Recipe comes back with id 0,
        // null strings and fav 0.
        String statement = "select title, text, img, fav from "+tab+" where id = "+id;
        try (Cursor cursor = database.rawQuery(statement, new String[]{})){
            if(cursor != null && cursor.moveToFirst()){
                recipe.setId(id);
                recipe.setTitle(CryptoHelper.Aes.decrypt(cursor.getString(0)));
                // The text column is stored in tname.
                recipe.setTname(CryptoHelper.Aes.decrypt(cursor.getString(1)));
                recipe.setImage(CryptoHelper.Aes.decrypt(cursor.getString(2)));
                recipe.setFav(cursor.getInt(3));
            }
        }
        return recipe;
    }

    public void copyDatabaseFromAssets() throws IOException {

        try (InputStream dbStream = context.getResources().getAssets().open("AES.db");
             OutputStream outputStream = new FileOutputStream(databasePath)){
            // Copies in chunks of up to 1048 bytes until read returns -1 at end of stream.
            // FileOutputStream overwrites any file already at databasePath.
            byte[] buffer = new byte[1048];
            int length;
            while ((length = dbStream.read(buffer)) > 0){
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        }
    }

    public ArrayList<Recipe> loadFavorites(String tab) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        recipes = new ArrayList<>();
        // Maps rows the same way as loadRecipes, but only rows whose fav is 1.
        String statement = "select title, img, id from "+tab+" where fav = 1";
        try (Cursor cursor = database.rawQuery(statement, new String[]{})){
            if(cursor != null && cursor.moveToFirst()){
                do{
                    Recipe r = new Recipe();
                    r.setTitle(CryptoHelper.Aes.decrypt(cursor.getString(0)));
                    r.setImage(CryptoHelper.Aes.decrypt(cursor.getString(1)));
                    r.setId(cursor.getInt(2));
                    recipes.add(r);
                }while(cursor.moveToNext());
            }
        }
        return recipes;
    }

    public void markFavorite(int id, String tab){
        // Writes through the open database at once. If the id is absent, no row changes.
        String statement = "update "+tab+" set fav = 1 where id = "+id;
        database.execSQL(statement);
    }

    public boolean databaseExists(){
        return new File(databasePath).exists();
    }

    // Copies the bundled database from the assets on first run.
    public void prepareDatabase(){
        if(!databaseExists()){
            // Opening through the helper creates the database directory and file, so the
            // FileOutputStream in copyDatabaseFromAssets has a directory to write into. close
            // releases the helper's handle before that file is overwritten.
            this.getReadableDatabase();
            close();
            try{
                copyDatabaseFromAssets();
            }
            catch (Exception e){}
        }
    }

    public void unmarkFavorite(int id, String tab){
        String statement = "update "+tab+" set fav = 0 where id = "+id;
        database.execSQL(statement);
    }

    /**
     * Matches rows in fav_table by tname rather than by id and binds the name as a parameter, so
     * every row with that tname is updated.
     */
    public void markFavoriteByName(String tn){
        String statement = "update fav_table set fav = 1 where tname = ?";
        database.execSQL(statement, new Object[]{tn});
    }

    public void openDatabase(){
        // Opens by path rather than through the helper, so onCreate and onUpgrade do not run here.
        // CREATE_IF_NECESSARY makes an empty file if prepareDatabase copied none. When access is
        // not granted, database keeps its earlier value.
        if(CryptoHelper.Access.isGranted()) this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    public void unmarkFavoriteByName(String tn){
        String statement = "update fav_table set fav = 0 where tname = ?";
        database.execSQL(statement, new Object[]{tn});
    }

    /**
     * Returns true as soon as one row matches.
     */
    public boolean hasFavorites(){
        try (Cursor cursor = database.rawQuery("select fav from fav_table where fav = 1",
                new String[]{})){
            return cursor != null && cursor.moveToFirst();
        }
    }

    /**
     * Performs the same test as hasFavorites on the named table.
     */
    public boolean hasFavoritesIn(String tab){
        String statement = "select fav from "+tab+" where fav = 1";
        try (Cursor cursor = database.rawQuery(statement, new String[]{})){
            return cursor != null && cursor.moveToFirst();
        }
    }

    public ArrayList<Recipe> loadAllFavorites(){
        recipes = new ArrayList<>();
        // Values are set as stored, without decryption. The id column is not read, so each Recipe
        // keeps id 0.
        try (Cursor cursor = database.rawQuery("select title, tname, img from fav_table where fav = 1",
                new String[]{})){
            if(cursor != null && cursor.moveToFirst()){
                do{
                    Recipe r = new Recipe();
                    r.setTitle(cursor.getString(0));
                    r.setTname(cursor.getString(1));
                    r.setImage(cursor.getString(2));
                    recipes.add(r);
                }while(cursor.moveToNext());
            }
        }

        return recipes;
    }

    public ArrayList<Integer> loadFavoriteIds(String tab){
        ArrayList<Integer> favIds = new ArrayList<>();
        // Returns ids of rows with fav 1 in cursor order, or an empty list when there are none.
        String statement = "select id from " + tab + " where fav = 1";
        try (Cursor cursor = database.rawQuery(statement , new String[]{})){
            if(cursor != null && cursor.moveToFirst()){
                do {
                    favIds.add(cursor.getInt(0));
                }
                while(cursor.moveToNext());
            }
        }
        return favIds;
    }

    public ArrayList<Integer> loadAllIds(String tab){
        ArrayList<Integer> ids = new ArrayList<>();
        String statement = "select id from "+tab;
        try (Cursor cursor = database.rawQuery(statement, new String[]{})){
            if(cursor != null && cursor.moveToFirst()){
                do{
                    ids.add(cursor.getInt(0));
                }while(cursor.moveToNext());
            }
        }
        return ids;
    }
}
