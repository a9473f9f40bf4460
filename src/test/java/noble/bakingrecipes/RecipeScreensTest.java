/*
 * Walks the app screen by screen under Robolectric. A test clicks a view, takes the intent the
 * screen started, checks its target class and builds that activity from it, so each hop carries
 * the extras the host would pass. Helpers bundle the usual hops and read back grid titles, the
 * shown title and the favourite icon. Favourite marks are written straight into the store, so a
 * test sets which ids are marked before opening screens.
 */
package noble.bakingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing, reading, stepping, favourites, sharing and the store dialog, each through HomeScreen's
 * own clicks, then the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {

    static HomeScreen home() {
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    /** Builds the screen that the given one started, as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back the oldest started intent and removes it, so each call consumes
        // one hop.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the built screen is shown and its listeners
        // are live.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static IndexScreen category(int buttonId) {
        HomeScreen home = home();
        home.findViewById(buttonId).performClick();
        // A category click must close home as well as start the index.
        assertTrue(home.isFinishing());
        return next(home, IndexScreen.class);
    }

    static DescScreen open(IndexScreen index, int position) {
        // No row view is passed, and the id given equals the position.
        index.gridView.performItemClick(null, position, position);
        return next(index, DescScreen.class);
    }

    static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter rather than child views, so the list is complete without a layout
        // pass.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((Recipe) grid.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    static String shownTitle(DescScreen desc) {
        // The toolbar layout adds its title TextView in its constructor, before any inflated
        // child, so child 0 is that title.
        return ((TextView) desc.collapsingToolbar.getChildAt(0)).getText().toString();
    }

    static int favIcon(DescScreen desc) {
        // This is the resource the icon was created from: fav0 for a marked recipe and fav1 for an
        // unmarked one.
        return shadowOf(desc.favButton.getDrawable()).getCreatedFromResId();
    }

    static void click(DescScreen desc, int id) {
        desc.findViewById(id).performClick();
    }

    @Test
    public void categoryButtonOpensItsIndexAndBackReturnsHome() {
        IndexScreen index = category(R.id.home_img_coockis);

        assertEquals("Cookies Recipes", index.titleView.getText().toString());
        assertEquals(Arrays.asList("Butter Cookies", "Oatmeal Raisin Cookies", "Peanut Butter Cookies"),
                titles(index.gridView));
        // Back from an index leads home and closes the index.
        index.onBackPressed();
        next(index, HomeScreen.class);
        assertTrue(index.isFinishing());
    }

    @Test
    public void gridItemOpensTheRecipe() {
        DescScreen desc = open(category(R.id.home_img_cake), 1);

        assertEquals("Chocolate Sponge", shownTitle(desc));
        assertEquals(R.drawable.cake2, shadowOf(desc.collapsingToolbar.getBackground()).getCreatedFromResId());
        assertTrue(desc.descriptionFragment.textView.getText().toString().startsWith("Whisk 4 eggs"));
        assertEquals(R.drawable.fav1, favIcon(desc));
    }

    @Test
    public void stepsThroughTheCategory() {
        DescScreen desc = open(category(R.id.home_img_ice), 0);

        // On the first recipe, prev only shows a toast and does not step.
        click(desc, R.id.prev);
        assertEquals("This is the first recipe", ShadowToast.getTextOfLatestToast());
        click(desc, R.id.next);
        assertEquals("Strawberry Ice Cream", shownTitle(desc));
        // A tap that slips a few pixels sideways is no drag.
        desc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        desc.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 303, 100, 0));
        assertEquals("Strawberry Ice Cream", shownTitle(desc));
        // A leftward drag steps forward, as next does.
        desc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // The finger is lifted at x 100, y 110: 200 pixels left and 10 down, within 10 ms.
        desc.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 110, 0));
        assertEquals("Mango Sorbet", shownTitle(desc));

        // Mango Sorbet ends the category, so next asks by dialog instead of stepping.
        click(desc, R.id.next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_no).performClick();
        // No closes the dialog and leaves the recipe screen open.
        assertFalse(dialog.isShowing());
        assertFalse(desc.isFinishing());
        click(desc, R.id.next);
        // Yes returns to the index and closes the recipe screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        next(desc, IndexScreen.class);
        assertTrue(desc.isFinishing());
    }

    @Test
    public void favouriteButtonMarksUnmarksAndLeavingSyncsTheCategory() {
        DescScreen desc = open(category(R.id.home_img_sandwich), 2);
        // The id is read from the screen, so the check does not hard-code data.
        int id = desc.recipe.getId();

        // Each fab press flips the mark, the icon and the store row together, with a toast naming
        // the change.
        click(desc, R.id.fab);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav0, favIcon(desc));
        assertEquals(Arrays.asList(id), desc.store.loadFavoriteIds("sandwich"));
        click(desc, R.id.fab);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav1, favIcon(desc));
        assertTrue(desc.store.loadFavoriteIds("sandwich").isEmpty());

        // The recipe is left marked and then backed out of. Leaving records the category, so the
        // first favourite entry names sandwich.
        click(desc, R.id.fab);
        desc.onBackPressed();
        next(desc, IndexScreen.class);
        assertEquals("sandwich", desc.store.loadAllFavorites().get(0).getTname());
    }

    @Test
    public void shareSendsTitleAndTextThroughAChooser() {
        DescScreen desc = open(category(R.id.home_img_cake), 0);

        click(desc, R.id.share);
        // The started intent is the chooser, and the share intent sits in its EXTRA_INTENT. Its
        // text is the title, a blank line, then the recipe.
        Intent chooser = shadowOf(desc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Lemon Drizzle Cake\n\nBeat 200 g butter"));
    }

    @Test
    public void favouritesOpenOnlyWithFavouritesAndListThem() {
        HomeScreen home = home();
        // With nothing marked, the button only toasts and home stays open.
        home.favButton.performClick();
        assertEquals("No favourite recipes yet", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // Marking ice cream id 8 yields one tile, titled with the category's screen title.
        FavIndexScreen favourites = favouritesList(home, "icecream", 8);
        assertEquals(Arrays.asList("Ice Cream Recipes"), titles(favourites.gridView));

        favourites.gridView.performItemClick(null, 0, 0);
        IndexScreen index = next(favourites, IndexScreen.class);
        assertEquals("Ice Cream Recipes", index.titleView.getText().toString());
        // Opened from favourites, the index lists only the marked recipes.
        assertEquals(Arrays.asList("Strawberry Ice Cream"), titles(index.gridView));
    }

    @Test
    public void moreButtonOpensTheStoreDialogOnlyWithANetwork() {
        HomeScreen home = home();
        home.moreButton.performClick();
        // Robolectric's default network counts as connected, so the dialog opens, and its rate row
        // starts the store page for this package.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=noble.bakingrecipes",
                shadowOf(home).getNextStartedActivity().getDataString());

        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the button toasts and starts nothing. The earlier store intent
        // was already taken, so the queue is empty.
        shadowOf(manager).setActiveNetworkInfo(null);
        home.moreButton.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Marks the given ids of a category as leaving DescScreen would, then opens the favourites list. */
    static FavIndexScreen favouritesList(HomeScreen home, String category, int... ids) {
        for (int id : ids) {
            home.store.markFavorite(id, category);
        }
        home.store.markFavoriteByName(category);
        home.favButton.performClick();
        return next(home, FavIndexScreen.class);
    }

    /** Opens the favourites of a category from the favourites list, with the given ids marked. */
    static IndexScreen favouritesOf(String category, int... ids) {
        FavIndexScreen favourites = favouritesList(home(), category, ids);
        // With a single marked category, tile 0 is that category.
        favourites.gridView.performItemClick(null, 0, 0);
        return next(favourites, IndexScreen.class);
    }

    @Test
    public void backFromAFavouriteLeadsWhereFavouritesRemain() {
        DescScreen desc = open(favouritesOf("cake", 7), 0);
        // With id 7 still marked, back returns to the cake favourites index.
        desc.onBackPressed();
        next(desc, IndexScreen.class);

        desc = open(favouritesOf("cake", 7), 0);
        // Unmarking the only cake favourite leaves none, so back goes home.
        click(desc, R.id.fab);
        desc.onBackPressed();
        next(desc, HomeScreen.class);

        IndexScreen index = favouritesOf("cake", 7);
        // A cookies favourite remains after cake id 7 is unmarked, so back lands on the favourites
        // list.
        index.store.markFavorite(9, "cookies");
        index.store.markFavoriteByName("cookies");
        desc = open(index, 0);
        click(desc, R.id.fab);
        desc.onBackPressed();
        next(desc, FavIndexScreen.class);
    }

    @Test
    public void stepsThroughFavouritesAfterUnmarkingOne() {
        DescScreen desc = open(favouritesOf("cake", 3, 7, 12), 0);
        assertEquals("Lemon Drizzle Cake", shownTitle(desc));

        // Unmarking the current recipe does not shift the sequence: next still reaches the other
        // two, then the end dialog.
        click(desc, R.id.fab);
        click(desc, R.id.next);
        assertEquals("Chocolate Sponge", shownTitle(desc));
        click(desc, R.id.next);
        assertEquals("Carrot Cake", shownTitle(desc));
        click(desc, R.id.next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        desc = open(favouritesOf("cake", 3, 7, 12), 0);
        click(desc, R.id.next);
        // Once Chocolate Sponge is unmarked, stepping away drops it: prev gives Lemon Drizzle,
        // next skips to Carrot Cake, and prev returns to Lemon Drizzle.
        click(desc, R.id.fab);
        click(desc, R.id.prev);
        click(desc, R.id.next);
        assertEquals("Carrot Cake", shownTitle(desc));
        click(desc, R.id.prev);
        assertEquals("Lemon Drizzle Cake", shownTitle(desc));
    }
}
