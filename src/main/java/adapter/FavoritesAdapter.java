package adapter;

import android.app.Activity;

import java.util.ArrayList;

import noble.bakingrecipes.Recipe;

/**
 * The favourites list's grid: each category holding favourites, shown as RecipesAdapter shows a
 * recipe.
 */
public class FavoritesAdapter extends RecipesAdapter {

    /**
     * Adds nothing to RecipesAdapter, so each category row needs an image name and a title.
     */
    public FavoritesAdapter(Activity activity, ArrayList<Recipe> recipes) {
        super(activity, recipes);
    }
}
