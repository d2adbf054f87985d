/*
 * Holds one image URL that ThumbnailAdapter loads into a row.
 */
package unnamed;

public final class ImageItem {
    public String imageUrl;
}
