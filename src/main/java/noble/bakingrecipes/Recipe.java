/*
 * Holds the fields of one recipe row as filled by AesDatabaseHelper's loaders. fav holds the
 * stored 1 or 0, and tname holds either fav_table's tname or a recipe's text column.
 */
package noble.bakingrecipes;

public class Recipe {
    int id;
    String title;
    String tname;
    String img;
    int fav;

    /**
     * Appends "pes", so "reci" becomes "recipes".
     */
    public static String pluralize(String word){
        return word.concat("pes");
    }

    public String getImage() {
        return img;
    }

    public void setImage(String img) {
        this.img = img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFav(int i){fav = i;}

    public String getTitle() {
        return title;
    }

    public void setTname(String s){tname = s;}

    public int getFav() {
        return fav;
    }

    public String getTname(){return tname;}
}
