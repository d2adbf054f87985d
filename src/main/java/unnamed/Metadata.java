/*
 * Plain holder of a page's title, description and url.
 */
package unnamed;

public final class Metadata {
    public String description;
    public String title;
    public String url;
}
