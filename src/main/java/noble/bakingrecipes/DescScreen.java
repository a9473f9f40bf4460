/*
 * Shows one recipe from the current category, or from that category's favorites when
 * AppState.origin is "fav", and lets the user step through the list with prev and next buttons or
 * horizontal swipes. onCreate loads the ordered id list from AesDatabaseHelper, turns the incoming
 * list position into a recipe id and calls loadRecipe, which swaps in a RecipeDetailFragment and
 * sets the title, image and favorite icon. position, recipeIds and listSize are shared state:
 * every navigation click moves position, maps it through updateRecipeId and, in favorites mode,
 * reloads the list so unfavorited recipes drop out. Back, or leaving past the last recipe, goes
 * through createBackIntent.
 */
package noble.bakingrecipes;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import launcher.ScreenLauncher;
import util.AppState;
import util.AppUtils;

import java.util.ArrayList;

public class DescScreen extends ToolbarSwipeActivity {

    /**
     * Database id of the recipe on screen; on entry it briefly holds the list position from the
     * intent until updateRecipeId maps it.
     */
    int recipeId;
    /**
     * Index into recipeIds of the recipe on screen.
     */
    int position;
    /**
     * Size of recipeIds as last recorded; the next handler compares it with a reloaded list to
     * detect that an entry dropped out.
     */
    int listSize;
    Activity activity;
    AesDatabaseHelper store;
    Recipe recipe;
    ArrayList<Integer> recipeIds;
    ScreenLauncher launcher;

    RecipeDetailFragment descriptionFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Picks the slide direction in loadRecipe; it starts false, so the first fragment enters from
     * the left.
     */
    boolean movingForward;
    NestedScrollView nestedScroll;
    RelativeLayout mainLayout;

    CollapsingToolbarLayout collapsingToolbar;
    FloatingActionButton favButton;
    ImageView prevButton;
    ImageView nextButton;
    ImageView shareButton;
    public static String getAppTag() {
        return "nobl";
    }
    /**
     * Asks whether to leave after the last recipe; yes builds the back intent and starts it
     * through the launcher, no only closes the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        View yesButton = view.findViewById(R.id.btn_dialog_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress bar appears before the launcher starts the next screen.
                DescScreen.this.progressBar.setVisibility(View.VISIBLE);
                dialog.cancel();
                Intent intent = DescScreen.this.createBackIntent();
                DescScreen.this.launchWithProgress(intent);
            }
        });
        View noButton = view.findViewById(R.id.btn_dialog_no);
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The feature must be requested before setContentView or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getColor(android.R.color.transparent)));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * First syncs the category's own favorite mark with whether it still holds favorite recipes,
     * then picks the destination. Outside favorites mode it is always IndexScreen. In favorites
     * mode, no favorites at all goes to HomeScreen, favorites left in this category go back to
     * IndexScreen, and otherwise FavIndexScreen.
     */
    private Intent createBackIntent() {
        Intent intent;
        if (this.store.hasFavoritesIn(AppState.category)) {
            this.store.markFavoriteByName(AppState.category);
        } else {
            this.store.unmarkFavoriteByName(AppState.category);
        }
        if (AppState.origin.equalsIgnoreCase("fav")) {
            if (!this.store.hasFavorites()) {
                intent = new Intent(this, HomeScreen.class);
            } else if (this.store.hasFavoritesIn(AppState.category)) {
                intent = new Intent(this, IndexScreen.class);
            } else {
                intent = new Intent(this, FavIndexScreen.class);
            }
        } else {
            intent = new Intent(this, IndexScreen.class);
        }
        return intent;
    }

    /**
     * Hands the intent to the category's ScreenLauncher together with the progress bar to show
     * during the transition.
     */
    void launchWithProgress(Intent plainIntent) {
        this.launcher.startScreen(plainIntent, progressBar);
    }
    /**
     * Touch coordinates kept between the down and up events of one gesture.
     */
    float downX, downY, upX, upY;


