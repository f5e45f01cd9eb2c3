/*
 * Pairs one key's element list with an untyped data object; both public fields are set as passed,
 * so either may be null.
 */
package app.layout;

import java.util.List;

import element.MapElement;

/**
 * 注册表条目
 *
 * 支持单个或多个元素
 */
public class RegistryEntry {

    public List<MapElement> elements;
    public Object data;

    public RegistryEntry(List<MapElement> elements, Object data) {
        this.elements = elements;
        this.data = data;
    }

    public boolean hasNoElements() {
        return elements == null || elements.isEmpty();
    }
}
