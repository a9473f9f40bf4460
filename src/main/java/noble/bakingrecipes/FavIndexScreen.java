/*
 * Lists favorite entries from every category in a grid and lets the user open one. onCreate opens
 * the database, binds the views, fills the grid through loadFavorites and only then creates the
 * launcher with lastKey. A tap writes origin "fav", the entry's tname as the category and its
 * title into AppState and opens IndexScreen, which reads those values to show that category's
 * favorites. Back returns to HomeScreen through the launcher.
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
import adapter.FavoritesAdapter;

import java.util.ArrayList;

public class FavIndexScreen extends BaseActivity {

    AesDatabaseHelper store;
    ArrayList<Recipe> recipes;
    ScreenLauncher launcher;

    GridView gridView;
    TextView titleView;
    ProgressBar progressBar;
    /**
     * Opens the chosen list through the launcher, which is given the progress bar.
     */
    void startRecipeTransition(Intent intent) {
        launcher.startRecipe(intent, progressBar);
    }
    void initLauncher() {
        launcher = new ScreenLauncher(this, ScreenLauncher.lastKey);
    }
    void startScreenTransition(Intent intent) {
        this.launcher.startScreen(intent, progressBar);
    }
    void bindViews() {
        this.titleView = this.findViewById(R.id.txt_title);
        this.gridView = this.findViewById(R.id.index_grid);
        this.progressBar = this.findViewById(R.id.progress_bar);
    }
    /**
     * If loading throws, recipes stays the empty list set in onCreate, so the grid shows nothing.
     */
    void loadFavorites() {
        try {
            this.titleView.setText(this.getResources().getString(R.string.fav_recipe));
            this.recipes = this.store.loadAllFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gridView.setAdapter(new FavoritesAdapter(this.getActivity(), this.recipes));
    }
    AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FavIndexScreen.this.getActivity(), IndexScreen.class);
                AppState.origin = "fav";
                // The entry's tname becomes the category key; IndexScreen's initLauncher creates a
                // launcher only when it equals cake, cookies, icecream or sandwich.
                AppState.category = FavIndexScreen.this.recipes.get(position).getTname();
                AppState.title = FavIndexScreen.this.recipes.get(position).getTitle();
                FavIndexScreen.this.startRecipeTransition(intent);
            }
        };
    }
    /**
     * Goes to HomeScreen through the launcher instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this.getActivity(), HomeScreen.class);
        this.startScreenTransition(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.index_screen);
        this.store = new AesDatabaseHelper(this.getActivity());
        this.store.prepareDatabase();
        this.store.openDatabase();
        this.recipes = new ArrayList<>();
        this.bindViews();
        this.loadFavorites();
        this.gridView.setOnItemClickListener(this.createItemClickListener());
        initLauncher();
    }

    /**
     * Stops the launcher, then closes the database opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        this.launcher.destroy();
        this.store.database.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        this.launcher.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.launcher.resume();
        super.onResume();
    }

}