    /**
     * Runs before any child view sees the touch and turns horizontal flicks into next or prev
     * clicks; a handled flick returns true, so the children never receive that up event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // On a down event the fall-through sets the up point equal to the down point, so both
            // deltas are 0 and the event always goes on to super.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // falls through
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // A positive deltaX means the finger moved left: down at x=300 and up at x=100
                // give deltaX=200, which picks next.
                float deltaX = downX - upX;
                float deltaY = downY - upY;
                 // A mostly horizontal gesture longer than the touch slop flips to the next or
                 // previous recipe; a tap that slips a little sideways stays a tap.
                 if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                     View view;
                    if (deltaX >= 0) {
                       view = nextButton;
                    } else {
                        view = prevButton;
                    }
                    view.callOnClick();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Chooses the launcher key by category; the keys are static ScreenLauncher fields that
     * HomeScreen.loadCategoryKeys assigns.
     */
    void initLauncher() {
        if (AppState.category.equals("cake")) {
            this.launcher = new ScreenLauncher(this, ScreenLauncher.cakeKey);
        } else if (AppState.category.equals("cookies")) {
            this.launcher = new ScreenLauncher(this, ScreenLauncher.cookiesKey);
        } else if (AppState.category.equals("icecream")) {
            this.launcher = new ScreenLauncher(this, ScreenLauncher.iceCreamKey);
        } else if (AppState.category.equals("sandwich")) {
            this.launcher = new ScreenLauncher(this, ScreenLauncher.sandwichKey);
        }
    }

    /**
     * Must run before setupViews and loadRecipe, which use these fields; progressBar is the field
     * inherited from ToolbarSwipeActivity.
     */
    void bindViews() {
        this.favButton = findViewById(R.id.fab);
        this.collapsingToolbar = findViewById(R.id.desc_toolbar_layout);
        this.progressBar = findViewById(R.id.progress_bar);
        this.nestedScroll = findViewById(R.id.nested_scroll);
        this.mainLayout = findViewById(R.id.rl_main);
        this.prevButton = findViewById(R.id.prev);
        this.nextButton = findViewById(R.id.next);
        this.shareButton = findViewById(R.id.share);
    }

