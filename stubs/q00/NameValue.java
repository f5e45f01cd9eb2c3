/* Stand-in for the foundation SDK's name-value pair (obfuscated package q00; no registry serves it). */
package q00;

public interface NameValue {
    String getName();

    String getValue();
}
