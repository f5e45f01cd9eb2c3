/*
 * Keeps a thread-safe map from a layer-type string to a RegistryEntry, which holds a list of map
 * elements plus an optional data object. Each put replaces the whole entry for its key. Lookups go
 * through getElement, which checks the key, the entry, the list and the index in turn, so each
 * getter returns null instead of throwing on missing or out-of-range input. The typed getters
 * build on getElement and return null when the element at that position is not the expected
 * subclass.
 */
package app.layout;

import androidx.annotation.Nullable;

import com.didi.common.map.model.CardElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import element.MapElement;
import overlay.OverlayElement;

/**
 * 元素注册表
 *
 * 按键管理元素的注册和查找
 */
public class ElementRegistry {

    /**
     * Each method that takes a key checks it for null first, because a ConcurrentHashMap throws on
     * a null key.
     */
    public Map<String, RegistryEntry> entries = new ConcurrentHashMap<>();

    public void clearAll() {
        entries.clear();
    }

    public boolean contains(String layerType) {
        return layerType != null && entries.containsKey(layerType);
    }

    public void removeEntry(String layerType) {
        if (layerType != null) {
            entries.remove(layerType);
        }
    }

    public RegistryEntry getEntry(String layerType) {
        if (layerType != null) {
            return entries.get(layerType);
        }
        return null;
    }

    public List<MapElement> getElements(String layerType) {
        if (layerType != null) {
            RegistryEntry entry = entries.get(layerType);
            // An entry with a null or empty list counts as absent here, so callers get null, never
            // an empty list; a non-empty list is returned itself, not a copy.
            if (entry != null && entry.elements != null && !entry.elements.isEmpty()) {
                return entry.elements;
            }
        }
        return null;
    }

    public Object getData(String layerType) {
        if (layerType != null) {
            RegistryEntry entry = entries.get(layerType);
            if (entry != null) {
                return entry.data;
            }
        }
        return null;
    }

    public Map<String, RegistryEntry> copyEntries() {
        // Shallow snapshot: later puts and removes do not show up in it, but the RegistryEntry
        // objects are shared with the registry.
        return new HashMap<>(entries);
    }

    public Set<String> getKeys() {
        // Live key view of the concurrent map, so it reflects later changes.
        return entries.keySet();
    }

    public int size() {
        return entries.size();
    }

    public void putElement(String layerType, MapElement element) {
        putElementWithData(layerType, element, null);
    }

    public void putElementWithData(String layerType, MapElement element, Object data) {
        if (layerType == null || element == null) {
            return;
        }
        // Wraps the single element in a one-slot list so single and multi-element entries have one
        // shape; any earlier entry under the same key is replaced.
        List<MapElement> list = new ArrayList<>(1);
        list.add(element);
        entries.put(layerType, new RegistryEntry(list, data));
    }

    public void putElements(String layerType, List<MapElement> elements, Object data) {
        if (layerType == null || elements == null || elements.isEmpty()) {
            return;
        }
        // The caller's list is stored as is, so later changes to it show in the registry.
        entries.put(layerType, new RegistryEntry(elements, data));
    }

    @Nullable
    public MapElement getElement(String layerType, int zoneIndex) {
        if (layerType != null) {
            RegistryEntry entry = entries.get(layerType);
            if (entry != null && entry.elements != null && !entry.elements.isEmpty()) {
                // Example: with three elements, zoneIndex 0 to 2 returns an element; -1 or 3
                // returns null.
                if (zoneIndex >= 0 && zoneIndex < entry.elements.size()) {
                    return entry.elements.get(zoneIndex);
                }
            }
        }
        return null;
    }

    public MapElement getFirstElement(String layerType) {
        return getElement(layerType, 0);
    }

    public OverlayElement findPage(String layerType) {
        MapElement element = getFirstElement(layerType);
        if (element instanceof OverlayElement) {
            return (OverlayElement) element;
        }
        return null;
    }

    public OverlayElement getPage(String layerType, int zoneIndex) {
        MapElement element = getElement(layerType, zoneIndex);
        if (element instanceof OverlayElement) {
            return (OverlayElement) element;
        }
        return null;
    }

    public CardElement findCardElement(String layerType) {
        MapElement element = getFirstElement(layerType);
        if (element instanceof CardElement) {
            return (CardElement) element;
        }
        return null;
    }

    public CardElement getCardElement(String layerType, int zoneIndex) {
        MapElement element = getElement(layerType, zoneIndex);
        if (element instanceof CardElement) {
            return (CardElement) element;
        }
        return null;
    }
}
