/*
 * Entry screen where six image buttons pick a recipe category, the favorites list or a dialog with
 * more options. Selecting a category records origin "", the category key and its title in the
 * shared AppState and replaces this screen with IndexScreen; the favorites button opens
 * FavIndexScreen only when the store reports favorites. onCreate also copies every launcher key
 * from CategoryKeys into static fields of ScreenLauncher, which the list and detail screens read
 * when they build their launchers, and stores the package name in a static field. One click
 * listener type, created per view, serves the home buttons and both dialog rows by switching on
 * the view id.
 */
package noble.bakingrecipes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import launcher.CategoryKeys;
import launcher.ScreenLauncher;
import util.AppState;
import util.AppUtils;

public class HomeScreen extends BaseActivity {

    ImageView cakeButton;
    ImageView cookiesButton;
    ImageView iceCreamButton;
    ImageView sandwichButton;
    ImageView favButton;
    ImageView moreButton;
    /**
     * A fade from fully transparent to opaque over 300 ms, played on whichever view was tapped.
     */
    Animation clickAnimation;
    AesDatabaseHelper store;
    /**
     * Kept in a field so the dialog row clicks can dismiss it before leaving.
     */
    Dialog appDialog;
    CategoryKeys keyProvider;
    /**
     * Static so it can be read through getAppPackage without a HomeScreen instance; it is null
     * until onCreate has run.
     */
    private static String packageName;

    public static String getAppPackage() {
        return packageName;
    }

    void bindViews() {
        this.cakeButton = findViewById(R.id.home_img_cake);
        this.cookiesButton = findViewById(R.id.home_img_coockis);
        this.iceCreamButton = findViewById(R.id.home_img_ice);
        this.sandwichButton = findViewById(R.id.home_img_sandwich);
        this.favButton = findViewById(R.id.home_img_fav);
        this.moreButton = findViewById(R.id.home_img_rm);
    }

    /**
     * Copies each key into the matching static ScreenLauncher field; the initLauncher methods of
     * the other screens read these fields.
     */
    void loadCategoryKeys() {
        ScreenLauncher.firstKey = this.keyProvider.firstKey();
        ScreenLauncher.cakeIndexKey = this.keyProvider.cakeIndexKey();
        ScreenLauncher.cakeKey = this.keyProvider.cakeKey();
        ScreenLauncher.cookiesIndexKey = this.keyProvider.cookiesIndexKey();
        ScreenLauncher.cookiesKey = this.keyProvider.cookiesKey();
        ScreenLauncher.iceCreamIndexKey = this.keyProvider.iceCreamIndexKey();
        ScreenLauncher.iceCreamKey = this.keyProvider.iceCreamKey();
        ScreenLauncher.sandwichIndexKey = this.keyProvider.sandwichIndexKey();
        ScreenLauncher.sandwichKey = this.keyProvider.sandwichKey();
        ScreenLauncher.lastKey = this.keyProvider.lastKey();
    }

