/*
 * Stand-in for the face-detection SDK's page component contract (not served by any registry):
 * a page names itself with a tag.
 */
package page;

public interface PageComponent {
    String getPageTag();
}
