package launcher;

/**
 * The ad keys of each screen. The real keys are not recovered: each is a placeholder that names
 * its screen.
 */
public class CategoryKeys {

    public String firstKey() {
        return "home";
    }

    public String cakeIndexKey() {
        return "cake index";
    }

    public String cakeKey() {
        return "cake recipe";
    }

    public String cookiesIndexKey() {
        return "cookies index";
    }

    public String cookiesKey() {
        return "cookies recipe";
    }

    public String iceCreamIndexKey() {
        return "ice cream index";
    }

    public String iceCreamKey() {
        return "ice cream recipe";
    }

    public String sandwichIndexKey() {
        return "sandwich index";
    }

    public String sandwichKey() {
        return "sandwich recipe";
    }

    /**
     * HomeScreenTest expects ScreenLauncher.lastKey to hold this value once HomeScreen has
     * started.
     */
    public String lastKey() {
        return "favourites";
    }
}