    /**
     * The fade starts on every click, and the IndexScreen intent is built up front even for
     * branches that do not use it.
     */
    View.OnClickListener createClickListener() {
        return new View.OnClickListener() {

            public void onClick(View view) {
                view.startAnimation(HomeScreen.this.clickAnimation);
                Intent intent = new Intent(HomeScreen.this.getActivity(), IndexScreen.class);
                switch (view.getId()) {
                    case R.id.home_img_cake: {
                        // An empty origin puts IndexScreen and DescScreen in full-list mode rather
                        // than favorites mode.
                        AppState.origin = "";
                        // Category strings must match the ones compared in the launcher setup of
                        // IndexScreen and DescScreen.
                        AppState.category = "cake";
                        AppState.title = HomeScreen.this.getResources().getString(R.string.cake_recipe);
                        // Starting the next screen and then finishing removes Home from the back
                        // stack; the list screens go back by starting HomeScreen again.
                        HomeScreen.this.startActivity(intent);
                        HomeScreen.this.finish();
                        break;
                    }
                    case R.id.home_img_coockis: {
                        AppState.origin = "";
                        AppState.category = "cookies";
                        AppState.title = HomeScreen.this.getResources().getString(R.string.cookis_recipe);
                        HomeScreen.this.startActivity(intent);
                        HomeScreen.this.finish();
                        break;
                    }
                    case R.id.home_img_ice: {
                        AppState.origin = "";
                        AppState.category = "icecream";
                        AppState.title = HomeScreen.this.getResources().getString(R.string.ice_recipe);
                        HomeScreen.this.startActivity(intent);
                        HomeScreen.this.finish();
                        break;
                    }
                    case R.id.home_img_sandwich: {
                        AppState.origin = "";
                        AppState.category = "sandwich";
                        AppState.title = HomeScreen.this.getResources().getString(R.string.sendwich_recipe);
                        HomeScreen.this.startActivity(intent);
                        HomeScreen.this.finish();
                        break;
                    }
                    case R.id.home_img_fav: {
                        // An empty favorites store keeps the user here and shows a message.
                        if (HomeScreen.this.store.hasFavorites()) {
                            HomeScreen.this.startActivity(new Intent(HomeScreen.this.getActivity(), FavIndexScreen.class));
                            HomeScreen.this.finish();
                            break;
                        }
                        AppUtils.showMessage(HomeScreen.this.getActivity(), HomeScreen.this.getResources().getString(R.string.fav_is_empty));
                        break;
                    }
                    case R.id.home_img_rm: {
                        // The dialog is shown only with a network connection, since both of its
                        // rows open a store link.
                        if (AppUtils.isNetworkAvailable(HomeScreen.this.getActivity())) {
                            HomeScreen.this.showMoreDialog();
                            break;
                        }
                        AppUtils.showMessage(HomeScreen.this.getActivity(), HomeScreen.this.getResources().getString(R.string.no_internet));
                        break;
                    }
                    // Each dialog row dismisses the dialog first, then opens a market URI through
                    // AppUtils.openUrl.
                    case R.id.ll_rate: {
                        HomeScreen.this.appDialog.dismiss();
                        AppUtils.openUrl(HomeScreen.this.getActivity(), "market://details?id=noble.bakingrecipes");
                        break;
                    }
                    case R.id.ll_moreapp: {
                        HomeScreen.this.appDialog.dismiss();
                        AppUtils.openUrl(HomeScreen.this.getActivity(), "market://search?q=pub:Noble+App");
                    }
                }
            }
        };
    }

    /**
     * Builds the dialog from dialog_screen and gives each row a fresh listener from
     * createClickListener, so the switch above handles both rows.
     */
    void showMoreDialog() {
        this.appDialog = new Dialog(this.getActivity());
        View view = this.getLayoutInflater().inflate(R.layout.dialog_screen, null);
        LinearLayout rateLayout = view.findViewById(R.id.ll_rate);
        LinearLayout moreAppLayout = view.findViewById(R.id.ll_moreapp);
        rateLayout.setOnClickListener(this.createClickListener());
        moreAppLayout.setOnClickListener(this.createClickListener());
        // The feature must come before setContentView.
        this.appDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Sets a fully transparent window background.
        this.appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        this.appDialog.setContentView(view);
        this.appDialog.show();
    }


