/*
 * Shows one recipe's text in a TextView inside a Fragment. onCreate reads the "recipe" string from
 * the fragment arguments. onCreateView, which Android calls after onCreate, inflates the layout
 * and puts that string into the text view.
 */
package noble.bakingrecipes;

import android.app.Fragment;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RecipeDetailFragment extends Fragment {

    TextView textView;
    String recipeText;
    ConstraintLayout recipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflating with a null parent returns the layout root without attaching it, and the
        // fragment manager attaches the returned view.
        View v = getLayoutInflater().inflate(R.layout.fragment_content, null);
        textView = v.findViewById(R.id.desc_txt_text);
        recipeContainer = v.findViewById(R.id.container_recipe);
        initViews();
        showRecipe();

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The text comes from the "recipe" argument. With no arguments, recipeText stays null and
        // the text view shows empty.
        Bundle b = getArguments();
        if(b != null){
            recipeText = b.getString("recipe");
        }
    }

    private void initViews(){

    }

    /**
     * Needs onCreateView to have run first, because textView is assigned only there.
     */
    public void showRecipe(){
        textView.setText(recipeText);
    }
}
