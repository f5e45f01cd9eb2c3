/* Stand-in for the foundation SDK's plain name-value pair (obfuscated package q00; no registry serves it). */
package q00;

public class SimpleNameValue implements NameValue {
    private final String name;
    private final String value;

    public SimpleNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
