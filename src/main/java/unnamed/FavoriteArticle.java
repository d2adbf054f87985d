package unnamed;

import java.io.Serializable;

// The field names are the keys of the favorites stored as JSON.
public class FavoriteArticle implements Serializable {
    // title
    public String a;
    // url
    public String b;
}
