/*
 * Serializable title and url of one category.
 */
package unnamed;

import java.io.Serializable;

public final class Category implements Serializable {
    public String title;
    public String url;
}
