/*
 * Shows the recipes of AppState.category in a grid: all of them, or only the favorites when
 * AppState.origin is "fav". onCreate opens the database, binds the views, fills the grid and then
 * builds a launcher keyed by the category. Tapping a cell saves the grid's scroll state into
 * AppState and opens DescScreen with the cell position, and on return the saved state restores the
 * scroll position. Back clears that state and goes to FavIndexScreen or HomeScreen depending on
 * the origin.
 */
package noble.bakingrecipes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import launcher.ScreenLauncher;
import util.AppState;
import adapter.RecipesAdapter;

import java.util.ArrayList;

public class IndexScreen extends BaseActivity {

    AesDatabaseHelper store;
    ArrayList<Recipe> recipes;
    ScreenLauncher launcher;

    GridView gridView;
    TextView titleView;
    ProgressBar progressBar;

    /**
     * Appends a fixed suffix to the given string; it is static, so no instance is needed.
     */
    public static String withDatabaseSuffix(String original) {
        return original.concat("e.ba");
    }

    void launchWithLoading(Intent intent) {
        launcher.startRecipe(intent, progressBar);
    }

    void initLauncher() {
        if (AppState.category.equals("cake")) {
            launcher = new ScreenLauncher(this, ScreenLauncher.cakeIndexKey);
        } else if (AppState.category.equals("cookies")) {
            launcher = new ScreenLauncher(this, ScreenLauncher.cookiesIndexKey);
        } else if (AppState.category.equals("icecream")) {
            launcher = new ScreenLauncher(this, ScreenLauncher.iceCreamIndexKey);
        } else if (AppState.category.equals("sandwich")) {
            launcher = new ScreenLauncher(this, ScreenLauncher.sandwichIndexKey);
        }
    }

    void launchWithFlow(Intent intent) {
        launcher.startScreen(intent, progressBar);
    }

    void bindViews() {
        titleView = findViewById(R.id.txt_title);
        gridView = findViewById(R.id.index_grid);
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * The title comes from AppState.title in both branches, and only the query differs. If the
     * query throws, recipes stays the empty list set in onCreate.
     */
    void loadRecipes() {

        try {

            if(AppState.origin.equalsIgnoreCase("fav")){
                titleView.setText(AppState.title);
                recipes=store.loadFavorites(AppState.category);
            }else{
                titleView.setText(AppState.title);
                recipes = store.loadRecipes(AppState.category);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        gridView.setAdapter(new RecipesAdapter(getActivity(), recipes));
        // Restores the scroll position saved when a recipe was opened; the state is null on first
        // entry and after a back press.
        if (AppState.scrollState != null) {
            gridView.onRestoreInstanceState(AppState.scrollState);
        }
    }

    AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppState.scrollState = gridView.onSaveInstanceState();
                Intent intent = new Intent(getActivity(), DescScreen.class);
                // Passes the grid position, not a database id; DescScreen maps it through its own
                // id list.
                intent.putExtra("id", position);
                launchWithLoading(intent);
            }
        };
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // Clearing it stops the next visit from jumping to an old scroll position.
        AppState.scrollState = null;
        if (AppState.origin.equalsIgnoreCase("fav")) {
            intent = new Intent(getActivity(), FavIndexScreen.class);
        } else {
            intent = new Intent(getActivity(), HomeScreen.class);
        }
        launchWithFlow(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);
        store = new AesDatabaseHelper(getActivity());
        store.prepareDatabase();
        store.openDatabase();
        recipes = new ArrayList<>();
        bindViews();
        loadRecipes();
        gridView.setOnItemClickListener(createItemClickListener());
        initLauncher();
    }

    /**
     * Stops the launcher, then closes the database opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        launcher.destroy();
        store.database.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        launcher.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        launcher.resume();
        super.onResume();
    }

}
