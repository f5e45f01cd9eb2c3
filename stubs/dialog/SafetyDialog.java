/* Stand-in for the capture SDK's dialog (no registry serves it): its button listener type. */
package dialog;

public class SafetyDialog {
    public interface OnButtonClickListener {
        void onClick();
    }
}
