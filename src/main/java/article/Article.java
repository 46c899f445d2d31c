/*
 * Immutable value that pairs an article's title with its HTML detail, as built from each database
 * row and shown by the guide adapter.
 */
package article;

/**
 * A guide article: its title and its detail as HTML.
 */
public class Article {
    private final String title;
    private final String detail;

    public Article(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
