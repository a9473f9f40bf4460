/*
 * Feeds a GridView from a recipe list it keeps by reference, not a copy. Count and items are read
 * from that list on every call, and the item id is the position. getView fills a recipe_item view
 * with the recipe's picture and title, and FavoritesAdapter inherits all of this unchanged.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import noble.bakingrecipes.R;
import noble.bakingrecipes.Recipe;

/**
 * Grid items: each recipe's image, found by its drawable name, and its title.
 */
public class RecipesAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<Recipe> recipes;

    public RecipesAdapter(Activity activity, ArrayList<Recipe> recipes) {
        this.activity = activity;
        this.recipes = recipes;
    }

    @Override
    public int getCount() {
        return recipes.size();
    }

    @Override
    public Object getItem(int position) {
        return recipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than a recipe and follows the list's
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is refilled as it is. Only a fresh slot inflates, with attachToRoot
        // false because the GridView adds the view itself.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.recipe_item, parent, false);
        }
        Recipe recipe = recipes.get(position);
        ImageView image = view.findViewById(R.id.item_img);
        // The image name is looked up among this package's drawables, so a name such as "cake2"
        // resolves to R.drawable.cake2. getIdentifier gives 0 when no drawable has that name.
        image.setImageResource(activity.getResources().getIdentifier(recipe.getImage(), "drawable", activity.getPackageName()));
        TextView title = view.findViewById(R.id.item_title);
        title.setText(recipe.getTitle());
        return view;
    }
}
