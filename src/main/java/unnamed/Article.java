/*
 * A plain data holder with public, mutable fields and no behaviour; callers fill it and read it
 * directly.
 */
package unnamed;

/** One title in a list: its page url, thumbnail, latest chapter and view count. */
public final class Article {
    public String title;
    public String thumbnail;
    public String url;
    public String chapterTitle;
    public String description;
    public String chapterLink;
    public String views;
}