    /**
     * Styles the collapsing title and wires the swipe listener on the main layout plus the four
     * buttons; each button gets its own listener instance, which dispatches on the view id.
     */
    void setupViews() {
        this.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.colorTitleDivider));
        this.collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.colorTitleDivider));
        this.collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandText);
        this.collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        this.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collepsText);
        attachSwipeListener(mainLayout);
        this.favButton.setOnClickListener(this.createClickListener());
        this.prevButton.setOnClickListener(this.createClickListener());
        this.nextButton.setOnClickListener(this.createClickListener());
        this.shareButton.setOnClickListener(this.createClickListener());

    }

    /**
     * Unlike the dialog path, this starts the target directly, without the launcher or progress
     * bar, and then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = this.createBackIntent();
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Order matters: views are bound and set up before loading, the id list must exist before
     * updateRecipeId reads it, listSize is taken after it, and loadRecipe needs both recipeId and
     * the bound toolbar.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);
        this.activity = this;
        this.store = new AesDatabaseHelper(this);
        this.store.prepareDatabase();
        this.store.openDatabase();
        this.recipe = new Recipe();
        this.recipeIds = new ArrayList<>();
        this.fragmentManager = this.getFragmentManager();
        Toolbar toolbar = this.findViewById(R.id.desc_toolbar);
        this.getHostActivity().setActionBar(toolbar);
        Intent intent = this.getIntent();
        // The extra is the grid position chosen on IndexScreen, not a database id; position takes
        // it next and updateRecipeId turns it into the real id. A missing extra gives position 1.
        this.recipeId = intent.getIntExtra("id", 1);
        this.bindViews();
        this.setupViews();
        this.loadRecipeIds();
        this.position = this.recipeId;
        this.updateRecipeId();
        this.listSize = this.recipeIds.size();
        this.loadRecipe();
        initLauncher();
    }

    /**
     * Releases the launcher first, then closes the database opened in onCreate.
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

    /**
     * If loading throws, the trace is printed and the previous recipe is shown again, which on the
     * first call is the empty Recipe from onCreate.
     */
    void loadRecipe() {
        try {
            this.recipe = this.store.loadRecipe(this.recipeId, AppState.category);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.collapsingToolbar.setTitle(this.recipe.getTitle());
        // Resolves the recipe's image string as a drawable resource name in this package.
        this.collapsingToolbar.setBackground(getResources().getDrawable(getResources().getIdentifier(this.recipe.getImage(), "drawable", getPackageName())));
        Bundle bundle = new Bundle();
        // The fragment receives the recipe's tname string under the key "recipe".
        bundle.putString("recipe", this.recipe.getTname());
        this.descriptionFragment = new RecipeDetailFragment();
        this.descriptionFragment.setArguments(bundle);
        // Forward moves slide the new fragment in from the right, backward moves from the left.
        if (movingForward) {
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            this.fragmentTransaction.setCustomAnimations(R.anim.from_right, R.anim.to_left);
        } else {
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            this.fragmentTransaction.setCustomAnimations(R.anim.from_left, R.anim.to_right);
        }
        this.fragmentTransaction.replace(R.id.frame_fragment, this.descriptionFragment);
        this.fragmentTransaction.commit();
        // A fav value of 1 shows the favorite icon; any other value shows the plain icon.
        if (this.recipe.getFav() == 1) {
            this.showFavorite();
        } else {
            this.showNotFavorite();
        }
    }

    /**
     * One listener type shared by the favorite, prev, next and share buttons, switching on the
     * view id.
     */
    View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.fab: {
                        // Toggles the state: updates the store, updates the in-memory recipe so
                        // the next tap toggles back, and refreshes the icon.
                        if (DescScreen.this.recipe.getFav() == 0) {
                            DescScreen.this.store.markFavorite(DescScreen.this.recipe.getId(), AppState.category);
                            AppUtils.showMessage(DescScreen.this.activity, DescScreen.this.getResources().getString(R.string.fav_set));
                            DescScreen.this.recipe.setFav(1);
                            DescScreen.this.showFavorite();
                            break;
                        }
                        DescScreen.this.store.unmarkFavorite(DescScreen.this.recipe.getId(), AppState.category);
                        AppUtils.showMessage(DescScreen.this.activity, DescScreen.this.getResources().getString(R.string.fav_remove));
                        DescScreen.this.recipe.setFav(0);
                        DescScreen.this.showNotFavorite();
                        break;
                    }
                    case R.id.next: {
                        // Steps only if a later entry exists; at the last entry the exit dialog
                        // offers to leave instead.
                        if (DescScreen.this.position + 1 < DescScreen.this.recipeIds.size()) {
                            DescScreen.this.position++;
                            DescScreen.this.updateRecipeId();
                            DescScreen.this.movingForward = true;
                            DescScreen.this.loadRecipe();
                            // In favorites mode the list is reloaded after the move, so a recipe
                            // unfavorited here disappears from it. Example: ids [4,7,9],
                            // unfavorite 4 at position 0 and tap next: position 1 loads 7, the
                            // reloaded list is [7,9], so listSize becomes 2 and position drops to
                            // 0, still pointing at 7.
                            if (AppState.origin.equalsIgnoreCase("fav")) {
                                DescScreen.this.loadRecipeIds();
                            }
                            if (DescScreen.this.listSize > DescScreen.this.recipeIds.size()) {
                                DescScreen.this.listSize = DescScreen.this.recipeIds.size();
                                DescScreen.this.position--;
                            }
                            break;
                        }
                        DescScreen.this.showExitDialog();
                        break;
                    }
                    case R.id.prev: {
                        // At position 0 only a message is shown.
                        if (DescScreen.this.position > 0) {
                            DescScreen.this.position--;
                            DescScreen.this.updateRecipeId();
                            DescScreen.this.movingForward = false;
                            DescScreen.this.loadRecipe();
                            if (AppState.origin.equalsIgnoreCase("fav")) {
                                DescScreen.this.loadRecipeIds();
                                // The entry left behind lies after the new position, so only the
                                // recorded size follows a shrink here.
                                DescScreen.this.listSize = DescScreen.this.recipeIds.size();
                            }
                            break;
                        }
                        AppUtils.showMessage(DescScreen.this.activity, DescScreen.this.getResources().getString(R.string.first_recipe));
                        break;
                    }
                    case R.id.share: {
                        // Shares the title and the tname text, joined by a blank line.
                        AppUtils.shareText(DescScreen.this.activity, DescScreen.this.recipe.getTitle() + "\n\n" + DescScreen.this.recipe.getTname());
                    }
                }
            }
        };
    }

    /**
     * Requires position to be within 0 to recipeIds.size()-1; otherwise ArrayList.get throws.
     */
    void updateRecipeId() {
        this.recipeId = this.recipeIds.get(this.position);
    }

    /**
     * Picks the favorites-only or the full id list for the category, using the same origin test
     * that IndexScreen uses for its grid.
     */
    void loadRecipeIds() {
        this.recipeIds = AppState.origin.equalsIgnoreCase("fav") ? this.store.loadFavoriteIds(AppState.category) : this.store.loadAllIds(AppState.category);
    }

    void showNotFavorite() {
        this.favButton.setImageDrawable(this.getResources().getDrawable(R.drawable.fav1));
    }

    /**
     * Icon for the favorite state; loadRecipe and the fab handler choose between this and
     * showNotFavorite.
     */
    void showFavorite() {
        this.favButton.setImageDrawable(this.getResources().getDrawable(R.drawable.fav0));
    }
}
