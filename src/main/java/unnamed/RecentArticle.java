/*
 * Serializable title and url of one recents row, as filled by getRecents.
 */
package unnamed;

import java.io.Serializable;

public final class RecentArticle implements Serializable {
    public String title;
    public String url;
}
