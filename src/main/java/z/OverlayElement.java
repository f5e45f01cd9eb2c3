/*
 * Wraps a map overlay so callers work through one object while state lives in two places: an
 * OverlayOptions value and an OverlayBackend. Getters for z-index, clickable and visible read the
 * options. The other getters read the backend. Each source falls back to a default (0, false or
 * null) when it is null. Most setters write the new value to both the options and the backend, so
 * the two stay in step. Until setOptions runs, options is null, so option-based getters return
 * their defaults.
 */
package z;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;

import java.util.List;

import x.ElementOptions;
import x.MapElement;

public class OverlayElement implements MapElement {
    public OverlayOptions options;
    public final int type = 256;
    public OverlayBackend backend;

    /**
     * The backend may be null, and every method checks it, so an element built with null returns
     * defaults and ignores writes meant for the backend.
     */
    public OverlayElement(OverlayBackend backend) {
        this.backend = backend;
    }

    @Override
    public String getId() {
        if (this.backend != null) {
            return this.backend.getId();
        }
        return null;
    }

    /**
     * Read from the options, not the backend, so this is 0 until setOptions has run, even after
     * setZIndex.
     */
    @Override
    public int getZIndex() {
        if (this.options != null) {
            return this.options.getZIndex();
        }
        return 0;
    }

    public int getPriority() {
        if (this.backend != null) {
            return this.backend.getPriority();
        }
        return 0;
    }

    /**
     * Any ElementOptions that is not an OverlayOptions is ignored entirely: neither the stored
     * options nor the backend change.
     */
    @Override
    public void setOptions(ElementOptions options) {
        if (options instanceof OverlayOptions) {
            this.options = (OverlayOptions) options;
            if (this.backend != null) {
                this.backend.setOptions(this.options);
            }
        }
    }

    @Override
    public OverlayOptions getOptions() {
        return this.options;
    }

    /**
     * Clickability and visibility both come from the options, so each reports false while no
     * options are set.
     */
    @Override
    public boolean isClickable() {
        if (this.options != null) {
            return this.options.isClickable();
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        if (this.options != null) {
            return this.options.isVisible();
        }
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.backend != null) {
            this.backend.setVisible(visible);
        }
        if (this.options != null) {
            this.options.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        if (this.backend != null) {
            this.backend.setZIndex(zIndex);
        }
        if (this.options != null) {
            this.options.setZIndex(zIndex);
        }
    }

    /**
     * An overlay exposes no point list here; callers of getPoints must expect null.
     */
    @Override
    public List<LatLng> getPoints() {
        return null;
    }

    /**
     * Alpha is read back from the backend only, so without a backend this returns 0.0 even after
     * setAlpha stored a value in the options.
     */
    public float getAlpha() {
        if (this.backend != null) {
            return this.backend.getAlpha();
        }
        return 0.0f;
    }

    public void setClickListeners(List<ClickListener> listeners) {
        if (this.backend != null) {
            this.backend.setClickListeners(listeners);
        }
    }

    public void setPriority(int priority) {
        if (this.options != null) {
            this.options.setPriority(priority);
        }
        if (this.backend != null) {
            this.backend.setPriority(priority);
        }
    }

    /**
     * getPosition reads only the backend, so without a backend a position set here is kept in the
     * options but getPosition still returns null.
     */
    public void setPosition(LatLng position) {
        if (this.options != null) {
            this.options.setPosition(position);
        }
        if (this.backend != null) {
            this.backend.setPosition(position);
        }
    }

    @Override
    public Object getTag() {
        if (this.backend != null) {
            return this.backend.getTag();
        }
        return null;
    }

    /**
     * Without a backend this falls back to 256, the same value as the type field.
     */
    public int getType() {
        if (this.backend != null) {
            return this.backend.getType();
        }
        return 256;
    }

    public void setLayer(int layer) {
        if (this.options != null) {
            this.options.setLayer(layer);
        }
        if (this.backend != null) {
            this.backend.setLayer(layer);
        }
    }

    /**
     * The context is passed through to the backend; without a backend the width is 0.
     */
    public int getWidth(Context context) {
        if (this.backend != null) {
            return this.backend.getWidth(context);
        }
        return 0;
    }

    /**
     * Only the backend is told to remove itself; this object keeps its options and backend
     * references.
     */
    public void remove() {
        if (this.backend != null) {
            this.backend.remove();
        }
    }

    public Rect getBounds() {
        if (this.backend != null) {
            return this.backend.getBounds();
        }
        return null;
    }

    public LatLng getPosition() {
        if (this.backend != null) {
            return this.backend.getPosition();
        }
        return null;
    }

    public void setAlpha(float alpha) {
        if (this.options != null) {
            this.options.setAlpha(alpha);
        }
        if (this.backend != null) {
            this.backend.setAlpha(alpha);
        }
    }

    public int getSize(Context context) {
        if (this.backend != null) {
            return this.backend.getSize(context);
        }
        return 0;
    }

    /**
     * The listener is handed to the backend only, so it is dropped when there is no backend.
     */
    public void setTouchListener(TouchListener listener) {
        if (this.backend != null) {
            this.backend.setTouchListener(listener);
        }
    }

    public interface TouchListener {
        boolean onClick();

        boolean onTouch(float x, float y);
    }
}
