package noble.bakingrecipes;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecipeDetailFragment extends android.support.v4.app.g {

    TextView t;
    String recipeName;
    ConstraintLayout recipeContainer;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = r().inflate(R.layout.fragment_content, null);
        t = (TextView) v.findViewById(R.id.desc_txt_text);
        recipeContainer = (ConstraintLayout) v.findViewById(R.id.container_recipe);
        initViews();
        showRecipe();

        return v;
    }

    @Override
    public void a(Bundle savedInstanceState){
        super.a(savedInstanceState);
        // The text comes from the "recipe" argument. With no arguments, recipeName stays null and
        // the text view shows empty.
        Bundle b = i();
        if(b != null){
            recipeName = b.getString("recipe");
        }
    }

    private void initViews(){

    }

    public void showRecipe(){
        t.setText(recipeName);
    }
}