    /**
     * Opens the database before wiring the favorites button that queries it, and fills the
     * launcher keys before any other screen is started from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        packageName = getPackageName();
        this.bindViews();
        this.clickAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.clickAnimation.setDuration(300);
        this.store = new AesDatabaseHelper(this.getActivity());
        this.store.prepareDatabase();
        this.store.openDatabase();
        this.cakeButton.setOnClickListener(this.createClickListener());
        this.cookiesButton.setOnClickListener(this.createClickListener());
        this.iceCreamButton.setOnClickListener(this.createClickListener());
        this.sandwichButton.setOnClickListener(this.createClickListener());
        this.favButton.setOnClickListener(this.createClickListener());
        this.moreButton.setOnClickListener(this.createClickListener());
        this.keyProvider = new CategoryKeys();
        this.loadCategoryKeys();
    }

    /**
     * Closes the database opened in onCreate; this screen holds no launcher.
     */
    @Override
    protected void onDestroy() {
        this.store.database.close();
        super.onDestroy();
    }
    /**
     * Array of drawable resource ids, built once per HomeScreen instance.
     */
    int [] drawableIds= {R.drawable.arrow ,
            R.drawable.back ,
            R.drawable.back2 ,
            R.drawable.cake1 ,
            R.drawable.cake2,
            R.drawable.cake3,
            R.drawable.cake4 ,
            R.drawable.cake5 ,
            R.drawable.cake6 ,
            R.drawable.cake7 ,
            R.drawable.cake8,
            R.drawable.cake9 ,
            R.drawable.cake10,
            R.drawable.cake11,
            R.drawable.cake12 ,
            R.drawable.cake13,
            R.drawable.cake14,
            R.drawable.cake15,
            R.drawable.cake16,
            R.drawable.cake17,
            R.drawable.cake18,
            R.drawable.cake19,
            R.drawable.cake20,
            R.drawable.cake21,
            R.drawable.cake22,
            R.drawable.coo1,
            R.drawable.coo2,
            R.drawable.coo3,
            R.drawable.coo4,
            R.drawable.coo5,
            R.drawable.coo6,
            R.drawable.coo7,
            R.drawable.coo8,
            R.drawable.coo9,
            R.drawable.coo10,
            R.drawable.coo11,
            R.drawable.coo12,
            R.drawable.coo13,
            R.drawable.coo14,
            R.drawable.coo15,
            R.drawable.coo16,
            R.drawable.coo17,
            R.drawable.coo18,
            R.drawable.coo19,
            R.drawable.coo20,
            R.drawable.coo21,
            R.drawable.dialog_back,
            R.drawable.dialog_divider,
            R.drawable.fav_cookis,
            R.drawable.home_cake,
            R.drawable.home_coockis,
            R.drawable.home_fav,
            R.drawable.home_ice,
            R.drawable.home_rm,
            R.drawable.home_sandwish,
            R.drawable.i1,
            R.drawable.i2,
            R.drawable.i3,
            R.drawable.i4,
            R.drawable.i5,
            R.drawable.i6,
            R.drawable.i7,
            R.drawable.i8,
            R.drawable.i9,
            R.drawable.i10,
            R.drawable.i11,
            R.drawable.i12,
            R.drawable.i13,
            R.drawable.i14,
            R.drawable.i15,
            R.drawable.i16,
            R.drawable.i17,
            R.drawable.i18,
            R.drawable.i19,
            R.drawable.i20,
            R.drawable.i21,
            R.drawable.i22,
            R.drawable.i23,
            R.drawable.i24,
            R.drawable.img_moreapp,
            R.drawable.img_rate,
            R.drawable.s1,
            R.drawable.s2,
            R.drawable.s3,
            R.drawable.s4,
            R.drawable.s5,
            R.drawable.s6,
            R.drawable.s7,
            R.drawable.s8,
            R.drawable.s9,
            R.drawable.s10,
            R.drawable.s11,
            R.drawable.s12,
            R.drawable.s13,
            R.drawable.s14,
            R.drawable.s15,
            R.drawable.s16,
            R.drawable.s18,
            R.drawable.s19,
            R.drawable.s20,
            R.drawable.s21,
            R.drawable.s22,
            R.drawable.s23,
            R.drawable.s24,
            R.drawable.s25,
            R.drawable.s26,
            R.drawable.s27,
            R.drawable.s28,
            R.drawable.shadow,
            R.drawable.squre_back,
            R.drawable.fav0,
            R.drawable.fav1,
            R.drawable.share,
            R.drawable.share0,
            R.drawable.share1
    };
}
