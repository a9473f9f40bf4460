/*
 * Builds HomeScreen through create, start and resume under Robolectric and checks what later
 * screens rely on. All six buttons must have listeners, the recipe database must exist with three
 * cake recipes, and ScreenLauncher's static last key must be filled in.
 */
package noble.bakingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launcher.ScreenLauncher;

/** The start: HomeScreen with its buttons, the database and the launcher keys. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void opensWithItsButtonsAndTheDatabase() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();

        for (android.view.View button : new android.view.View[]{home.cakeButton, home.cookiesButton,
                home.iceCreamButton, home.sandwichButton, home.favButton, home.moreButton}) {
            assertTrue(button.hasOnClickListeners());
        }
        assertTrue(home.store.databaseExists());
        assertEquals(3, home.store.loadRecipes("cake").size());
        // The key is static, so its value set during startup is read here without any launcher
        // instance.
        assertEquals("favourites", ScreenLauncher.lastKey);
    }
}
