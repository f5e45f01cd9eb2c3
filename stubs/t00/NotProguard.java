/* Stand-in for the maker's keep marker (no registry serves it): marks types that shrinking must keep; no effect at run time. */
package t00;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
